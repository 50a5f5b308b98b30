/*
 * Supplies the option code-info query that fills a trade table and, when a row is picked, forwards
 * that row's stock_code and option_code to the host as event 4104. Network events are ignored, so
 * the table is filled only from the packet that getPacket returns.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeIndexListener;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.message.MessageHolder;

public class OptionCodeInfoHandler extends TradeViewHelper implements TradePacketListener ,TradeIndexListener{

	public OptionCodeInfoHandler(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		return new OptionCodeInfoQuery();
	}

	/**
	 * The host is cast to TradeTableWidget, so this handler works only on table widgets. Both
	 * values come from the same row, under the same bundle keys that the option presenters'
	 * onModelResult methods read.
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
