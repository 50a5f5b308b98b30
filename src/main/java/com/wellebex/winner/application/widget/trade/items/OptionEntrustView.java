/*
 * Builds the option order form: an underlying security code, a contract code, the name, a covered
 * checkbox, a property spinner, a price and an amount. Typing drives lookups. Once the code
 * reaches six characters a code query event fires, and once the contract reaches eight characters
 * a contract query fires; shortening the code clears the contract. The base class reaches the
 * widgets through findTextView, getSpinner, getCheckBox and getTextView. isValid requires code,
 * contract, price and amount before deferring to the base class.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class OptionEntrustView extends TradeEntrustMainView {

	// Main Views
	private EditText codeInput;

	private EditText contractInput;

	private CheckBox coveredCheckBox;

	private TextView nameView;

	private Spinner propSpinner;

	// 委托价格
	private EditText priceInput;

	// 委托数量
	private EditText amountInput;

	public OptionEntrustView(Context context) {
		super(context);
	}

	public OptionEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trade_option_entrust_view;
	}

	/**
	 * 根据Field 返回特定的TextView
	 */
	@Override
	public TextView findTextView(QueryField field) {
		// Returns null for fields this form does not show as text. This includes prop, which is a
		// spinner, and covered, which is a checkbox.
		TextView view = null;

		switch (field) {

		case code:
			view = codeInput;
			break;
		case contract:
			view = contractInput;
			break;
		case name:
			view = nameView;
			break;
		case price:
			view = priceInput;
			break;
		case amount:
			view = amountInput;
			break;

		default:

		}

		return view;

	}

	@Override
	protected void onEditTextChanged(EditText editText, CharSequence s) {

		// The code check reads the input's full text, while the contract check uses the changed
		// text s. Other ids are ignored.
		switch (editText.getId()) {
		case R.id.trade_code:

			// For example, typing the sixth digit of a code fires QUERY_CODE, and any later change
			// that keeps six or more characters fires it again. Deleting back to five characters
			// clears a contract that holds text.
			if (codeInput.getText().toString().length() >= 6) {

				fireEvent(ActionType.QUERY_CODE);
			} else {
				// 清空
				if (!TextUtils.isEmpty(contractInput.getText())) {

					contractInput.setText("");
				}

			}
			break;
		case R.id.trade_contract:
			if (s.length() >= 8) {
				fireEvent(ActionType.QUERY_CONTRACT);
			}
			break;
		}
	}

	@Override
	public Spinner getSpinner(QueryField field) {

		// Only prop has a spinner here; every other field yields null without asking the base
		// class.
		switch (field) {

		case prop:

			return propSpinner;
		default:

			return null;
		}
	}

	@Override
	protected void afterInflate() {
		codeInput = (EditText) findViewById(R.id.trade_code);
		contractInput = (EditText) findViewById(R.id.trade_contract);

		nameView = (TextView) findViewById(R.id.trade_name);

		coveredCheckBox = (CheckBox) findViewById(R.id.trade_covered);

		propSpinner = (Spinner) findViewById(R.id.trade_prop);

		priceInput = (EditText) findViewById(R.id.trade_price);
		amountInput = (EditText) findViewById(R.id.trade_amount);

		// Code, contract and price get numeric watchers with the arguments shown, while the amount
		// is only registered through addEditText.
		addNumericWatcher(codeInput, 3);
		addNumericWatcher(contractInput, 3);

		addNumericWatcher(priceInput, 4);

		addEditText(amountInput);

	}

	@Override
	public boolean isValid() {
		// Checks stop at the first empty value, in the order code, contract, price, amount, each
		// with its own toast. super.isValid decides only when all four are filled.
		boolean valid = false;
		// 校验证券代码
		if (TextUtils.isEmpty(getValue(QueryField.code))) {
			CommonUtils.showToast(getContext(), "标的证券不能为空.");
		}
		// 校验合约代码
		else if (TextUtils.isEmpty(getValue(QueryField.contract))) {
			CommonUtils.showToast(getContext(), "合约代码不能为空.");
		}
		// 校验委托价格
		else if (TextUtils.isEmpty(getValue(QueryField.price))) {

			CommonUtils.showToast(getContext(), "委托价格不能为空.");
		}
		// 校验委托数量
		else if (TextUtils.isEmpty(getValue(QueryField.amount))) {
			CommonUtils.showToast(getContext(), "行权数量不能为空.");
		} else {
			valid = super.isValid();
		}

		return valid;
	}

	@Override
	public TextView getTextView(QueryField field) {

		TextView tv = null;
		switch (field) {

		case code:
			tv = (TextView) findViewById(R.id.trade_code_label);
			break;
		case contract:
			tv = (TextView) findViewById(R.id.trade_contract_label);
			break;
		case name:
			tv = (TextView) findViewById(R.id.trade_name_label);
			break;
		case prop:
			tv = (TextView) findViewById(R.id.trade_prop_label);
			break;
		case price:
			tv = (TextView) findViewById(R.id.trade_price_label);
			break;
		case amount:
			tv = (TextView) findViewById(R.id.trade_amount_label);
			break;
		}

		return tv;
	}

	@Override
	public void reset() {

		codeInput.setText("");
		nameView.setText("");

		coveredCheckBox.setChecked(false);

		propSpinner.setSelection(0);

		priceInput.setText("");
		amountInput.setText("");

	}

	@Override
	protected void onIncompleteCode() {

		// Does the same as reset except that the code input is kept. Neither method clears the
		// contract input.
		nameView.setText("");

		coveredCheckBox.setChecked(false);

		propSpinner.setSelection(0);

		priceInput.setText("");
		amountInput.setText("");
	}

	@Override
	public CheckBox getCheckBox(QueryField field) {

		// Only covered maps to a checkbox; other fields defer to the base class.
		if (field == QueryField.covered) {
			return coveredCheckBox;
		} else
			return super.getCheckBox(field);

	}

}
