package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.SingleWheel;

/**
 * Market selector whose names and codes come from a config entry (parsed by
 * WheelHolder.loadConfigNames). They are shown on a wheel and on menu tabs whose view ids serve as
 * market indexes. Subclasses give the config entry, the columns and their listeners.
 */
public abstract class ConfigMarketSelector extends QuoteTypeSelector {
	/** 市场选择滚轮 */
	SingleWheel wheel;

	public ConfigMarketSelector(Widget widget, View view) {
		super(widget);
		this.wheel = new SingleWheel(widget.getContext());
		// loadNames builds typeData from config on its first call, so the adapter receives the
		// configured labels.
		this.wheel.setAdapter(new ArrayWheelAdapter(this.loadNames()));
		this.view = view;
	}

	public ConfigMarketSelector(Widget widget, View view, TextView textView) {
		this(widget, view);
		this.textView = textView;
	}

	/** Listener for the wheel's confirm button. */
	abstract View.OnClickListener createConfirmListener();

	/** Task posted after the wheel is shown. */
	abstract Runnable createWheelRefresher();

	/**
	 * 显示滚轮选择界面
	 */
	final void showWheel() {
		wheel.setConfirmListener(createConfirmListener());
		// The confirm listener is replaced on every call, but the wheel is only shown, and its
		// delayed refresh only posted, when it is not already showing.
		if((!wheel.isShowing())) {
			wheel.showAsDropDown(view);
			widget.getHandler().postDelayed(createWheelRefresher(),250);
		}
	}

	@Override
	public void onTabSelected(View tab) {
		int tmpIndex = selectedIndex;
		// The tab id is taken as the index into typeData.codes. Clicking the current tab again
		// sends no request.
		selectedIndex = tab.getId();
		if(tmpIndex != selectedIndex) {
			setType(getSelectedCode());
			requestData();
		}
	}

	public void syncSelection() {
		syncSelection(wheel);
	}
}
