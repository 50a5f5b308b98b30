/*
 * Confirm button of a dialog tied to one stock code: clicking it calls
 * TradeRequests.downloadMyStock with that code, passing the owner's stockListener as callback.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;

import com.wellebex.winner.net.TradeRequests;

class DeleteStockConfirmListener implements android.content.DialogInterface.OnClickListener
{

    final QuoteListWidget owner;
    final String code;

    DeleteStockConfirmListener(QuoteListWidget qlw, String s)
    {
        owner = qlw;
        code = s;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        TradeRequests.downloadMyStock(code, owner.stockListener);
    }
}
