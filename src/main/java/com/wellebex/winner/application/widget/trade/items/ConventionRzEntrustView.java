/*
 * Funding form with money type, date and type spinners, an amount, start and end dates, and
 * displays for the enable money and the rate together with their rows. afterInflate looks up the
 * widgets in the layout from getLayoutResId, fills the type spinner with three modes and the money
 * type spinner with one currency, and passes the type and date spinners to bindSpinner. A type
 * choice toggles the date edits and fires CONVENTION_TYPE_CHANGE, and a date choice fires
 * CONVENTION_DATE_CHANGE.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class ConventionRzEntrustView extends TradeEntrustMainView{
	
	private Spinner 		moneyTypeSpinner;
	private Spinner			dateSpinner;
	private Spinner			typeSpinner;
	private EditText		amountEdit;
	private EditText		startDateEdit;
	private EditText		endDateEdit;
	private TextView		enableMoneyView;
	private TextView		rateView;
	private TableRow		enableRow;
	private TableRow		rateRow;
	
	public ConventionRzEntrustView(Context context) {
		super(context);
	}

	public ConventionRzEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.convention_rz_entrust_view;
	}

	@Override
	public TextView findTextView(QueryField field) {
		TextView target = null;
		switch(field){
			case amount : target = amountEdit; break;
			case start_date : target = startDateEdit; break;
			case end_date : target = endDateEdit; break;
			case enable_balance : target = enableMoneyView; break;
			case rate : target = rateView; break;
			default : break;
		}
		return target;
	}
	
	@Override
	protected void onItemSelected(AdapterView<?> parent, int position) {
		super.onItemSelected(parent, position);
		if(parent.getId() == typeSpinner.getId()) {
			// only the mixed mode (third item) lets the user pick the dates
			if(2 == position) {
				startDateEdit.setEnabled(true);
				endDateEdit.setEnabled(true);
			} else {
				startDateEdit.setEnabled(false);
				endDateEdit.setEnabled(false);
			}
			fireEvent(ActionType.CONVENTION_TYPE_CHANGE);
		} else if(parent.getId() == dateSpinner.getId()) {
			fireEvent(ActionType.CONVENTION_DATE_CHANGE);
		}
	}

	@Override
	public Spinner getSpinner(QueryField field) {
		Spinner target = null;
		switch(field){
			case date : target = dateSpinner; break;
			case moneytype : target = moneyTypeSpinner; break;
			case type : target = typeSpinner; break;
			default : break;
		}
		return target;
	}

	@Override
	protected void afterInflate() {
		super.afterInflate();
		moneyTypeSpinner = (Spinner) findViewById(R.id.trade_money_type);
		dateSpinner = (Spinner) findViewById(R.id.trade_date);
		typeSpinner = (Spinner) findViewById(R.id.trade_type);
		amountEdit = (EditText) findViewById(R.id.trade_amount);
		startDateEdit = (EditText) findViewById(R.id.trade_startdate);
		endDateEdit = (EditText) findViewById(R.id.trade_enddate);
		enableMoneyView = (TextView) findViewById(R.id.trade_enable_money);
		rateView = (TextView) findViewById(R.id.trade_rate);
		enableRow = (TableRow) findViewById(R.id.trade_enable_money_row);
		rateRow = (TableRow) findViewById(R.id.trade_rate_row);
		
		// Only the amount gets a numeric watcher, since this form has no code edit.
		addNumericWatcher(amountEdit, 1);
		
		ArrayAdapter<String> typeSpinnerAdapter = new ArrayAdapter<String>(getContext(),
				R.layout.spinner_item_mktbuy, 
				new String[]{"T+0约定", "T+1约定", "混合模式"});
		typeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeSpinnerAdapter);
		
		// The list has a single entry, so position 0 is the only choice the spinner offers.
		ArrayAdapter<String> moneyTypeSpinnerAdapter = new ArrayAdapter<String>(getContext(),
				R.layout.spinner_item_mktbuy, new String[]{"人民币"});
		moneyTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		moneyTypeSpinner.setAdapter(moneyTypeSpinnerAdapter);
				
		bindSpinner(typeSpinner);
		bindSpinner(dateSpinner);
		
		// TYPE_NULL stops the soft keyboard from typing into the two date edits.
		startDateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setInputType(InputType.TYPE_NULL);
	}
	
	@Override
	public TableRow getRow(QueryField field) {
		TableRow target = null;
		switch(field){
			case enable_row:  target = enableRow;break;
			case rate_row:  target = rateRow;break;
			default : break;
		}
		return target;
	}
	
	
	
	@Override
	public boolean isValid() {
		boolean valid = isValidNumber(amountEdit);
		if(!valid) {
			CommonUtils.showToast(getContext(), "请输入正确的金额");
		}
		return valid;
	}
	
	@Override
	public void reset() {
		// Only the amount is cleared; spinners, dates, enable money and rate keep their values.
		super.reset();
		amountEdit.setText("");
	}
	
	@Override
	protected void onIncompleteCode() {
		// Clears the amount after the base handling runs; the other widgets are untouched.
		super.onIncompleteCode();
		amountEdit.setText("");
	}
}
