/*
 * Runs a margin form that sends a return packet for the entered amount. isInputReady sends an
 * entrust-code query, and its 701 reply fills sellBuyValue. applyStockInfo sends a debit query
 * whose 722 reply fills availableValue, unless distributeSellAmount() is true. onEntrustReady
 * sends the return packet, and its 708 reply opens a dialog whose button runs
 * SpotRepayDialogListener, which resets the form, may query contracts and registers a type-7
 * message.
 */
package com.wellebex.winner.application.widget.trade.margin.slo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.margin.base.MarginEntrustWidget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 现券还券
 */
public class SpotRepayWidget extends MarginEntrustWidget {

	public SpotRepayWidget(Context context, Widget parent,
			ViewGroup activityGroup) {
		super(context, parent, activityGroup);
	}

	/**
	 * Query type "0" for one stock code; the reply arrives as id 722.
	 */
	private void queryDebit(String stockCode) {
		final MarginSloDebitQuery query = new MarginSloDebitQuery();
		query.setQueryType("0");
		query.setStockCode(stockCode);
		TradeRequests.sendMarginSloDebit(query, handler);
	}

	@Override
	protected void onEntrustReady() {
		// Builds its own return packet from the code, exchange, account and amount; fillPacket is
		// not called here.
		MarginSloReturnPacket packet = new MarginSloReturnPacket();
		packet.setStockCode(getCodeText());
		packet.setExchangeType(exchangeType);
		packet.setStockAccount(getStockAccount());
		packet.setOccurAmount(getAmountText());
		if (distributeSellAmount()) {
			// The serial number is taken from showRiskWarningDialog() only when
			// distributeSellAmount() is true; otherwise none is set.
			packet.setSerialNo(showRiskWarningDialog());
		}
		TradeRequests.sendMarginSloReturn(packet, handler);
	}

	@Override
	public String getBuySellDirection() {
		return "现券还券";
	}

	@Override
	protected boolean isInputReady() {
		if (!super.isInputReady()) {
			return false;
		}
		MarginSloEntrustCodePacket packet = new MarginSloEntrustCodePacket();
		packet.setStockCode(getCodeText());
		packet.setExchangeType(exchangeType);
		// Prop is fixed to "0" because preShow hides the entrust prop row.
		packet.setEntrustProp("0");
		packet.setStockAccount(getStockAccount());
		TradeRequests.sendMarginSloEntrustCode(packet, handler);
		return true;
	}

	@Override
	protected void applyStockInfo(StockInfo info) {
		super.applyStockInfo(info);
		if (distributeSellAmount()) {
			// With distributeSellAmount() true, the debit query is skipped and the contract
			// callback queries contracts instead.
			return;
		}
		queryDebit(info.getStockCode());
	}

	@Override
	public void fillPacket(MarginEntrustPacket packet) {
		packet.setEntrustBs("2");
		packet.setEntrustType("7");
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int functionId = event.getFunctionId();
		byte[] messageBody = event.getMessageBody();
		// The base handler has already run, so a null body only stops this widget's own parsing.
		if (messageBody == null) {
			return;
		}

		if (functionId == 701) {
			MarginSloEntrustCodePacket packet = new MarginSloEntrustCodePacket(
					messageBody);
			if (packet == null || packet.getAnsDataObj() == null) {
				return;
			}
			int count = packet.getRowCount();
			// Zero rows show "--".
			if (count > 0) {
				String amount = packet.getEnableReturnAmount();
				sellBuyValue.setText(amount);
			} else {
				sellBuyValue.setText("--");
			}
		} else if (722 == functionId) {
			MarginSloDebitQuery packet = new MarginSloDebitQuery(messageBody);
			String amount = packet.getTransferReturnAmount();
			// A blank amount writes "--" and leaves the row's visibility unchanged; any other
			// value shows the row.
			if (CommonUtils.isBlank(amount)) {
				availableValue.setText("--");
			} else {
				availableRow.setVisibility(View.VISIBLE);
				availableValue.setText(amount);
			}
		} else if (functionId == 708) {
			MarginSloReturnPacket packet = new MarginSloReturnPacket(
					messageBody);
			if (packet == null || packet.getAnsDataObj() == null) {
				return;
			}
			// The message carries the entrust number, and the single button is a negative button
			// wired to SpotRepayDialogListener.
			String message = "现券还券委托成功！委托号为："
					+ packet.getEntrustNo();
			DialogInterface.OnClickListener onClickListener = new SpotRepayDialogListener(
					this);
			new AlertDialog.Builder(context)
					.setTitle(R.string.trade_dialog_title)
					.setNegativeButton("确定", onClickListener)
					.setIcon(android.R.drawable.ic_menu_agenda)
					.setMessage(message).show();
		}

	}

	@Override
	protected void preShow() {
		super.preShow();
		this.setCreditType("rq");
		this.setRepaymentText("还券方式");
		entrustPropRow.setVisibility(View.GONE);
		// Uses pay-back way 1, where the buy-to-repay form checks 2.
		if (CommonUtils.isMarginPayBackWay(1)) {
			setContractVisible(true);
			addContract("系统自动顺序还券");
			addContract("指定合约还券");
			setCallback(new SpotRepayCallback(this));
		} else {
			setContractVisible(false);
		}
		// Of the label and row calls below, the last ones win: the label ends as "可还",
		// left-aligned, and the row ends visible.
		availableLabel.setText("应还");
		availableLabel.setText("可还");
		availableRow.setVisibility(View.GONE);
		availableLabel.setGravity(Gravity.LEFT);
		decreaseRow.setVisibility(View.GONE);
		this.availableRow.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResetClick() {
		super.onResetClick();
		availableValue.setText("");
	}
}
