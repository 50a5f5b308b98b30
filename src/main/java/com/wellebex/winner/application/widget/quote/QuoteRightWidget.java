package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.event.action.Event513Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.info.detail.F10InfoWidget;
import com.wellebex.winner.application.widget.info.detail.QuoteInfoWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

/**
 * Right side of the quote screen: title bar, price, time-share and K-line for the chosen code,
 * with the stock (bid/ask, detail, ticks, DDE), index or futures panel beside them and F10 and
 * the stock's news below. Event 2 (CodeInfo) reloads the K-line (always shown, so its onShow reload
 * does not come again) and picks the side panel by the kind of code: futures
 * markets, indices (kind 0), or stocks and options. The news panel's expand toggle (event 513,
 * what 526/527) hides and shows the charts above it. 买入/卖出 post event 513 (what 522/523) with the
 * code for MainWidget to open the trade form.
 */
public class QuoteRightWidget extends Widget implements Event2Callback, Event513Callback {
	QuoteTopBar topBar;
	QuotePriceWidget priceWidget;
	TrendPageWidget trendWidget;
	KlinePanel klinePanel;
	StockViewPagerWidget stockPanel;
	IndexDetailsPanel indexPanel;
	FuturesQuotePanel futuresPanel;
	F10InfoWidget f10Widget;
	QuoteInfoWidget infoWidget;
	KlineSettingPopup klineSetting;
	CodeInfo codeInfo;

	public QuoteRightWidget(Context context, Widget parent, ViewGroup layout) {
		super(context, parent, layout);
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.quote_right);
	}

	@Override
	protected void preShow() {
		super.preShow();
		if (topBar == null) {
			topBar = new QuoteTopBar(context, this, (ViewGroup) findView(R.id.quote_right_top));
			priceWidget = new QuotePriceWidget(context, this, (ViewGroup) findView(R.id.quote_right_price));
			trendWidget = new TrendPageWidget(context, this, (ViewGroup) findView(R.id.quote_right_trend));
			klinePanel = new KlinePanel(context, this, (ViewGroup) findView(R.id.quote_right_kline));
			stockPanel = new StockViewPagerWidget(context, this, (ViewGroup) findView(R.id.quote_right_stock));
			indexPanel = new IndexDetailsPanel(context, this, (ViewGroup) findView(R.id.quote_right_index));
			futuresPanel = new FuturesQuotePanel(context, this, (ViewGroup) findView(R.id.quote_right_futures));
			f10Widget = new F10InfoWidget(context, this, (ViewGroup) findView(R.id.quote_right_f10));
			infoWidget = new QuoteInfoWidget(context, this, (ViewGroup) findView(R.id.quote_right_info));
			klineSetting = new KlineSettingPopup(context, findView(R.id.quote_right_kline_set));
			findView(R.id.quote_right_kline_set).setOnClickListener(new KlineSetButtonListener(this));
			findView(R.id.quote_right_overlay).setOnClickListener(new TrendOverlayButtonListener(this));
			findView(R.id.quote_right_buy).setOnClickListener(new TradeButtonListener(this));
			findView(R.id.quote_right_sell).setOnClickListener(new TradeButtonListener(this));
		}
	}

	@Override
	protected void onShow() {
		super.onShow();
		addEventListener(this);
		topBar.show2();
		priceWidget.show2();
		trendWidget.show2();
		klinePanel.show2();
		f10Widget.show2();
		infoWidget.show2();
		stockPanel.show2();
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		removeEventListener(this);
		topBar.hideWithoutCallback();
		priceWidget.hideWithoutCallback();
		trendWidget.hideWithoutCallback();
		klinePanel.hideWithoutCallback();
		f10Widget.hideWithoutCallback();
		infoWidget.hideWithoutCallback();
		stockPanel.hideWithoutCallback();
		indexPanel.hideWithoutCallback();
		futuresPanel.hideWithoutCallback();
	}

	final void showKlineSetting() {
		klineSetting.show2();
	}

	/** The menu drawer starts moving: the settings popup would be left over the list. */
	void onDrawerScroll() {
		if (klineSetting != null) {
			klineSetting.hide();
		}
	}

	@Override
	public void onEvent(MessageHolder holder) {
		if (holder.getType() == 513) {
			if (holder.message.what == 526) {
				runOnUiThread2(new ChartsVisibilityTask(this, true));
			} else if (holder.message.what == 527) {
				boolean expanded = holder.message.getData().getBoolean("key_quote_info_updown");
				runOnUiThread2(new ChartsVisibilityTask(this, expanded));
			}
			return;
		}
		if (holder.getType() != 2 || !(holder.message.obj instanceof CodeInfo)) {
			return;
		}
		codeInfo = (CodeInfo) holder.message.obj;
		f10Widget.setCodeInfo(codeInfo);
		infoWidget.setCodeInfo(codeInfo);
		klinePanel.onEvent(holder);
		klinePanel.reload();
		if (codeInfo.getMarket() == 0x4000) {
			stockPanel.hideWithoutCallback();
			indexPanel.hideWithoutCallback();
			futuresPanel.setCodeInfo(codeInfo);
			futuresPanel.showWithMessage(holder);
		} else if (codeInfo.getKind() == 0 && !CommonUtils.isIndexMarket(codeInfo.getCodeType())) {
			stockPanel.hideWithoutCallback();
			futuresPanel.hideWithoutCallback();
			indexPanel.showWithMessage(holder);
		} else {
			indexPanel.hideWithoutCallback();
			futuresPanel.hideWithoutCallback();
			stockPanel.stockRightWidget.onEvent(holder);
			stockPanel.onEventRefresh(holder);
		}
	}
}
