/*
 * Lists cancellable third-market orders, loaded with function 333 and paging, and cancels one. A
 * row button moves tradeQuery's cursor and opens a confirmation dialog; CancelConfirmListener then
 * calls sendCancel, which reads that same row, and the 334 answer shows a result dialog whose
 * CancelCompleteListener clears paging and reloads the list. The cursor set on click is what
 * sendCancel reads, so a click must come first.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketCancelEntrustPacket;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class ThirdMarketCancel extends TradeTableBase {
	private int selectedIndex;

	public ThirdMarketCancel(Context context, Widget owner, ViewGroup layout) {
		super(context, owner, layout);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 333;
	}

	@Override
	protected boolean hasButtonColumn() {
		return true;
	}

	@Override
	protected String getDefaultButtonText() {
		return "撤单";
	}

	@Override
	protected void initData() {
		TradeQuery query = new TradeQuery(103, 333);
		query.setInfoByParam("action_in", "1");
		query.setInfoByParam("sort_direction", "0");
		TradeRequests.sendPacketWithPaging(query, handler, true);
	}

	@Override
	protected void onButtonClicked(int row) {
		super.onButtonClicked(row);
		selectedIndex = row;
		tradeQuery.setIndex(selectedIndex);
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("提示");
		String entrustNo = tradeQuery.getInfoByParam("entrust_no");
		String msg = "是否撤单?";
		// A missing or blank entrust number is simply left out of the message.
		if (entrustNo != null && entrustNo.trim().length() > 0) {
			msg += " 委托号：" + entrustNo;
		}
		dialog.setMessage(msg);
		dialog.setPositiveButton("确定", new CancelConfirmListener(this));
		dialog.setNegativeButton("取消", null);
		dialog.show();
	}

	final void sendCancel() {
		ThirdMarketCancelEntrustPacket can = new ThirdMarketCancelEntrustPacket();
		String code = tradeQuery.getInfoByParam("entrust_no");
		String market = tradeQuery.getInfoByParam("exchange_type");
		String stockAccount = tradeQuery.getInfoByParam("stock_account");
		// No request goes out without an entrust number or without a stock account; each case
		// shows its own toast, the second only after the packet is partly filled.
		if (TextUtils.isEmpty(code)) {
			CommonUtils.showToast(context, "数据错误,缺少委托号!!!");
		} else {
			can.setExchangeType(market);
			can.setEntrustNo(code);
			can.setBatchFlag("0");
			if (!TextUtils.isEmpty(stockAccount)) {
				can.setStockAccount(stockAccount);
				TradeRequests.sendPacket(can, handler);
			} else {
				CommonUtils.showToast(context, "该股东没有委托记录!");
			}
		}
	}

	@Override
	protected void onDataReceived(int functionId, byte[] binary) {
		// The base handles every answer first; only the 334 answer adds the result dialog here.
		super.onDataReceived(functionId, binary);
		// 334: answer to the cancel request
		if (functionId == 334) {
			ThirdMarketCancelEntrustPacket can = new ThirdMarketCancelEntrustPacket(
					binary);
			String msg;
			// The entrust number is appended only when it is present and non-blank after trimming.
			msg = (can.getEntrustNo() != null && !CommonUtils
					.isEmptyString(can.getEntrustNo().trim())) ? "撤单委托提交成功！ 委托号："
					+ can.getEntrustNo()
					: "撤单委托提交成功！";
			CommonUtils.showDialogOnMainThread(context, msg,
					new CancelCompleteListener(this));
		}
	}

}
