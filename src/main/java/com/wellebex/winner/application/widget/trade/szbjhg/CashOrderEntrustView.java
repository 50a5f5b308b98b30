/*
 * A cash order entrust form with three fields: fund account, available money and order amount. The
 * base entrust view reaches them through findTextView. Only the amount is registered with
 * addEditText, checked in isValid and cleared in reset.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class CashOrderEntrustView extends TradeEntrustMainView {
	private EditText fundAccountEdit;
	private EditText enableMoneyEdit;
	private EditText balanceEdit;

	public CashOrderEntrustView(Context context) {
		super(context);
	}

	public CashOrderEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.cash_order_view;
	}

	@Override
	public TextView findTextView(QueryField field) {
		// This lookup never falls back to the base. Any field other than these three gets null.
		TextView view = null;
		if (QueryField.enable_balance == field) {
			view = this.enableMoneyEdit;
		} else if (QueryField.balance == field) {
			view = this.balanceEdit;
		} else if (QueryField.fundaccount == field) {
			view = this.fundAccountEdit;
		}
		return view;
	}

	@Override
	protected void afterInflate() {
		super.afterInflate();
		fundAccountEdit = (EditText) this.findViewById(R.id.fundaccount);
		enableMoneyEdit = (EditText) this.findViewById(R.id.enableMoney);
		// Only the order amount is registered with the base; the account and available money
		// fields are not.
		balanceEdit = (EditText)this.findViewById(R.id.entrustbalance);
		this.addEditText(balanceEdit);
	}

	

	@Override
	public boolean isValid() {
		// An invalid amount stops validation here, before the base checks run.
		if (!isValidNumber(balanceEdit)) {
			CommonUtils.showToast(this.getContext(), "委托金额错误，请检查");
			return false;
		}
		return super.isValid();
	}

	@Override
	public void reset() {
		super.reset();
		// Cleared after the base reset so that a new order starts with an empty amount.
		balanceEdit.setText("");
	}
}
