/*
 * Fund entry form with six label and value pairs: code, name, date, yield, available amount and
 * amount. afterInflate inflates the layout itself and does not call super.afterInflate.
 * findTextView returns the value widgets and getTextView the matching labels, so both can be
 * reached by the same QueryField. isValid builds its toast from the amount label's current text.
 * reset and onIncompleteCode clear the widgets without calling the base versions, and
 * notifyViewInit asks for available funds by firing QUERY_AVAILABLE_FUNDS.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class FundOTCEntrustView extends TradeEntrustMainView {

	private TextView		codeLabel;
	private TextView		nameLabel;
	private TextView		dateLabel;
	private TextView		yieldLabel;
	private TextView		availableLabel;
	private TextView		amountLabel;
	private EditText		codeEdit;
	private TextView		nameView;
	private TextView		dateView;
	private TextView		yieldView;
	private TextView		availableView;
	private EditText		amountEdit;
	
	public FundOTCEntrustView(Context context) {
		super(context);
	}

	public FundOTCEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public TextView findTextView(QueryField field) {
		TextView target = null;
		switch(field){
			case code : target = codeEdit; break;
			case name : target = nameView; break;
			case date : target = dateView; break;
			case yield : target = yieldView; break;
			// available_shares and available_funds share one display, so whichever is written last
			// is the one shown.
			case available_shares : 
			case available_funds : target = availableView; break;
			case amount : target = amountEdit; break;
			default : break;
		}
		return target;
	}
	
	@Override
	protected void afterInflate() {
		// The layout is inflated straight into this view before any lookups. The base afterInflate
		// is not run here.
		inflate(getContext(), R.layout.trade_fund_otc_entrust_view, this);
		codeLabel = (TextView) findViewById(R.id.trade_code_label);
		nameLabel = (TextView) findViewById(R.id.trade_name_label);
		dateLabel = (TextView) findViewById(R.id.trade_date_label);
		yieldLabel = (TextView) findViewById(R.id.trade_yield_label);
		availableLabel = (TextView) findViewById(R.id.trade_available_label);
		amountLabel = (TextView) findViewById(R.id.trade_amount_label);
		codeEdit = (EditText) findViewById(R.id.trade_code);
		nameView = (TextView) findViewById(R.id.trade_name);
		dateView = (TextView) findViewById(R.id.trade_date);
		yieldView = (TextView) findViewById(R.id.trade_yield);
		availableView = (TextView) findViewById(R.id.trade_available);
		amountEdit = (EditText) findViewById(R.id.trade_amount);
		
		addNumericWatcher(codeEdit, 3);
		// The amount is registered through addEditText instead of a numeric watcher, unlike the
		// code field.
		addEditText(amountEdit);
	}
	
	@Override
	public boolean isValid() {
		boolean valid = isValidNumber(amountEdit);
		if(!valid) {
			CommonUtils.showToast(getContext(), "请输入正确的"+amountLabel.getText());
		}
		return valid;
	}
	
	@Override
	public TextView getTextView(QueryField field) {
		TextView target = null;
		switch(field){
			case code : target = codeLabel; break;
			case name : target = nameLabel; break;
			case date : target = dateLabel; break;
			case yield : target = yieldLabel; break;
			case available_shares : 
			case available_funds : target = availableLabel; break;
			case amount : target = amountLabel; break;
			default : break;
		}
		return target;
	}
	
	@Override
	public void reset() {
		codeEdit.setText("");
		nameView.setText("");
		dateView.setText("");
		yieldView.setText("");
		availableView.setText("");
		amountEdit.setText("");
	}
	
	@Override
	protected void onIncompleteCode() {
		nameView.setText("");
		dateView.setText("");
		yieldView.setText("");
		amountEdit.setText("");
	}
	
	@Override
	protected void notifyViewInit() {
		fireEvent(ActionType.QUERY_AVAILABLE_FUNDS);
	}
}
