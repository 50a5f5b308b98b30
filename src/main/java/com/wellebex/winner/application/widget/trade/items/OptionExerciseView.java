/*
 * Builds the option exercise form: an underlying code, a contract spinner, the name, the available
 * funds, the available buy amount and the exercise amount. When the code reaches six characters a
 * code query event fires. When the code is shorter, the contract spinner loses its adapter, so no
 * contract stays selected. An available-funds query also fires once the view is initialised.
 * isValid requires a code, a selected non-empty contract and an amount before deferring to the
 * base class.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class OptionExerciseView extends TradeEntrustMainView {

	// Main Views
	private EditText codeInput;

	private Spinner contractSpinner;

	private TextView nameView;

	private TextView availableFundsView;

	private TextView availableBuyAmountView;
	// 委托数量
	private EditText amountInput;

	public OptionExerciseView(Context context) {
		super(context);
	}

	public OptionExerciseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trade_option_exercise_view;
	}

	/**
	 * 根据Field 返回特定的TextView
	 */
	@Override
	public TextView findTextView(QueryField field) {
		// Fields without a case return null. Contract is a spinner and is served by getSpinner.
		TextView view = null;

		switch (field) {

		case code:
			view = codeInput;
			break;
		case name:
			view = nameView;
			break;
		case available_funds:
			view = availableFundsView;
			break;
		case available_buy_amount:
			view = availableBuyAmountView;
			break;
		case amount:
			view = amountInput;
			break;

		}

		return view;

	}

	@Override
	protected void onEditTextChanged(EditText editText, CharSequence s) {

		// Only changes to the code input are acted on.
		switch (editText.getId()) {
		case R.id.trade_code:

			// For example, at five characters the contract adapter is removed, and at six
			// QUERY_CODE fires. The contract choices are not filled in this class.
			if (codeInput.getText().toString().length() >= 6) {

				fireEvent(ActionType.QUERY_CODE);
			} else {
				contractSpinner.setAdapter(null);
			}
			break;
		}
	}

	@Override
	public Spinner getSpinner(QueryField field) {

		// Only contract is answered here; other fields defer to the base class.
		if (QueryField.contract == field) {
			return contractSpinner;
		}

		return super.getSpinner(field);
	}

	@Override
	protected void afterInflate() {
		codeInput = (EditText) findViewById(R.id.trade_code);

		contractSpinner = (Spinner) findViewById(R.id.trade_contract);

		nameView = (TextView) findViewById(R.id.trade_name);
		// 可用资金
		availableFundsView = (TextView) findViewById(R.id.trade_available_funds);

		availableBuyAmountView = (TextView) findViewById(R.id.trade_available_buy_amount);

		amountInput = (EditText) findViewById(R.id.trade_amount);

		addNumericWatcher(codeInput, 3);

		addNumericWatcher(amountInput, 4);

	}

	@Override
	public boolean isValid() {
		// Checks stop at the first failure, in the order code, contract, amount. With no adapter
		// the spinner's selected item is null, so the null test has to come before toString. A
		// selected item whose text is empty also fails.
		boolean valid = false;
		// 校验证券代码
		if (TextUtils.isEmpty(getValue(QueryField.code))) {
			CommonUtils.showToast(getContext(), "标的证券不能为空.");
		}
		// 校验合约代码（代码不完整时合约列表已被清空）
		else if (getSpinner(QueryField.contract).getSelectedItem() == null
				|| TextUtils.isEmpty(getSpinner(QueryField.contract)
						.getSelectedItem().toString())) {
			CommonUtils.showToast(getContext(), "合约代码不能为空.");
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
		case available_funds:
			tv = (TextView) findViewById(R.id.trade_available_funds_label);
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

		// Reset leaves the code, the contract spinner and the available funds in place. It clears
		// the same three fields as onIncompleteCode.
		nameView.setText("");
		availableBuyAmountView.setText("");
		amountInput.setText("");

	}

	@Override
	protected void onIncompleteCode() {

		nameView.setText("");
		availableBuyAmountView.setText("");
		amountInput.setText("");
	}

	@Override
	protected void notifyViewInit() {

		// The base initialisation runs first, then the available-funds query is fired. This is the
		// only place in this class that requests it.
		super.notifyViewInit();

		// 获取可用资金
		fireEvent(ActionType.QUERY_AVAILABLE_FUNDS);
	}

}
