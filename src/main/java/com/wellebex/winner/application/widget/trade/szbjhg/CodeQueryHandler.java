/*
 * Lists product codes in a table widget and passes a picked row on. getPacket returns a new
 * SZBjhgCodeQuery on each call, and network events are ignored. onIndexSelected copies six columns
 * of the picked row into the message Bundle. It posts them with the message type and keys that
 * BjhgBuyPresenter's onModelResult reads to move its spinner and fill its fields.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeIndexListener;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.message.MessageHolder;

public class CodeQueryHandler extends TradeViewHelper implements TradePacketListener, TradeIndexListener {
    public CodeQueryHandler(TradeWidget host) {
        super(host);
    }

    @Override
    public TablePacket getPacket() {
        TablePacket packet = new SZBjhgCodeQuery();
        return packet;
    }

    @Override
    public void onIndexSelected(int position) {
        // The host must be a TradeTableWidget, or the casts throw ClassCastException.
        // queryAt(position) is called once per column, and each value is stored under its column
        // name.
        Message message = new Message();
        message.getData().putString("component_code", ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("component_code"));
        message.getData().putString("buy_unit", ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("buy_unit"));
        message.getData().putString("low_balance",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("low_balance"));
        message.getData().putString("bond_term",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("bond_term"));
        message.getData().putString("expire_year_rate",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("expire_year_rate"));
        message.getData().putString("preend_year_rate",
                ((TradeTableWidget) this.getHost()).queryAt(position).getInfoByParam("preend_year_rate"));
        // Message type 4104 with these six keys matches what the buy form's row handler reads.
        MessageHolder holder = new MessageHolder(4104, message);
        this.getHost().postMessage(holder);
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
    }
}
