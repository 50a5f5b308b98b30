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
 * Market selector whose names and codes come from the "transfer_market" config entry. They are
 * shown on a wheel and on menu tabs whose view ids serve as market indexes.
 */
public class ShareTransferSelector extends QuoteTypeSelector {

	SingleWheel wheel;

	public ShareTransferSelector(Widget widget, View view) {
		super(widget);
		this.wheel = new SingleWheel(widget.getContext());
		// loadNames parses the config on its first call, so the adapter receives the configured
		// labels.
		this.wheel.setAdapter(new ArrayWheelAdapter(this.loadNames()));
		this.view = view;
	}

	public ShareTransferSelector(Widget widget, View view, TextView textView) {
		this(widget, view);
		this.textView = textView;
	}

	/**
	 * 显示滚轮选择界面
	 */
	final void showWheel() {
		wheel.setConfirmListener(new TransferMarketConfirmListener(this));
		// The confirm listener is replaced on every call, but the wheel is only shown, and its
		// refresh only posted, when it is not already showing.
		if((!wheel.isShowing())) {
			wheel.showAsDropDown(view);
			widget.getHandler().postDelayed(new TransferMarketWheelRefresher(this),250);
		}
	}

	@Override
	public void onTabSelected(View tab) {
		int tmpIndex = selectedIndex;
		// The tab id is taken as the index into typeData.codes. Re-selecting the current tab sends
		// nothing.
		selectedIndex = tab.getId();
		if(tmpIndex != selectedIndex) {
			//更新页面数据
			setType(getSelectedCode());
			//刷新报表
			requestData();
		}
	}

	@Override
	public void initParams() {
		fieldTypes = new byte[]{1, 49, 2, 46, 50, 51, 72, 93, 14, 12, 3, 47, 48, 40, 41, 7};
		fieldCodes = new Integer[] { null, 10049, 10057, 10050, 10059, null, 10067,
				10048, 10053, 10054, 10070, null, null, 10060, null, null};
		columnIndexes = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 21, 22, 23, 10,
				11, 12, 13, 15, 16};
		// 10057 is the third fieldCodes entry. A sortMode of 2 replaces the base default of 1.
		sortField = 10057;
		sortMode = 2;
	}

	/**
	 * The first matching code wins. If there is no match, the selection and the wheel stay
	 * unchanged.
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
		// Parsed only once from comma-separated "name-code" pairs; Integer.decode reads "0x10" as
		// 16. An entry without "-" throws.
		boolean b = (typeData == null);
		if(b) {

			String type = WinnerApplication.getInstance().getDataManager().getConfig("transfer_market");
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
		// The first selection is made only on the parsing call, so later calls keep the user's
		// choice.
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
		return new TransferMarketRefreshListener(this);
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
		return new TransferMarketToggleListener(this);
	}
}
