/*
 * Drives a definite-sale form built from ThridMarketDefiniteSaleEntrustView through the shared
 * getTradeInfo object. A 10451 reply is parsed as FinanceSecuLotQuery, and its enable amount fills
 * available_sale_amount. Model results ask for bank capital or, for QUERY_AVAILABLE_BUY_AMOUNT,
 * for the lot of the form's code. dismiss sends the price confirm for code and prodta_no, and a
 * 29917 answer goes to showConfirmAnswer.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.ThridMarketDefiniteSaleEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;

public class ThirdMarketDefiniteSalePresenter extends TradeEntrustHolder
		implements TradeView {

	public ThirdMarketDefiniteSalePresenter(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return new ThridMarketDefiniteSaleEntrustView(getContext());
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {

		switch (event.getFunctionId()) {
		case 10451:
			FinanceSecuLotQuery query = new FinanceSecuLotQuery(event
					.getMessageBody());
			// Shows the reply's enable amount in the available_sale_amount field.
			getTradeInfo().setTextOnUi(QueryField.available_sale_amount,
					query.getEnableAmount());
			break;
		case 29917:
			showConfirmAnswer(event);
			break;
		}

	}

	@Override
	public void onModelResult(ActionType type) {

		// QUERY_CODE and any other unlisted type send nothing. QUERY_AVAILABLE_BUY_AMOUNT is
		// answered here by queryFinanceSecuLot on the code field alone, whose reply is parsed as
		// the 10451 case.
		if (type != ActionType.QUERY_CODE) {
			if (type == ActionType.QUERY_AVAILABLE_FUNDS) {
				TradeRequests.queryBankCapital("0", getHandler());
			} else if (type == ActionType.QUERY_AVAILABLE_BUY_AMOUNT) {
				TradeRequests.queryFinanceSecuLot(
						getTradeInfo().getFieldValue(QueryField.code), getHandler());
			}
		}

	}

	@Override
	public void dismiss() {

		// Uses the form's current code and prodta_no with four empty text arguments; the answer
		// returns as the 29917 case.
		TradeRequests.priceConfirmFinanceSecu(
				getTradeInfo().getFieldValue(QueryField.code),
				getTradeInfo().getFieldValue(QueryField.prodta_no), "", "", "",
				"", getHandler());
	}

}
