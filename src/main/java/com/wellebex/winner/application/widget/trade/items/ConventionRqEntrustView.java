/*
 * Form with a stock account spinner, a code field and its name display, date and type spinners, an
 * amount, start and end dates, and displays for the enable amount and the rate together with their
 * table rows. afterInflate inflates its own layout into this view, builds the account list from
 * the current session, fills the type spinner with three modes and passes the type and date
 * spinners to bindSpinner. onItemSelected handles those two spinners: a type choice switches the
 * date edits on or off, and a date choice fires CONVENTION_DATE_CHANGE. The name and amount are
 * cleared both on reset and when the code is incomplete.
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
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.tools.CommonUtils;

public class ConventionRqEntrustView extends TradeEntrustMainView{

	private Spinner 		stockAccountSpinner;
	private EditText		codeEdit;
	private TextView		nameView;
	private Spinner			dateSpinner;
	private Spinner			typeSpinner;
	private EditText		amountEdit;
	private EditText		startDateEdit;
	private EditText		endDateEdit;
	private TextView		enableAmountView;
	private TextView		rateView;
	private TableRow		enableRow;
	private TableRow		rateRow;
		
	public ConventionRqEntrustView(Context context) {
		super(context);
	}

	public ConventionRqEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public TextView findTextView(QueryField field) {
		TextView target = null;
		switch(field){
			case code : target = codeEdit; break;
			case name : target = nameView; break;
			case amount : target = amountEdit; break;
			case start_date : target = startDateEdit; break;
			case end_date : target = endDateEdit; break;
			case enable_balance : target = enableAmountView; break;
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
		} else if(parent.getId() == dateSpinner.getId()) {
			fireEvent(ActionType.CONVENTION_DATE_CHANGE);
		}
	}
	
	@Override
	public Spinner getSpinner(QueryField field) {
		Spinner target = null;
		switch(field){
			case date : target = dateSpinner; break;
			case stockaccount : target = stockAccountSpinner; break;
			case type : target = typeSpinner; break;
			default : break;
		}
		return target;
	}
	
	@Override
	protected void afterInflate() {
		super.afterInflate();
		// The layout is inflated here, inside afterInflate. This must come before the findViewById
		// calls below, which return null for views not yet in the hierarchy.
		inflate(getContext(), R.layout.convention_rq_entrust_view, this);
		stockAccountSpinner = (Spinner)findViewById(R.id.trade_stockaccount);
		codeEdit = (EditText) findViewById(R.id.trade_code);
		nameView = (TextView) findViewById(R.id.trade_name);
		dateSpinner = (Spinner) findViewById(R.id.trade_date);
		typeSpinner = (Spinner) findViewById(R.id.trade_type);
		amountEdit = (EditText) findViewById(R.id.trade_amount);
		startDateEdit = (EditText) findViewById(R.id.trade_startdate);
		endDateEdit = (EditText) findViewById(R.id.trade_enddate);
		enableAmountView = (TextView) findViewById(R.id.trade_enable_amount);
		rateView = (TextView) findViewById(R.id.trade_rate);
		enableRow = (TableRow) findViewById(R.id.trade_enable_amount_row);
		rateRow = (TableRow) findViewById(R.id.trade_rate_row);
		
		addNumericWatcher(codeEdit, 3);
		addNumericWatcher(amountEdit, 1);
		
		// Row 0 of the account arrays holds values that getMarketName turns into a market name,
		// and row 1 holds the matching accounts; each entry becomes "market-account". Row 1 must
		// be at least as long as row 0. When the arrays are null or row 0 is empty, the spinner
		// gets no adapter.
		CharSequence[][] stockaccount = WinnerApplication.getInstance()
			.getServiceManager().getCurrentSession().getAccountArrays();
		if((null != stockaccount)&&(0 != stockaccount[0].length)) {
			final int length = stockaccount[0].length;
			final CharSequence[] strval = new CharSequence[length];
			for(int i=0;i<length;i++) {
				strval[i] = CommonUtils.getMarketName(stockaccount[0][i]).toString()+"-"+stockaccount[1][i];
			}
			ArrayAdapter<CharSequence> stockSpinnerAdapter = new ArrayAdapter<CharSequence>(getContext(),
					R.layout.spinner_item_mktbuy, strval);
			stockSpinnerAdapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			stockAccountSpinner.setAdapter(stockSpinnerAdapter);
		}
		
		// Three fixed modes. Position 2, the mixed mode, is the one that onItemSelected uses to
		// enable the date edits.
		ArrayAdapter<String> typeSpinnerAdapter = new ArrayAdapter<String>(getContext(),
				R.layout.spinner_item_mktbuy, 
				new String[]{"T+0约定", "T+1约定", "混合模式"});
		typeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeSpinnerAdapter);
		
		bindSpinner(typeSpinner);
		bindSpinner(dateSpinner);
		
		// TYPE_NULL keeps the soft keyboard from editing the two dates directly.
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
			CommonUtils.showToast(getContext(), "请输入正确的数量");
		}
		return valid;
	}
	
	@Override
	public void reset() {
		super.reset();
		codeEdit.setText("");
		nameView.setText("");
		amountEdit.setText("");
	}
	
	@Override
	protected void onIncompleteCode() {
		super.onIncompleteCode();
		nameView.setText("");
		amountEdit.setText("");
	}
}
