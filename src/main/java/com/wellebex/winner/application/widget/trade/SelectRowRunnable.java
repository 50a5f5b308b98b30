/*
 * Task posted to the UI thread by setSelectionOnUi. It looks up the field's spinner only when it
 * runs, then selects the stored position.
 */
package com.wellebex.winner.application.widget.trade;

import com.wellebex.winner.model.QueryField;

class SelectRowRunnable
    implements Runnable
{
	
    final int position;
    final QueryField item;
    final TradeEntrustWidget owner;

    SelectRowRunnable(TradeEntrustWidget tradeentrustwidget, QueryField item, int i)
    {
        owner = tradeentrustwidget;
        this.item = item;
        position = i;
    }

    public void run()
    {
        owner.entrustView.getSpinner(item).setSelection(position);
    }
}
