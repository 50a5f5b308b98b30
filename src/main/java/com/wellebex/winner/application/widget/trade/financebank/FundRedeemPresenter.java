/*
 * Drives the redeem entry form for bank wealth products. A code of at least six characters
 * triggers a product lookup and a holdings lookup, and their replies fill name, end date, yield,
 * prodta_no and available shares. dismiss sends the redemption built from the form fields. The
 * 10313 reply toasts the serial number and resets the form.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankRedeem;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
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
 * 银行理财-赎回
 */
public class FundRedeemPresenter extends TradeEntrustHolder implements TradeView {

	public FundRedeemPresenter(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public void onNetworkEvent(INetworkEvent message) {
		int functionId = message.getFunctionId();
		
		if (functionId == 10300) {
			FinanceBankCodeQuery packet = new FinanceBankCodeQuery(message
					.getMessageBody());
			// Fields are set only when exactly one product matches, so zero or several rows leave
			// the form unchanged apart from the cleared prodta_no.
			if (packet.getRowCount() == 1) {
				getTradeInfo().setTextOnUi(QueryField.name, packet.getProdName());
				getTradeInfo().setTextOnUi(QueryField.date, packet.getProdEndDate());
				getTradeInfo().setTextOnUi(QueryField.yield, packet.getProdpreRatio());
				getTradeInfo().setTextOnUi(QueryField.prodta_no, packet.getProdtaNo());
			}
		} else if (10351 == functionId) {
			FinanceBankLotQuery response = new FinanceBankLotQuery(message
					.getMessageBody());
			// TextUtils.isEmpty treats null and "" alike, so a missing enable amount is shown as
			// "0" rather than left blank.
			String targetStr = TextUtils.isEmpty(response
					.getEnableAmount()) ? "0" : response.getEnableAmount();
			getTradeInfo().setTextOnUi(QueryField.available_shares, targetStr);

		} else if (10313 == functionId) {
			FinanceBankRedeem response = new FinanceBankRedeem(message
					.getMessageBody());

			CommonUtils.toastOnMainThread(getContext(), "委托成功，委托号："
					+ response.getSerialNo());
			getTradeInfo().reset();
		}

	}

	@Override
	public void onModelResult(ActionType msg) {
		switch (msg) {
		case QUERY_CODE:
			String code = getTradeInfo().getFieldValue(QueryField.code);
			// A null code or one under six characters sends nothing; for example "12345" is
			// ignored, while "123456" sends both lookups.
			if(code!=null && code.length()>=6){
				TradeRequests.queryFinanceBankCode(code, getHandler(), false);
				TradeRequests.queryFinanceBankLot(code, getHandler());
				// Clearing prodta_no stops dismiss from sending an earlier product's value when
				// the new lookup does not return exactly one row.
				getTradeInfo().setTextOnUi(QueryField.prodta_no, null);
			}
			break;
		}
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		FundOTCEntrustView mainView = new FundOTCEntrustView(getContext());
		
		// Both fields get redeem-specific labels on the shared OTC entrust view.
		mainView.setTextResource(QueryField.available_shares, R.string.available_share);
		mainView.setTextResource(QueryField.amount, R.string.redeem_amount);
		
		return mainView;
	}

	@Override
	public String getTitle() {
		// The summary lists code, name, date, yield and amount in that order.
		return getTradeInfo().buildSummary(new QueryField[]{QueryField.code, QueryField.name, QueryField.date, QueryField.yield, QueryField.amount});
	}

	@Override
	public void dismiss() {
		// All four values are read from the form when the order is confirmed, so later edits to
		// the fields are what get sent.
		TradeRequests.redeemFinanceBank(getTradeInfo().getFieldValue(QueryField.code), getTradeInfo().getFieldValue(QueryField.prodta_no),
				getTradeInfo().getFieldValue(QueryField.allot_no),
				getTradeInfo().getFieldValue(QueryField.amount), getHandler());
	}

}
