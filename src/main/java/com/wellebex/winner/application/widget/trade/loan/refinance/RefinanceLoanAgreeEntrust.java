/*
 * Runs the refinance loan agreement entrust form. Losing focus on the code field, or a call to
 * getTitle, sends a contract query. A 9056 reply for the same id caches the stock account, init
 * date and exchange type, and fills the amount if that field is blank. dismiss sends a
 * RefinanceLoanAgreeRefer built from the form fields and those cached values. The 9054 reply shows
 * a toast with the entrust number on success, or with the error info on failure.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanAgreeRefer;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.items.LoanReferEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class RefinanceLoanAgreeEntrust extends TradeEntrustHolder
		implements TradeResultView {
	
	/**
	 * Contract details from the last matching 9056 reply, which dismiss sends as they are. They
	 * are null before any query and cleared when a query goes out for a different id.
	 */
	private String stockAccount;
	private String initDate;
	private String exchangeType;
	/**
	 * Id whose details are cached. queryContract compares the code field against it.
	 */
	private String queriedCompactId;

	public RefinanceLoanAgreeEntrust(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public void onModelResult(MessageHolder holder) {
		int cmd = holder.getType();
		// A 4104 message fills the code and amount fields from the compact_id and compact_amount
		// entries of the message data, without sending a query.
		if (cmd == 4104) {
			getTradeInfo().setTextOnUi(
					QueryField.code,
					holder.message.getData().getString("compact_id"));
			getTradeInfo().setTextOnUi(
					QueryField.amount,
					holder.message.getData().getString("compact_amount"));
		}
	}

	@Override
	public void onModelResult(ActionType type) {
		if (ActionType.CODE_LOST_FOCUS == type) {
			queryContract();
		}
	}
	/**
	 * Clearing when the id changes keeps a previous contract's details from being sent with a
	 * different contract id.
	 */
	private void queryContract(){
		String compactId = getTradeInfo().getFieldValue(QueryField.code);
		// Example: with "A1" cached, a field reading "B2", or null, clears the three values, while
		// a field still reading "A1" keeps them.
		if (compactId == null || !compactId.equals(queriedCompactId)) {
			stockAccount = "";
			initDate = "";
			exchangeType = "";
		}
		RefinanceLoanContractQuery packet = new RefinanceLoanContractQuery();
		packet.setCompactId(compactId);
		TradeRequests.sendPacket(packet, getHandler());
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return new LoanReferEntrustView(getContext());
	}

	@Override
	public String getTitle() {
		// Re-queries when the confirm dialog opens. Details already cached for the same contract
		// are kept until the matching reply arrives.
		queryContract();
		return "确认进行委托？";
	}

	@Override
	public void dismiss() {
		RefinanceLoanAgreeRefer packet = new RefinanceLoanAgreeRefer();
		packet.setCompactId(getTradeInfo().getFieldValue(QueryField.code));
		packet.setEntrustAmount(getTradeInfo().getFieldValue(QueryField.amount));
		packet.setOppcsfcCompactId(getTradeInfo().getFieldValue(QueryField.oppno));
		packet.setPreendFlag(getTradeInfo().getCheckBox(QueryField.flag).isChecked()? "1" : "0" );
		// These values come from the cache. Before a matching 9056 reply they are empty, or null
		// if no query was ever sent.
		packet.setInitDate(initDate);
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(stockAccount);
		TradeRequests.sendPacket(packet, getHandler());
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		if (event.getFunctionId() == 9054) {
			RefinanceLoanAgreeRefer packet = new RefinanceLoanAgreeRefer(
					event.getMessageBody());
			// A blank or "0" error number counts as success.
			if (CommonUtils.isBlank(packet.getErrorNum()) || "0".equals(packet.getErrorNum())) {
				CommonUtils.toastOnMainThread(getContext(), "委托成功，委托编号：" + packet.getEntrustNo());
			} else
				CommonUtils.toastOnMainThread(getContext(), "委托失败。" + packet.getErrorInfo());
		}else if(event.getFunctionId() == 9056){
			RefinanceLoanContractQuery packet = new RefinanceLoanContractQuery(
					event.getMessageBody());
			// Replies for any other id are dropped, so a late reply to an earlier query cannot
			// overwrite the details of the current contract.
			if (packet.getCompactId().equals(getTradeInfo().getFieldValue(QueryField.code))) {
				queriedCompactId = packet.getCompactId();
				stockAccount = packet.getStockAccount();
				initDate = packet.getInitDate();
				// Only a blank amount is filled, so an amount the user typed is kept.
				if(CommonUtils.isBlank(getTradeInfo().getFieldValue(QueryField.amount)))
					getTradeInfo().setTextOnUi(QueryField.amount, packet.getCompactAmount());
				exchangeType = packet.getExchangeType();
			}
					
		}
	}
}
