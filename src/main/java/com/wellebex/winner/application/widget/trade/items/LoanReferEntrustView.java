/*
 * Form with a contract code, an amount, a counterparty contract number (oppno), and a flag
 * checkbox. afterInflate adds a numeric watcher to all three edits and attaches a
 * LoanReferFocusListener to the code field. isValid checks the code, then the amount, then oppno,
 * and returns at the first failure with its own toast.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class LoanReferEntrustView extends TradeEntrustMainView{

	private EditText		codeEdit;
	private EditText		amountEdit;
	private EditText		oppnoEdit;
	private CheckBox		flagCheckBox;
	
	public LoanReferEntrustView(Context context) {
		super(context);
	}
	
	public LoanReferEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.loan_refer_entrust_view;
	}
	
	@Override
	public TextView findTextView(QueryField field) {
		// Returns the code, amount or oppno edit; other keys give null.
		TextView target = null;
		switch(field) {
		case code : target = codeEdit; break;
		case amount : target = amountEdit; break;
		case oppno : target = oppnoEdit; break;
		default : break;
		}
		return target;
	}
	
	@Override
	public CheckBox getCheckBox(QueryField field) {
		// flag is the only checkbox key, and any other field returns null.
		CheckBox target = null;
		switch(field) {
		case flag : target = flagCheckBox; break;
		default : break;
		}
		return target;
	}
	
	@Override
	protected void afterInflate() {
		super.afterInflate();
		codeEdit = (EditText)findViewById(R.id.trade_code);
		amountEdit = (EditText)findViewById(R.id.trade_amount);
		oppnoEdit = (EditText)findViewById(R.id.trade_oppno);
		flagCheckBox = (CheckBox)findViewById(R.id.trade_flag);
		
		addNumericWatcher(codeEdit, 1);
		addNumericWatcher(amountEdit, 1);
		addNumericWatcher(oppnoEdit, 1);
		
		// The listener receives this view so it can react when the code field gains or loses
		// focus.
		codeEdit.setOnFocusChangeListener(new LoanReferFocusListener(LoanReferEntrustView.this));
	}
	
	@Override
	public boolean isValid() {
		// Each check returns early. For example, code "12" with an empty amount shows the quantity
		// toast and returns false without looking at oppno.
		boolean valid = !CommonUtils.isBlank(codeEdit.getText().toString());
		if(!valid) {
			CommonUtils.showToast(getContext(), "合约编号不能为空");
			return valid;
		}
		valid = isValidNumber(amountEdit);
		if(!valid) {
			CommonUtils.showToast(getContext(), "请输入正确的数量");
			return valid;
		}
		valid = !CommonUtils.isBlank(oppnoEdit.getText().toString());
		if(!valid) {
			CommonUtils.showToast(getContext(), "对手方证金合约编号不能为空");
			return valid;
		}
		return valid;
	}
	
	@Override
	public void reset() {
		// Besides blanking the three edits, reset also unchecks the flag, so the form returns to
		// its default state.
		super.reset();
		codeEdit.setText("");
		amountEdit.setText("");
		oppnoEdit.setText("");
		flagCheckBox.setChecked(false);
	}
}
