/*
 * Runs a fund purchase form on top of FinanceSubscribeController. getMainView builds a
 * FundOTCEntrustView whose amount label reads as the purchase amount. dismiss sends the purchase
 * request from the code, prodta_no and amount fields. A 10412 reply yields a toast with the
 * entrust serial number, after which the form state is reset.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPurchase;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class FundOtcPurchasePresenter extends FinanceSubscribeController{

	public FundOtcPurchasePresenter(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		// The base class handles every reply first; this class adds only the 10412 case.
		super.onNetworkEvent(event);
		switch(event.getFunctionId()){
		case 10412:
			FinanceSecuPurchase packet = new FinanceSecuPurchase(event.getMessageBody());
			CommonUtils.toastOnMainThread(getContext(), "委托成功，委托号："+packet.getSerialNo());
			// Runs after the toast text is built from the reply packet, so the message does not
			// depend on the form's fields.
			getTradeInfo().reset();
			break;
		}
	}

	@Override
	public TradeEntrustMainView getMainView() {
		FundOTCEntrustView mainView = new FundOTCEntrustView(getContext());
		mainView.setTextResource(QueryField.amount, R.string.purchase_amount);
		return mainView;
	}

	@Override
	public void dismiss() {
		TradeRequests.purchaseFinanceSecu(getTradeInfo().getFieldValue(QueryField.code)
				, getTradeInfo().getFieldValue(QueryField.prodta_no)
				, getTradeInfo().getFieldValue(QueryField.amount), getHandler());
	}
	
}
