/*
 * Entry form holding a code field, a date spinner, a type spinner and an amount field, on top of
 * TradeEntrustMainView. afterInflate looks the widgets up by id in the layout named by
 * getLayoutResId and fills the type spinner. Callers then reach the widgets by QueryField through
 * findTextView and getSpinner.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class ConventionExchangeEntrustView extends TradeEntrustMainView{
	
	private EditText		codeEdit;
	private Spinner			dateSpinner;
	private Spinner			typeSpinner;
	private EditText		amountEdit;
	
	public ConventionExchangeEntrustView(Context context) {
		super(context);
	}

	public ConventionExchangeEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.convention_exchange_entrust_view;
	}
	
	@Override
	public TextView findTextView(QueryField field) {
		TextView target = null;
		switch(field){
			case code : target = codeEdit;break;
			case amount : target = amountEdit;break;
			default : break;
		}
		return target;
	}
	
	@Override
	public Spinner getSpinner(QueryField field) {
		Spinner target = null;
		switch(field){
			case date : target = dateSpinner;break;
			case type : target = typeSpinner;break;
			default : break;
		}
		return target;
	}
	
	@Override
	protected void afterInflate() {
		super.afterInflate();
		codeEdit = (EditText) findViewById(R.id.trade_code);
		dateSpinner = (Spinner) findViewById(R.id.trade_date);
		typeSpinner = (Spinner) findViewById(R.id.trade_type);
		amountEdit = (EditText) findViewById(R.id.trade_amount);
		addNumericWatcher(codeEdit, 3);
		addNumericWatcher(amountEdit, 1);
		
		// The type spinner has two fixed entries, so their array order decides which one sits at
		// position 0 and which at position 1.
		ArrayAdapter<String> typeSpinnerAdapter = new ArrayAdapter<String>(getContext(),
				R.layout.spinner_item_mktbuy, new String[]{"共用头寸变订单头寸", "订单头寸变共用头寸"});
		typeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeSpinnerAdapter);
	}
	
	@Override
	public boolean isValid() {
		boolean valid = isValidNumber(amountEdit);
		if(!valid) {
			CommonUtils.showToast(getContext(), "请输入正确的数量");
			return valid;
		}
		return valid;
	}
	
	@Override
	public void reset() {
		// The base reset runs first; after it only the two edits are blanked, and both spinners
		// keep their current selection.
		super.reset();
		codeEdit.setText("");
		amountEdit.setText("");
	}
}
