/*
 * Backs a table tab of bank wealth-product entrustments. Rows come from an entrust query packet,
 * and picking a row sends a withdrawal for that row's product through this presenter's handler.
 * Replies come back through onNetworkEvent, and only function id 10314 produces a toast.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class CancelEntrustPresenter extends TradeViewHelper implements TradeTabProvider{

	public CancelEntrustPresenter(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		// Every call returns a new packet, so callers never share one query instance or its rows.
		return new FinanceBankEntrustQuery();
	}
	
	@Override
	public void onIndexSelected(int selection) {
		// The cast requires the host to be a TradeTableWidget; any other host throws
		// ClassCastException here.
		TradeTableWidget widget = (TradeTableWidget) getHost();
		TradeQuery queryPacket = widget.queryAt(selection);
		// prod_code, prodta_no and allot_no are read by field name from the selected row, and the
		// reply is routed back through getHandler().
		TradeRequests.withdrawFinanceBank(queryPacket
				.getInfoByParam("prod_code"), queryPacket
				.getInfoByParam("prodta_no"), queryPacket
				.getInfoByParam("allot_no"), getHandler());
	}

	@Override
	public void onNetworkEvent(INetworkEvent message) {
		int functionId = message.getFunctionId();

		// Replies with any other function id are dropped without feedback.
		if (10314 == functionId) {
			CommonUtils.toastOnMainThread(getContext(), "撤单委托成功！");
		}
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public int getIndex() {
		return 0;
	}

	@Override
	public TableItemCallback getBase() {
		return null;
	}

}
