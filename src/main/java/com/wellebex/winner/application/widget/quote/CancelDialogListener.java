/*
 * Dialog button listener that only dismisses the dialog it was clicked in; neither the held
 * QuoteListWidget nor the button index is read.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{

    final QuoteListWidget owner;

    CancelDialogListener(QuoteListWidget qlw)
    {
        owner = qlw;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
