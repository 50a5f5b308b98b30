/*
 * Lists reservations from trade function 28352 with a per-row cancel button. Confirming the dialog
 * makes CancelReserveListener submit flag 1 and the row's pre_date, which commitReservation sends
 * as a reservation packet. The clicked row is selected on tradeQuery before the dialog, so the
 * packet reads that row, and a 7705 reply shows a toast and reloads.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgReservationAheadCommitPacket;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 取消预约
 */
public class CancelReservationView extends TradeTableBase {

	public CancelReservationView(Context context, Widget host,
			ViewGroup viewgroup) {
		super(context, host, viewgroup);
	}

	@Override
	protected void onButtonClicked(int index) {
		// Selecting the row first lets commitReservation read the clicked entry after
		// confirmation.
		tradeQuery.setIndex(index);
		showCancelDialog();
	}

	// 供对话框监听器调用
	static void submitReservation(CancelReservationView view, String flag, String date) {
		view.commitReservation(flag, date);
	}

	private void commitReservation(String flag, String date) {
		BjhgReservationAheadCommitPacket packet = new BjhgReservationAheadCommitPacket();
		
		String serialNo = tradeQuery.getInfoByParam("serial_no");
		// Rows without a serial_no send their entrust_no as the serial number.
		if (TextUtils.isEmpty(serialNo)) {
			serialNo = tradeQuery.getInfoByParam("entrust_no");
		}
		
		packet.setSerialNo(serialNo);
		packet.setEntrustDate(tradeQuery.getInfoByParam("entrust_date"));
		packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
		packet.setQrpPreType(flag);
		// Unlike BjhgRepurchaseView, an empty or null date leaves pre_date unset instead of
		// sending an empty string.
		if (!TextUtils.isEmpty(date)) {
			packet.setPreDate(date);
		}
		TradeRequests.sendPacket(packet, handler);
	}

	private void showCancelDialog() {
		new AlertDialog.Builder(context).setTitle("取消预约")
				.setMessage("您确定要进行取消预约操作吗？")
				.setPositiveButton("确定", new CancelReserveListener(this))
				.setNegativeButton("取消", null)
				.setIcon(android.R.drawable.ic_menu_agenda).show();
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 28352;
	}

	@Override
	protected void initData() {
		TradeRequests.sendPacketWithPaging(new TradeQuery(103, 28352), handler, true);
	}

	/* 取消预约 */
	@Override
	protected String getDefaultButtonText() {
		return "取消预约";
	}

	@Override
	protected boolean hasButtonColumn() {
		return true;
	}

	@Override
	protected void onDataReceived(int functionNo, byte[] data) {
		super.onDataReceived(functionNo, data);
		// Same reply number BjhgRepurchaseView treats as its reservation reply; here it brings the
		// cancel toast and a reload.
		if (7705 == functionNo) {
			CommonUtils.showToast(context, "取消预约成功！");
			/* 当取消预约成功，需要对当前的list再次请求进行刷新 */
			initData();
		}
	}
}
