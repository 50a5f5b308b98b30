/*
 * Opens a financial security account in two request rounds on top of OtcAccountOpenBase.
 * openQueryPage asks for the product code list, and that reply is passed to setProductPacket.
 * onProductSelected sends the account-open request for the chosen code, and a 10420 reply is
 * parsed as FinanceSecuAccountOpen so its serial number can go to showEntrustSuccess.
 * onNetworkEvent lets the base class see every reply before the two cases here.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuAccountOpen;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.widget.trade.otc.OtcAccountOpenBase;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.net.TradeRequests;

public class FinanceAccountOpenPresenter extends OtcAccountOpenBase {

	public FinanceAccountOpenPresenter(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public TradeEntrustMainView getMainView() {
		// Returns null, so this presenter supplies no entrust form of its own.
		return null;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		if (event.getFunctionId() == 10400) {
			// A 10400 reply carries the product list asked for in openQueryPage.
			setProductPacket(new FinanceSecuCodeQuery(event.getMessageBody()));
		} else if (event.getFunctionId() == 10420) {
			String fileName = new FinanceSecuAccountOpen(event.getMessageBody())
					.getSerialNo();
			showEntrustSuccess(fileName);
		}
	}

	@Override
	public void onModelResult(ActionType type) {
		
	}

	@Override
	protected void openQueryPage() {
		TradeRequests.queryFinanceSecuCode(null, getHandler(), false);
	}

	@Override
	protected void onProductSelected(String selectProductCode) {
		// The selected code is sent as given; nothing here checks it for null or empty.
		TradeRequests.openFinanceSecuAccount(selectProductCode, getHandler());
	}

}
