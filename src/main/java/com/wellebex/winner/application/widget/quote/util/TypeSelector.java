/*
 * Lists quote markets whose type lies from 32768 up to but not including 36863. Each is labelled
 * by the market's trimmed type name, with the market type as its code. A change of selection from
 * a tab, the toggle listener or the wheel sets the type from getSelectedId and requests data.
 * updateWheel shows the single-column wheel under view.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.SingleWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场类型在32768到36863之间的市场分类的选择器
 * 
 */
public class TypeSelector extends QuoteTypeSelector {
	SingleWheel wheel;

	public TypeSelector(Widget widget, View view, TextView textView) {
		this(widget, view);
		this.textView = textView;
	}

	public TypeSelector(Widget widget, View view) {
		super(widget);
		wheel = new SingleWheel(widget.getContext());
		// loadNames already ran from the superclass constructor. This call reuses typeData if it
		// was built then, or tries again if the init packet was missing.
		wheel.setAdapter(new ArrayWheelAdapter(loadNames()));
		this.view = view;
	}

	final void updateWheel() {
		wheel.setConfirmListener(new TypeWheelListener(this));
		if (!wheel.isShowing()) {
			wheel.showAsDropDown(view);
			widget.getHandler().postDelayed(new TypeWheelRefreshTask(this),
					250L);
		}
	}

	@Override
	public View.OnClickListener createRefreshListener() {
		return new TypeRefreshListener(this);
	}

	@Override
	public void onTabSelected(View v) {
		int oldIndex = selectedIndex;

		selectedIndex = v.getId();

		// Acts only when the tapped view's id, used as the position, differs from the current one.
		// Unlike the listeners, this path leaves the title unchanged.
		if (oldIndex != selectedIndex) {
			setType(getSelectedId());
			requestData();
		}
	}

	public int getSelectedId() {
		return typeData.codes[selectedIndex];
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void initParams() {
		fieldTypes = new byte[] { 1, 49, 2, 79, 46, 78, 50, 51, 47, 48, 40, 41,
				53, 63 };
		fieldCodes = new Integer[] { null, null, null, null, null, null, null,
				null, null, null, null };
		columnIndexes = new byte[] { 0, 1, 2, 4, 3, 30, 31, 5, 21, 22, 23, 10 };
		sortField = 10058;
		sortMode = 0x2;
	}

	@Override
	public String[] loadNames() {
		boolean init = typeData == null;

		// With no init packet yet, typeData stays null and an empty array is returned, so a later
		// call retries.
		if (typeData == null && QuoteSimpleInitPacket
				.getInstance() != null) {
			List<String> keys = new ArrayList<String>();
			List<Integer> codes = new ArrayList<Integer>();
			List<SimpleSecuMarketData> marketList = QuoteSimpleInitPacket
					.getInstance().getSecuMarketList();
			for (SimpleSecuMarketData marketData : marketList) {
				// For example, market types 32768 and 36862 are kept and 36863 is not.
				if (marketData.secuCRC.marketType >= 32768
						&& marketData.secuCRC.marketType < 36863) {
					keys.add(marketData.typeName.trim());
					codes.add(marketData.secuCRC.marketType);
				}
			}
			typeData = new WheelOptions(keys, codes);
		}
		if (typeData == null)
			return new String[0];
		// Only the call that builds typeData selects the first entry.
		if (init)
			selectIndex(0);

		return typeData.labels;
	}

	@Override
	public String getSelectedName() {
		String[] names = loadNames();
		return names[selectedIndex];
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new TypeToggleListener(this);
	}
}
