/*
 * A widget for booking a cash management product: the user picks a fund code, enters a reserved
 * amount, chooses a status and submits. preShow wires up the views, requests the fund quote list
 * through CashRegisterHandler and hooks up the listeners. The handler and the listeners in this
 * package read and write the package-private fields fundQuery, adapter2, spinner, textView and
 * fundCompany directly. submit checks the input, fills a CashProductRegPacket and sends it through
 * the same handler, and the handler's reply then resets the form.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

//现金管理产品-预约登记
public class CashRegisterView extends Widget implements View.OnClickListener {
	private NetworkEventHandler handler26;
	FundQuoteQuery fundQuery;
	Spinner spinner;
	TextView textView;
	ArrayAdapter<String> adapter2;
	String fundCompany;
	private EditText businessBalanceEdit;
	private Spinner statusSpinner;
	private Button cashRegisterBtn, resetBtn;
	protected View.OnFocusChangeListener focusListener; // 焦点改变事件监听器

	public CashRegisterView(Context context, Widget parent, ViewGroup widgetView) {
		super(context, parent, widgetView);
		handler26 = new CashRegisterHandler(this);
		focusListener = new CashRegisterFocusListener(this);
	}

	/**
	 * Clears only the amount and the status. The fund code list, the name label and fundCompany
	 * are kept.
	 */
	void resetForm(boolean resetListDate) {
		businessBalanceEdit.setText("");
		statusSpinner.setSelection(0);
	}

	private void initViews() {
		spinner = (Spinner) findView(R.id.cash_register_code);
		businessBalanceEdit = (EditText) findView(R.id.cash_register_money);
		textView = (TextView) findView(R.id.cash_register_name);
		statusSpinner = (Spinner) findView(R.id.cash_register_status);
		// submit sends the selected position as the status, so the entry order defines the code: 0
		// for the first entry and 1 for the second.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, new String[] { "正常", "停止" });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(adapter);
		resetBtn = (Button) findView(R.id.reset_btn);
		resetBtn.setOnClickListener(this);
		cashRegisterBtn = (Button) findView(R.id.ok_btn);
		cashRegisterBtn.setOnClickListener(this);

		// Soft input is turned off, and focus changes are reported to the widget through
		// registerEvent with code 4098.
		CommonUtils.disableSoftInput(businessBalanceEdit);
		businessBalanceEdit.setOnFocusChangeListener(focusListener);
		// The spinner has no entries until the reply to this request attaches adapter2.
		TradeRequests.queryFundQuote(handler26);
		spinner.setOnItemSelectedListener(new CashRegisterSpinnerListener(this));
	}

	private void submit() {
		// No item is selected while the quote list has not arrived or is empty.
		if (spinner.getSelectedItem() == null) {
			return;
		}
		final String fundCode = spinner.getSelectedItem().toString();
		if (CommonUtils.isBlank(fundCode)) {
			CommonUtils.showToast(context, "产品代码不能为空");
			return;
		}
		final String moneyValue = businessBalanceEdit.getText().toString();
		if (CommonUtils.isBlank(moneyValue)) {
			CommonUtils.showToast(context, "预留金额不能为空");
			return;
		}
		// Parsing is only a check. The raw text, not the parsed number, goes into the packet, so
		// "1e3" passes and is sent exactly as typed.
		try {
			Double.parseDouble(moneyValue);
		} catch (Exception e) {
			CommonUtils.showToast(context, "预留金额输入错误");
			return;
		}
		CashProductRegPacket packet = new CashProductRegPacket();
		packet.setFundCode(fundCode);
		packet.setOfcashBalance(moneyValue);
		packet.setOfcashStatus(String.valueOf(statusSpinner.getSelectedItemPosition()));
		// Set by the spinner listener; it stays null if no selection was handled after the quotes
		// arrived.
		packet.setFundCompany(fundCompany);
		packet.setStockAccount("");
		packet.setTransAccount("");

		TradeRequests.sendPacket(packet, handler26);

	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.cash_register_activity);
	}

	@Override
	protected void preShow() {
		// Each call to preShow runs initViews again, which repeats the view lookups, the listener
		// setup and the quote request.
		super.preShow();
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_btn:
			resetForm(true);
			break;
		case R.id.ok_btn:
			submit();
			break;
		default:
			break;
		}
	}
}
