/*
 * Lists entries from trade function 28351 with a per-row reservation repurchase button, using a
 * bond list (function 7700) cached on the current account to decide which rows get one.
 * getAdvanceFlag looks up the selected row's code in that cache, and flag 1 shows the button. On
 * click, flag 0 gives a plain confirmation, while any other value opens a dialog with a date field
 * set through a date picker. The dialog listeners reach commitReservation via submitReservation,
 * and a 7705 reply shows a toast and reloads.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgReservationAheadCommitPacket;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

/**
 * 预约购回
 */
public class BjhgRepurchaseView extends TradeTableBase {

	/**
	 * Date field of the most recently built date dialog; DateFieldSetListener writes it and
	 * RepurchaseDateConfirmListener reads it.
	 */
	EditText dateField;
	/**
	 * One listener shared by every date picker this view opens; it writes the picked date into
	 * dateField.
	 */
	DatePickerDialog.OnDateSetListener dateListener = new DateFieldSetListener(this);

	public BjhgRepurchaseView(Context context, Widget host, ViewGroup viewgroup) {
		super(context, host, viewgroup);
	}

	@Override
	protected void onButtonClicked(int index) {
		// Select the clicked row first, because getAdvanceFlag and commitReservation both read
		// tradeQuery's current row.
		tradeQuery.setIndex(index);
		showRepurchaseDialog();
	}

	private void showRepurchaseDialog() {
		String flag = getAdvanceFlag();

		if ("0".equals(flag)) {
			new AlertDialog.Builder(context).setTitle("预约购回")
					.setMessage("确定要进行预约购回操作?")
					.setPositiveButton("确定", new RepurchaseConfirmListener(this)).setNegativeButton("取消", null)
					.setIcon(android.R.drawable.ic_menu_agenda).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("预约购回")
	        		.setPositiveButton("确定", new RepurchaseDateConfirmListener(this)).setNegativeButton("取消", null)
	        		.setIcon(android.R.drawable.ic_menu_agenda);

			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			params.setMargins(5, 5, 5, 5);
	        layout.setLayoutParams(params);
	        layout.setOrientation(LinearLayout.VERTICAL);
	        layout.setGravity(Gravity.CENTER_HORIZONTAL);
	        
	        TextView textview = new TextView(context);
	        textview.setText("请选择预约购回时间:");
	        textview.setPadding(20, 10, 10, 10);
	        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	        textview.setTextColor(0xfff8f8f8);
	        layout.addView(textview);
	        
	        dateField = new EditText(context);
	        // With TYPE_NULL no soft keyboard text input is requested, so the picker a click opens
	        // is the way to change the date.
	        dateField.setInputType(InputType.TYPE_NULL);
	        dateField.setLayoutParams(new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	        dateField.setText(CommonUtils.formatCalendarDate(Calendar.getInstance()));
	        dateField.setPadding(20, 10, 20, 10);
	        dateField.setOnClickListener(new DateFieldClickListener(this));
	        layout.addView(dateField);
	        
	        builder.setView(layout);
			builder.show();
		}
	}

	// 供对话框监听器调用
	static void submitReservation(BjhgRepurchaseView view, String flag, String date) {
		// Forwards to the private commitReservation; the flag and date come from the calling
		// listener.
		view.commitReservation(flag, date);
	}

	private void commitReservation(String flag, String date) {
		BjhgReservationAheadCommitPacket packet = new BjhgReservationAheadCommitPacket();
		packet.setSerialNo(tradeQuery.getInfoByParam("serial_no"));
		packet.setEntrustDate(tradeQuery.getInfoByParam("entrust_date"));
		packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
		packet.setQrpPreType(flag);
		// A null or empty date is sent as an empty string, so pre_date is set on the packet in
		// both branches.
		if (!TextUtils.isEmpty(date)) {
			packet.setPreDate(date);
		} else {
			packet.setPreDate("");
		}
		TradeRequests.sendPacket(packet, handler);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 28351;
	}

	@Override
	protected void initData() {
		/* 增加债券列表请求 */
		loadBondList();
		// The bond list request goes out before the table request; loadBondList skips it once a
		// list is cached.
		TradeRequests.sendPacketWithPaging(new TablePacket(103, 28351), handler, true);
	}

	@Override
	protected String getDefaultButtonText() {
		return "预约购回";
	}

	@Override
	protected boolean hasButtonColumn() {
		return true;
	}

	@Override
	protected void onDataReceived(int functionNo, byte[] data) {
		super.onDataReceived(functionNo, data);
		// A 7705 reply means the reservation went through: toast, then reload the table and, if
		// still uncached, the bond list.
		if (functionNo == 7705) { // 预约购回,
			CommonUtils.showToast(context, "预约成功！");
			initData();
		} else if (7700 == functionNo) {// 债券列表请求
			// The 7700 reply is parsed and stored on the current account, where getAdvanceFlag and
			// loadBondList read it.
			BjhgCodeQuery query = new BjhgCodeQuery(data);
			getWinnerApplication().getServiceManager().getCurrentAccount().setBjhgQuery(query);
		}
	}

	@Override
	protected boolean showButton(int index) {
		if (tradeQuery != null) {
			tradeQuery.setIndex(index);
			String flag = getAdvanceFlag();
			if (null != flag && flag.equals("1")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断选中条目所属的债券是否支持预约购回
	 * 
	 */
	public String getAdvanceFlag() {
		// Returns appterm_date_flag from the first cached bond row whose stock_code equals the
		// selected row's code and whose flag is non-empty. With no cache or no match it returns 0,
		// so a code found with flag 1 returns 1 and gets a button.
		String stock_code = tradeQuery.getCode();
		TablePacket bondList = getWinnerApplication().getServiceManager()
						.getCurrentAccount().getBjhgQuery();

		if (bondList != null) {
			// Rewinds the shared cached packet's cursor so each lookup scans from the first row.
			bondList.beforeFirst();
			String code = null;
			String flag = null;
			while (bondList.nextRow()) {
				code = bondList.getInfoByParam("stock_code");
				flag = bondList.getInfoByParam("appterm_date_flag");
				if (code != null && code.equals(stock_code)
						&& !TextUtils.isEmpty(flag)) {

					return flag;
				}
			}
		}
		return "0";
	}

	protected void loadBondList() {
		/* 如果没有加载过,则load,有则跳过 */
		if (getWinnerApplication().getServiceManager().getCurrentAccount().getBjhgQuery() == null) {
			TradeRequests.queryTrade7700(handler);
		}
	}
}
