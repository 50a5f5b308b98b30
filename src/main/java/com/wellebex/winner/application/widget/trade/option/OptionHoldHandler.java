/*
 * Supplies the option holdings query for a trade table and, on row selection, sends that row's
 * stock_code and option_code to the host as event 4104. Its network callback does nothing.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionHoldQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeIndexListener;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.message.MessageHolder;

public class OptionHoldHandler extends TradeViewHelper implements TradePacketListener, TradeIndexListener {
	
	public OptionHoldHandler(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		return new OptionHoldQuery();
	}

	/**
	 * Requires the host to be a TradeTableWidget. queryAt(index) is read once per column, both
	 * times for the same row.
	 */
	@Override
	public void onIndexSelected(int index) {
		Message msg = new Message();
		msg.getData().putString("stock_code", ((TradeTableWidget)getHost()).queryAt(index).getInfoByParam("stock_code"));
		msg.getData().putString("option_code", ((TradeTableWidget)getHost()).queryAt(index).getInfoByParam("option_code"));
		MessageHolder message = new MessageHolder(4104, msg);
		getHost().registerEvent(message);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}
	
}
