/*
 * Shows DDX values and money-flow figures, with a pie chart, for one CodeInfo. A type-2 message
 * carrying a CodeInfo sets codeInfo and calls requestDdx, which subscribes for pushes and sends a
 * realtime DDX request whose answers go to handler14. DdxMessageHandler (fed directly and through
 * NetResponseListener) parses answers and calls updateDdx and updateMoneyFlow; auto-push packets
 * arrive in onPacket and RtdPriceUpdater updates newPrice on the UI thread. preShow must run
 * before any request or update, because it binds the views and builds subscribeTypes; onShow
 * registers for auto-push and onHidden and onAfterHide unregister.
 */
package com.wellebex.winner.application.widget.quote.dde;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.event.EventFactory;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DdxWidget extends Widget implements AutoPushListener, Event2Callback {

    private TextView ddxToday;

    /**
     * Detail-flow selectors passed to setMoneyFlowDetailFlow; the switch in updateMoneyFlow maps 2
     * to small, 3 to middle, 4 to large and 5 to super orders.
     */
    int[] flowTypes = {2, 3, 4, 5};
    /**
     * Current code, read by the helper classes too; null until the first type-2 message, and
     * requestDdx does nothing while it is null.
     */
    CodeInfo codeInfo;




    /**
     * Set as the session push listener in subscribeQuote; it forwards successful events into
     * handler14.
     */
    NetworkListener networkListener = new NetResponseListener(this);

    /**
     * Built during field initialization, so it is bound to the looper of the thread that
     * constructs the widget; it handles both request answers and forwarded pushes.
     */
    Handler handler14 = new DdxMessageHandler(this);


    private TextView ddxTen;
    /**
     * Id of the latest realtime DDX request, compared by DdxMessageHandler against incoming
     * combined answers.
     */
    int requestId;
    private TextView ddxThree;
    private TextView superIn;
    private TextView superOut;
    private TextView superNet;
    private TextView largeIn;
    private TextView largeOut;
    private TextView largeNet;
    private TextView middleIn;
    private TextView middleOut;
    private TextView middleNet;
    private TextView smallIn;
    private TextView smallOut;
    private TextView smallNet;
    private TextView summaryIn;
    private TextView summaryOut;
    private TextView summaryNet;

    PieChartView pieChart;
    private TableLayout ddxTable;
    /**
     * Built in preShow and passed with each realtime DDX request.
     */
    private List<Byte> subscribeTypes;


    /**
     * Shows the magnitude but colours by sign: for "-1200" the text is "1200" formatted with 0
     * digits, and the colour comes from -1200, which is green.
     */
    private void setFlowText(TextView view , String text) {
        // 数值去掉负号显示，颜色仍按原始数值的正负决定
        String digits = text;
        if (text.startsWith("-"))
            digits = text.substring(1);
        view.setText(CommonUtils.formatNumberDigits(digits , 0));
        view.setTextColor(this.colorForText(text));
    }

    /**
     * Fills the today, 3 and 10 rows from the packet's string values for the current code.
     */
    void updateDdx(QuoteDDXQueryPacket packet) {

        setFlowText(this.ddxToday , packet.getDDX1Str(this.codeInfo));
        setFlowText(this.ddxThree , packet.getDDX3Str(this.codeInfo));
        setFlowText(this.ddxTen , packet.getDDX10Str(this.codeInfo));
    }


    /**
     * Written by DdxMessageHandler from a fields sub-packet; newPrice is also written by
     * RtdPriceUpdater.
     */
    float preClosePrice;
    float newPrice;
    /**
     * The packet acts as a cursor: setMoneyFlowDetailFlow selects which flow the getters read, so
     * the selector must be set before each group of reads, with 1 for the summary row. In-slices
     * are inserted at index 0 and out-slices appended, so after 2,3,4,5 the order is super-in,
     * large-in, middle-in, small-in, small-out, middle-out, large-out, super-out, putting each
     * pair symmetric around the boundary.
     */
    void updateMoneyFlow(QuoteMoneyFlowPacket packet) {
        packet.setMoneyFlowDetailFlow(1);
        this.setFlowText(this.summaryIn , packet.getM_amountInStr());
        this.setFlowText(this.summaryOut , packet.getM_amountOutStr());
        this.setFlowText(this.summaryNet , packet.getM_netAmountStr());

        List<PieSegment> slices = new ArrayList<PieSegment>();
        for (int i = 0; i < this.flowTypes.length; i++) {
            packet.setMoneyFlowDetailFlow(this.flowTypes[i]);
            switch (this.flowTypes[i]) {
                case 2:
                    slices.add(0 , new PieSegment(TradeColors.getColorById(R.color.ddx_small_in_color) , packet.getM_amountIn()));
                    slices.add(new PieSegment(TradeColors.getColorById(R.color.ddx_small_out_color) , packet.getM_amountOut()));
                    this.setFlowText(this.smallIn , packet.getM_amountInStr());
                    this.setFlowText(this.smallOut , packet.getM_amountOutStr());
                    this.setFlowText(this.smallNet , packet.getM_netAmountStr());
                    break;
                case 3:
                    slices.add(0 , new PieSegment(TradeColors.getColorById(R.color.ddx_middle_in_color) , packet.getM_amountIn()));
                    slices.add(new PieSegment(TradeColors.getColorById(R.color.ddx_middle_out_color) , packet.getM_amountOut()));
                    this.setFlowText(this.middleIn , packet.getM_amountInStr());
                    this.setFlowText(this.middleOut , packet.getM_amountOutStr());
                    this.setFlowText(this.middleNet , packet.getM_netAmountStr());
                    break;
                case 4:
                    slices.add(0 , new PieSegment(TradeColors.getColorById(R.color.ddx_large_in_color) , packet.getM_amountIn()));
                    slices.add(new PieSegment(TradeColors.getColorById(R.color.ddx_large_out_color) , packet.getM_amountOut()));
                    this.setFlowText(this.largeIn , packet.getM_amountInStr());
                    this.setFlowText(this.largeOut , packet.getM_amountOutStr());
                    this.setFlowText(this.largeNet , packet.getM_netAmountStr());
                    break;
                case 5:
                    slices.add(0 , new PieSegment(TradeColors.getColorById(R.color.ddx_super_in_color) , packet.getM_amountIn()));
                    slices.add(new PieSegment(TradeColors.getColorById(R.color.ddx_super_out_color) , packet.getM_amountOut()));
                    this.setFlowText(this.superIn , packet.getM_amountInStr());
                    this.setFlowText(this.superOut , packet.getM_amountOutStr());
                    this.setFlowText(this.superNet , packet.getM_netAmountStr());
                    break;
                default:
                    break;
            }
        }
        // setSlices turns the raw amounts into fractions of their total before drawing.
        this.pieChart.setSlices(slices);
    }


    private void updateDdxVisibility() {
        // Only the exact string "true" shows the DDX table; any other value, including null, hides
        // it.
        if ("true".equals(WinnerApplication.getInstance().getDataManager().getConfigValue("ddx_enable"))) {
            this.ddxTable.setVisibility(View.VISIBLE);
        } else {
            this.ddxTable.setVisibility(View.GONE);
        }
    }


    private void bindViews() {
        pieChart = (PieChartView)this.findView(R.id.piechart);
        summaryIn = (TextView)this.findView(R.id.summary_in);
        summaryOut = (TextView)this.findView(R.id.summary_out);
        summaryNet = (TextView)this.findView(R.id.summary_net);
        superIn = (TextView)this.findView(R.id.super_in);
        superOut = (TextView)this.findView(R.id.super_out);
        superNet = (TextView)this.findView(R.id.super_net);
        largeIn = (TextView)this.findView(R.id.large_in);
        largeOut = (TextView)this.findView(R.id.large_out);
        largeNet = (TextView)this.findView(R.id.large_net);
        middleIn = (TextView)this.findView(R.id.middle_in);
        middleOut = (TextView)this.findView(R.id.middle_out);
        middleNet = (TextView)this.findView(R.id.middle_net);
        smallIn = (TextView)this.findView(R.id.small_in);
        smallOut = (TextView)this.findView(R.id.small_out);
        smallNet = (TextView)this.findView(R.id.small_net);
        ddxTable = (TableLayout)this.findView(R.id.ddx_table);
        ddxToday = (TextView)this.findView(R.id.ddx_today);
        ddxThree = (TextView)this.findView(R.id.ddx_three);
        ddxTen = (TextView)this.findView(R.id.ddx_ten);
    }

    private void subscribeQuote() {
        INetworkEvent event = EventFactory.getEvent();
        event.setQuoteSubscribe("105" , MarketCovertUtils.codeInfoToStr(this.codeInfo));
        // The push listener is set before the subscribe event is posted, so pushed answers are
        // routed through networkListener.
        NetworkSession.setPushListener(this.networkListener);
        NetworkSession.postEvent(event , null);
    }

    private void clearViews() {
        // A null list draws nothing; the text fields are emptied so old values don't show for a
        // new code.
        this.pieChart.setSlices(null);
        this.summaryIn.setText("");
        this.summaryOut.setText("");
        this.summaryNet.setText("");
        this.superIn.setText("");
        this.superOut.setText("");
        this.superNet.setText("");
        this.largeIn.setText("");
        this.largeOut.setText("");
        this.largeNet.setText("");
        this.middleIn.setText("");
        this.middleOut.setText("");
        this.middleNet.setText("");
        this.smallIn.setText("");
        this.smallOut.setText("");
        this.smallNet.setText("");
        ddxToday.setText("");
        ddxThree.setText("");
        ddxTen.setText("");
    }

    /**
     * Changes within ±1e-05 count as unchanged, so float noise around zero stays white instead of
     * flipping between red and green.
     */
    public int colorForChange(float change) {
        int color;
        if (change < -1e-05) {
            color = TradeColors.getColorById(R.color.COLOR_GREEN);
        } else if (change > 1e-05) {
            color = TradeColors.getColorById(R.color.COLOR_RED);
        } else {
            // 死平
            color = TradeColors.getColorById(R.color.COLOR_WHITE);
        }
        return color;
    }


    public int colorForText(String text) {
        int color = Color.WHITE;
        // Text that Float.parseFloat rejects, including "" or formatted numbers with separators,
        // keeps Color.WHITE.
        try {
            String s = text;
            float change = Float.parseFloat(s);
            color = this.colorForChange(change);
        } catch (Exception e) {
        }
        return color;
    }

    @Override
    public void onPacket(QuoteRtdAutoPacket packet) {
        // Only packets for which getAnsCodeInfo with the current code returns true are passed on.
        if (packet.getAnsCodeInfo(this.codeInfo)) {
            // newPrice is written on the UI thread, the same thread the views are touched on.
            runOnUiThread2(new RtdPriceUpdater(this , packet));
        }
    }

    @Override
    public void onEvent(MessageHolder message) {
        switch (message.getType()) {
            case 2:
                if (message.message.obj instanceof CodeInfo) {
                    this.codeInfo = (CodeInfo)message.message.obj;
                    // Clearing before the new request keeps the old code's figures from showing
                    // while the new answers arrive.
                    this.clearViews();
                    this.requestDdx();
                }
                break;
        }
    }

    public DdxWidget(Context context , Widget parent , ViewGroup parentView) {
        super(context , parent , parentView);
    }

    @Override
    protected void onAfterHide() {
        super.onAfterHide();
        this.removePushCallback(this); // 取消注册
        AutoPushManager.unsubscribe(this);
    }

    @Override
    public List<CodeInfo> getCodeInfos() {
        // Returns a fresh one-element list, or null when no code has been chosen.
        return this.codeInfo == null ? null : new ArrayList<CodeInfo>(Arrays.asList(this.codeInfo));
    }

    @Override
    public ViewGroup createContentView() {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (ViewGroup)inflater.inflate(R.layout.quote_stock_dde_widget , null);
    }


    public void onFlowEvent(MessageHolder message) {
        // Calls the base show2 directly, bypassing this class's override, so the only request here
        // is the one below for a type-2 CodeInfo message.
        super.show2();
        switch (message.getType()) {
            case 2:
                if (message.message.obj instanceof CodeInfo) {
                    this.codeInfo = (CodeInfo)message.message.obj;
                    this.requestDdx();
                }
                break;
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        this.addPushCallback(this);
        // Registration here is undone in both onHidden and onAfterHide.
        AutoPushManager.subscribe(this);
    }

    @Override
    protected void preShow() {
        super.preShow();
        // Two fixed subscription type bytes are sent with every realtime DDX request.
        this.subscribeTypes = new ArrayList<Byte>();
        this.subscribeTypes.add(Byte.valueOf((byte) 2));
        this.subscribeTypes.add(Byte.valueOf((byte) 49));
        // Views must be bound here, before updateDdxVisibility and before any handler callback
        // writes to them.
        this.bindViews();
        this.updateDdxVisibility();
    }

    public void requestDdx() {
        if (null != this.codeInfo) {
            this.subscribeQuote();
            // Each call replaces requestId, which makes answers to earlier calls stale for
            // DdxMessageHandler.
            this.requestId = TradeRequests.requestRealtimeDdx(this.codeInfo , this.subscribeTypes , null , this.handler14);
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        this.removePushCallback(this); // 取消注册
        AutoPushManager.unsubscribe(this);
    }

    @Override
    public void show2() {
        super.show2();
    	// Every show re-requests for the current code, doing nothing while codeInfo is null.
    	requestDdx();
    }


}
