/*
 * Sorted quote panel that sets its field, code and column tables and a sort on field 0 in mode 2,
 * and otherwise keeps the base class behavior. changePage is empty, so paging requests have no
 * effect.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.widget.base.Widget;

/**
 * 行情排序面板
 */
public class QuoteSortPanel extends BaseSelector {

	public QuoteSortPanel(Widget widget, View view) {
		super(widget);
		this.view = view;
	}
	
	public QuoteSortPanel(Widget widget, View view, TextView tv) {
		this(widget, view);
		this.textView = tv;
	}

	@Override
	public void changePage(boolean up) {

	}

	@Override
	public void initParams() {
		String[] COLUMN_NAMES = { "现价", "涨跌幅", "涨跌", "昨收", "成交量", "成交额", "今开",
				"最高", "最低", "振幅","涨速"   ,"量比"
				};
				fieldTypes = new byte[] { 1, 49, 2, 46, 50, 51, 93, 7,
						47, 48, 40,41,3,72 };
				fieldCodes =  new Integer[] { null, 10049, 10057, 10050,10059,10171,10067,
						 10053, 10054,null,null,null,10060};	
				columnIndexes = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7,
					21, 22, 23,10,11,13};
				
				sortField = 0;
				sortMode = 2;
	}

	@Override
	public String getSelectedName() {
		return "";
	}
}
