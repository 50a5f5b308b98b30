/*
 * Drives the sector quote list. The constructor fills a single-column wheel with the configured
 * sector categories, refreshData opens that wheel under the anchor view, and requestData fetches
 * at once and then schedules repeated refreshes. setListLevel switches between the sector list and
 * the stocks of a sector. initParams reads listMode, so the new column set takes effect only when
 * it is called after that switch.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.QuoteRefreshTask;
import com.wellebex.winner.items.SingleWheel;
import com.wellebex.winner.net.NetworkSession;

/**
 * 板块选择器：板块类别来自配置"block_market_type"，listMode 0 为板块列表，1 为板块内个股。
 */
public class QuoteQueryBase extends QuoteTypeSelector {
	/**
	 * Created once in the constructor. refreshData reuses it and only replaces its confirm
	 * listener.
	 */
	SingleWheel wheelHolder;
	byte listMode = 0;
	CodeInfo currentCode;

	public QuoteQueryBase(Widget widget, View view) {
		super(widget);
		this.wheelHolder = new SingleWheel(widget.getContext());
		// The wheel is filled before view and mode are assigned.
		this.wheelHolder.setAdapter(new ArrayWheelAdapter(this.loadNames()));
		this.view = view;
		// Matches the listMode default of 0, the sector list.
		this.mode = 0;
	}

	public QuoteQueryBase(Widget widget, View view, TextView textView) {
		this(widget, view);
		this.textView = textView;
	}

	@Override
	protected void initRunnable() {
		this.refreshRunnable = new DataRequestTask(this);
	}

	@Override
	public void initParams() {
		if (listMode == 0) {
			fieldTypes = new byte[] { 1, 113, 114, 115, 94, 95, 112, 50, 51, 116, 108, 110, 111 };
			fieldCodes = new Integer[] { null, null, null, null, null, null, null, null };
			columnIndexes = new byte[] { 0, 44, 45, 46, 5, 6, 53, 49 };
			sortField = 10057;
		} else {
			fieldTypes = new byte[] { 1, 49, 2, 46, 50, 51, 72, 93, 14, 12, 3, 47, 48, 40, 41, 53,
					63, 55, 65, 57, 67, 59, 69, 61, 71, 7 };
			fieldCodes = new Integer[] { null, 10049, 10057, 10050, 10059, null, 10067,
					10048, 10053, 10054, 10070, 10069, 10078, 10060, 10071, null, null };
			columnIndexes = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 21, 22, 23, 10, 11, 12, 13, 14, 15 };
			sortField = 10057;
		}
		sortMode = 2;
	}

	@Override
	public void requestData() {
		callback.onRequest();
		// The previous timer task is unregistered before a new one is registered, so repeated
		// calls leave a single periodic refresh. The direct run fetches immediately, and the timer
		// only repeats it.
		NetworkSession.unregisterTimerTask(refreshTask);
		refreshRunnable.run();
		refreshTask = new QuoteRefreshTask(refreshRunnable);
		NetworkSession.registerTimerTask(refreshTask);
	}

	/** 显示板块类别滚轮 */
	public void refreshData() {
		wheelHolder.setConfirmListener(new QuoteQueryConfirmListener(this));
		// The confirm listener is replaced on every call, but the wheel is shown only when it is
		// not already open.
		if (!wheelHolder.isShowing()) {
			wheelHolder.showAsDropDown(view);
			// The wheel refresher runs on the widget's handler 250 ms after the popup opens.
			widget.getHandler().postDelayed(new QuoteQueryWheelRefresher(this), 250);
		}
	}

	public void setListLevel(byte level) {
		this.listMode = level;
		// The level goes both to listMode, which initParams reads, and to the inherited mode.
		this.mode = level;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.currentCode = codeInfo;
	}

	public int getSectorIndex() {
		// The sector index is simply the inherited selectedIndex.
		return selectedIndex;
	}

	@Override
	public String[] loadNames() {
		return WheelHolder.loadConfigNames(this, "block_market_type");
	}

	@Override
	public View.OnClickListener createRefreshListener() {
		return new QuoteQueryRefreshListener(this);
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new QuoteQueryToggleListener(this);
	}
}
