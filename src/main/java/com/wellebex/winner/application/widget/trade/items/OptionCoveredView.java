/*
 * Builds the covered-option entry form: a covered-type spinner, a security code input, the name,
 * the available-to-buy amount and the order amount. The base class reaches the widgets through
 * findTextView, getSpinner and getTextView, keyed by QueryField. getTextView returns the label
 * beside each field. isValid requires a code and an amount before deferring to the base class.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class OptionCoveredView extends TradeEntrustMainView {

	private Spinner coveredSpinner;

	private EditText codeInput;

	private TextView nameView;

	private TextView availableBuyAmountView;

	// 委托数量
	private EditText amountInput;

	public OptionCoveredView(Context context) {
		super(context);
	}

	public OptionCoveredView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trade_option_covered_view;
	}

	/**
	 * 根据Field 返回特定的TextView
	 */
	@Override
	public TextView findTextView(QueryField field) {
		// Returns null for any field this form does not show, such as price.
		TextView view = null;

		switch (field) {

		case code:
			view = codeInput;
			break;
		case name:
			view = nameView;
			break;
		case available_buy_amount:
			view = availableBuyAmountView;
			break;
		case amount:
			view = amountInput;
			break;

		default:

		}

		return view;

	}

	@Override
	public Spinner getSpinner(QueryField field) {

		// Only the covered field is answered here; every other spinner request goes to the base
		// class.
		if (field == QueryField.covered) {
			return coveredSpinner;
		} else {
			return super.getSpinner(field);
		}
	}

	@Override
	protected void afterInflate() {
		coveredSpinner = (Spinner) findViewById(R.id.trade_covered_type);
		codeInput = (EditText) findViewById(R.id.trade_code);
		nameView = (TextView) findViewById(R.id.trade_name);
		availableBuyAmountView = (TextView) findViewById(R.id.trade_available_buy_amount);
		amountInput = (EditText) findViewById(R.id.trade_amount);
		// The code input is watched with argument 3 and the amount with 4. The name and available
		// views are display-only and get no watcher.
		addNumericWatcher(codeInput, 3);

		addNumericWatcher(amountInput, 4);
	}

	@Override
	public boolean isValid() {
		// Checks run in order and stop at the first failure. An empty code shows its toast even
		// when the amount is also empty, and super.isValid runs only when both are filled.
		boolean valid = false;
		// 校验证券代码
		if (TextUtils.isEmpty(getValue(QueryField.code))) {
			CommonUtils.showToast(getContext(), "证券代码不能为空.");
		} 
		// 校验委托数量
		else if (TextUtils.isEmpty(getValue(QueryField.amount))) {
			CommonUtils.showToast(getContext(), "委托数量不能为空.");
		} else {
			valid = super.isValid();
		}

		return valid;
	}

	@Override
	public TextView getTextView(QueryField field) {

		// Labels are looked up by id on each call rather than cached. A field with no case here
		// returns null.
		TextView tv = null;
		switch (field) {

		case covered:
			tv = (TextView) findViewById(R.id.trade_covered_type_label);
			break;
		case code:
			tv = (TextView) findViewById(R.id.trade_code_label);
			break;
		case name:
			tv = (TextView) findViewById(R.id.trade_name_label);
			break;
		case available_buy_amount:
			tv = (TextView) findViewById(R.id.trade_available_buy_amount_label);
			break;
		case amount:
			tv = (TextView) findViewById(R.id.trade_amount_label);
			break;
		}

		return tv;
	}

	@Override
	public void reset() {
		// Reset keeps the security code and the covered spinner selection. It clears only the
		// name, the available amount and the order amount, the same fields onIncompleteCode
		// clears.
		nameView.setText("");
		// 可买数量
		availableBuyAmountView.setText("");
		// 委托数量
		amountInput.setText("");
	}

	@Override
	protected void onIncompleteCode() {

		nameView.setText("");
		// 可买数量
		availableBuyAmountView.setText("");
		// 委托数量
		amountInput.setText("");

	}
}
