/*
 * Builds the loan trade entry form. After the base class inflates the layout, afterInflate binds
 * the code, name, term, rate, type, agreement-number, available and amount widgets and fills the
 * two spinners. The base class reaches these widgets through findTextView and getSpinner, keyed by
 * QueryField. Choosing a type switches editing of the agreement number on or off. isValid checks
 * that number only for the second type, then checks the amount, then defers to the base class.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class LoanTradeEntrustView extends TradeEntrustMainView {

	/**
	 * Term choices for the date spinner, in days: 3, 7, 14, 28 and 182. Each spinner index follows
	 * this order.
	 */
	private static String[] termDays = new String[] { "3天", "7天", "14天",
			"28天", "182天" };

	private TextView nameView;

	private EditText codeInput;

	private Spinner dateSpinner;

	private TextView rateView;

	private Spinner typeSpinner;

	// 约定号
	private EditText entrustNoInput;

	private TextView availableView;

	private EditText amountInput;

	public LoanTradeEntrustView(Context context) {
		super(context);
	}

	public LoanTradeEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trade_loan_entrust_view;
	}

	@Override
	public TextView findTextView(QueryField field) {
		// Fields without a text widget here fall to the default branch and yield null; date and
		// type are spinners and are served by getSpinner.
		TextView view = null;

		switch (field) {

		case code:
			view = codeInput;
			break;
		case name:
			view = nameView;
			break;
		case rate:
			view = rateView;
			break;
		case amount:
			view = amountInput;
			break;
		case enableamount:
			view = availableView;
			break;
		case entrustno:
			view = entrustNoInput;
			break;
		default:

		}

		return view;

	}

	@Override
	protected void onItemSelected(AdapterView<?> parent, int pos) {

		super.onItemSelected(parent, pos);

		// Only selections on the type spinner matter. Position 0 is the intention entrust and 1
		// the definite entrust, matching the adapter built in afterInflate. Any other position
		// leaves the enabled state as it was.
		if (parent.getId() == getSpinner(QueryField.type).getId()) {
			if (0 == pos) {
				// 意向委托不需要约定号
				entrustNoInput.setEnabled(false);

			} else if (1 == pos) {

				entrustNoInput.setEnabled(true);
			}
		}

	}

	@Override
	public Spinner getSpinner(QueryField field) {

		Spinner spinner = null;

		switch (field) {

		case date:

			spinner = dateSpinner;
			break;

		case type:

			spinner = typeSpinner;
			break;

		default:

		}

		return spinner;
	}

	@Override
	protected void afterInflate() {

		super.afterInflate();

		codeInput = (EditText) findViewById(R.id.trade_code);
		nameView = (TextView) findViewById(R.id.trade_name);

		dateSpinner = (Spinner) findViewById(R.id.trade_date);
		rateView = (TextView) findViewById(R.id.trade_rate);

		typeSpinner = (Spinner) findViewById(R.id.trade_type);
		entrustNoInput = (EditText) findViewById(R.id.trade_no);

		availableView = (TextView) findViewById(R.id.trade_available);
		amountInput = (EditText) findViewById(R.id.trade_amount);

		addNumericWatcher(codeInput, 3);
		addNumericWatcher(entrustNoInput, 3);
		addNumericWatcher(amountInput, 1);

		// The type spinner is handed to bindSpinner; the date spinner is not.
		bindSpinner(typeSpinner);

		// The order here fixes the positions tested in onItemSelected and isValid: index 0 is the
		// intention entrust and index 1 the definite entrust.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
				R.layout.spinner_item_mktbuy, new String[] { "意向委托", "确定委托" });

		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		typeSpinner.setAdapter(adapter);

		ArrayAdapter<String> termDateAdapter = new ArrayAdapter<String>(
				getContext(), R.layout.spinner_item_mktbuy, termDays);

		termDateAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		dateSpinner.setAdapter(termDateAdapter);
	}

	@Override
	public void reset() {

		super.reset();

		codeInput.setText("");
		nameView.setText("");

		rateView.setText("");

		entrustNoInput.setText("");

		availableView.setText("");
		amountInput.setText("");

	}

	@Override
	protected void onIncompleteCode() {

		super.onIncompleteCode();

		// Unlike reset, the code input is kept. The dependent name, rate, agreement number,
		// available and amount fields are cleared, and neither method touches the spinners.
		nameView.setText("");

		rateView.setText("");

		entrustNoInput.setText("");

		availableView.setText("");
		amountInput.setText("");
	}

	@Override
	public boolean isValid() {
		boolean pass = false;
		// The agreement number is required only when the type spinner is at position 1. For
		// example, position 1 with an empty number and amount 100 shows the number toast and
		// returns false, without reaching the amount check or super.isValid.
		if (typeSpinner.getSelectedItemPosition() == 1
				&& CommonUtils.isBlank(entrustNoInput.getText().toString())) {
			CommonUtils.showToast(getContext(), "约定号不能为空");
		} else if (CommonUtils.isBlank(amountInput.getText().toString())) {
			CommonUtils.showToast(getContext(), "委托数量不能为空");
		} else {
			pass = super.isValid();
		}

		return pass;
	}
}
