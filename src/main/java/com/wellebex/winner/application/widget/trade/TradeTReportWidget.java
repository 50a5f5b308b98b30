/*
 * Table widget driven by push messages rather than by being shown. While shown it is registered
 * for push events; each type-7 event's message goes to the TradeDataProvider, which builds a
 * packet that is sent and whose function id is remembered. A reply with that id becomes the
 * table's data, and any other reply goes to the provider. The table's query and row-selection
 * callbacks are routed back to the provider as well.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.HScrollTableTReport;
import com.wellebex.winner.application.widget.trade.base.OnIndexSelectListener;
import com.wellebex.winner.application.widget.trade.base.QueryCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeDataProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeIndexListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;

public class TradeTReportWidget extends TradeWidget implements
        Event7Callback {
    private QueryCallback queryListener;

    private OnIndexSelectListener rowSelectListener;

    /**
     * Latest result, also serving as the row cursor for queryAt; null until the first matching
     * reply.
     */
    private TradeQuery lastQuery;

    private HScrollTableTReport table;

    TradeDataProvider dataProvider;

    public TradeTReportWidget(Context context, Widget parent,
                           ViewGroup group) {
        super(context, parent, group);
        queryListener = new TableQueryListener(this);
        rowSelectListener = new TradeWidgetRowListener(this);
    }

    protected void onRowSelected(int row) {
        // Row clicks reach the provider only when it also implements TradeIndexListener; otherwise
        // they are ignored.
        if (dataProvider instanceof TradeIndexListener) {
            ((TradeIndexListener) dataProvider).onIndexSelected(row);
        }
    }

    /**
     * Function id of the last packet sent, used to tell this widget's replies from others; 0 until
     * a packet is sent.
     */
    private int functionId;

    public final void sendPacketFromMessage(Message message) {
        TablePacket packet = buildPacketFromMessage(message);
        // A null packet, as when no provider is set, sends nothing and leaves the previous
        // functionId in place.
        if (packet != null) {
            functionId = packet.getFunctionId();
            TradeRequests.sendPacketWithPaging(packet, handler, true);
        }
    }

    @Override
    protected void onNetworkEvent(INetworkEvent event) {
        if (event.getFunctionId() == functionId) {
            applyResult(event);
            table.scheduleHide(0);
        } else {
            forwardEvent(event);
        }
    }

    @Override
    public void onEvent(MessageHolder messageHolder) {
        switch (messageHolder.getType()) {
            case 7:
                sendPacketFromMessage(messageHolder.message);
                break;
        }
    }

    public void setDelegate(TradeViewHelper dataProvider) {

        // Only a TradeDataProvider is kept; any other helper type leaves the previous provider in
        // place.
        if (dataProvider != null && dataProvider instanceof TradeDataProvider) {
            this.dataProvider = (TradeDataProvider) dataProvider;
        }
    }

    public void filterTable(String filterTitle, String filterType,
                            String filterContent) {
        // table is found in preShow, so this must not be called before the widget is first shown.
        table.setLabelText(filterTitle, filterType, filterContent);
    }

    protected TablePacket buildPacketFromMessage(Message message) {
        if (dataProvider != null) {
            return dataProvider.createQueryPacket(message);
        }
        return null;
    }

    public final TradeQuery queryAt(int index) {
        // Moves the shared result's cursor and returns that same object, so the index stays set
        // for later readers.
        lastQuery.setIndex(index);
        return lastQuery;
    }

    protected void applyResult(INetworkEvent event) {
        lastQuery = new TradeQuery(event.getMessageBody());
        table.setData(true, lastQuery);
    }

    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.winner_trade_treport_widget, null);
    }

    protected void forwardEvent(INetworkEvent event) {
        if (dataProvider != null) {
            dataProvider.onNetworkEvent(event);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        this.addPushCallback(this);
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        this.removePushCallback(this);
    }

    @Override
    protected void preShow() {
        super.preShow();
        table = (HScrollTableTReport) findView(R.id.trade_table);
        table.setOptionListener(rowSelectListener);
        // Pull lists start at page 1 with neither direction available, and applyResult never
        // updates them.
        table.updatePullLists(1, false, false);
        // Column configuration comes from the provider only if setDelegate ran before this point.
        if (dataProvider != null) {
            table.configure(dataProvider.getFieldNames(), dataProvider.getDateKey(),
                    dataProvider.getCodeKey(), dataProvider.getStrikeKey(),
                    dataProvider.getTypeKey(), dataProvider.getCallFlag(),
                    dataProvider.getPutFlag());
        }
        table.setListener(queryListener);
    }
}
