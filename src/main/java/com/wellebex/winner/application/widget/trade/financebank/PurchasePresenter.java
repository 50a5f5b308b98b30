/*
 * Reuses the subscription form for purchases. Code lookup, funds lookup and subscription replies
 * stay inherited. This class relabels the amount field and makes dismiss send a purchase. A 10412
 * reply toasts the serial number and resets the form.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuPurchase;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class PurchasePresenter extends SubscriptionPresenter {
	public PurchasePresenter(TradeEntrustWidget host) {
		super(host);
	}

    @Override
    public void onNetworkEvent(INetworkEvent message) {
    	// The parent handles the event first, so code-lookup and available-funds replies still
    	// fill this form.
    	super.onNetworkEvent(message);

    	int functionId = message.getFunctionId();
 
    	if(10412 == functionId){
    		FinanceSecuPurchase p = new FinanceSecuPurchase(message.getMessageBody());
        	CommonUtils.toastOnMainThread(getContext(), "委托成功，委托号：" + p.getSerialNo());
        	getTradeInfo().reset();
    	}
    }
    
	@Override
	public TradeEntrustMainView getMainView() {
		FundOTCEntrustView mainView = new FundOTCEntrustView(getContext());
		
		// Only the amount label changes; the rest of the view is the same FundOTCEntrustView the
		// parent builds.
		mainView.setTextResource(QueryField.amount, R.string.purchase_amount);
		
		return mainView;
	}

    @Override
    public void dismiss() {
        // Sends code, prodta_no and amount from the form through the purchase request instead of
        // the parent's subscription request.
        TradeRequests.purchaseFinanceSecu(getTradeInfo().getFieldValue(QueryField.code),
                getTradeInfo().getFieldValue(QueryField.prodta_no), getTradeInfo().getFieldValue(QueryField.amount), getHandler());
    }

}
