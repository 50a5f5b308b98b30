/*
 * A buy entrust form with a shareholder account spinner, a variety spinner, display fields and an
 * amount input. The display fields show the code, trade unit, deadline, limit, deadline rate,
 * ahead rate and usable money. The base TradeEntrustMainView reads and fills these widgets through
 * findTextView and getSpinner, keyed by QueryField, so the mapping here decides which widget each
 * query field lands in. afterInflate fills the shareholder list from the session's accounts under
 * exchange key "2" and passes variety selections to BjhgBuySpinnerListener. isValid requires a
 * non-blank code and a valid amount before the base checks run.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

import java.util.List;

public class BjhgBuyEntrustView extends TradeEntrustMainView {
	private Spinner shareholderSpinner;
	private Spinner varietySpinner;
	private TextView codeView;
	private TextView unitView;
	private TextView deadlineView;
	private TextView limitView;
	private TextView deadlineRateView;
	private TextView aheadRateView;
	private TextView usableMoneyView;
	private EditText amountEdit;

	public BjhgBuyEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BjhgBuyEntrustView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.bjhg_buy_entrust_view;
	}

	@Override
	public TextView findTextView(QueryField field) {
		// rate maps to the deadline rate view and rate_row to the ahead rate view. limitunit maps
		// to the limit view and entrustunit to the unit view. Any unmatched field goes to the
		// base.
		if(QueryField.amount == field)
		{
			return amountEdit;
		}else if(QueryField.code == field)
		{
			return codeView;
		}else if(QueryField.available_funds == field)
		{
			return usableMoneyView;
		}else if(QueryField.rate == field)
		{
			return deadlineRateView;
		}else if(QueryField.rate_row == field)
		{
			return aheadRateView;
		}else if(QueryField.date == field)
		{
			return deadlineView;
		}else if(QueryField.limitunit == field)
		{
			return limitView;
		}else if(QueryField.entrustunit == field)
		{
			return unitView;
		}
		return super.findTextView(field);
	}

	@Override
	public Spinner getSpinner(QueryField field) {
		// name maps to the variety spinner and stockaccount to the shareholder spinner. Other
		// fields go to the base.
		if(QueryField.name == field)
		{
			return varietySpinner;
		}else if(QueryField.stockaccount == field)
		{
			return shareholderSpinner;
		}
		return super.getSpinner(field);
	}

	@Override
	protected void afterInflate() {
		// The base call comes first, and the lookups below depend on the layout it inflates. The
		// QueryField mappings return these fields, so they stay null until this method has run.
		super.afterInflate();

		shareholderSpinner = (Spinner) findViewById(R.id.bjhg_shareholder_sp);
		varietySpinner = (Spinner) findViewById(R.id.bjhg_pinzhong_name_sp);

		codeView = (TextView) findViewById(R.id.bjhg_pinzhong_code_tv);
		unitView = (TextView) findViewById(R.id.bjhg_trade_unit_tv);
		deadlineView = (TextView) findViewById(R.id.bjhg_deadline_tv);
		limitView = (TextView) findViewById(R.id.bjhg_limit_tv);
		deadlineRateView = (TextView) findViewById(R.id.bjhg_deadline_rate_tv);
		aheadRateView = (TextView) findViewById(R.id.bjhg_ahead_rate_tv);
		usableMoneyView = (TextView) findViewById(R.id.bjhg_usable_money_tv);
		amountEdit = (EditText) findViewById(R.id.bjhg_amouunt_money_tv);

		List<String> list = (List<String>) WinnerApplication.getInstance().getServiceManager().getCurrentSession()
				.getAccountsByExchange().get("2");
		// The account strings are copied into an array in their original order. An empty list
		// gives an empty spinner.
		String[] items = new String[list.size()];
		for(int i = 0;i<list.size();i++)
			items[i]=list.get(i);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(),R.layout.spinner_item_mktbuy,items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		shareholderSpinner.setAdapter(adapter);

        // Only the amount input is registered with addEditText.
        addEditText(amountEdit);
        varietySpinner.setOnItemSelectedListener(new BjhgBuySpinnerListener(this));
	}

	@Override
	public boolean isValid() {
		// The code is checked first, so a blank code shows only the code message, even when the
		// amount is also wrong.
		if (CommonUtils.isBlank(codeView.getText().toString())) {
			CommonUtils.showToast(this.getContext(), "产品代码不能为空");
			return false;
		} else if (!isValidNumber(amountEdit))
		{
			CommonUtils.showToast(this.getContext(), "回购金额错误，请检查");
			return false;
		}
		return super.isValid();
	}

	@Override
	public void reset() {
		super.reset();
		// After the base reset, the amount is cleared too.
		amountEdit.setText("");
	}

	@Override
	protected void onIncompleteCode() {
		// After the base handling of an incomplete code, the amount is also cleared, so a stale
		// amount is not kept for a new code.
		super.onIncompleteCode();
		amountEdit.setText("");
	}

}
