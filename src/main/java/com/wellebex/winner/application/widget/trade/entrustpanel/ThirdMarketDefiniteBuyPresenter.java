/*
 * Drives a definite-buy form built from ThridMarketDefiniteBuyEntrustView, with field values held
 * in the shared getTradeInfo object. Model results from the form trigger two queries: available
 * funds through queryBankCapital, whose reply sets available_funds, and the buyable amount through
 * buyableFinanceSecu with the form's code and prodta_no. dismiss sends the price confirm for those
 * same two fields, and its answer is shown through showConfirmAnswer.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.ThridMarketDefiniteBuyEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;

public class ThirdMarketDefiniteBuyPresenter extends TradeEntrustHolder implements TradeView {

	public ThirdMarketDefiniteBuyPresenter(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return new ThridMarketDefiniteBuyEntrustView(getContext());
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		// A 405 reply carries the funds; a 29917 reply answers the confirm that dismiss sends.
		switch (event.getFunctionId()) {
		case 405:
			BankCapitalQuery query = new BankCapitalQuery(event
					.getMessageBody());
			// Writes the reply's enable balance straight into the available_funds field on screen.
			getTradeInfo().setTextOnUi(QueryField.available_funds,
					query.getEnableBalance());
			break;
		case 29917:
			showConfirmAnswer(event);
			break;
		}
	}

	@Override
	public void onModelResult(ActionType type) {
		// QUERY_CODE and any other unlisted type send nothing. For example,
		// QUERY_AVAILABLE_BUY_AMOUNT passes the outer test, skips the funds branch, reads code and
		// prodta_no from the form and sends buyableFinanceSecu.
		if (type != ActionType.QUERY_CODE) {
			if (type == ActionType.QUERY_AVAILABLE_FUNDS) {
				TradeRequests.queryBankCapital("0", getHandler());
			} else if (type == ActionType.QUERY_AVAILABLE_BUY_AMOUNT) {
				String code = getTradeInfo().getFieldValue(QueryField.code);
				String priceChangeNo = getTradeInfo().getFieldValue(
						QueryField.prodta_no);
				String entrustBS = "OB";// 三板确定买入
				TradeRequests.buyableFinanceSecu(code, priceChangeNo, entrustBS, getHandler());
			}
		}
	}

	@Override
	public void dismiss() {
		// Sends the price confirm using the form's current code and prodta_no; the four remaining
		// text arguments are empty.
		TradeRequests.priceConfirmFinanceSecu(
				getTradeInfo().getFieldValue(QueryField.code),
				getTradeInfo().getFieldValue(QueryField.prodta_no), "", "", "",
				"", getHandler());
	}

}
