/*
 * Form with a contract code, a date that starts at today's formatted date, and a fixed reason
 * spinner. afterInflate wires a LoanAheadFocusListener to the code field and a
 * LoanAheadClickListener to the date field, and both listeners receive this view. isValid only
 * requires a non-blank code, and reset restores the date to today instead of leaving it blank.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

public class LoanAheadReturnEntrustView extends TradeEntrustMainView{

	private EditText	codeEdit;
	private Spinner		reasonSpinner;
	/**
	 * This field is package-private rather than private, so other classes in this package can
	 * reach it directly.
	 */
	EditText			dateEdit;
	
	public LoanAheadReturnEntrustView(Context context) {
		super(context);
	}
	
	public LoanAheadReturnEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.loan_return_entrust_view;
	}
	
	@Override
	public TextView findTextView(QueryField field) {
		// Only code and date map to widgets; other keys give null.
		TextView target = null;
		switch(field) {
		case code : target = codeEdit; break;
		case date : target = dateEdit; break;
		default : break;
		}
		return target;
	}
	
	@Override
	public Spinner getSpinner(QueryField field) {
		// reason is the only spinner key here; everything else returns null.
		Spinner target = null;
		switch(field) {
		case reason : target = reasonSpinner; break;
		default : break;
		}
		return target;
	}
	
	@Override
	protected void afterInflate() {
		super.afterInflate();
		codeEdit = (EditText)findViewById(R.id.trade_code);
		dateEdit = (EditText)findViewById(R.id.trade_date);
		reasonSpinner = (Spinner)findViewById(R.id.trade_reason);
		
		addNumericWatcher(codeEdit, 1);
		// TYPE_NULL keeps the soft keyboard from editing the date; it is preset below and has its
		// own click listener.
		dateEdit.setInputType(InputType.TYPE_NULL);
		
		// Four fixed reasons, and their array order fixes positions 0 to 3.
		ArrayAdapter<String> reasonAdapter = new ArrayAdapter<String>(getContext(),
				R.layout.spinner_item_mktbuy,
				new String[]{"司法冻结", "要约收购", "召开股东大会",	"其它原因"});
		reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reasonSpinner.setAdapter(reasonAdapter);
		
		codeEdit.setOnFocusChangeListener(new LoanAheadFocusListener(LoanAheadReturnEntrustView.this));
		// The date is seeded with the current calendar date, formatted by CommonUtils.
		dateEdit.setText(CommonUtils.formatCalendarDate(Calendar.getInstance()));
		dateEdit.setOnClickListener(new LoanAheadClickListener(this));
	}
	
	@Override
	public boolean isValid() {
		// Only the code is checked. The date is filled in both here and in reset, and the spinner
		// always holds a selection.
		boolean valid = !CommonUtils.isBlank(codeEdit.getText().toString());
		if(!valid)
			CommonUtils.showToast(getContext(), "合约编号不能为空");
		return valid;
	}
	
	@Override
	public void reset() {
		super.reset();
		codeEdit.setText("");
		// Resets the date to today rather than to an empty string.
		dateEdit.setText(CommonUtils.formatCalendarDate(Calendar.getInstance()));
	}
}
