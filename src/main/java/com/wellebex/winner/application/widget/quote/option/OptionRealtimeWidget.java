/*
 * Shows live figures for an option: open, previous settlement, high, low, total volume and two
 * limit prices. A type-2 event with a qualifying code sets codeInfo, and requestRealTime sends a
 * realtime request for six field ids with handler8 as the reply target. RealtimeHandler splits the
 * combined reply, sending field answers to updateFields and realtime answers to updateRealTime.
 * Each of those posts an updater through runOnUiThread2, and auto-pushed packets also take the
 * updateRealTime path. preSettlePrice is shared state: RealtimeUpdater writes it, and
 * RealtimeFieldsUpdater compares prices against it to pick colors.
 */
package com.wellebex.winner.application.widget.quote.option;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：期权实时行情
 * 
 */
public class OptionRealtimeWidget extends Widget implements AutoPushListener,
		Event2Callback {

	/**
	 * 价格单位
	 */
	static int priceUnit = 1000;

	/**
	 * 股票代码
	 */
	CodeInfo codeInfo;

	/**
	 * 开盘价值
	 */
	TextView openPriceView;

	/**
	 * 昨结价值
	 */
	TextView prevCloseView;

	/**
	 * 最高值
	 */
	TextView maxPriceView;

	/**
	 * 最低值
	 */
	TextView minPriceView;

	/**
	 * 总量值
	 */
	TextView totalVolumeView;

	/**
	 * 现价值
	 */
	private TextView currentView;

	/**
	 * 
	 * 跌停价
	 */
	TextView dailyLimitUpView;

	/**
	 * 
	 * 涨停价
	 */
	TextView limitDownView;

	/**
	 * 实时数据字段列表
	 */
	private List<Byte> fieldIds;

	/**
	 * 前结算价
	 */
	float preSettlePrice;

	/**
	 * 
	 * 描述：构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param parent
	 *            基于
	 * @param widgetId
	 *            视图容器
	 */
	public OptionRealtimeWidget(Context context, Widget parent,
			ViewGroup widgetId) {
		super(context, parent, widgetId);
	}

	/**
	 * Created at construction, so this Handler is tied to the constructing thread's Looper.
	 * requestRealTime passes it as the reply target, and RealtimeHandler processes what arrives.
	 */
	public Handler handler8 = new RealtimeHandler(this);

	/**
	 * 
	 * 描述：初始化视图
	 * 
	 */
	private void bindViews() {
		openPriceView = (TextView) findView(R.id.TV_open_price_value);
		prevCloseView = (TextView) findView(R.id.TV_zuojie_price_value);
		maxPriceView = (TextView) findView(R.id.TV_max_price_value);
		minPriceView = (TextView) findView(R.id.TV_min_price_value);
		totalVolumeView = (TextView) findView(R.id.TV_total_volume_value);
		currentView = (TextView) findView(R.id.TV_current_value);
		// RealtimeFieldsUpdater fills this view from the packet's down limit, and limitDownView
		// from the up limit.
		dailyLimitUpView = (TextView) findView(R.id.TV_dailylimit_value);
		limitDownView = (TextView) findView(R.id.TV_limitdown_value);
	}

	/**
	 * 
	 * 描述：请求实时行情数据
	 * 
	 */
	private void requestRealTime() {
		// fieldIds is created in preShow, so this must not run before preShow has. Clearing it
		// first keeps repeated requests from accumulating duplicate ids; after the adds it holds
		// exactly six ids.
		fieldIds.clear();
		fieldIds.add((byte) 117);
		fieldIds.add((byte) 4);
		fieldIds.add((byte) 5);
		fieldIds.add((byte) 47);
		fieldIds.add((byte) 48);
		fieldIds.add((byte) 46);

		// codeInfo is whatever the triggering event just stored.
		TradeRequests.requestRealtimeQuote(codeInfo, fieldIds, null, handler8);
	}

	/**
	 * 更新实时数据
	 * 
	 * @param packet
	 *            数据包
	 */
	public void updateRealTime(QuoteRealTimePacket packet) {
		runOnUiThread2(new RealtimeUpdater(this, packet));
	}

	@Override
	public void onPacket(QuoteRtdAutoPacket packet) {
		// Every pushed packet is assumed to be a QuoteRealTimePacket. Any other QuoteRtdAutoPacket
		// subtype would throw ClassCastException on this cast.
		QuoteRealTimePacket realtime = (QuoteRealTimePacket) packet;
		updateRealTime(realtime);
	}

	/**
	 * 
	 * 描述：更新字段数据
	 * 
	 * @param packet
	 *            数据包
	 */
	public void updateFields(QuoteFieldsPacket packet) {
		runOnUiThread2(new RealtimeFieldsUpdater(this, packet));
	}

	@Override
	public void onEvent(MessageHolder holder) {
		switch (holder.getType()) {
		case 2: // 设置股票详细
			// Only an option code (as StockRightWidget shows this widget for) replaces the code and
			// triggers a realtime request.
			if (holder.message.obj instanceof CodeInfo && CommonUtils.isIndexMarket(((CodeInfo) holder.message.obj).getCodeType())) {
				codeInfo = (CodeInfo) holder.message.obj;
				requestRealTime();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 描述：返回自动推送的代码列表
	 * 
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns null, not an empty list, when no code is set. Otherwise it returns a one-element
		// list with the current code.
		List<CodeInfo> ci = null;
		if (codeInfo != null) {
			ci = new ArrayList<CodeInfo>();
			ci.add(codeInfo);
		}
		return ci;
	}

	@Override
	public ViewGroup createContentView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup view = (ViewGroup) inflater.inflate(
				R.layout.quote_option_realtime, null);
		return view;
	}

	public void onEventRefresh(MessageHolder holder) {
		// Calls show2 first and, unlike onEvent, accepts any CodeInfo for type 2 without the
		// market check before requesting.
		super.show2();

		switch (holder.getType()) {
		case 2: // 设置股票详细
			if (holder.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) holder.message.obj;
				requestRealTime();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onShow() {
		super.onShow();
		// Paired with the unregister and unsubscribe calls in onHidden, so events and pushes
		// arrive only while the widget is shown.
		registerEvent(this);
		AutoPushManager.subscribe(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// The null check keeps one list across repeated show cycles, and requestRealTime relies on
		// the list existing.
		if (fieldIds == null) {
			fieldIds = new ArrayList<Byte>();
		}
		bindViews();
	}

	
	@Override
	public void onHidden() {
		super.onHidden();
		unregisterEvent(this);
		AutoPushManager.unsubscribe(this);
	}

}
