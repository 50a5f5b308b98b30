/*
 * Extends the third-market sale form with an available-buy-amount field and an available-funds
 * field, each with its label. findTextView and getTextView answer these two fields here and pass
 * all others to the sale form. Initialisation fires an available-funds query.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;

public class ThridMarketBuyEntrustView extends ThridMarketSaleEntrustView{

	//可买数量
	private TextView availableBuyAmountLabel;
	
	private TextView availableFundsLabel;
	
	private TextView availableBuyAmountView;
	
	private TextView availableFundsView;
	
	public ThridMarketBuyEntrustView(Context context) {
		super(context);
	}

	public ThridMarketBuyEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.trade_thirdmarket_buy_entrust_view;
	}
	
	@Override
	public TextView findTextView(QueryField field) {
		
		if(field == QueryField.available_buy_amount){
			return availableBuyAmountView;
		}else if(field == QueryField.available_funds){
			return availableFundsView;
		}else{
			return super.findTextView(field);
		}
	}

	@Override
	protected void afterInflate() {
		// super.afterInflate binds the inherited code, name, price, available-sale and amount
		// widgets, so those fields are also read from this buy layout.
		super.afterInflate();
		
		availableBuyAmountLabel = (TextView) findViewById(R.id.trade_available_buy_amount_label);	
		availableFundsLabel = (TextView) findViewById(R.id.trade_available_funds_label);
		
		availableBuyAmountView = (TextView) findViewById(R.id.trade_available_buy_amount);
		availableFundsView = (TextView) findViewById(R.id.trade_available_funds);
		
	}
	
	
	@Override
	public TextView getTextView(QueryField field){
		
		if(field == QueryField.available_buy_amount){
			return availableBuyAmountLabel;
		}else if(field == QueryField.available_funds){
			return availableFundsLabel;
		}else{
		
		return super.getTextView(field);
		}
	}
	
	/**
	 * Initialisation fires only QUERY_AVAILABLE_FUNDS; no query for the available buy amount is
	 * started from this class.
	 */
	@Override
	protected void notifyViewInit() {

		// 查询可用资金
		fireEvent(ActionType.QUERY_AVAILABLE_FUNDS);
		
	}
	
}
