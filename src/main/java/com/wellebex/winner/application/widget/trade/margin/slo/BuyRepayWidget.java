/*
 * Runs a margin entrust form that asks the server for a buyable amount once the base input checks
 * pass, and also shows an amount to repay. Requests go out through TradeRequests with the widget's
 * handler. onNetworkEvent routes replies by function id: 722 fills the repay row, 702 fills
 * sellBuyValue, and every other id goes to the base class. distributeSellAmount() picks how the
 * repay amount is fetched: when true, getPriceTick queries contracts; when false, onRefresh sends
 * a debit query. preShow may add contract choices whose callback resets the form and queries
 * contracts.
 */
package com.wellebex.winner.application.widget.trade.margin.slo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.margin.base.MarginEntrustWidget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 买券还券
 */
public class BuyRepayWidget extends MarginEntrustWidget {

	public BuyRepayWidget(Context context, Widget parent,
			ViewGroup activityGroup) {
		super(context, parent, activityGroup);
	}

	@Override
	protected void getPriceTick() {
		// The contracts are queried only when distributeSellAmount() is true; otherwise the tick does
		// nothing.
		if (distributeSellAmount()) {
			queryContracts();
		}
	}

	@Override
	public String getBuySellDirection() {
		return "买券还券";
	}

	/**
	 * Both values are fixed, and entrust type "7" is the same one the buyable query in
	 * isInputReady sends.
	 */
	@Override
	public void fillPacket(MarginEntrustPacket packet) {
		packet.setEntrustBs("1");
		packet.setEntrustType("7");
	}

	@Override
	protected boolean isInputReady() {
		// When the base checks fail, nothing is sent; on success the query is sent and true comes
		// back at once, with the amount arriving later as a 702 reply.
		if (!super.isInputReady()) {
			return false;
		}

		String priceText = "0";
		final String entrustProp;
		// Position 0 is a limit order that uses the entered price with prop "0". Other positions
		// take the prop letter from the label and the price from input. If input is empty or zero
		// it uses the latest price when non-zero, else "1". Example: empty input, latest price 10.5 gives
		// "10.5"; no quote gives "1".
		final int i = entrustPropSpinner.getSelectedItemPosition();
		if (i == 0) {
			priceText = getPriceText();
			entrustProp = "0";
		} else {
			priceText = "1";
			final TextView textView = (TextView) entrustPropSpinner
					.getSelectedView();
			entrustProp = CommonUtils.getMarketCodeLetter(textView.getText());
			if (TextUtils.isEmpty(getPriceText())
					|| !isNonzeroNumber(getPriceText())) {
				if (stockInfo != null && stockInfo.getNewPrice() != 0) {
					priceText = String.valueOf(stockInfo.getNewPrice());
				}
			} else {
				priceText = getPriceText();
			}

		}

		// 可买数量查询
		final MarginBuyableQuery query = new MarginBuyableQuery();
		query.setExchangeType(exchangeType);
		query.setStockCode(getCodeText());
		query.setEntrustPrice(priceText);
		query.setEntrustProp(entrustProp);
		query.setStockAccount(getStockAccount());
		query.setEntrustType("7");
		TradeRequests.sendMarginBuyable(query, handler);
		return true;
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		int functionId = event.getFunctionId();
		byte[] messageBody = event.getMessageBody();
		if (functionId == 722) {
			MarginSloDebitQuery query = new MarginSloDebitQuery(messageBody);
			if (query == null || query.getAnsDataObj() == null) {
				return;
			}
			// A 722 reply with rows shows the return amount, or hides the row when that amount is
			// empty; with no rows it writes "0" and leaves the row's visibility as it was.
			int count = query.getRowCount();
			if (count > 0) {
				String amount = query.getPaybackReturnAmount();
				if (!CommonUtils.isEmptyString(amount)) {
					availableRow.setVisibility(View.VISIBLE);
					availableValue.setText(amount);
				} else {
					availableRow.setVisibility(View.GONE);
				}
			} else {
				availableValue.setText("0");
			}
		} else if (functionId == 702) {
			MarginBuyableQuery query = new MarginBuyableQuery(messageBody);
			if (query == null || query.getAnsDataObj() == null) {
				return;
			}
			String amount = query.getEnableAmount();
			// A blank enable amount shows "--" rather than an empty field.
			if (amount.trim().length() > 0) {
				sellBuyValue.setText(amount);
			} else {
				sellBuyValue.setText("--");
			}
		} else {
			super.onNetworkEvent(event);
		}

	}

	@Override
	protected void preShow() {
		super.preShow();
		this.setCreditType("rq");
		this.setRepaymentText("还券方式");
		// Contract choices appear only when CommonUtils.isMarginPayBackWay(2) holds; otherwise the
		// contract row is hidden and no callback is set.
		if (CommonUtils.isMarginPayBackWay(2)) {
			setContractVisible(true);
			addContract("系统自动顺序还券");
			addContract("指定合约还券");
			setCallback(new BuyRepayCallback(this));
		} else {
			setContractVisible(false);
		}
		availableLabel.setText("应还");

		// The repay row is shown whichever branch ran above.
		this.availableRow.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResetClick() {
		super.onResetClick();
		// The base reset runs first, then the repay value is cleared as well; BuyRepayCallback
		// calls this before each contract query.
		availableValue.setText("");
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		if (!distributeSellAmount()) {
			final MarginSloDebitQuery mSloDebitQuery = new MarginSloDebitQuery();
			// Query type "0" plus the stock code; the reply returns as id 722 and fills
			// availableValue.
			mSloDebitQuery.setQueryType("0");
			mSloDebitQuery.setStockCode(getCodeText());
			TradeRequests.sendMarginSloDebit(mSloDebitQuery, handler);
		}
	}
}
