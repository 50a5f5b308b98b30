/*
 * Shows a futures quote detail panel (bid and ask, open, high, low, average, settlement, limits,
 * volumes and open interest) for one CodeInfo. refreshData requests a realtime quote through
 * TradeRequests with quoteHandler as the callback, and pushed packets arrive through onPacket
 * while the widget is shown. onShow binds events and subscribes to AutoPushManager, and onHidden
 * and onAfterHide each undo both. Type-2 events that carry a CodeInfo switch the instrument and
 * request it again. preShow calls findViews to look up the text views, so updateRealTimeView
 * depends on preShow having run first.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.graphics.Color;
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

public class FuturesDetailView extends Widget implements AutoPushListener, Event2Callback {
    /**
     * Passed as the callback with each realtime request and returned by getHandler;
     * ComboQuoteHandler gets this view as its owner.
     */
    public Handler quoteHandler = new ComboQuoteHandler(this);
    private TextView weiBiView;
    private TextView weiChaView;
    private TextView buyPriceView;
    private TextView buyTotalView;
    private TextView sellPriceView;
    private TextView sellTotalView;
    private TextView lowestPriceView;
    private TextView highestPriceView;
    private TextView averagePriceView;
    private TextView openPriceView;
    private TextView yesterdaySettleView;
    private TextView totalVolumeView;
    private TextView generalSupportView;
    private TextView dayUpView;
    public TextView dailyLimitView;
    public TextView limitDownView;
    public TextView innerPlateView;
    public TextView outerPlateView;
    public TextView settlementView;
    public TextView preSettlementView;
    /**
     * Instrument on display, null until setCodeInfo or a type-2 event supplies one; getCodeInfos
     * offers it as the only push subscription.
     */
    CodeInfo codeInfo = null;
    /**
     * Id returned by the most recent realtime quote request made in refreshData.
     */
    int requestId;
    /**
     * Flag list sent with each realtime request; refreshFlags creates it empty on first use, and
     * nothing in this class adds to it.
     */
    private List<Byte> flagList;
    private float lastBuyBase = Float.MIN_VALUE;
    private float lastSellBase = Float.MIN_VALUE;
    /**
     * Installed on the panel root in findViews.
     */
    private View.OnClickListener detailClickListener = new NoOpClickListener(this);
    /**
     * Reference price for the settlement color; the color call is skipped while this is 0.0f, its
     * default.
     */
    float preSettlementBase;
    /**
     * Reference price for the bid, ask, open, high, low and pre-settlement colors; each guarded
     * color call is skipped while this is 0.0f, its default.
     */
    float settlementBase;
    /**
     * Recomputed by refreshFlags: true when codeInfo is an offer market or a special code type.
     */
    boolean isSpecialCode;

    public FuturesDetailView(Context context, Widget widget, ViewGroup viewGroup) {
        super(context, widget, viewGroup);
    }

    /**
     * Color for the order-book imbalance fields, which TradeColors works out from the packet's
     * five buy counts and five sell counts.
     */
    private int getBuySellColor(QuoteRealTimePacket quoteRealTimePacket) {
        return TradeColors.getProfitColor(quoteRealTimePacket.getBuyCount1(), quoteRealTimePacket.getBuyCount2(), quoteRealTimePacket.getBuyCount3(), quoteRealTimePacket.getBuyCount4(), quoteRealTimePacket.getBuyCount5(), quoteRealTimePacket.getSellCount1(), quoteRealTimePacket.getSellCount2(), quoteRealTimePacket.getSellCount3(), quoteRealTimePacket.getSellCount4(), quoteRealTimePacket.getSellCount5());
    }

    /**
     * Hands a full realtime packet to RealtimeUpdateTask on the UI thread, because Android views
     * may only be changed there.
     */
    void postRealTimePacket(QuoteRealTimePacket quoteRealTimePacket) {
        runOnUiThread2(new RealtimeUpdateTask(this, quoteRealTimePacket));
    }

    /**
     * Same hand-off for a pushed RTD packet, through RtdPriceUpdateTask.
     */
    void postRtdAutoPacket(QuoteRtdAutoPacket quoteRtdAutoPacket) {
        runOnUiThread2(new RtdPriceUpdateTask(this, quoteRtdAutoPacket));
    }

    /**
     * Fills the panel from one realtime packet; a null packet leaves it unchanged. Text is always
     * replaced. Most price colors change only when both the price and settlementBase are positive,
     * so a zero price keeps its old color. For example, a bid of 3500 against a base of 3450 is
     * colored by TradeColors.getPriceColor(3500, 3450).
     */
    void updateRealTimeView(QuoteRealTimePacket quoteRealTimePacket) {
        if (quoteRealTimePacket != null) {
            this.weiBiView.setText(quoteRealTimePacket.getWeiBi());
            this.weiBiView.setTextColor(getBuySellColor(quoteRealTimePacket));

            // Order-book difference shown with the zero-decimal format; it uses the same imbalance
            // color as weiBi.
            this.weiChaView.setText(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(quoteRealTimePacket.getWeiCha()));
            this.weiChaView.setTextColor(getBuySellColor(quoteRealTimePacket));
            this.sellPriceView.setText(quoteRealTimePacket.getSellPrice1Str());
            if (quoteRealTimePacket.getSellPrice1() > 0.0f && this.settlementBase > 0.0f) {
                this.sellPriceView.setTextColor(TradeColors.getPriceColor(quoteRealTimePacket.getSellPrice1(), this.settlementBase));
            }
            this.sellTotalView.setText(quoteRealTimePacket.getSellCount1Str());
            // Volume at the first level is always green for the sell side and red for the buy
            // side, whatever the value.
            this.sellTotalView.setTextColor(TradeColors.getColorById(R.color.COLOR_GREEN));
            this.buyTotalView.setText(quoteRealTimePacket.getBuyCount1Str());
            this.buyTotalView.setTextColor(TradeColors.getColorById(R.color.COLOR_RED));
            this.buyPriceView.setText(quoteRealTimePacket.getBuyPrice1Str());
            if (quoteRealTimePacket.getBuyPrice1() > 0.0f && this.settlementBase > 0.0f) {
                this.buyPriceView.setTextColor(TradeColors.getPriceColor(quoteRealTimePacket.getBuyPrice1(), this.settlementBase));
            }
            this.openPriceView.setText(quoteRealTimePacket.getOpenPriceStr());
            if (quoteRealTimePacket.getOpenPrice() > 0.0f && this.settlementBase > 0.0f) {
                this.openPriceView.setTextColor(TradeColors.getPriceColor(quoteRealTimePacket.getOpenPrice(), this.settlementBase));
            }
            this.yesterdaySettleView.setText(quoteRealTimePacket.getPreSettlementPriceStr());
            if (quoteRealTimePacket.getPreSettlementPrice() > 0.0f && this.settlementBase > 0.0f) {
                this.yesterdaySettleView.setTextColor(TradeColors.getPriceColor(quoteRealTimePacket.getPreSettlementPrice(), this.settlementBase));
            }
            if (quoteRealTimePacket.getPerHandAmount() == 0) {
            }
            // Total volume becomes a decimal string through BigDecimal and is formatted by
            // formatNumberDigits with a digit argument of 1.
            BigDecimal bigDecimal = new BigDecimal(quoteRealTimePacket.getTotalDealAmount());
            this.totalVolumeView.setText(CommonUtils.formatNumberDigits("" + bigDecimal, 1));
            this.totalVolumeView.setTextColor(TradeColors.getColorById(R.color.COLOR_YELLOW));
            this.averagePriceView.setText(quoteRealTimePacket.getAveragePriceStr());
            // Unlike the other prices, the average is colored with no positive checks, so it is
            // compared even while settlementBase is 0.
            this.averagePriceView.setTextColor(TradeColors.getPriceColor(quoteRealTimePacket.getAveragePrice(), this.settlementBase));
            this.lowestPriceView.setText(quoteRealTimePacket.getMinDealPriceStr());
            if (quoteRealTimePacket.getMinDealPrice() > 0.0f && this.settlementBase > 0.0f) {
                this.lowestPriceView.setTextColor(TradeColors.getPriceColor(quoteRealTimePacket.getMinDealPrice(), this.settlementBase));
            }
            this.highestPriceView.setText(quoteRealTimePacket.getMaxDealPriceStr());
            if (quoteRealTimePacket.getMaxDealPrice() > 0.0f && this.settlementBase > 0.0f) {
                this.highestPriceView.setTextColor(TradeColors.getPriceColor(quoteRealTimePacket.getMaxDealPrice(), this.settlementBase));
            }

            // Limit prices use the decimal format chosen for this instrument's code.
            DecimalFormat decimalFormat = QuoteSimpleInitPacket.getDecimalFormat(this.codeInfo);
            this.dailyLimitView.setText(decimalFormat.format(quoteRealTimePacket.getUpperLim()));
            this.dailyLimitView.setTextColor(TradeColors.getColorById(R.color.COLOR_RED));
            this.limitDownView.setText(decimalFormat.format(quoteRealTimePacket.getLowerLim()));
            this.limitDownView.setTextColor(TradeColors.getColorById(R.color.COLOR_GREEN));
            // Outside and inside volumes change text only when their string form is non-empty,
            // otherwise the old text stays; the white color is set in either case.
            if (!CommonUtils.isEmptyString(quoteRealTimePacket.getOutsideStr())) {
                this.outerPlateView.setText(CommonUtils.formatNumberDigits("" + new BigDecimal(quoteRealTimePacket.getOutside()), 1));
            }
            this.outerPlateView.setTextColor(TradeColors.getColorById(R.color.COLOR_WHITE));
            if (!CommonUtils.isEmptyString(quoteRealTimePacket.getInsideStr())) {
                this.innerPlateView.setText(CommonUtils.formatNumberDigits("" + new BigDecimal(quoteRealTimePacket.getInside()), 1));
            }
            this.innerPlateView.setTextColor(TradeColors.getColorById(R.color.COLOR_WHITE));
            this.settlementView.setText(quoteRealTimePacket.getSettlementPriceStr());
            // Settlement is compared with preSettlementBase, not settlementBase.
            if (quoteRealTimePacket.getSettlementPrice() > 0.0f && this.preSettlementBase > 0.0f) {
                this.settlementView.setTextColor(TradeColors.getPriceColor(quoteRealTimePacket.getSettlementPrice(), this.preSettlementBase));
            }
            // Shows the same pre-settlement string as yesterdaySettleView, but with no color.
            this.preSettlementView.setText(quoteRealTimePacket.getPreSettlementPriceStr());
            this.generalSupportView.setText(quoteRealTimePacket.getChiCangLiangStr());
            this.generalSupportView.setTextColor(TradeColors.getColorById(R.color.COLOR_YELLOW));

            this.dayUpView.setText(quoteRealTimePacket.getDayUp());
            this.dayUpView.setTextColor(Color.YELLOW);
        }
    }

    /**
     * Starts isSpecialCode at false before OR-ing the two CommonUtils tests, so a result from an
     * earlier instrument does not carry over.
     */
    private void refreshFlags() {
        this.isSpecialCode = false;
        this.isSpecialCode |= CommonUtils.isOfferMarket(this.codeInfo);
        this.isSpecialCode |= CommonUtils.isSpecialCodeType(this.codeInfo);
        if (this.flagList == null) {
            this.flagList = new ArrayList();
        }
    }

    /**
     * Looks up each text view in the inflated layout; preShow calls this before any packet is
     * displayed.
     */
    private void findViews() {
        this.weiBiView = (TextView) findView(R.id.weibi);
        this.weiChaView = (TextView) findView(R.id.weicha);
        this.sellPriceView = (TextView) findView(R.id.quote_futures_sellprice);
        this.sellTotalView = (TextView) findView(R.id.quote_futures_selltotle);

        this.buyPriceView = (TextView) findView(R.id.quote_futures_buyprice);
        this.buyTotalView = (TextView) findView(R.id.quote_futures_buytotle);

        this.lowestPriceView = (TextView) findView(R.id.quote_futures_lowest_price);
        this.highestPriceView = (TextView) findView(R.id.quote_futures_highest_price);
        this.averagePriceView = (TextView) findView(R.id.quote_futures_average_price);
        this.openPriceView = (TextView) findView(R.id.quote_futures_open_price);
        this.yesterdaySettleView = (TextView) findView(R.id.quote_resultsyesterday);
        this.totalVolumeView = (TextView) findView(R.id.quote_futures_total_volume);
        this.dailyLimitView = (TextView) findView(R.id.dailylimit);
        this.limitDownView = (TextView) findView(R.id.limitdown);
        this.innerPlateView = (TextView) findView(R.id.trays);
        this.outerPlateView = (TextView) findView(R.id.outerplate);
        this.settlementView = (TextView) findView(R.id.quote_futures_result);
        this.preSettlementView = (TextView) findView(R.id.quote_day_before_yesterday);
        this.generalSupportView = (TextView) findView(R.id.quote_futures_generalsupport);
        this.dayUpView = (TextView) findView(R.id.quote_addday);

        findView(R.id.future_details_view).setOnClickListener(this.detailClickListener);
    }

    @Override
    public Handler getHandler() {
        return this.quoteHandler;
    }

    /**
     * A visible view requests data for the new instrument right away; a hidden one only stores it.
     */
    public void setCodeInfo(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
        if (isVisibleNow()) {
            refreshData();
        }
    }

    @Override
    public void onPacket(QuoteRtdAutoPacket quoteRtdAutoPacket) {
        // Push callback: getAnsCodeInfo filters out packets for other instruments, and matching
        // ones are applied on the UI thread by AutoQuoteTask.
        if (quoteRtdAutoPacket != null && true == quoteRtdAutoPacket.getAnsCodeInfo(this.codeInfo)) {
            runOnUiThread2(new AutoQuoteTask(this, quoteRtdAutoPacket));
        }
    }

    @Override
    public void onEvent(MessageHolder messageHolder) {
        // Only type 2 with a CodeInfo payload acts: it switches the instrument and requests data
        // again; every other event is ignored.
        switch (messageHolder.getType()) {
            case 2:
                if (messageHolder.message.obj instanceof CodeInfo) {
                    this.codeInfo = (CodeInfo) messageHolder.message.obj;
                    refreshData();
                    return;
                }
                return;
            default:
        }
    }

    @Override
    protected void onAfterHide() {
        // Drops events and push the same way as onHidden, so either hide callback stops both.
        super.onAfterHide();
        unregisterEvent(this);
        AutoPushManager.unsubscribe(this);
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // Codes the push manager subscribes to: the current instrument, or an empty list while
        // none is set.
        List<CodeInfo> arrayList = new ArrayList();
        if (this.codeInfo != null) {
            arrayList.add(this.codeInfo);
        }
        return arrayList;
    }

    @Override
    public ViewGroup createContentView() {
        // Inflates quote_futures_detail with no parent view.
        return (ViewGroup) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quote_futures_detail, null);
    }

    public void onQuoteEventDelayed(MessageHolder messageHolder) {
        // Shows the widget through show2 first, then handles the message exactly as onEvent does.
        super.show2();
        switch (messageHolder.getType()) {
            case 2:
                if (messageHolder.message.obj instanceof CodeInfo) {
                    this.codeInfo = (CodeInfo) messageHolder.message.obj;
                    refreshData();
                    return;
                }
                return;
            default:
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Event binding and push subscription last only while the widget is shown.
        bindEventListener(this);
        AutoPushManager.subscribe(this);
    }

    @Override
    protected void preShow() {
        super.preShow();
        // The views must exist before onShow starts subscriptions that can deliver packets.
        findViews();
    }

    public void refreshData() {
        // refreshFlags runs only when codeInfo is set, but the request is sent either way, even
        // with a null codeInfo and a null flagList if no earlier refresh created one.
        if (this.codeInfo != null) {
            refreshFlags();
        }
        this.requestId = TradeRequests.requestRealtimeQuote(this.codeInfo, this.flagList, null, this.quoteHandler);
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        unregisterEvent(this);
        AutoPushManager.unsubscribe(this);
    }
}
