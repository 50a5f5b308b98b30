/*
 * Selects one of the markets listed in the exit_market_type config value and loads its quotes in
 * two passes. The first requestData sends a block query with the selected market's configured
 * value. SpecialBlockHandler answers by storing the returned codes, setting blockMode and calling
 * requestData again, which now takes the base request path. The toggle and wheel listeners clear
 * blockMode when the market changes, so the next request starts a fresh block query. Codes in
 * typeData are list positions, so a type code also serves as an index into the labels.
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
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退市市场的选择器
 * 
 */
public class MarketSelector extends QuoteTypeSelector {

	private String currentMarket; // 默认的市场
	private int pendingIndex = 0;
	private ArrayList<CodeInfo> codeList = new ArrayList<CodeInfo>();
	ArrayList<CodeInfo> blockList = new ArrayList<CodeInfo>();
	/**
	 * When false, the next requestData queries the block first. SpecialBlockHandler sets it to
	 * true once the block codes arrive.
	 */
	boolean blockMode = false;
	/**
	 * Maps each config key to the value sent in the block query. It has no initializer, so what
	 * loadNames stores during the superclass constructor is kept.
	 */
	private HashMap<String , String> marketNames;
	/**
	 * 滚动器
	 */
	SingleWheel wheel;

	/**
	 * 网络事件处理类
	 */
	private NetworkEventHandler blockHandler = new SpecialBlockHandler(this);

	public MarketSelector(Widget widget, View view, TextView textView) {
		this(widget, view);
		this.textView = textView;
	}

	public MarketSelector(Widget widget, View view) {
		super(widget);

		wheel = new SingleWheel(widget.getContext());
		// The superclass constructor has already run loadNames, so this call returns the stored
		// labels without selecting again.
		wheel.setAdapter(new ArrayWheelAdapter(loadNames()));

		this.view = view;
	}

	final void updateWheel() {
		wheel.setConfirmListener(new MarketWheelListener(this));
		if (!wheel.isShowing()) {
			wheel.showAsDropDown(view);
			widget.getHandler().postDelayed(new MarketWheelRefreshTask(this),
					250L);
		}
	}

	@Override
	public View.OnClickListener createRefreshListener() {
		return new MarketRefreshListener(this);
	}

	/**
	 * 当前的市场index
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void onVisibilityChanged(boolean visible) {
	}

	@Override
	public void initParams() {
		fieldTypes = new byte[] { 1, 49, 2, 46, 50, 51, 93, 7, 47, 48, 40, 41, 3,
				12, 11, 5, 91, 99, 14, 8 };
		fieldCodes = new Integer[] { null, 10049, 10057, 10050, 10059, null,
				10067, 10048, 10053, 10054, 10070, null, null, 10060, 10078,
				null, 10052, null, null };
		columnIndexes = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 21, 22, 23, 10, 11,
				12, 13, 15, 16, 37, 36, 57 };
		sortField = 10057;
		sortMode = 0x2;
	}

	@Override
	public void setType(int index) {
		typeCode = index;
		// This works only because codes equal positions: code 2 selects labels[2]. startIndex and
		// previousStart are reset to 0 for the new market.
		currentMarket = this.typeData.labels[typeCode]; // 选择的item 保存在 QuoteTypeSelector
															// 的typeData的标签
		startIndex = 0;
		previousStart = 0;
	}

	@Override
	public void requestData() {
		// Both branches notify the callback and unregister refreshTask, so the block query and the
		// follow-up base request each do so.
		callback.onRequest();
		NetworkSession.unregisterTimerTask(refreshTask);
		if (!blockMode) {
			// requestId lets SpecialBlockHandler ignore answers to earlier queries.
			// marketNames.get(currentMarket) is the value half of the config entry.
			requestId = TradeRequests.queryBlock(blockHandler, marketNames.get(currentMarket) ); // 请求板块数据
		} else {
			super.requestData();
		}
	}

	public int getMarketType() {
		// This equals selectedIndex, because loadNames stores the positions 0..n-1 as codes.
		return typeData.codes[selectedIndex];
	}

	@Override
	public String[] loadNames() {
		// 判断是否第一次加载
		boolean init = typeData == null;

		if(marketNames == null){
			marketNames = new HashMap<String, String>();
		}
		if (typeData == null) {
			List<String> keys = new ArrayList<String>();
			List<Integer> codes = new ArrayList<Integer>();
			List<String> values = new ArrayList<String>();

			// Parses entries like x-p,y-q into keys [x, y], codes [0, 1], display names [p, q] and
			// marketNames {x=p, y=q}. An entry without - makes markArr[1] throw.
			String eMarkets = WinnerApplication.getInstance().getDataManager()
					.getConfigValue("exit_market_type");
			String[] markets = eMarkets.split(",");
			for (int i = 0;i < markets.length; i ++) {
				String markTemp = markets[i];
				String[] markArr = markTemp.split("-");
				String key = markArr[0];
				String value = markArr[1];
				codes.add(i);
				keys.add(key);
				values.add(value);
				marketNames.put(key, value);
			}
			typeData = new WheelOptions(keys, codes);
			typeData.setDisplayNames(values.toArray(new String[0]));
			// This is the same key as labels[0], matching the selectIndex(0) below.
			currentMarket = markets[0].split("-")[0];
		}
		String[] names = typeData.labels;
		// Only the loading call selects index 0; its setType then sets currentMarket to labels[0].
		if (init)
			selectIndex(0);
		return names;
	}

	@Override
	public String getSelectedName() {
		String[] names = loadNames();
		return names[selectedIndex];
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new MarketToggleListener(this);
	}
}
