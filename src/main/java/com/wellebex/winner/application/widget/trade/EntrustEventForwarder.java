/*
 * Passes view events from the entrust form to the owning widget, which hands them to its
 * controller when one is set.
 */
package com.wellebex.winner.application.widget.trade;

import com.wellebex.winner.application.widget.trade.items.ViewEventListener;
import com.wellebex.winner.model.ActionType;

class EntrustEventForwarder implements ViewEventListener
{
    final TradeEntrustWidget owner;

    EntrustEventForwarder(TradeEntrustWidget tradeentrustwidget)
    {
        owner = tradeentrustwidget;
    }

    public void onViewEvent(ActionType actiontype)
    {
        owner.onViewAction(actiontype);
    }
}
