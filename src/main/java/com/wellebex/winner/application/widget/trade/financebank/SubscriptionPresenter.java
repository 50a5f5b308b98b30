/*
 * Drives the subscription entry form for bank wealth products. A code of six or more characters
 * triggers a product lookup, and QUERY_AVAILABLE_FUNDS triggers a funds request. Replies are
 * matched by function id in onNetworkEvent and written into the form fields. dismiss sends the
 * subscription from the form's code, prodta_no and amount, and the 10311 reply toasts the serial
 * number and resets the form. PurchasePresenter calls this onNetworkEvent first, so changes here
 * reach purchases too.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankSubscription;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 银行理财-认购
 */
public class SubscriptionPresenter extends TradeEntrustHolder implements TradeView {

	public SubscriptionPresenter(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public void onNetworkEvent(INetworkEvent message) {
		int functionId = message.getFunctionId();
		
		if (functionId == 10300) {
			FinanceBankCodeQuery packet = new FinanceBankCodeQuery(message.getMessageBody());
			// Fields are filled only when exactly one product matches; zero or several rows leave
			// the form as it was, with prodta_no still cleared.
			if (packet.getRowCount() == 1) {
				getTradeInfo().setTextOnUi(QueryField.name, packet.getProdName());
				getTradeInfo().setTextOnUi(QueryField.date, packet.getProdEndDate());
				getTradeInfo().setTextOnUi(QueryField.yield, packet.getProdpreRatio());
				getTradeInfo().setTextOnUi(QueryField.prodta_no, packet.getProdtaNo());
			}
		}else if (functionId == 405) {
			BankCapitalQuery response = new BankCapitalQuery(message.getMessageBody());
			// A reply with no rows leaves available funds unchanged, and otherwise the first-row
			// enable balance is shown.
			if (response.getRowCount() > 0) {
				getTradeInfo().setTextOnUi(QueryField.available_funds, response.getEnableBalance());
			}
		}else if(10311 == functionId){
			FinanceBankSubscription response = new FinanceBankSubscription(message.getMessageBody());
			
			CommonUtils.toastOnMainThread(getContext(), "委托成功，委托号："+response.getSerialNo());
			getTradeInfo().reset();
		}

	}

	@Override
	public void onModelResult(ActionType msg) {
		switch (msg) {
		case QUERY_CODE:
			String code = getTradeInfo().getFieldValue(QueryField.code);
			// A null code or one shorter than six characters sends nothing; for example "00123" is
			// ignored, while "001234" sends the lookup.
			if(code!=null && code.length()>=6){
				TradeRequests.queryFinanceBankCode(code, getHandler(), false);
				// prodta_no is cleared so dismiss cannot send a value left from an earlier product
				// if the new lookup does not return exactly one row.
				getTradeInfo().setTextOnUi(QueryField.prodta_no, null);
			}
			break;
		case QUERY_AVAILABLE_FUNDS:
			TradeRequests.queryBankCapital("0", getHandler());
			break;
		}
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return new FundOTCEntrustView(getContext());
	}

	@Override
	public String getTitle() {
		// The summary lists code, name, date, yield and amount in that order.
		return getTradeInfo().buildSummary(new QueryField[]{QueryField.code, QueryField.name, QueryField.date, QueryField.yield, QueryField.amount});
	}

	@Override
	public void dismiss() {
		// The three form values are read at confirm time, so any edits made after the lookup are
		// what get sent.
		TradeRequests.subscribeFinanceBank(getTradeInfo()
				.getFieldValue(QueryField.code), getTradeInfo()
				.getFieldValue(QueryField.prodta_no), getTradeInfo()
				.getFieldValue(QueryField.amount), getHandler());
	}

}
