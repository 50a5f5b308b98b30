/*
 * Single-column menu of market types read from the "hk_market" setting, where each entry is a name
 * and a numeric code. The wheel's current item decides the selection: getCurrentCode copies it
 * into selectedIndex and maps it to a code, or returns NO_INDEX past the loaded entries.
 * requestData branches on that code. A valid code restores the pending view, sends a sort request
 * and starts a periodic refresh; otherwise refreshAhData is called on the widget. In both cases an
 * event carrying what 544 or 543 is queued on the application.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.QuoteRefreshTask;
import com.wellebex.winner.items.SingleWheel;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮菜单
 */
public class SingleWheelMenu extends QuoteTypeSelector {
    /** 行情列名称 */
	public static final String[] COLUMN_NAMES = new String[] { "现价", "涨跌幅", "涨跌",
		"成交量", "总金额", "现手", "昨收", "今开", "最高", "最低", "振幅" };
	
	public static short REQUEST_TYPE_SORT = (short) 0x2103;
	public static short REQUEST_TYPE_PAGE = (short) 0x2200;
	public static short REQUEST_TYPE_ORDER = (short) 0x2300;
	/**
	 * Returned by getCurrentCode when the wheel position has no matching code.
	 */
	public static short NO_INDEX = -1;
	/**
	 * The view that was current before the last setView call; requestData reinstates it when a
	 * valid code is selected.
	 */
	private View pendingView;
	SingleWheel wheel;
	
	public SingleWheelMenu(Widget widget, View view) {
		super(widget);
		// loadNames must run before the wheel is built, because the adapter takes its labels from
		// typeData.
		loadNames();
		wheel = new SingleWheel(widget.getContext());
		wheel.setAdapter(new ArrayWheelAdapter(getColumnNames()));
		this.view = view;
	}
	
	public SingleWheelMenu(Widget widget, View view, TextView tv) {
		this(widget, view);
		this.textView = tv;
	}
	
	/** 显示选择滚轮 */
	final void showWheel() {
		wheel.setConfirmListener(new WheelSelectListener(this));
		if(!wheel.isShowing()) {
			wheel.showAsDropDown(view);
			// After 250 ms, WheelRefreshTask calls finishScrolling on the wheel view.
			widget.getHandler().postDelayed(new WheelRefreshTask(this), 250);
		}
	}
	
	@Override
	public void initParams() {
		fieldTypes = new byte[]{ 1, 49, 2, 46, 50, 51, 72, 93, 14, 12, 3, 47, 48, 40, 41, 53, 63, 55, 65, 57, 67, 59, 69, 61, 71, 7, 99 };
		fieldCodes = new Integer[]{ null, 10049, 10057, 10050, 10171, 10067, 10052, 10059, 10048, 10053, 10054, 10070 };
		columnIndexes = new byte[]{ 0, 1, 2, 4, 3, 6, 7, 37, 5, 21, 22, 23, 10};
		
		sortField = 10057;
		sortMode = 2;
	}
	
	@Override
	public void setView(View view) {
		// Example: with view A current, setView(B) stores A here, and the next requestData with a
		// valid code sets A back.
		pendingView = this.view;
		super.setView(view);
	}

	@Override
	public void requestData() {
		callback.onRequest();
		NetworkSession.unregisterTimerTask(refreshTask);
		int what;
		// getCurrentCode also refreshes selectedIndex from the wheel, so getSelectedName below
		// reads the new position.
		if(getCurrentCode() != NO_INDEX) {
			if(pendingView != null) {
				super.setView(pendingView);
			}
			((QuoteListWidget)widget).hideAhList();
			((QuoteListWidget)widget).hideAhLayout();
			requestId = TradeRequests.requestMacsSort(typeCode, startIndex, fetchCount, sortField, queryFlag,
					fieldTypes, codeInfos, widget.getHandler());
			// Replaces the task unregistered above, so from here at most one refresh task is
			// registered.
			refreshTask = new QuoteRefreshTask(refreshRunnable);
			NetworkSession.registerTimerTask(refreshTask);
			setTitleText(getSelectedName());
			what = 544;
		} else {
			((QuoteListWidget)widget).refreshAhData();
			what = 543;
		}
    	Message msg = new Message();
    	msg.what = what;
    	
    	// Both branches queue the same event type, 513, differing only in what.
    	WinnerApplication.enqueueEvent(new MessageHolder(513, msg));
	}

	/** 返回名称数组 */
	public String[] getColumnNames() {
		// Null until loadNames has filled typeData.
		return typeData != null ? typeData.labels : null;
	}
	
	/** 加载港股市场名称及代码 */
	@Override
	public String[] loadNames() {
		// Entries are parsed only on the first call; later calls reuse typeData and select
		// nothing.
		boolean isFirstLoad = typeData == null;
		if(typeData == null) {
			List<String> names = new ArrayList<String>();
			List<Integer> codes = new ArrayList<Integer>();
			
			// The setting must be a comma-separated list of name-code pairs; for example
			// "Main-0x10" gives the label Main and code 16 through Integer.decode.
			String rawMarket = WinnerApplication.getInstance().getDataManager().getValue("hk_market");
			String[] codeArray = rawMarket.split(",");
			
			//格式：名称-代码
			for(int i = 0; i < codeArray.length; i++) {
				String raw = codeArray[i];
				// Only the first two dash-separated parts are used, as the name and the code.
				String[] split  = raw.split("-");
				String display = split[0];
				String code = split[1];
				codes.add(Integer.decode(code.trim()));
				names.add(display);
			}
			typeData = new WheelOptions(names, codes);
			typeData.setDisplayNames(new String[0]);
		}
		String[] array = typeData.labels;
		if(isFirstLoad) {
			// Selects the first type right after the first parse.
			selectIndex(0);
		}
		return array;
	}
	
	@Override
	public String getSelectedName() {
		String[] names = loadNames();
		// selectedIndex must lie within the label range.
		return names[selectedIndex];
	}
	
	@Override
	public View.OnClickListener createRefreshListener() {
		return new WheelOpenListener(this);
	}

	/**
	 * 获取当前滚轮选中项对应的code
	 * @return 若当前索引值为无效，则返回NO_INDEX，否则返回对应类型的code
	 */
	public int getCurrentCode() {
		// Side effect: after this call selectedIndex always follows the wheel position.
		selectedIndex = wheel.wheelView.getCurrentItem();
		// Example: with three entries, wheel item 3 gives NO_INDEX and item 2 gives the third
		// code.
		if(selectedIndex < typeData.size()) {
			return typeData.codes[selectedIndex];
		} else {
			return NO_INDEX;
		}
	}
	
	public int getIndex() {
		return selectedIndex;
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new ToggleClickListener(this);
	}
}
