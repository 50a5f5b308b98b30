/*
 * Market selector driven by a drop-down wheel whose names and codes come from a comma-separated
 * config entry. A wheel confirm, tab or toggle button sets selectedIndex, whose code becomes the
 * query type. requestData asks either for a fixed code list given through setCodeList (queryMode
 * 0) or for a paged window with codeInfos, and like the base method it replaces the timer refresh
 * task. loadConfigNames is shared with other config-based selectors and parses an entry only once
 * per selector.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.SingleWheel;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.items.QuoteRefreshTask;

import java.util.ArrayList;
import java.util.List;

public class WheelHolder extends QuoteTypeSelector {

	/** 市场选择滚轮 */
	SingleWheel wheel;
	private ArrayList<CodeInfo> codeList;
	/**
	 * 0 requests codeList in full; any other value requests fetchCount rows from startIndex.
	 * WheelHolderToggleListener sets it to the selected index.
	 */
	int queryMode = 0;

	public WheelHolder(Widget widget, View view) {
		super(widget);
		this.wheel = new SingleWheel(widget.getContext());
		// loadNames runs here before view is assigned; on first load it also calls selectIndex(0).
		this.wheel.setAdapter(new ArrayWheelAdapter(this.loadNames()));
		this.view = view;
	}

	public WheelHolder(Widget widget, View view, TextView textView) {
		this(widget, view);
		this.textView = textView;
	}

	/**
	 * 显示滚轮选择界面
	 */
	final void showWheel() {
		// A new confirm listener is set on every call, even when the wheel is already showing.
		wheel.setConfirmListener(new WheelHolderSelectListener(this));
		if((!wheel.isShowing())) {
			wheel.showAsDropDown(view);
			// Posted on the widget's handler to run 250 ms after the wheel is shown.
			widget.getHandler().postDelayed(new WheelHolderRefreshTask(this),250);
		}
	}

	@Override
	public void onTabSelected(View tab) {
		int tmpIndex = selectedIndex;
		selectedIndex = tab.getId();
		// Clicking the current tab again sends nothing.
		if(tmpIndex != selectedIndex) {
			//更新页面数据
			setType(getSelectedCode());
			//刷新报表
			requestData();
		}
	}

	public void setCodeList(ArrayList<CodeInfo> codeList) {
		// Copies the list so the caller may change its own afterwards; a null argument throws.
		this.codeList = new ArrayList<CodeInfo>(codeList);
	}

	@Override
	public void initParams() {
		fieldTypes = new byte[]{1, 49, 2, 46, 50, 47, 48, 51, 72, 102, 103, 104, 105};
		fieldCodes = new Integer[]{
				null,
				10049,
				11000,
				11001,
				11002,
				11003,
				10057,
				10050};
		columnIndexes = new byte[] { 0, 1, 2, 40,41, 42,43,4 ,3};
		sortField = 11000;
		sortMode = 2;
	}

	@Override
	public void requestData() {
		callback.onRequest();
		NetworkSession.unregisterTimerTask(refreshTask);
		// Mode 0 reads codeList.size(), so setCodeList must have been called first; the whole list
		// is fetched from index 0 and the paging fields are unused.
		if (queryMode == 0) {
			requestId = TradeRequests.requestMacsSort(typeCode,
					(short) 0, (short) codeList.size(), sortField, queryFlag,
					fieldTypes, codeList, widget.getHandler());
		} else {
			requestId = TradeRequests.requestMacsSort(typeCode,
					startIndex, fetchCount, sortField, queryFlag,
					fieldTypes, codeInfos, widget.getHandler());
		}
		refreshTask = new QuoteRefreshTask(refreshRunnable);
		NetworkSession.registerTimerTask(refreshTask);

	}

	public void syncSelection() {
		syncSelection(wheel);
	}

	public int getSelectedCode() {
		// typeData is filled by loadConfigNames, which the constructor reaches through loadNames.
		return typeData.codes[selectedIndex];
	}


	@Override
	public String[] loadNames() {
		return loadConfigNames(this, "dde_market");
	}

	/**
	 * Names and codes of the selector from the config entry key; the quote list selectors that
	 * read their markets from config (dde_market, sort_market, transfer_market, block_market_type)
	 * all parse it here.
	 */
	static String[] loadConfigNames(QuoteTypeSelector selector, String key) {

		// A non-null typeData means an entry was already parsed, so later calls return the cached
		// labels whatever key is passed.
		boolean b = (selector.typeData == null);
		if(b) {
			String type = WinnerApplication.getInstance().getDataManager().getConfig(key);
			// Items are split on commas and each on '-': the name is the first piece and the code
			// is the second, read by Integer.decode, so hex such as 0x10 is accepted. For example,
			// "A-1, B-0x10" gives names A and B with codes 1 and 16. An item without '-' throws.
			String[] tmps = type.split(",");
			List<String> names = new ArrayList<String>();
			List<Integer> codes = new ArrayList<Integer>();
			String tmp0;
			for(int i=0;i<tmps.length;i++) {
				tmp0 = tmps[i];
				String[] tmp1 = tmp0.split("-");
				names.add(tmp1[0].trim());
				codes.add(Integer.decode(tmp1[1].trim()));
			}
			selector.typeData = new WheelOptions(names,codes);
		}
		if(b) {
			// Runs only after the first parse, once typeData is assigned, so selectIndex sees the
			// new data.
			selector.selectIndex(0);
		}
		return selector.typeData.labels;
	}

	@Override
	public String getSelectedName() {
		// After the first load this indexes the cached labels.
		return loadNames()[selectedIndex];
	}

	@Override
	public View.OnClickListener createRefreshListener() {
		return new WheelHolderRefreshListener(this);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new WheelHolderToggleListener(this);
	}
}
