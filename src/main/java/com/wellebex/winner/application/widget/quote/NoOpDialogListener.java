package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;

/**
 * Button handler that does nothing when clicked.
 */
class NoOpDialogListener implements android.content.DialogInterface.OnClickListener
{

    final QuoteListWidget owner;

    NoOpDialogListener(QuoteListWidget qlw)
    {
        owner = qlw;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
