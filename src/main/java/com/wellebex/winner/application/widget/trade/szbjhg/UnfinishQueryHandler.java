/*
 * Shows unfinished orders in a table widget and posts a picked row on. getPacket returns a new
 * SZBjhgUnfinishQuery with action "1" on each call, and network events are ignored.
 * onIndexSelected copies seven columns of the picked row, including serial number and stock
 * account, into the message Bundle. It posts them as message type 4104.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgUnfinishQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeIndexListener;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.message.MessageHolder;

public class UnfinishQueryHandler extends TradeViewHelper implements TradePacketListener, TradeIndexListener {
    public UnfinishQueryHandler(TradeWidget host) {
        super(host);
    }

    @Override
    public void onIndexSelected(int position) {
        // The host is cast to TradeTableWidget for every column, so it must be one. Each value
        // keeps its column name as its Bundle key.
        Message message = new Message();
        message.getData().putString("component_name",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("component_name"));
        message.getData().putString("entrust_balance",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("entrust_balance"));
        message.getData().putString("component_code",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("component_code"));
        message.getData().putString("entrust_date",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("entrust_date"));
        message.getData().putString("exchange_type",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("exchange_type"));
        message.getData().putString("stock_account",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("stock_account"));
        message.getData().putString("serial_no",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("serial_no"));
        // CodeQueryHandler uses the same type 4104 with a different key set. Of these keys, the
        // buy form's 4104 handling reads only component_code.
        MessageHolder holder = new MessageHolder(4104, message);
        this.getHost().postMessage(holder);
    }

    @Override
    public TablePacket getPacket() {
        TablePacket packet = new SZBjhgUnfinishQuery();
        ((SZBjhgUnfinishQuery) packet).setActionIn("1");
        return packet;
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
    }
}
