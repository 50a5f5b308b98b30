/*
 * Page widget that draws a stock's intraday trend on a TrendView and can overlay a compare index.
 * The stock request replies to trendHandler (TrendComboHandler). Choosing an index through a 525
 * event sends the index request to dataHandler (TrendDataHandler). Pushed packets arrive in
 * onPacket and are applied by TrendRtdUpdateTask or TrendRtdRefreshTask, which read stockCode and
 * trendView. trendView is found in preShow, so onEvent and onHidden rely on preShow having run.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.event.action.Event525Callback;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendPageWidget extends Widget implements AutoPushListener, Event525Callback, Event2Callback {
	/**
	 * Fixed compare indexes; TrendDataHandler compares indexCode with these objects to choose
	 * which static cache to fill.
	 */
	static CodeInfo shIndexCode = new CodeInfo("1A0001", 4352);
	static CodeInfo szIndexCode = new CodeInfo("2A01", 4608);

	/**
	 * Last compare data for each index, written by TrendDataHandler and shared by every instance;
	 * null and 0 until the first reply.
	 */
	static QuoteTrendAbstractPacket shTrendPacket = null;
	static float shPreClosePrice = 0;

	static QuoteTrendAbstractPacket szTrendPacket = null;
	static float szPreClosePrice = 0;

	CodeInfo stockCode;
	CodeInfo indexCode = null;

	public TrendView trendView;

	@Override
	public ViewGroup createContentView() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup pageTrend = (ViewGroup) mInflater.inflate(
				R.layout.quote_trend, null);
		return pageTrend;
	}

	public TrendPageWidget(Context context, Widget parent, ViewGroup container) {
		super(context, parent, container);
	}

	public void refreshTrendView() {
		if (trendView != null)
			trendView.clearFocusPosition();
	}

	@Override
	protected void preShow() {
		super.preShow();
		trendView = (TrendView) findView(R.id.fenshi_view);

	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> infos = new ArrayList<CodeInfo>();
		if (stockCode != null) {
			infos.add(stockCode);
		}

		if (indexCode != null) {
			infos.add(indexCode);
		}

		return infos;
	}

	@Override
	protected void onShow() {
		super.onShow();
		registerListener(this);
		AutoPushManager.subscribe(this);

		requestTrendData();
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		// onHidden only drops the focus and unsubscribes from pushes; the event listener stays
		// registered until onAfterHide.
		trendView.clearFocusPosition();
		AutoPushManager.unsubscribe(this);
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		unregisterListener(this);
		AutoPushManager.unsubscribe(this);
	}

	@Override
	public Handler getHandler() {
		return trendHandler;
	}

	public Handler trendHandler = new TrendComboHandler(this);
	public Handler dataHandler = new TrendDataHandler(this);

	int requestId;
	/**
	 * Special markets use the lead-trend request. The returned id is kept so that
	 * TrendComboHandler can ignore replies to older requests.
	 */
	public void requestTrendData() {
		if (stockCode != null) {
			if (CommonUtils.isSpecialMarket(stockCode.getCodeType()))
				requestId = TradeRequests.requestLeadTrend(stockCode, null, trendHandler);
			else
				requestId = TradeRequests.requestTrendQuote(stockCode, null, trendHandler);
		}
	}

	public void setStockCode(CodeInfo stockCode) {
		this.stockCode = stockCode;
		if (isVisibleNow())
			requestTrendData();

	}

	@Override
	public void onPacket(QuoteRtdAutoPacket packet) {
		// Both checks run for each push, so one packet can feed both the main series and the
		// compare line; the work is handed to runOnUiThread2 tasks.
		if(packet.getAnsCodeInfo(stockCode)){
			runOnUiThread2(new TrendRtdUpdateTask(this, packet));
		}
		
		if(packet.getAnsCodeInfo(indexCode)){
			runOnUiThread2(new TrendRtdRefreshTask(this,packet));
		}	
	}

	@Override
	public void onEvent(MessageHolder m) {
		switch (m.getType()) {
		case 2: // the displayed stock changed
			stockCode = (CodeInfo) m.message.obj;
			trendView.setCodeInfo(stockCode);
			trendView.loadSessions();

			// A new stock drops the compare index and its line, so an index has to be chosen again
			// to show it.
			indexCode = null;
			trendView.setComparePacket((QuoteTrendAbstractPacket) null);
			requestTrendData();
			break;
		case 525: // compare index selected: "sh", "sz" or "cancel"
			String s = m.message.obj.toString();

			if (s == null || s.equals("cancel")) {
				indexCode = null;
				trendView.setComparePacket((QuoteTrendAbstractPacket) null);
			} else {
				if (s.equals("sh")) {
					indexCode = shIndexCode;
					// Cached data for the index is drawn first; the request below sends fresh data
					// to dataHandler, whose reply replaces it.
					trendView.setComparePacket(shTrendPacket);
					trendView.setReferencePrice(shPreClosePrice);

					TradeRequests.requestTrendQuote(indexCode, null, dataHandler);
				} else if (s.equals("sz")) {
					indexCode = szIndexCode;
					trendView.setComparePacket(szTrendPacket);
					trendView.setReferencePrice(szPreClosePrice);

					TradeRequests.requestTrendQuote(indexCode, null, dataHandler);
				}
			}

			trendView.postInvalidate();
			registerEvent(new MessageHolder(4, null));

			break;
		}

	}
}
