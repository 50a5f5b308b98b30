/*
 * Builds the third-market sale form: security code, name, price, available sale amount and order
 * amount, each paired with a label cached at inflate time. findTextView returns the value widget
 * and getTextView the label for the same QueryField. The buy and definite forms extend this class
 * and fall back on both methods. Edits go to the base class first, and one id also fires an
 * available-sale query.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;

public class ThridMarketSaleEntrustView extends TradeEntrustMainView {
	
	//证券代码
	private TextView codeLabel;
	
	//证券名称
	private TextView nameLabel;
	
	//委托价格
	private TextView priceLabel;
	
	//可卖数量
	private TextView availableSaleAmountLabel;
	
	//委托数量
	private TextView amountLabel;
	
	//证券代码
	private EditText codeInput;
	
	//证券名称
	private TextView nameView;
	
	//委托价格
	private EditText priceInput;
	
	//可卖数量
	private TextView availableSaleAmountView;
	
	//委托数量
	private EditText amountInput;
	
	
	public ThridMarketSaleEntrustView(Context context) {
		super(context);
	}

	public ThridMarketSaleEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trade_thirdmarket_sale_entrust_view;
	}
	
	/**
	 * 根据Field 返回特定的TextView
	 */
	@Override
	public TextView findTextView(QueryField field) {
		// Any field outside these five, such as seat or protocol, yields null here. The subclasses
		// answer those fields themselves before delegating.
		TextView view = null;

		switch (field) {

		case code:
			view = codeInput;
			break;
		case name:
			view = nameView;
			break;
		case price:
			view = priceInput;
			break;
		case available_sale_amount:
			view = availableSaleAmountView;
			break;
		case amount:
			view = amountInput;
			break;

		default:

		}

		return view;

	}

	@Override
	protected void onEditTextChanged(EditText editText, CharSequence s) {

		// The base class handles every edit first. A change reported for the id
		// trade_available_sale_amount then fires the available-sale query; other ids add nothing.
		super.onEditTextChanged(editText, s);
		switch (editText.getId()) {

		case R.id.trade_available_sale_amount:

			fireEvent(ActionType.QUERY_AVAILABLE_SALE_AMOUNT);

			break;

		}
	}
	
	@Override
	protected void afterInflate() {
		
		// Labels and inputs are cached by id from whichever layout the subclass returns from
		// getLayoutResId.
		codeLabel = (TextView) findViewById(R.id.trade_code_label);
		
		nameLabel = (TextView) findViewById(R.id.trade_name_label);
		
		priceLabel = (TextView) findViewById(R.id.trade_price_label);
		
		availableSaleAmountLabel = (TextView) findViewById(R.id.trade_available_sale_amount_label);
		
		amountLabel = (TextView) findViewById(R.id.trade_amount_label);	
		
		codeInput = (EditText) findViewById(R.id.trade_code);
		
		nameView = (TextView) findViewById(R.id.trade_name);
		
		priceInput = (EditText) findViewById(R.id.trade_price);
		
		availableSaleAmountView = (TextView) findViewById(R.id.trade_available_sale_amount);
		
		amountInput = (EditText) findViewById(R.id.trade_amount);	
		
		// The code gets a numeric watcher with argument 3, and price and amount get one with
		// argument 4. Name and available sale amount are display-only.
		addNumericWatcher(codeInput, 3);
		
		addNumericWatcher(priceInput, 4);
		
		addNumericWatcher(amountInput, 4);
	}

	@Override
	public TextView getTextView(QueryField field) {
		
		// Returns the cached label for the same five fields findTextView covers, and null for any
		// other field.
		TextView tv = null;
		
		switch (field) {

		case code:
			tv = codeLabel;
			break;
		case name:
			tv = nameLabel;
			break;
		case price:
			tv = priceLabel;
			break;
		case available_sale_amount:
			tv = availableSaleAmountLabel;
			break;
		case amount:
			tv = amountLabel;
			break;

		default:

		}

		return tv;
	}

}
