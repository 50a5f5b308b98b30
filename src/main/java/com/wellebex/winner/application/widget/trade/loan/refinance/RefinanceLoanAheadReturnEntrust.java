/*
 * Runs the refinance loan ahead-return entrust form. Losing focus on the code field, or a call to
 * getTitle, sends a contract query. A 9056 reply whose id matches the field caches the stock
 * account, init date, contract amount and exchange type. dismiss sends a RefinanceLoanAheadReturn
 * with the code, preend date, reason index and those cached values. The 9053 reply shows a toast
 * with the entrust number on success, or with the error info on failure.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanAheadReturn;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanContractQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.items.LoanAheadReturnEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class RefinanceLoanAheadReturnEntrust extends TradeEntrustHolder
		implements TradeResultView {
	
	/**
	 * These four fields are filled only by a 9056 reply matching the code field, and reset to ""
	 * when a query is sent for another contract id.
	 */
	private String stockAccount;
	private String initDate;
	private String compactAmount;
	private String exchangeType;
	/**
	 * Id whose details are cached. A query for any other id clears the four fields first.
	 */
	private String queriedCompactId;

	public RefinanceLoanAheadReturnEntrust(TradeEntrustWidget host) {
		super(host);
	}

	@Override
	public void onModelResult(MessageHolder holder) {
		int cmd = holder.getType();
		// Only the code is filled here; the amount comes from the contract query instead.
		if (cmd == 4104) {
			getTradeInfo().setTextOnUi(
					QueryField.code,
					holder.message.getData().getString("compact_id"));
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
		// Example: with "A1" cached, a field reading "B2", or null, clears the cache, while "A1"
		// keeps it as the new reply is awaited.
		if (compactId == null || !compactId.equals(queriedCompactId)) {
			stockAccount = "";
			initDate = "";
			compactAmount = "";
			exchangeType ="";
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
		return new LoanAheadReturnEntrustView(getContext());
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
		
		RefinanceLoanAheadReturn packet = new RefinanceLoanAheadReturn();
		packet.setCompactId(getTradeInfo().getFieldValue(QueryField.code));
		packet.setPreendDate(getTradeInfo().getFieldValue(QueryField.date));
		// The reason goes out as the selected position returned by getSelectedIndex, not as its
		// text.
		packet.setPreendReason(getTradeInfo().getSelectedIndex(QueryField.reason));
		packet.setStockAccount(stockAccount);
		packet.setInitDate(initDate);
		packet.setExchangeType(exchangeType);
		// The entrust amount is the cached contract amount, not a form value. It is empty until a
		// matching 9056 reply arrives, and null if no query was ever sent.
		packet.setEntrustAmount(compactAmount);
		TradeRequests.sendPacket(packet, getHandler());
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		if (event.getFunctionId() == 9053) {
			RefinanceLoanAheadReturn packet = new RefinanceLoanAheadReturn(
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
			// fill the fields of the current contract.
			if (packet.getCompactId().equals(getTradeInfo().getFieldValue(QueryField.code))) {
				queriedCompactId = packet.getCompactId();
				stockAccount = packet.getStockAccount();
				initDate = packet.getInitDate();
				compactAmount = packet.getCompactAmount();
				exchangeType = packet.getExchangeType();
			}
		}
	}
}
