/*
 * Form with a contract code field and an amount field. isValid checks the amount, then checks that
 * the code is not blank, and stops at the first failure with a single toast.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class ConventionReferEntrustView extends TradeEntrustMainView{
	
	private EditText		codeEdit;
	private EditText		amountEdit;
	
	public ConventionReferEntrustView(Context context) {
		super(context);
	}

	public ConventionReferEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.convention_refer_entrust_view;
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
	protected void afterInflate() {
		super.afterInflate();
		codeEdit = (EditText) findViewById(R.id.trade_code);
		amountEdit = (EditText) findViewById(R.id.trade_amount);
		addNumericWatcher(codeEdit, 1);
		addNumericWatcher(amountEdit, 1);
	}
	
	@Override
	public boolean isValid() {
		// The amount goes first, so when both fields are wrong only the quantity toast appears.
		// For example, an empty amount with an empty code gives the quantity message and false,
		// and the code is never looked at.
		boolean valid = isValidNumber(amountEdit);
		if(!valid) {
			CommonUtils.showToast(getContext(), "请输入正确的数量");
		} else {
			valid = !CommonUtils.isBlank(codeEdit.getText().toString());
			if(!valid){
				CommonUtils.showToast(getContext(), "合约编号不能为空");
			}
		}
		return valid;
	}
	
	@Override
	public void reset() {
		// Blanks both edits after the base class has reset its own state.
		super.reset();
		codeEdit.setText("");
		amountEdit.setText("");
	}
}
