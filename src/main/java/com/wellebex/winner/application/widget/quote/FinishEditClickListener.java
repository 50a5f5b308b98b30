/*
 * Leaves my-stock edit mode: switches the owner back to the quote list and resubscribes it to
 * pushed quotes. It then resets the edit button's label, clears every row's delete-button state
 * and reloads the stock list.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;

import com.wellebex.winner.application.quote.AutoPushManager;

class FinishEditClickListener implements android.view.View.OnClickListener
{

    final QuoteListWidget owner;

    FinishEditClickListener(QuoteListWidget qlw)
    {
        owner = qlw;
    }

    @Override
    public void onClick(View view)
    {
        owner.switchToQuoteList();

        AutoPushManager.subscribe(owner);

        owner.editOrChangeButton.setText("\u7F16\u8F91");
        owner.selectedMap.clear();
        owner.showMyStocks(true);
    }
}
