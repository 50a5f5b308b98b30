/*
 * Paged trade table that asks a TradePacketListener for its query packet. preShow finds the table,
 * plugs in a TableModelImpl as scroll listener, builds the row-action handler and runs
 * executeQuery; the paging model stamps the packet with position and row count and sends it. A
 * reply whose function id matches the current packet is loaded into the table, updates the paging
 * controls and re-selects the previously chosen row, while other replies go to the provider. Row
 * selections post event 4100 carrying the shared query, and push events of type 7 re-run the
 * query.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgUnfinishQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.HScrollTable;
import com.wellebex.winner.application.widget.trade.base.OnIndexSelectListener;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeIndexListener;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.model.PagedListHandler;
import com.wellebex.winner.net.TradeRequests;

public class TradeTableWidget extends TradeWidget implements Event7Callback {
    /**
     * Created lazily by getTableModel; it is also the table's scroll listener.
     */
    private PagedListHandler tableModel;

    /**
     * Last loaded page, shared with queryAt callers and with event-4100 messages as a row cursor.
     */
    private TradeQuery currentQuery;

    /**
     * -1 means no row chosen; the value is kept across reloads so applyResult can re-select it.
     */
    int selectedRow = -1;

    /**
     * Toggled by push message payloads "1" and "2"; when set, executeQuery narrows the packet with
     * setActionIn("2").
     */
    private boolean unfinishedOnly = false;

    private TableItemCallback actionHandler;

    private OnIndexSelectListener rowSelectListener;

    private TradePacketListener dataProvider;

    /**
     * Packet of the running query; TableModelImpl adds paging fields to it and onNetworkEvent
     * matches replies by its function id.
     */
    TablePacket currentPacket;

    HScrollTable table;

    public TradeTableWidget(Context context, Widget parent, ViewGroup group) {
        super(context, parent, group);
        rowSelectListener = new TableWidgetRowListener(this);
    }

    protected void onRowSelected(int row) {
        if (currentQuery != null) {
            // An out-of-range row is not recorded and posts no event, but the provider below still
            // hears about it; with 5 rows, row 7 only reaches the provider.
            if (currentQuery.getRowCount() > row) {
                selectedRow = row;
                currentQuery.setIndex(row);
                Message msg = new Message();
                msg.what = row;
                msg.obj = currentQuery;
                // The message carries the row in what and the query, already moved to that row, in
                // obj.
                MessageHolder messageHolder = new MessageHolder(4100, msg);
                registerEvent(messageHolder);
            }
        }
        if (dataProvider instanceof TradeIndexListener) {
            ((TradeIndexListener) dataProvider).onIndexSelected(row);
        }
    }

    protected final void refreshTable(TradeQuery query) {
        table.setData(true, query, actionHandler);
    }

    @Override
    protected void onNetworkEvent(INetworkEvent event) {
        // Relies on currentPacket being set, which happens once executeQuery got a packet from
        // createPacket.
        if (event.getFunctionId() == currentPacket.getFunctionId()) {
            applyResult(event);
            table.scheduleHide(0);
        } else {
            forwardEvent(event);
        }
    }

    @Override
    public void onEvent(MessageHolder messageHolder) {
        Message message = messageHolder.message;
        Object o = message.obj;
        // "1" switches to unfinished-only queries, "2" switches back
        if (o != null) {
            if (o.toString().equals("1")) {
                unfinishedOnly = true;
            } else if (o.toString().equals("2")) {
                unfinishedOnly = false;
            }
        }
        // The payload flag is read for every event type first, so a type-7 event carrying "1"
        // re-queries with the narrowed packet.
        switch (messageHolder.getType()) {
            case 7:
                executeQuery();
                break;
        }
    }

    public void setDelegate(TradeViewHelper dataProvider) {
        if (dataProvider != null
                && dataProvider instanceof TradePacketListener) {
            this.dataProvider = (TradePacketListener) dataProvider;
        }
    }

    public final TradeQuery queryAt(int index) {
        currentQuery.setIndex(index);
        return currentQuery;
    }

    protected void applyResult(INetworkEvent event) {
        currentQuery = new TradeQuery(event.getMessageBody());
        // The paging model digests the page before its counters feed the pull lists.
        tableModel.processQuery(currentQuery);
        table.updatePullLists(tableModel.getNextPageIndex(),
                tableModel.hasPrevious(), tableModel.hasNext());
        refreshTable(currentQuery);
        // Re-selecting posts event 4100 again with the fresh data for the kept row, provided that
        // row still exists in the new page.
        if (selectedRow >= 0) {
            onRowSelected(selectedRow);
        }
    }

    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.winner_trade_table_widget, null);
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
        table = (HScrollTable) findView(R.id.trade_table);
        table.setOptionListener(rowSelectListener);
        table.setScrollListener(getTableModel());
        // Built on every preShow, after setDelegate, so a subclass can take a callback from its
        // provider; this class supplies null.
        actionHandler = createActionHandler();
        executeQuery();
    }

    protected TablePacket createPacket() {
        if (dataProvider != null) {
            return dataProvider.getPacket();
        }
        return null;
    }

    public final void executeQuery() {
        TablePacket packet = createPacket();

        // When unfinishedOnly is set, the packet must be an SZBjhgUnfinishQuery, or the cast
        // throws ClassCastException.
        if (unfinishedOnly && packet != null) {
            ((SZBjhgUnfinishQuery) packet).setActionIn("2");
        }
        if (packet != null) {
            currentPacket = packet;

            // getTableModel in this class always returns a model, so the direct send below runs
            // only if a subclass returns null.
            PagedListHandler pagedTable = getTableModel();
            if (pagedTable != null) {
                // reset clears the paging state before the current page is requested through the
                // model.
                pagedTable.reset();
                pagedTable.requestCurrent();
            } else {
                TradeRequests.sendPacketWithPaging(packet, handler,
                        true);
            }

        }
    }

    protected PagedListHandler getTableModel() {
        if (tableModel == null) {
            tableModel = new TableModelImpl(this);
        }
        return tableModel;
    }

    /**
     * Hook for a row-action callback; null leaves the table without one.
     */
    protected TableItemCallback createActionHandler() {
        return null;
    }
}
