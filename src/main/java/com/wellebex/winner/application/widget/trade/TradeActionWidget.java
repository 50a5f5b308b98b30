/*
 * Table widget whose rows carry an action. A TradeTabProvider set through setDelegate supplies the
 * packet to query, the row-action callback, the confirm text and the function id whose network
 * events trigger a re-query, and it receives each network event that does not match the table's
 * own request. Without a provider no packet is built, so no query is sent.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * Table with a per-row action, driven by a TradeTabProvider. The base-class delegate stays
 * unset.
 */
public class TradeActionWidget extends TradeTableWidget {
    private TradeTabProvider tableAdapter;

    public TradeActionWidget(Context context, Widget parent,
                             ViewGroup group) {
        super(context, parent, group);
    }

    protected int getRefreshFunctionId() {
        return tableAdapter != null ? tableAdapter.getIndex() : -1;
    }

    @Override
    public void setDelegate(TradeViewHelper dataProvider) {
        // setDelegate has to run before preShow, because createActionHandler reads the provider
        // when preShow builds the action handler.
        if (dataProvider != null
                && dataProvider instanceof TradeTabProvider) {
            this.tableAdapter = (TradeTabProvider) dataProvider;
        }
    }

    protected void performAction(int index) {
        if (tableAdapter != null) {
            tableAdapter.onIndexSelected(index);
        }
    }

    @Override
    protected void forwardEvent(INetworkEvent event) {
        if (tableAdapter != null) {
            tableAdapter.onNetworkEvent(event);
        }
        // After the provider has seen the event, a reply whose function id equals the provider's
        // index re-runs the table query; with no provider the id to match is -1.
        if (event.getFunctionId() == getRefreshFunctionId()) {
            executeQuery();
        }
    }

    @Override
    protected TablePacket createPacket() {
        if (tableAdapter != null) {
            return tableAdapter.getPacket();
        }
        return null;
    }

    @Override
    protected TableItemCallback createActionHandler() {
        TableItemCallback providerCallback = null;
        if (tableAdapter != null) {
            providerCallback = tableAdapter.getBase();
        }
        // The provider's own callback wins; otherwise TradeActionHandler supplies the column text
        // and the confirm flow.
        return providerCallback == null ? new TradeActionHandler(this)
                : providerCallback;
    }

    protected String getConfirmMessage() {
        String title = null;
        if (tableAdapter != null) {
            title = tableAdapter.getTitle();
        }
        // The result is never null, so TradeActionHandler always asks for confirmation before
        // calling performAction.
        return title == null ? "确认撤单?" : title;
    }
}
