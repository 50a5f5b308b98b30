/*
 * Gives its table widget a new SZBjhgCashOrderQuery packet on each getPacket call. Its
 * onNetworkEvent does nothing with the events it receives.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCashOrderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class CashOrderQueryHandler extends TradeViewHelper implements TradePacketListener {
    public CashOrderQueryHandler(TradeWidget host) {
        super(host);
    }

    @Override
    public TablePacket getPacket() {
        TablePacket packet = new SZBjhgCashOrderQuery();
        return packet;
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
    }
}
