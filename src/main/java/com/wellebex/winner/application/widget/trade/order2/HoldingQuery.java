/*
 * Shows the position list and feeds the selected row to other widgets. initData asks for
 * positions, choosing margin or stock holdings from an intent extra or from the session. A type-7
 * event resets firstData and reloads. notifyRowSelected sends the chosen row's code, seat and
 * enabled amount as events 4099 and 4104. The widget registers itself for events after hiding and
 * sets itself as push callback on show.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;

/**
 * 持仓查询
 * 
 */
public class HoldingQuery extends TradeTableBase implements Event7Callback {

    public HoldingQuery(Context context, Widget widget, ViewGroup parentGroup) {
        super(context, widget, parentGroup);
    }

    @Override
    public void onEvent(MessageHolder message) {
        // Only type-7 messages trigger a reload. Setting firstData first lets the table treat the
        // reply as a fresh load.
        if (message.getType() == 7) {
            // 刷新持仓数据列表
            this.firstData = true;
            initData();
        }
    }

    @Override
    protected void onAfterHide() {
        super.onAfterHide();
        // The widget registers itself again after hiding, so type-7 refreshes still reach it while
        // it is not visible.
        this.registerEvent(this);
    }

    @Override
    protected void updateBsColor(TradeQuery packet) {
        super.updateBsColor(packet);
        // The colour is recomputed with argument 1 after the superclass has set its own.
        bsColor = getTradeColor(packet, 1);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Registering as push callback on every show lets pushed updates call onEvent.
        setPushCallback(this);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 403;

    }

    @Override
    protected void notifyRowSelected(int position) {
        // The position is 1-based. With 5 rows, position 5 selects index 4, and position 6
        // returns. A null result also returns.
        if ((tradeQuery == null) || (tradeQuery.getRowCount() < position)) {
            return;
        }
        tradeQuery.setIndex(position - 1);
        Message message = new Message();
        message.obj = tradeQuery.getInfoByParam("stock_code");
        message.getData().putString("seat", tradeQuery.getInfoByParam("seat"));
        message.getData().putString("enable_amount", tradeQuery.getInfoByParam("enable_amount"));
        // The same message is dispatched under both 4099 and 4104.
        this.dispatchEvent(new MessageHolder(4099, message));
        this.dispatchEvent(new MessageHolder(4104, message));
    }

    @Override
    protected void initData() {

        boolean isMargin = false;

        // An empty extra falls back to the session's credit-account flag. "stock" gives false,
        // "margin" gives true, and any other value gives false.
        String query_hold = IndexActivity.getInstance().getIntent().getStringExtra("query_hold");
        if (TextUtils.isEmpty(query_hold)) {
            isMargin = WinnerApplication.getInstance().getServiceManager().getCurrentSession().isCreditAccount();
        } else {
            if (query_hold.equals("stock")) {
                isMargin = false;
            } else
                isMargin = query_hold.equals("margin");
        }
        // 重置
        IndexActivity.getInstance().getIntent().removeExtra("query_hold");

        TradeRequests.queryPositionByCode(handler, null, isMargin);
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        this.registerEvent(this);
    }
}
