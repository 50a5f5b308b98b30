/*
 * Lets the user view and change a cash-product agreement through a status spinner (normal or
 * paused), an end date kept as yyyyMMdd text, and a long-term checkbox. preShow wires the views
 * and registers this widget for push events. A type-4100 event supplies a fund code, which
 * queryFund sends as a registration query whose reply goes to queryHandler, and applyQueryResult
 * loads such a reply into the form. The set button then picks a save or pause confirmation dialog
 * by spinner position, and each dialog builds an edit packet from the fund code of the last
 * applied result. onAfterHide removes the push callback again.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4100Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CashProtectAgreementPage extends Widget implements
		View.OnClickListener, Event4100Callback {

	/**
	 * Value of the query's ofcash status that applyQueryResult maps to spinner position 0;
	 * showSaveConfirm sends the same "0" literal.
	 */
	public static String STATUS_NORMAL = "0";

	/**
	 * Status value that applyQueryResult maps to spinner position 1; showPauseConfirm sends the
	 * same "1" literal.
	 */
	public static String STATUS_PAUSED = "1";

	/**
	 * 现金类产品状态话状态选择
	 */
	private Spinner statusSpinner;

	/**
	 * 设置结束日期的编辑文本
	 */
	EditText dateEdit;
	/**
	 * 日期格式数据
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	/**
	 * 长期有效按钮
	 */
	private CheckBox longTermCheck;
	/**
	 * Set only by applyQueryResult and null until then; requestSave and requestPause refuse to act
	 * while it is null.
	 */
	private String fundCode;
	/**
	 * 现金类产品查询返回数据包
	 * CashProductRegQuery
	 */
	private CashProductRegQuery regQuery;
	/**
	 * Handler for replies to queryFund's registration query, built with this page as its argument.
	 */
	Handler queryHandler = new CashProductQueryHandler(
			this);

	public CashProtectAgreementPage(Context context, Widget aParent,
			ViewGroup parentLayout) {
		super(context, aParent, parentLayout);
	}

	/**
	 * The fund code is set only when non-null, so a null code still sends the query, just without
	 * a fund code.
	 */
	private void queryFund(String fundCode2) {
		CashProductRegQuery query = new CashProductRegQuery();
		if (fundCode2 != null)
			query.setFundCode(fundCode2);
		TradeRequests.queryCashProductReg(query, queryHandler, false);
	}

	/**
	 * Reapplies the stored query result if there is one; otherwise resets the form to spinner
	 * position 0, long term unticked and today's date as yyyyMMdd text.
	 */
	final void refreshForm() {
		// 如果有查询结果则应用结果
		if (regQuery != null) {
			applyQueryResult(regQuery);
		} else {
			statusSpinner.setSelection(0);
			longTermCheck.setChecked(false);
			Calendar c = Calendar.getInstance();
			String patternString = dateFormat.format(c.getTime());
			dateEdit.setText(patternString);
		}
	}

	/**
	 * Seeds the picker from the date text, which preShow, refreshForm and applyQueryResult keep in
	 * yyyyMMdd form; DateSetListener receives the chosen date.
	 */
	final void showDatePicker() {
		String string = dateEdit.getText().toString();
		if (TextUtils.isEmpty(string)) {
			string = dateFormat.format(Calendar.getInstance().getTime());
		}

		// Expects yyyyMMdd text; empty text falls back to today. Months are zero-based in
		// DatePickerDialog, so month text "03" becomes 2.
		int year = Integer.parseInt(string.substring(0, 4));
		int month = Integer.parseInt(string.substring(4, 6)) - 1;
		int day = Integer.parseInt(string.substring(6));
		DatePickerDialog datePicker = new DatePickerDialog(getContext(),
				new DateSetListener(this), year, month, day);
		// Relabels the positive button but keeps the dialog itself as its listener, so pressing it
		// still reports the picked date to DateSetListener.
		datePicker.setButton("确定", datePicker);
		datePicker.show();
	}

	/**
	 * ArrayAdapter item ids equal positions, so id 0 is the first spinner entry (normal, save) and
	 * id 1 the second (paused, pause).
	 */
	private void onStatusSelected() {
		if (statusSpinner.getSelectedItemId() == 0) {
			requestSave();
		} else if (statusSpinner.getSelectedItemId() == 1) {
			requestPause();
		}
	}

	private void requestPause() {
		if (fundCode != null) {
			showPauseConfirm();
		} else {
			CommonUtils.toastOnMainThread(getContext(), "没有数据，无法操作。");
		}
	}

	/**
	 * Saving needs a loaded fund code and either long term ticked or non-empty date text;
	 * otherwise only a toast is shown.
	 */
	private void requestSave() {
		if (fundCode != null) {
			if (longTermCheck.isChecked()
					|| !"".equals(dateEdit.getText().toString())) {
				showSaveConfirm();
			} else {
				CommonUtils.toastOnMainThread(getContext(), "请设置期限后在提交。");
			}

		} else {
			CommonUtils.toastOnMainThread(getContext(), "没有数据，无法操作。");
		}
	}

	/**
	 * The save packet always carries status "0". With long term ticked it has no expiry date;
	 * otherwise it carries the date text. The packet goes to ModifyConfirmListener on submit, and
	 * cancel only closes the dialog.
	 */
	private void showSaveConfirm() {

		CashProductInfoEditPacket sentPacket = new CashProductInfoEditPacket();
		sentPacket.setFundCode(fundCode);
		sentPacket.setOfcashStatus("0");

		String msg;
		if (longTermCheck.isChecked()) {
			msg = "协议状态：正常\r\n协议期限: 长期有效";
		} else {
			String date = dateEdit.getText().toString();
			msg = "协议状态：正常\r\n协议期限: " + date;
			sentPacket.setPauseExpiryDate(date);
		}

		new AlertDialog.Builder(getContext())
				.setTitle(this.getContext().getResources().getString(R.string.confirm_title))
				.setMessage(msg)
				.setPositiveButton(
						this.getContext().getResources().getString(R.string.submit),
						new ModifyConfirmListener(this, sentPacket))
				.setNegativeButton(R.string.dialog_cancel_btn_text, null)
				.create().show();
	}

	/**
	 * The pause packet carries status "1" and no expiry date, and is handed to EditConfirmListener
	 * on submit.
	 */
	private void showPauseConfirm() {

		CashProductInfoEditPacket sentPacket = new CashProductInfoEditPacket();
		sentPacket.setFundCode(fundCode);
		sentPacket.setOfcashStatus("1");

		new AlertDialog.Builder(getContext())
		.setTitle(this.getContext().getResources().getString(R.string.confirm_title))
				.setMessage("确认暂停协议?")
				.setPositiveButton(
						this.getContext().getResources().getString(R.string.submit),
						new EditConfirmListener(this, sentPacket))
				.setNegativeButton(R.string.dialog_cancel_btn_text, null)
				.create().show();
	}

	/**
	 * Stores the result so refreshForm can reapply it, and takes the fund code from it. A status
	 * other than "0" or "1" leaves the spinner where it was.
	 */
	protected void applyQueryResult(CashProductRegQuery regQuery2) {
		regQuery = regQuery2;
		String pauseExpiryDate = regQuery2.getPauseExpiryDate();
		fundCode = regQuery2.getFundCode();
		String status = regQuery2.getOfcashStatus();
		if (status.equals(STATUS_NORMAL)) {
			statusSpinner.setSelection(0);
		} else if (status.equals(STATUS_PAUSED)) {
			statusSpinner.setSelection(1);
		}

		if (!TextUtils.isEmpty(pauseExpiryDate)) {
			// An expiry that parses to zero means long term: both "0" and "00000000" give 0, tick
			// the checkbox and put today's date in the text field. Any other number is shown as
			// given.
			int parseInt = Integer.parseInt(pauseExpiryDate);
			if (parseInt == 0) {
				longTermCheck.setChecked(true);
				Calendar c = Calendar.getInstance();
				String patternString = dateFormat.format(c.getTime());
				dateEdit.setText(patternString);
			} else {
				longTermCheck.setChecked(false);
				dateEdit.setText(pauseExpiryDate);
			}
		} else {
			// A null or empty expiry leaves long term unticked and empties the date text.
			longTermCheck.setChecked(false);
			dateEdit.setText(pauseExpiryDate);
		}
	}

	@Override
	public void onEvent(MessageHolder messageHolder) {
		// Only type 4100 messages are handled; their obj is cast to TradeQuery, and its fund_code,
		// which may be null, drives a new registration query.
		if (messageHolder.getType() == 4100) {
			TradeQuery tradeQuery = (TradeQuery) messageHolder.message.obj;
			String fundCode2 = tradeQuery.getInfoByParam("fund_code");
			queryFund(fundCode2);
		}
	}

	@Override
	protected void onAfterHide() {
		// Undoes addPushCallback from preShow before the parent's hide work, so events stop
		// reaching a hidden page.
		removePushCallback(this);

		super.onAfterHide();
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_cash_protect_agreement_status_maintain_activity);
	}

	@Override
	protected void preShow() {
		super.preShow();
		statusSpinner = (Spinner) findView(R.id.spinner1);
		// Entry order must match the position checks in onStatusSelected and applyQueryResult: 0
		// is normal, 1 is paused.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				R.layout.spinner_item_mktbuy,new String[] { "正常", "暂停" });
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		statusSpinner.setAdapter(adapter);
		dateEdit = (EditText) findView(R.id.et_qixian);
		// TYPE_NULL keeps the soft keyboard away, so the date text changes only through the picker
		// and the form-loading methods.
		dateEdit.setInputType(InputType.TYPE_NULL);
		Calendar c = Calendar.getInstance();
		String patternString = dateFormat.format(c.getTime());
		dateEdit.setText(patternString);

		((Button) findView(R.id.btn_sheding)).setOnClickListener(this);
		longTermCheck = (CheckBox) findView(R.id.cb_changqiyouxiao);
		longTermCheck
				.setOnCheckedChangeListener(new LegacyCheckedListener(this));
		// onClick routes clicks on this field to the date picker; the focus listener is set
		// separately.
		dateEdit.setOnClickListener(this);
		dateEdit.setOnFocusChangeListener(new LegacyDateFocusListener(this));
		((Button) findView(R.id.reset_btn))
				.setOnClickListener(new LegacyResetClickListener(this));

		// Paired with removePushCallback in onAfterHide; onEvent starts receiving messages from
		// here on.
		addPushCallback(this);
	}

	@Override
	public void onClick(View v) {
		// Only the date field and the set button are handled; other ids fall through.
		switch (v.getId()) {
		case R.id.et_qixian:
			showDatePicker();
			break;
		case R.id.btn_sheding:
			onStatusSelected();
			break;
		}
	}

}
