/*
 * Lists buyback entries with a per-row button that, once confirmed in a dialog, submits an
 * immediate repurchase for that row. Rows come from BjhgUnExpiredQuery with advance_buy_flag 1,
 * and a row gets a button only when its own advance_buy_flag is 1. The clicked row is selected on
 * tradeQuery before the dialog opens, and ImmediateConfirmListener later calls commitImmediate,
 * which reads that row's fields. A 7704 reply shows a toast and reloads the list.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgAHeadCommitPacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgUnExpiredQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 立即购回
 */
public class BjhgImmediateRepurchaseView extends BjhgBaseView {

	public BjhgImmediateRepurchaseView(Context context, Widget host, ViewGroup viewgroup) {
		super(context, host, viewgroup);
	}

	@Override
	protected void onButtonClicked(int index) {
		// Moves tradeQuery to the clicked row so commitImmediate, run after confirmation, reads
		// this row's fields.
		tradeQuery.setIndex(index);
		showConfirmDialog();
	}

	private void showConfirmDialog() {
		new AlertDialog.Builder(context).setTitle("立即购回")
        		.setMessage("确定要进行立即购回操作?")
        		.setPositiveButton("确定", new ImmediateConfirmListener(this)).setNegativeButton("取消", null)
                .setIcon(android.R.drawable.ic_menu_agenda).show();
	}

	final void commitImmediate() {
		BjhgAHeadCommitPacket packet = new BjhgAHeadCommitPacket();
		packet.setSerialNo(tradeQuery.getInfoByParam("serial_no"));
		packet.setEntrustDate(tradeQuery.getInfoByParam("entrust_date"));
		packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
		packet.setInfoByParam("stock_code", tradeQuery.getInfoByParam("stock_code"));
		TradeRequests.sendPacket(packet, handler);
	}

	@Override
	protected String getDefaultButtonText() {
		return "立即购回";
	}

	@Override
	protected boolean hasButtonColumn() {
		return true;
	}

	@Override
	protected void onDataReceived(int functionNo, byte[] data) {
		// The base handles every reply first; the toast and refresh below run only for the 7704
		// submit reply.
		super.onDataReceived(functionNo, data);
		if (7704 == functionNo) { // 立即购回提交
			CommonUtils.showToast(context, "请求提交成功！");
			// 请求成功后刷新
			initData();
		}
	}

	@Override
	protected void initData() {
		BjhgUnExpiredQuery packet = new BjhgUnExpiredQuery();
		packet.setAdvanceBuyFlag("1");
		TradeRequests.sendPacketWithPaging(packet, handler, true);
	}

	@Override
	protected boolean showButton(int index) {
		if (tradeQuery != null) {
			// Moves tradeQuery's current row as a side effect; a null tradeQuery, a null flag or
			// any value other than 1 hides the button.
			tradeQuery.setIndex(index);
			String flag = tradeQuery.getInfoByParam("advance_buy_flag");
			if (null != flag && flag.equals("1")) {
				return true;
			}
		}
		return false;
	}
}
