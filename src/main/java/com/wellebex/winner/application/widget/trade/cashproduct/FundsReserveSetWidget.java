/*
 * Screen for setting how much cash to keep in the cash product and until when. It shows the
 * current setting from a registration query and lets the user pick an expiry date or mark it
 * long-term and enter an amount. After a confirmation dialog it submits a withdraw-setting
 * request. FundsResultHandler receives both replies: a 7470 reply fills the form, and a 28503
 * reply reloads the setting and sends event 7. A type 4100 event carrying a TradeQuery reloads the
 * setting for that fund. The views are looked up in preShow, so the other methods depend on it
 * having run.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4100Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FundsReserveSetWidget extends Widget implements
		View.OnClickListener, Event4100Callback {

	/**
	 * The last registration reply shown; resetInput restores the form from it. Null means no reply
	 * has arrived yet.
	 */
	private CashProductRegQuery currentQuery;
	private TextView reserveBalanceView;
	/**
	 * Package-visible so that ConfirmWithdrawListener can clear it once the user confirms.
	 */
	TextView reserveAmountView;
	/**
	 * Created at construction, so it already exists when preShow attaches it to the amount field.
	 */
	protected View.OnFocusChangeListener amountFocusListener = new FundsAmountFocusListener(
			this);
	/**
	 * Holds the date as yyyyMMdd text. showExpiryDatePicker parses it by character position, so
	 * any other format breaks the picker.
	 */
	EditText expiryDateEdit;
	private CheckBox longTermCheck;

	/**
	 * Receives the replies to both the registration query and the withdraw-setting submit.
	 */
	Handler resultHandler = new FundsResultHandler(this);
	/**
	 * Null until a registration reply supplies a fund code; validateAndSubmit refuses to submit
	 * while it is null.
	 */
	private String fundCode;
	/**
	 * One formatter shared by every place that writes today's date into the expiry field.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	/**
	 * A null code sends the query without a fund code, as FundsResultHandler does after a
	 * successful submit. The reply reaches FundsResultHandler, which calls showRegQuery only if
	 * rows came back.
	 */
	void loadRegQuery(String code) {
		CashProductRegQuery packet = new CashProductRegQuery();
		if (code != null) {
			packet.setFundCode(code);
		}
		TradeRequests.sendPacketWithPaging(packet, resultHandler, false);
	}

	/**
	 * Clears the amount. If a setting has been loaded, it restores the date and the long-term box
	 * from that setting; otherwise it unchecks long-term and shows today's date.
	 */
	final void resetInput() {
		reserveAmountView.setText("");
		if (currentQuery != null) {
			showRegQuery(currentQuery);
		} else {
			longTermCheck.setChecked(false);
			Calendar calendar = Calendar.getInstance();
			String today = dateFormat.format(calendar.getTime());
			expiryDateEdit.setText(today);
		}
	}

	/**
	 * Parses the field by fixed positions: characters 0-3 are the year, 4-5 the month and 6 onward
	 * the day. The month is lowered by one because DatePickerDialog counts months from 0, so a
	 * month of 03 opens the picker on index 2. Text of 6 characters or fewer throws a
	 * StringIndexOutOfBoundsException or a NumberFormatException.
	 */
	final void showExpiryDatePicker() {
		String date = expiryDateEdit.getText().toString();
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(4, 6)) - 1;
		int day = Integer.parseInt(date.substring(6));
		DatePickerDialog dialog = new DatePickerDialog(getContext(),
				new ExpiryDateSetListener(this), year, month, day);

		// Relabels the positive button and passes the dialog itself as that button's click
		// listener.
		dialog.setButton("确定", dialog);
		dialog.show();
	}

	public FundsReserveSetWidget(Context context, Widget widget,
			ViewGroup viewgroup) {
		super(context, widget, viewgroup);
	}

	/**
	 * Submits only when a fund is loaded and the form is filled in. Because && binds tighter than
	 * ||, the check reads (not long-term and empty date) or empty amount. An empty amount always
	 * blocks the submit; an empty date blocks it only when long-term is unchecked.
	 */
	private void validateAndSubmit() {
		if (fundCode != null) {
			if (!longTermCheck.isChecked()
					&& expiryDateEdit.getText().toString().equals("")
					|| "".equals(reserveAmountView.getText().toString())) {
				CommonUtils.toastOnMainThread(getContext(), "请设置期限和金额后在提交。");
			} else {
				confirmWithdraw();
			}
		} else {
			CommonUtils.toastOnMainThread(getContext(), "没有数据，无法操作。");
		}

	}

	/**
	 * Builds the packet before showing the confirmation, so the values sent are those on screen at
	 * this moment. The expiry date is set only when long-term is unchecked. Nothing is sent unless
	 * the user presses the positive button.
	 */
	private void confirmWithdraw() {
		final CashProductWithdrawPacket packet = new CashProductWithdrawPacket();
		packet.setFundCode(fundCode);
		String message;
		if (longTermCheck.isChecked()) {
			message = "期限：长期有效\r\n\r\n保留金额："
					+ reserveAmountView.getText().toString();

		} else {
			message = "期限：" + expiryDateEdit.getText().toString() + "\r\n保留金额："
					+ reserveAmountView.getText().toString();
			packet.setExpiryDate(expiryDateEdit.getText().toString());

		}
		// The amount text is copied unchanged into the packet. ConfirmWithdrawListener clears the
		// field only after this copy is made.
		packet.setOfcashBalance(reserveAmountView.getText().toString());

		new AlertDialog.Builder(getContext())
				.setTitle(
						getContext().getResources().getString(
								R.string.confirm_title))
				.setMessage(message)
				.setPositiveButton(
						getContext().getResources().getString(R.string.submit),
						new ConfirmWithdrawListener(this, packet))
				.setNegativeButton(R.string.dialog_cancel_btn_text, null)
				.create().show();
	}

	/**
	 * Remembers the reply and fills the form. The reply's expiry date must be numeric text because
	 * it is parsed as an int, so 00000000 also counts as long-term. In that case the date field is
	 * reset to today, so the picker still has a valid date to open on.
	 */
	protected void showRegQuery(CashProductRegQuery query) {
		currentQuery = query;
		fundCode = query.getFundCode();
		reserveBalanceView.setText(query.getOfcashBalance());
		// An expiry date of 0 means the setting is valid long-term
		if (Integer.parseInt(query.getExpiryDate()) == 0) {
			longTermCheck.setChecked(true);
			Calendar calendar = Calendar.getInstance();
			String today = dateFormat.format(calendar.getTime());
			expiryDateEdit.setText(today);
		} else {
			longTermCheck.setChecked(false);
			expiryDateEdit.setText(query.getExpiryDate());
		}
	}

	@Override
	public void onEvent(MessageHolder messageholder) {
		// Only type 4100 is handled. Its message object must be a TradeQuery, whose fund_code
		// selects the fund to load.
		if (messageholder.getType() == 4100) {
			loadRegQuery(((TradeQuery) messageholder.message.obj)
					.getInfoByParam("fund_code"));
		}
	}

	@Override
	protected void onAfterHide() {
		// Registers this widget as an event listener each time it is hidden, before the base hide
		// logic runs.
		registerEvent(this);
		super.onAfterHide();
	}

	@Override
	public ViewGroup createContentView() {
		ViewGroup layout = inflateLayout(R.layout.trade_cash_protect_funds_reserve_position_set_activity);
		return layout;
	}

	@Override
	protected void preShow() {
		super.preShow();

		reserveBalanceView = (TextView) findView(R.id.tv_xyzjbled);
		reserveAmountView = (TextView) findView(R.id.et_funds_reserve_position);
		// TYPE_NULL keeps the system keyboard from editing the field. Focus changes are reported
		// as event 4098 through amountFocusListener.
		reserveAmountView.setInputType(InputType.TYPE_NULL);
		reserveAmountView.setOnFocusChangeListener(amountFocusListener);

		Button btn1 = (Button) findView(R.id.btn_sheding);
		btn1.setOnClickListener(this);
		expiryDateEdit = (EditText) findView(R.id.et_qixian);
		// The date also uses TYPE_NULL, so it changes only through the picker. The picker opens on
		// both click and focus gain, because the first tap on an unfocused field only gives it
		// focus.
		expiryDateEdit.setInputType(InputType.TYPE_NULL);
		expiryDateEdit.setOnClickListener(this);
		expiryDateEdit.setOnFocusChangeListener(new ExpiryDateFocusListener(
				this));

		// Starts with today's date so that showExpiryDatePicker has a parsable yyyyMMdd value.
		Calendar calendar = Calendar.getInstance();
		String today = dateFormat.format(calendar.getTime());
		expiryDateEdit.setText(today);

		longTermCheck = (CheckBox) findView(R.id.cb_changqiyouxiao);
		longTermCheck.setOnCheckedChangeListener(new LongTermCheckedListener(
				this));

		((Button) findView(R.id.reset_btn))
				.setOnClickListener(new ResetClickListener(this));

		// Registers this widget, an Event4100Callback, for push callbacks.
		addPushCallback(this);
	}

	@Override
	public void onClick(View v) {
		// The submit button and the expiry field share this listener and are told apart by view
		// id.
		switch (v.getId()) {
		case R.id.btn_sheding:
			validateAndSubmit();
			break;
		case R.id.et_qixian:
			showExpiryDatePicker();
			break;
		}
	}

}
