/*
 * Drives a buy entrust form built from ThridMarketBuyEntrustView, with field values kept in the
 * shared getTradeInfo object. Model results trigger queries: QUERY_AVAILABLE_FUNDS sends
 * queryBankCapital, whose 405 reply fills available_funds, and QUERY_AVAILABLE_BUY_AMOUNT sends
 * buyableFinanceSecu with the form's code and prodta_no. dismiss sends the price confirm for those
 * two fields, and a 29917 reply goes to showConfirmAnswer.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.ThridMarketBuyEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;

public class ThirdMarketBuyEntrustPresenter extends TradeEntrustHolder implements TradeView{

	public ThirdMarketBuyEntrustPresenter(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public View getView() {
		return null;
	}
	@Override
	public TradeEntrustMainView getMainView() {
		return new ThridMarketBuyEntrustView(getContext());
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 405:
			BankCapitalQuery query = new BankCapitalQuery(event.getMessageBody());
			getTradeInfo().setTextOnUi(QueryField.available_funds,query.getEnableBalance());
			break;
		case 29917:
			showConfirmAnswer(event);
			break;
		}
	}

	@Override
	public void onModelResult(ActionType type) {
		// QUERY_CODE, and any type other than the two below, sends nothing. For example,
		// QUERY_AVAILABLE_FUNDS passes this test, matches the first branch and sends
		// queryBankCapital; its 405 reply then lands in available_funds.
		if (type != ActionType.QUERY_CODE) {
			if (type == ActionType.QUERY_AVAILABLE_FUNDS) {
				TradeRequests.queryBankCapital("0", getHandler());
			} else if (type == ActionType.QUERY_AVAILABLE_BUY_AMOUNT) {
				String code = getTradeInfo().getFieldValue(QueryField.code);
				String priceChangeNo = getTradeInfo().getFieldValue(QueryField.prodta_no);
				String entrustBS = "OB";
				TradeRequests.buyableFinanceSecu(code, priceChangeNo, entrustBS, getHandler());
			}
		}
	}

	@Override
	public void dismiss() {
		// Sends the price confirm for the form's code and prodta_no, with the four remaining text
		// arguments empty; the 29917 case hands the answer to showConfirmAnswer.
		TradeRequests.priceConfirmFinanceSecu(
				getTradeInfo().getFieldValue(QueryField.code),
				getTradeInfo().getFieldValue(QueryField.prodta_no), "","","","",getHandler());
	}

}
