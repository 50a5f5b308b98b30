/*
 * Shows a grid of quote and share figures for one stock code. A type-2 event carrying a CodeInfo
 * stores the code and calls requestQuote, which builds the indicator list and sends a realtime
 * request whose reply goes to StockDetailHandler. That handler fills the package-private value
 * fields and posts a DetailRealtimeUpdate. While the widget is shown and subscribed, pushed
 * packets arrive through onPacket and are posted as DetailAutoUpdate. Both paths end in
 * showRealtime through runOnUiThread2, which needs findViews to have run and codeInfo to be set.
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
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockDetailWidget extends Widget implements AutoPushListener,
		Event2Callback {
	private TextView openPriceView;
	private TextView lastCloseView;
	private TextView highestView;
	private TextView lowestView;
	private TextView totalAmountView;
	private TextView volumeRateView;
	private TextView peRatioView;
	private TextView turnoverView;
	private TextView dailyLimitView;
	private TextView limitDownView;
	private TextView gubenView;
	private TextView liutongView;
	private TextView shouyiView;
	private TextView jingziView;

	// 请求到的最新值保存下来
	float preClosePrice;
	/**
	 * StockDetailHandler writes these values from the fields packet and showRealtime reads them.
	 * DetailAutoUpdate also refreshes newPrice.
	 */
	float newPrice;
	long fiveDayVolume;
	float capitalization;
	float eps;
	float currentQuarter;
	float upLimit;
	float downLimit;
	float totalCapitalization;
	float perIncome;
	float netAssetPerShare;

	/**
	 * Id returned by the latest requestQuote; StockDetailHandler ignores replies whose event id
	 * differs.
	 */
	int requestId;
	
	/**
	 * Recomputed from codeInfo by updateIndicators on each request. They decide which indicators
	 * are requested and which fields the handler fills.
	 */
	boolean isHk;
	boolean isFund;
	boolean isIndex;

	CodeInfo codeInfo = null;

	// 请求的行情字段
	private List<Byte> indicatorTypes;

	public StockDetailWidget(Context context, Widget parentWidget,
			ViewGroup viewRoot) {
		super(context, parentWidget, viewRoot);
	}

	/**
	 * Wraps the packet in DetailAutoUpdate and hands it to runOnUiThread2, which then runs
	 * showRealtime.
	 */
	private void postAutoUpdate(QuoteRtdAutoPacket packet) {
		runOnUiThread2(new DetailAutoUpdate(this, packet));
	}

	/**
	 * 更新请求指标
	 */
	private void updateIndicators() {
		// 判断当前是否是指数，港股，或基金
		isHk = false;
		isFund = false;
		isIndex = false;
		
		// Each flag is derived from codeInfo alone: kind 0 sets isIndex, market 8192 sets isFund
		// and market 16384 sets isHk. A code with kind 0 in market 16384 sets both isIndex and
		// isHk.
		isIndex = (codeInfo.getKind() == 0);
		isFund = (8192 == codeInfo.getMarket());
		isHk = (16384 == codeInfo.getMarket());

		if (indicatorTypes == null) {
			indicatorTypes = new ArrayList<Byte>();
		}
		// The list is reused across requests and is cleared so that indicators from the previous
		// code do not carry over.
		indicatorTypes.clear();

		// Extra indicators are added only when the code is not HK, fund or index. Otherwise the
		// list is left empty.
		if (!isHk && !isFund && !isIndex) {
			indicatorTypes.add((byte) 2);
			indicatorTypes.add((byte) 3);
			indicatorTypes.add((byte) 4);
			indicatorTypes.add((byte) 5);
			indicatorTypes.add((byte) 8);
			indicatorTypes.add((byte) 41);
			this.findViews();
			indicatorTypes.add((byte) 14);
			indicatorTypes.add((byte) 12);

			// Market 4096 with kind 3 leaves out indicators 40 and 7. For the same code the
			// handler skips eps and the related fields, and showRealtime shows no PE value.
			if(!(codeInfo.getMarket() == 4096 && codeInfo.getKind() == 3)){
				indicatorTypes.add((byte) 40);
				indicatorTypes.add((byte) 7);
			}
			
		}
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	public void postRealtimeUpdate(QuoteRealTimePacket packet) {
		runOnUiThread2(new DetailRealtimeUpdate(this, packet));
	}

	@Override
	public void onPacket(QuoteRtdAutoPacket packet) {
		// Only packets whose getAnsCodeInfo matches the current codeInfo are posted, so pushes for
		// other codes are dropped.
		if ((packet != null) && (true == packet.getAnsCodeInfo(codeInfo))) {
			postAutoUpdate(packet);
		}

	}
	

	@Override
	public void onEvent(MessageHolder holder) {

		// Only type 2 with a CodeInfo payload switches the code and issues a fresh request; any
		// other type is ignored.
		int eventId = holder.getType();

		switch (eventId) {
		case 2:
			if (holder.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) holder.message.obj;
				requestQuote();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns an empty list while no code is set, and otherwise a list holding the single
		// current code.
		List<CodeInfo> codeInfoList = new ArrayList<CodeInfo>();
		if (codeInfo != null) {
			codeInfoList.add(codeInfo);
		}
		return codeInfoList;
	}

	/**
	 * 显示实时行情
	 * 
	 * @param packet
	 */
	public void showRealtime(QuoteRealTimePacket packet) {
		// The format depends on codeInfo, so codeInfo must be set before this runs.
		DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(codeInfo);

		openPriceView.setText(packet.getOpenPriceStr());
		
		// The colour is set only when both prices are positive; with a zero pre-close, the view
		// keeps its previous colour.
		if (packet.getOpenPrice() > 0.0f && preClosePrice > 0.0f)
			openPriceView.setTextColor(TradeColors.getPriceColor(packet
					.getOpenPrice(), preClosePrice));

		lastCloseView.setText(format.format(preClosePrice));
		lastCloseView
		.setTextColor(TradeColors.getColorById(R.color.COLOR_WHITE));

		highestView.setText(packet.getMaxDealPriceStr());
		if (packet.getMaxDealPrice() > 0.0f && preClosePrice > 0.0f)
			highestView.setTextColor(TradeColors.getPriceColor(packet
					.getMaxDealPrice(), preClosePrice));

		lowestView.setText(packet.getMinDealPriceStr());
		if (packet.getMinDealPrice() > 0.0f && preClosePrice > 0.0f)
			lowestView.setTextColor(TradeColors.getPriceColor(packet
					.getMinDealPrice(), preClosePrice));
		
		// A per-hand amount of zero is replaced by 1 so the division below cannot divide by zero.
		// For example, a total of 5000 with a per-hand amount of 100 shows 50, and with 0 it shows
		// 5000.
		int perAmount = packet.getPerHandAmount();
		if(perAmount == 0){
			perAmount = 1;
		}
		BigDecimal dealAmount = new BigDecimal(packet.getTotalDealAmount()/perAmount);
		
		String money = CommonUtils.formatNumberDigits(dealAmount + "",2);
		
		totalAmountView.setText(money);
		totalAmountView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_YELLOW));

		volumeRateView.setText(packet.getLiangBi(fiveDayVolume));
		// PE is newPrice / eps * currentQuarter / 4; for example, price 20, eps 0.5 and
		// currentQuarter 2 give 20 / 0.5 * 2 / 4 = 20. If eps or currentQuarter is zero, or the
		// code is market 4096 kind 3, the view shows "--" instead.
		if(!(codeInfo.getMarket() == 4096 && codeInfo.getKind() == 3) && 
		   0 != eps * currentQuarter){
			peRatioView.setText(format.format(packet.getNewPrice() / eps
					* currentQuarter / 4.0f));
			peRatioView.setTextColor(TradeColors.getPriceColor(packet
					.getMaxDealPrice(), preClosePrice));
		}else {
			peRatioView.setTextColor(TradeColors.getColorById(R.color.COLOR_YELLOW));
			peRatioView.setText("--");
		}

		turnoverView.setText(packet.getChangedHand(capitalization));
		turnoverView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_YELLOW));

		// upLimit and downLimit are divided by 1000 before formatting; for example, a stored 11500
		// shows as 11.5 under a two-decimal format.
		dailyLimitView.setText(QuoteSimpleInitPacket.getDecimalFormat(
				packet.getCodeInfo()).format(upLimit / 1000));
		dailyLimitView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_RED));

		limitDownView.setText(QuoteSimpleInitPacket.getDecimalFormat(
				packet.getCodeInfo()).format(downLimit / 1000));
		limitDownView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_GREEN));
		// 总股本
		String gubenString = QuoteSimpleInitPacket.DECIMALFORMAT_0
				.format(totalCapitalization);
		gubenString = CommonUtils.formatNumberDigits(gubenString,1);
		gubenView.setText(gubenString);
		gubenView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));

		String liutongString = QuoteSimpleInitPacket.DECIMALFORMAT_0
				.format(capitalization);
		// An eight-character string gets a leading 0 before it is passed to formatNumberDigits;
		// for example, "12345678" becomes "012345678".
		if(null != liutongString && liutongString.length() == 8){
			liutongString = "0"+liutongString;
		}
		liutongString = CommonUtils.formatNumberDigits(liutongString,2);
		liutongView.setText(liutongString);
		liutongView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));

		shouyiView.setText(QuoteSimpleInitPacket.getDecimalFormat(
				packet.getCodeInfo()).format(perIncome));

		shouyiView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));

		String jingziString = QuoteSimpleInitPacket.getDecimalFormat(
				packet.getCodeInfo()).format(netAssetPerShare);
		
		 jingziString = CommonUtils.formatNumberDigits(jingziString,2);	
		
		jingziView.setText(jingziString);

		jingziView.setTextColor(TradeColors
				.getColorById(R.color.COLOR_WHITE));
	}

	@Override
	public ViewGroup createContentView() {
		return (ViewGroup) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.quote_stock_details, null);
	}

	/**
	 * Unlike onEvent, this first shows the widget through show2 and is called by the parent
	 * StockRightWidget. A type-2 holder with a CodeInfo then takes the same request path.
	 */
	public void onEventRefresh(MessageHolder holder) {
		super.show2();
		
		int eventId = holder.getType();
		switch (eventId) {
		case 2:
			if (holder.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) holder.message.obj;
				requestQuote();
			}
			break;
		}
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Listener registration and push subscription last only while the widget is shown;
		// onHidden and onAfterHide both undo them.
		addEventListener(this);
		AutoPushManager.subscribe(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// The TextView fields stay null until findViews runs, and showRealtime writes to all of
		// them.
		findViews();
	}

	public void findViews() {
		openPriceView = (TextView) findView(R.id.open_price);
		lastCloseView = (TextView) findView(R.id.last_close);

		highestView = (TextView) findView(R.id.highest_price);
		lowestView = (TextView) findView(R.id.lowest_price);

		totalAmountView = (TextView) findView(R.id.total_amount);
		volumeRateView = (TextView) findView(R.id.volume_rate);
		peRatioView = (TextView) findView(R.id.price_earnings_atio);
		turnoverView = (TextView) findView(R.id.turnover_rate);
		dailyLimitView = (TextView) findView(R.id.dailylimit);
		limitDownView = (TextView) findView(R.id.limitdown);
		gubenView = (TextView) findView(R.id.guben);
		liutongView = (TextView) findView(R.id.liutong);
		shouyiView = (TextView) findView(R.id.shouyi);
		jingziView = (TextView) findView(R.id.jingzi);
		
		findView(R.id.details_view).setOnClickListener(clickListener);
	}
	private View.OnClickListener clickListener = new DetailClickListener(this);
	public void requestQuote() {
		// updateIndicators runs only when a code is set. The returned id is kept so that
		// StockDetailHandler can match its reply.
		if (codeInfo != null) {
			updateIndicators();
		}
		requestId = TradeRequests.requestRealtimeQuote(codeInfo, indicatorTypes,
				null, handler);

	}

	public Handler handler = new StockDetailHandler(this);

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterEvent(this);
		AutoPushManager.unsubscribe(this);
	}

	@Override
	protected void onAfterHide() {
		// Both hide hooks unregister the same listener and push subscription, so pushes stop
		// whichever hook runs.
		super.onAfterHide();
		unregisterEvent(this);
		AutoPushManager.unsubscribe(this);
	}
}
