/*
 * Drives a sale entrust form built from ThridMarketSaleEntrustView, with fields kept in the shared
 * getTradeInfo object. QUERY_AVAILABLE_SALE_AMOUNT from the form sends queryFinanceSecuLot for the
 * code, and a 10451 reply is parsed as FinanceSecuLotQuery to fill available_sale_amount. dismiss
 * sends the price confirm for code and prodta_no, and a 29917 answer is passed to
 * showConfirmAnswer.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.ThridMarketSaleEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;

public class ThirdMarketSaleEntrustPresenter extends TradeEntrustHolder implements TradeView{
	
	public ThirdMarketSaleEntrustPresenter(TradeEntrustWidget host) {
		super(host);
	}


	@Override
	public View getView() {
		return null;
	}
	
	@Override
	public TradeEntrustMainView getMainView() {
		return new ThridMarketSaleEntrustView(getContext());
	}
	@Override
	public String getTitle() {
		return null;
	}
	@Override
	public void onNetworkEvent(INetworkEvent event) {
		
		switch (event.getFunctionId()) {
		case 10451:
			FinanceSecuLotQuery query = new FinanceSecuLotQuery(event.getMessageBody());
			// Copies the reply's enable amount into the available_sale_amount field on screen.
			getTradeInfo().setTextOnUi(QueryField.available_sale_amount,query.getEnableAmount());
			break;
		case 29917:
			showConfirmAnswer(event);
			break;
		}
		
	}
	@Override
	public void onModelResult(ActionType type) {
		
		// Only QUERY_AVAILABLE_SALE_AMOUNT sends a request; every other type, QUERY_CODE and
		// QUERY_AVAILABLE_FUNDS included, is ignored.
		if (type != ActionType.QUERY_CODE && type == ActionType.QUERY_AVAILABLE_SALE_AMOUNT) {
			TradeRequests.queryFinanceSecuLot(getTradeInfo().getFieldValue(QueryField.code), getHandler());
		}
		
	}
	@Override
	public void dismiss() {
		
		// Sends the form's current code and prodta_no with four empty text arguments; the answer
		// arrives as the 29917 case.
		TradeRequests.priceConfirmFinanceSecu(getTradeInfo().getFieldValue(QueryField.code), getTradeInfo().getFieldValue(QueryField.prodta_no), "", "", "", "", getHandler());
	}
	
}
