/*
 * Trust account-subscription page built on the account-opening base. openQueryPage requests trust
 * products, the answer with id 8100 becomes the spinner's product packet, and confirming sends a
 * subscription for the selected code. The answer with id 8120 reports the serial number through
 * showEntrustSuccess, which also re-queries fund companies.
 */
package com.wellebex.winner.application.widget.trade.otc.trust;

import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustAccountSubscribe;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.widget.trade.otc.OtcAccountOpenBase;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.net.TradeRequests;

/**
 * 金融信托开户认购页面
 */
public class TrustAccountSubscribePage extends OtcAccountOpenBase {

	public TrustAccountSubscribePage(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		// The base runs first so a fund-company answer is stored before the product packet is
		// handled.
		super.onNetworkEvent(event);
		if (8100 == event.getFunctionId()) {
			this.setProductPacket(new TrustCodeInfoQuery(event.getMessageBody()));
		} else if (8120 == event.getFunctionId()) {
			TrustAccountSubscribe entrust = new TrustAccountSubscribe(event.getMessageBody());
			this.showEntrustSuccess(entrust.getSerialNo());
		}
	}

	@Override
	public void onModelResult(ActionType type) {
	}

	@Override
	protected void onProductSelected(String productCode) {
		// Receives the code of the row selected when the dialog is dismissed.
		TradeRequests.subscribeTrust(productCode, getHandler());
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return null;
	}
	
	@Override
	public void openQueryPage() {
		// Called from the base's getView; it passes null as the code instead of a typed one.
		TradeRequests.queryTrustCode(null, getHandler(), false);
	}

}
