/*
 * Table panel of third-market quotes with a button column: preShow sets function id 393, and
 * initData sends a paged quote query for exchange type 9. Rows with a trans type get a button.
 * Clicking one posts two events through registerEvent: 4097 with a route string chosen by trans
 * type, then 4099 with the row index in what and the shared query in obj.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class ThirdMarketQuotePanel extends TradeTableBase {

    public ThirdMarketQuotePanel(Context context, Widget parent, ViewGroup frame) {
        super(context, parent, frame);
    }

    @Override
    protected boolean needsTransType() {
        return true;
    }

    /**
     * Left empty; buttons are added per row in onRowButtonAdded.
     */
    @Override
    protected void addButtonRows() {}

    @Override
    protected boolean hasButtonColumn() {
        return true;
    }

    /**
     * Adds the button in the operation column based on the transtype.
     */
    @Override
    protected void onRowButtonAdded(String transType, int sortPara) {
        // Blank trans types get no button. 6B is labelled 定买; 6S is labelled 定卖 with sell flag 1;
        // any other type gets 操作 with flag 0. For example, '6S' adds ('定卖', sortPara, 1).
        if (!CommonUtils.isBlank(transType)) {
            String label = "操作";
            if ("6B".equals(transType)) {
                label = "定买";
            }
            int sellFlag;
            if ("6S".equals(transType)) {
                sellFlag = 1;
                label = "定卖";
            } else {
                sellFlag = 0;
            }
            addButtonRow(label, sortPara, Integer.valueOf(sellFlag));
        }
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 393;
    }

    @Override
    protected void initData() {
        ThirdMarketNewQuoteQuery request = new ThirdMarketNewQuoteQuery();
        // Code and trans type go out as empty strings.
        request.setStockCode("");
        request.setTransType("");
        request.setExchangeType("9");
        TradeRequests.sendPacketWithPaging(request, this.handler, true);
    }

    /*
     * This method handles the event when the button on a row is clicked.
     * 
     * @see
     * com.wellebex.winner.application.widget.trade.base.TradeTableBase#onButtonClicked
     * (int)
     */
    @Override
    protected void onButtonClicked(int rowID) {
        // Acts only once a query reply exists, moving the shared cursor to the clicked row.
        if (tradeQuery != null && tradeQuery.getRowCount() >= rowID) {
            tradeQuery.setIndex(rowID);
            String transType = tradeQuery.getInfoByParam("trans_type");
            Message m = new Message();
            // A trans type other than 6B or 6S leaves m.obj null, and the 4097 event is still
            // posted.
            if ("6B".equals(transType)) {
                m.obj = "1-21-30-5";
            } else if ("6S".equals(transType)) {
                m.obj = "1-21-30-6";
            }
            MessageHolder mh = new MessageHolder(4097, m);
            registerEvent(mh);
            Message backupMsg = new Message();
            backupMsg.what = rowID;
            backupMsg.obj = tradeQuery;
            MessageHolder mh2 = new MessageHolder(4099, backupMsg);
            registerEvent(mh2);
        }
    }
}
