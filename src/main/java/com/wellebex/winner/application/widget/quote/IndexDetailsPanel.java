/*
 * Index detail widget that shows one code's real-time quote: price, change, volume, open, high,
 * low, bid and ask volume, and rise, flat and fall counts. A code arrives through setCodeInfo,
 * onEvent or showWithMessage, and requestQuote sends a real-time request whose id is kept in
 * requestId. IndexDetailsHandler answers that request and passes data to pushRealTime. While the
 * panel is shown it is registered for events and subscribed to auto-push, whose packets go through
 * pushRtdAuto. Both paths end in refreshRealTime, which colours the fields by comparing lastPrice
 * with preClosePrice.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 指数面板
 * 
 * 
 */
public class IndexDetailsPanel extends Widget implements
		AutoPushListener, Event2Callback {

	/**
	 * Current code, shared with the handler and the update tasks, which select packet records by
	 * it.
	 */
	CodeInfo codeInfo = null;
	float lastPrice; // 最新价
	float preClosePrice; // 昨收
	/**
	 * Set from the code in loadFlags; the handler forwards combo real-time data only when this is
	 * true.
	 */
	boolean isIndexKind; // 是否是指数类型
	private boolean isFuturesMarket; // 是否是期货市场
	private boolean hasSpecialFlag;
	/**
	 * Created lazily in loadFlags and passed with every real-time request.
	 */
	private List<Byte> statusList;
	/**
	 * Id returned by the latest request; the handler drops replies with any other event id.
	 */
	int requestId;

	private TextView priceView; // 最新价
	private TextView changeView; // 涨跌
	private TextView changePercentView; // 涨幅
	private TextView amountView; // 金额
	private TextView avgPriceView; // 昨收
	private TextView totalVolumeView; // 总手
	private TextView openView; // 开盘
	private TextView highView; // 最高
	private TextView lowView; // 最低
	private TextView ratioView; // 委比
	private TextView buyVolumeView; // 买
	private TextView sellVolumeView; // 卖
	private TextView riseCountView; // 上涨家数
	private TextView flatCountView; // 平盘家数
	private TextView fallCountView; // 下跌家数
	private View.OnClickListener clickListener = new IndexDetailsClickListener(this);

	public IndexDetailsPanel(Context context, Widget parent,
							 ViewGroup parentView) {
		super(context, parent, parentView);
	}

	void pushRealTime(final QuoteRealTimePacket quotePacket) {
		// Called from the handler; the task checks the code again before refreshing.
		runOnUiThread2(new IndexRealTimeUpdateTask(this, quotePacket));
	}

	/**
	 * 自动推送
	 */
	private void pushRtdAuto(final QuoteRtdAutoPacket quotePacket,
							 final CodeInfo subCodeInfo) {
		// The code is captured when the packet is delivered, so the task applies the packet to
		// that code rather than to whatever codeInfo holds when it runs.
		runOnUiThread2(new AutoUpdateTask(this, quotePacket, subCodeInfo));
	}

	/**
	 * Returned by getHandler and passed with each quote request, so replies reach
	 * IndexDetailsHandler.
	 */
	public Handler quoteHandler = new IndexDetailsHandler(this);

	/**
	 * 刷新实时行情界面
	 */
	void refreshRealTime(QuoteRealTimePacket quotePacket) {

		// The colour comes from the panel's lastPrice and preClosePrice, not from the packet, so
		// callers must update lastPrice first.
		int priceColor = TradeColors.getPriceColor(this.lastPrice,
				this.preClosePrice);
		DecimalFormat df = QuoteSimpleInitPacket
				.getDecimalFormat(this.codeInfo);

		priceView.setText(quotePacket.getNewPriceStr());
		priceView.setTextColor(priceColor);

		changeView.setText(quotePacket.getUpdown(this.preClosePrice));
		changeView.setTextColor(priceColor);

		changePercentView.setText(quotePacket
				.getUpdownPercent(this.preClosePrice));
		changePercentView.setTextColor(priceColor);

		int perHandAmount = quotePacket.getPerHandAmount();
		// Zero is replaced by 1 so the volume division never divides by zero; e.g. a total of 5000
		// with lot size 100 shows 50.
		if (perHandAmount == 0) {
			perHandAmount = 1;
		}

		String totalAmountString = "";

		totalAmountString = CommonUtils
				.formatNumberDigits(
						String.valueOf(quotePacket.getTotalDealAmount()
								/ perHandAmount), 0);
		totalVolumeView.setText(totalAmountString);
		totalVolumeView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_YELLOW));
		amountView.setText(CommonUtils.formatNumberDigits(
				quotePacket.getTotalDealAmountOfMoneyStr(), 2));
		amountView.setTextColor(TradeColors.getColorById(R.color.COLOR_YELLOW));

		avgPriceView.setText(df.format(this.preClosePrice));
		avgPriceView.setTextColor(TradeColors.getColorById(R.color.COLOR_WHITE));

		openView.setText(quotePacket.getOpenPriceStr());
		// Open, high and low are recoloured only when both the price and the previous close are
		// positive; otherwise the view keeps its earlier colour.
		if (quotePacket.getOpenPrice() > 0 && this.preClosePrice > 0) {
			openView.setTextColor(TradeColors.getPriceColor(
					quotePacket.getOpenPrice(), this.preClosePrice));
		}

		highView.setText(quotePacket.getMaxDealPriceStr());
		if (quotePacket.getMaxDealPrice() > 0 && this.preClosePrice > 0) {
			highView.setTextColor(TradeColors.getPriceColor(
					quotePacket.getMaxDealPrice(), this.preClosePrice));
		}

		lowView.setText(quotePacket.getMinDealPriceStr());
		if (quotePacket.getMinDealPrice() > 0 && this.preClosePrice > 0) {
			lowView.setTextColor(TradeColors.getPriceColor(
					quotePacket.getMinDealPrice(), this.preClosePrice));
		}

		ratioView.setText(quotePacket.getWeiBi());
		ratioView.setTextColor(priceColor);

		buyVolumeView.setText(quotePacket.getBuyCount1Str());
		buyVolumeView.setTextColor(TradeColors.getColorById(R.color.COLOR_RED));
		sellVolumeView.setText(quotePacket.getSellCount1Str());
		sellVolumeView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_GREEN));

		riseCountView.setText(String.valueOf(quotePacket.getRiseCount()));
		riseCountView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_RED));
		// The flat count is derived as the total minus rises minus falls, e.g. 1000 - 600 - 300
		// gives 100.
		flatCountView
				.setText(String.valueOf(quotePacket.getTotalStockCount2()
						- quotePacket.getRiseCount()
						- quotePacket.getFallCount()));
		flatCountView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
		fallCountView.setText(String.valueOf(quotePacket.getFallCount()));
		fallCountView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_GREEN));
	}

	/**
	 * Recomputes the type flags from codeInfo, so it needs a non-null code. Kind 0 marks an index,
	 * market 0x2000 sets isFuturesMarket, and the non-short-circuit OR runs both checks.
	 */
	private void loadFlags() {
		// 根据代码判断类型标志
		hasSpecialFlag = false;
		isFuturesMarket = false;
		isIndexKind = false;
		isIndexKind = (codeInfo.getKind() == 0) ? true : false;
		isFuturesMarket = (0x2000 == codeInfo.getMarket()) ? true : false;
		hasSpecialFlag = CommonUtils.isOfferMarket(codeInfo)
				| CommonUtils.isSpecialCodeType(codeInfo);

		if (statusList == null) {
			statusList = new ArrayList<Byte>();
		}
	}

	/**
	 * 绑定视图变量
	 */
	private void bindViews() {
		// Must run before refreshRealTime, which uses these views without null checks; preShow
		// calls it.
		priceView = (TextView) findView(R.id.zhishu_chengjiao_price);
		changeView = (TextView) findView(R.id.zhishu_zhangdie_price);
		changePercentView = (TextView) findView(R.id.zhishu_zhangfu_price);
		totalVolumeView = (TextView) findView(R.id.zhishu_zongshou_price);
		amountView = (TextView) findView(R.id.zhishu_jine_price);
		avgPriceView = (TextView) findView(R.id.zhishu_zhoushou_price);
		openView = (TextView) findView(R.id.zhishu_kaipan_price);
		highView = (TextView) findView(R.id.zhishu_zuigao_price);
		lowView = (TextView) findView(R.id.zhishu_zuidi_price);
		ratioView = (TextView) findView(R.id.zhishu_weibi_price);
		buyVolumeView = (TextView) findView(R.id.zhishu_buyshoushu_price);
		sellVolumeView = (TextView) findView(R.id.zhishu_sellshoushu_price);
		riseCountView = (TextView) findView(R.id.zhishu_shangzhangjiashu_price);
		flatCountView = (TextView) findView(R.id.zhishu_pingpanjiashu_price);
		fallCountView = (TextView) findView(R.id.zhishu_xiadiejiashu_price);

		findView(R.id.index_details_view).setOnClickListener(
				clickListener);
	}

	@Override
	public Handler getHandler() {
		return quoteHandler;
	}

	/**
	 * 设置代码
	 */
	public void setCodeInfo(CodeInfo codeInfo) {
		// A request is sent at once only while the panel is visible; otherwise the code is just
		// stored.
		this.codeInfo = codeInfo;
		if (isVisibleNow()) {
			requestQuote();
		}

	}

	/**
	 * 自动推送
	 */
	@Override
	public void onPacket(QuoteRtdAutoPacket packet) {
		// Filters the packet here with getAnsCodeInfo, and the queued task selects the record
		// again with setAnsCodeInfo before using it.
		if (null != packet && true == packet.getAnsCodeInfo(codeInfo)) {
			pushRtdAuto(packet, codeInfo);
		}
	}
	
	@Override
	public void onEvent(MessageHolder msg) {
		switch (msg.getType()) {
		// Type 2 carries a new CodeInfo in message.obj; other types and payloads are ignored.
		// Unlike setCodeInfo, this requests without checking visibility.
		case 2:
			if (msg.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) msg.message.obj;
				requestQuote();
			}
			break;
		}
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		unregisterEvent(this);
		AutoPushManager.unsubscribe(this);
	}

	/**
	 * 返回代码集合
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns a new list holding the current code, or an empty list before any code is set.
		List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
		if (codeInfo != null) {
			codeInfos.add(codeInfo);
		}
		return codeInfos;
	}

	@Override
	public ViewGroup createContentView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (ViewGroup) inflater.inflate(R.layout.quote_index_details, null);
	}

	public void showWithMessage(MessageHolder msg) {
		super.show2();
		switch (msg.getType()) {
		case 2:
			if (msg.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) msg.message.obj;
				requestQuote();
			}
			break;
		}
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Registration and push subscription last only while the panel is shown; onAfterHide and
		// onHidden both undo them.
		registerEvent(this);
		AutoPushManager.subscribe(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		bindViews();
	}

	/**
	 * 请求行情
	 */
	public void requestQuote() {
		// Flags are refreshed only for a non-null code, but the request is sent either way. Its
		// returned id replaces requestId, so replies to earlier requests are ignored.
		if (null != codeInfo) {
			loadFlags();
		}
		requestId = TradeRequests.requestRealtimeQuote(codeInfo, statusList,
				null, quoteHandler);
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterEvent(this);
		AutoPushManager.unsubscribe(this);
	}
}
