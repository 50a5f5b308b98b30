/*
 * Handles a trust reserved-purchase order form. Entering a code of at least six characters queries
 * the product, and a single-row answer fills the name, end date, yield and prodta_no fields; a
 * funds query fills the available balance. dismiss sends the purchase with code, prodta_no and
 * amount, and a response with id 8111 toasts the serial number and resets the form. The form comes
 * from getMainView rather than getView.
 */
package com.wellebex.winner.application.widget.trade.otc.trust;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustReservedPurchase;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 金融信托预约购买委托页面
 */
public class FundOtcPage extends TradeEntrustHolder implements TradeView {

	public FundOtcPage(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		if (event.getFunctionId() == 8100) {
			TrustCodeInfoQuery query = new TrustCodeInfoQuery(event.getMessageBody());
			// The fields are filled only when exactly one product matches; zero or several rows
			// leave them unchanged.
			if (query.getRowCount() == 1) {
				getTradeInfo().setTextOnUi(QueryField.name, query.getProdName());
				getTradeInfo().setTextOnUi(QueryField.date, query.getProdEndDate());
				getTradeInfo().setTextOnUi(QueryField.yield, query.getProdpreRatio());
				getTradeInfo().setTextOnUi(QueryField.prodta_no, query.getProdtaNo());
			}
		} else if (event.getFunctionId() == 405) {
			BankCapitalQuery query = new BankCapitalQuery(event.getMessageBody());
			// The balance field is set only when the answer has at least one row.
			if(query.getRowCount() > 0){
				getTradeInfo().setTextOnUi(QueryField.available_funds, query.getEnableBalance());
			}
		} else if(8111 == event.getFunctionId()) {
			TrustReservedPurchase entrust = new TrustReservedPurchase(event.getMessageBody());
			CommonUtils.toastOnMainThread(getContext(), "委托成功，委托号：" + entrust.getSerialNo());
			// Resetting after success clears the form for the next order.
			getTradeInfo().reset();
		}
	}

	@Override
	public void onModelResult(ActionType type) {
		switch (type) {
		case QUERY_AVAILABLE_FUNDS:
			TradeRequests.queryBankCapital("0", getHandler());
			break;
		case QUERY_CODE:
			String code = getTradeInfo().getFieldValue(QueryField.code);
			// Shorter codes send no request, e.g. "12345" is ignored while "123456" queries.
			if (code != null && code.length() >= 6) {
				TradeRequests.queryTrustCode(code, getHandler(), false);
				// prodta_no is cleared as soon as a new code is queried, so dismiss does not send
				// a value left over from an earlier code.
				getTradeInfo().setTextOnUi(QueryField.prodta_no, (String) null);
			}
			break;
		}
	}

	@Override
	public View getView() {
		// No view is built here; the form is supplied by getMainView.
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return new FundOTCEntrustView(getContext());
	}

	@Override
	public String getTitle() {
		// The confirmation summary lists code, name, date, yield and amount in that order.
		return getTradeInfo().buildSummary(new QueryField[]{QueryField.code, QueryField.name, QueryField.date, QueryField.yield, QueryField.amount});
	}

	@Override
	public void dismiss() {
		// prodta_no holds whatever the latest single-row code answer set, or the cleared value if
		// that answer has not arrived.
		TradeRequests.purchaseTrustReserved(
				getTradeInfo().getFieldValue(QueryField.code),
				getTradeInfo().getFieldValue(QueryField.prodta_no),
				getTradeInfo().getFieldValue(QueryField.amount),
				getHandler());
	}
}
