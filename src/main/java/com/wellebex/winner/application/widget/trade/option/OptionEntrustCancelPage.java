/*
 * Cancel tab that lists entrusts through an OptionEntrustQuery packet. When a row is picked, it
 * sends a withdraw request for that row's entrust_no, with the reply going to this page's handler.
 */
package com.wellebex.winner.application.widget.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;

/**
 * 撤销期权委托
 */
public class OptionEntrustCancelPage extends TradeViewHelper implements TradeTabProvider {

	public OptionEntrustCancelPage(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		return new OptionEntrustQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}

	@Override
	public void onIndexSelected(int position) {
		// The host must be a TradeTableWidget or the cast throws. position indexes the rows
		// returned by queryAt.
		TradeRequests.withdrawOption(((TradeTableWidget) getHost()).queryAt(position).getInfoByParam("entrust_no"), getHandler());
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public int getIndex() {
		return 9120;
	}

	@Override
	public TableItemCallback getBase() {
		return null;
	}
}
