/*
 * Withdraws a financial security entrust picked from a table. getPacket supplies the entrust query
 * that fills the table, and onIndexSelected reads three fields from the chosen row to send the
 * withdraw request. A 10414 reply raises a success toast.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class FinanceEntrustCancelPresenter extends TradeViewHelper implements TradeTabProvider{

	public FinanceEntrustCancelPresenter(TradeWidget host) {
		super(host);
	}
	
	@Override
	public TablePacket getPacket() {
		return new FinanceSecuEntrustQuery();
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public int getIndex() {
		// Matches the function id that onNetworkEvent treats as a successful withdrawal.
		return 10414;
	}

	@Override
	public TableItemCallback getBase() {
		return null;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 10414://撤单委托
			// The toast reports the withdrawal as successful; any other function id is ignored.
			CommonUtils.toastOnMainThread(getContext(), "撤单委托成功！");
			break;
		}
	}

	@Override
	public void onIndexSelected(int index) {
		// The host must be a TradeTableWidget, or the cast throws ClassCastException.
		TradeTableWidget widget = (TradeTableWidget)getHost();
		TradeQuery query = widget.queryAt(index);
		// Sends prod_code, prodta_no and allot_no from the selected row. The row that queryAt
		// returns is used directly, so it must not be null for the chosen index.
		TradeRequests.withdrawFinanceSecu(query.getInfoByParam("prod_code"), query.getInfoByParam("prodta_no")
				, query.getInfoByParam("allot_no"), getHandler());
	}

}
