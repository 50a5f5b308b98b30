package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.widget.base.Widget;

/**
 * 全球指数: the markets of DoubleWheelMenu on the menu bar, with the world-index columns (现价,
 * 涨跌幅, 涨跌, 昨收, 最高, 最低, 成交额, 买价, 卖价, 开盘, 振幅; no field gives 买价/卖价, so they
 * stay blank).
 */
public class WorldIndexSelector extends DoubleWheelMenu {

	public WorldIndexSelector(Widget widget, View view, TextView tv) {
		super(widget, view, tv);
	}

	@Override
	public void initParams() {
		fieldTypes = new byte[] { 1, 49, 2, 77, 46, 47, 48, 51 };
		fieldCodes = new Integer[] { null, null, null, null, null, null, null, null, null, null, null, null };
		columnIndexes = new byte[] { 0, 1, 2, 4, 3, 5, 8, 9, 7, -1, -1, 21, 10 };
		sortField = 10058;
		sortMode = 2;
	}

	/** The market names, one menu button each. */
	public String[] getMenuNames() {
		return sectorNames.toArray(new String[0]);
	}

	/** The market chosen on the menu bar. */
	@Override
	public int getSelectedIndex() {
		return selectedIndex2;
	}
}
