/*
 * Widget that lists the detail fields of a trade query as title:content rows. Data arrives in two
 * ways. Push event 4100 carries a TradeQuery. A network reply goes from InfoMessageHandler to
 * handleQueryResult, which parses the bytes and shows them only when there is answer data with at
 * least one row. Event 4101 stores a title and calls the onLoaded hook, and event 4113 clears the
 * list. preShow must run before data arrives, because it creates the handler and finds the list
 * view.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4100Callback;
import com.wellebex.winner.application.event.action.Event4101Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;

import java.util.ArrayList;

public class TradeInfoWidget extends Widget implements Event4100Callback, Event4101Callback {
    protected String title;
    protected ListView listView;

    public TradeInfoWidget(Context context, Widget parent, ViewGroup container) {
        super(context, parent, container);
    }

    /**
     * Builds one "title:content" string per detail index, in the order getDetailindexs returns
     * them, for InfoListAdapter to split at ':'. Each call installs a new adapter in place of the
     * old one.
     */
    private void showDetails(TradeQuery query) {
        int[] details = query.getDetailindexs();
        ArrayList<String> ss = new ArrayList<String>();
        for (int i = 0; i < details.length; i++) {
            ss.add(query.getTitle(details[i]) + ":"
                    + query.getTradeContent(details[i]));
        }

        InfoListAdapter adapter = new InfoListAdapter(context, ss);
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    protected void handleQueryResult(int functionId, byte[] buffer) {
        TradeQuery mTradeQueryTemp =  (new TradeQuery(buffer));

        if (mTradeQueryTemp != null
                && mTradeQueryTemp.getAnsDataObj() != null
                && mTradeQueryTemp.getRowCount() > 0) {
            showDetails(mTradeQueryTemp);
        }
    }

    @Override
    public void onEvent(MessageHolder msg) {
        if (msg.getType() == 4101) {
        	title = (String)msg.message.obj;
            onLoaded();
        }else if (msg.getType() == 4100 && msg.message.obj instanceof TradeQuery) {
            showDetails((TradeQuery)msg.message.obj);
        } else if (msg.getType() == 4113) {
            listView.setAdapter(null);
        }
    }

    @Override
    protected void onAfterHide() {
    	super.onAfterHide();
    	registerEvent(this);
    }
    
    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.trade_info_widget);
    }

    @Override
    protected void preShow() {
        super.preShow();
        handler = new InfoMessageHandler(this);
        listView = (ListView)findView(R.id.info_listview);
        addPushCallback(this);
    }

    /**
     * Empty hook, called after a 4101 event has stored the title; subclasses can override it.
     */
    protected void onLoaded() {
    }
}
