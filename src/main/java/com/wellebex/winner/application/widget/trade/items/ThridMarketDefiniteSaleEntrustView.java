/*
 * Adds a seat input and a protocol input, with their labels, on top of the third-market sale form,
 * inflating the same definite-buy layout as the definite buy form. findTextView and getTextView
 * answer seat and protocol, and every other field goes to the sale form. The sale form binds its
 * widgets first, then this class binds its own two inputs from the same layout.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.QueryField;

/**
 * Extends the sale view, as the definite buy view does, so its code, price and amount fields are bound.
 */
public class ThridMarketDefiniteSaleEntrustView extends
		ThridMarketSaleEntrustView {

	private TextView seatLabel;

	private TextView protocolLabel;

	private EditText seatInput;

	private EditText protocolInput;

	public ThridMarketDefiniteSaleEntrustView(Context context) {
		super(context);
	}

	public ThridMarketDefiniteSaleEntrustView(Context context,
			AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trade_thirdmarket_buy_definite_entrust_view;
	}

	@Override
	public TextView findTextView(QueryField field) {

		if (field == QueryField.seat) {
			return seatInput;
		} else if (field == QueryField.protocol) {
			return protocolInput;
		} else {
			return super.findTextView(field);
		}
	}

	@Override
	protected void afterInflate() {
		super.afterInflate();

		seatLabel = (TextView) findViewById(R.id.trade_seat_label);

		protocolLabel = (TextView) findViewById(R.id.trade_protocol_label);

		seatInput = (EditText) findViewById(R.id.trade_seat);

		protocolInput = (EditText) findViewById(R.id.trade_protocol);
		
		// Seat and protocol are registered plainly with addEditText. They get none of the numeric
		// watchers the sale form puts on code, price and amount.
		addEditText(seatInput);
		
		addEditText(protocolInput);

	}

	@Override
	public TextView getTextView(QueryField field) {

		if (field == QueryField.seat) {
			return seatLabel;
		} else if (field == QueryField.protocol) {
			return protocolLabel;
		} else {
			return super.getTextView(field);
		}

	}

}
