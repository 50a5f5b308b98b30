/*
 * Click listener bound to a QuoteListWidget; onClick switches on the clicked view's id but has no
 * cases, so a click changes nothing.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;

class ButtonClickListener implements android.view.View.OnClickListener
{

    final QuoteListWidget owner;

    ButtonClickListener(QuoteListWidget qlw)
    {
        owner = qlw;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        }
    }
}
