package com.wellebex.winner.application.widget.trade.margin.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * 委托方式下拉框状态监听。
 * 
 * @see MarginEntrustWidget#preShow()
 */
class PriceTypeListener implements AdapterView.OnItemSelectedListener {
	final MarginEntrustWidget widget;

	PriceTypeListener(MarginEntrustWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// selectedIndex3 starts at 0, so a first selection at position 0 changes nothing. Position
		// 0 enables the price and prefills it from getNewPrice() only when positive. Other positions lock
		// the field with fixed text.
		if (widget.selectedIndex3 != position) {
			if (position == 0) {
				widget.priceEdit.setEnabled(true);
				if (widget.stockInfo != null && widget.stockInfo.getNewPrice() > 0) {
					widget.priceEdit.setText("" + widget.stockInfo.getNewPrice());
				} else {
					widget.priceEdit.setText("");
				}
			} else {
				widget.priceEdit.setText("市价委托");
				widget.priceEdit.setEnabled(false);
			}
			widget.selectedIndex3 = position;
			widget.isInputReady();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
