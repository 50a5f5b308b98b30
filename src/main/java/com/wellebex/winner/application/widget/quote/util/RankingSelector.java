package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.SingleWheel;

import java.util.ArrayList;
import java.util.List;

/**
 * Market selector for the sort list. Market names and codes come from the "sort_market" config
 * entry and are shown on a wheel and on menu tabs whose view ids serve as market indexes.
 */
public class RankingSelector extends QuoteTypeSelector {
	/** 市场选择滚轮 */
	SingleWheel wheel;

	public RankingSelector(Widget widget, View view) {
		super(widget);
		this.wheel = new SingleWheel(widget.getContext());
		// loadNames builds typeData from config on its first call, so the adapter receives the
		// configured labels.
		this.wheel.setAdapter(new ArrayWheelAdapter(this.loadNames()));
		this.view = view;
	}

	public RankingSelector(Widget widget, View view, TextView textView) {
		this(widget, view);
		this.textView = textView;
	}

	/**
	 * 显示滚轮选择界面
	 */
	final void showWheel() {
		wheel.setConfirmListener(new SortMarketConfirmListener(this));
		// The confirm listener is replaced on every call, but the wheel is only shown, and its
		// delayed refresh only posted, when it is not already showing.
		if((!wheel.isShowing())) {
			wheel.showAsDropDown(view);
			widget.getHandler().postDelayed(new SortMarketWheelRefresher(this),250);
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

	@Override
	public void initParams() {
		// fieldCodes and columnIndexes both hold 17 entries, while fieldTypes holds 26.
		fieldTypes = new byte[]{1, 49, 2, 46, 50, 51, 72, 93, 14, 12, 3, 47, 48, 40, 41, 53,
				63, 55, 65, 57, 67, 59, 69, 61, 71, 7};
		fieldCodes = new Integer[] { null, 10049, 10057, 10050, 10059, null, 10067,
				10048, 10053, 10054, 10070, 10069, 10078, 10060, 10071, null, null };
		columnIndexes = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 21, 22, 23, 10,
				11, 12, 13, 14, 15 };
		// 10057 is the third fieldCodes entry. A sortMode of 2 replaces the base default of 1.
		sortField = 10057;
		sortMode = 2;
	}

	/**
	 * Only the first code equal to typeCode is used. If no code matches, the selection and the
	 * wheel are left unchanged.
	 */
	public void syncSelection() {
		for (int i = 0; i < typeData.codes.length; i++) {
			if(typeCode == typeData.codes[i]) {
				selectedIndex = i;
				wheel.wheelView.setItemInstant(i);
				break;
			}
		}
	}

	@Override
	public String[] loadNames() {
		// The config is parsed only once. Its format is comma-separated "name-code" pairs;
		// Integer.decode accepts "10" as 10 and "0x10" as 16. An entry without "-" throws.
		boolean b = (typeData == null);
		if(b) {
			String type = WinnerApplication.getInstance().getDataManager().getConfig("sort_market");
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
			typeData = new WheelOptions(names,codes);
		}
		// selectIndex(0) runs only on the parsing call, so later calls never reset the selection.
		if(b) {
			selectIndex(0);
		}
		return typeData.labels;
	}

	@Override
	public String getSelectedName() {
		return loadNames()[selectedIndex];
	}

	@Override
	public View.OnClickListener createRefreshListener() {
		return new SortMarketRefreshListener(this);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getSelectedCode() {
		// Throws if selectedIndex lies outside the configured codes.
		return typeData.codes[selectedIndex];
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new SortMarketToggleListener(this);
	}
}
