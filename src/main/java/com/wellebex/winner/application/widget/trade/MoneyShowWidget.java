/*
 * Shows fund money in a marquee line and keeps it current. Showing the widget registers it for
 * push events and sends a money query; each push event of type 7 sends the query again, and both
 * onHidden and onAfterHide unregister it. Replies go to the TradeDetailHandler created in preShow.
 * Two width helpers measure a text view and add up the widths of a view tree.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.MarqueeTextView;
import com.wellebex.winner.net.TradeRequests;

public class MoneyShowWidget extends Widget implements Event7Callback {
    MarqueeTextView moneyView;

    public MoneyShowWidget(Context context, Widget parent, ViewGroup group) {
        super(context, parent, group);
    }

    // width the view's text needs on one line, padding included
    int getTextWidth(TextView view) {
        // measureText returns a float pixel width that is truncated before the paddings are added,
        // e.g. 57.8 px of text with 4 px padding on each side gives 65.
        return (int) view.getPaint().measureText(view.getText().toString())
                + view.getPaddingLeft() + view.getPaddingRight();
    }

    // total width of the leaf views, falling back to the group's own measured width
    int sumChildWidths(ViewGroup group) {
        int res = 0;
        if (group != null) {
            int count = group.getChildCount();
            int w = 0;
            for (int i = 0; i < count; i++) {
                View view = group.getChildAt(i);
                // A nested group contributes its own recursive sum, which already falls back to
                // that group's measured width.
                if (view instanceof ViewGroup) {
                    w = sumChildWidths((ViewGroup) view);
                } else {
                    w = view.getMeasuredWidth();
                    // A view not yet measured reports 0, so its declared layout width plus its
                    // padding is used instead.
                    if (w == 0) {
                        w = view.getLayoutParams().width + view.getPaddingLeft() + view.getPaddingRight();
                    }
                }
                res += w;
            }
            // Only when the children add up to zero, or there are none, does the group's own
            // measured width stand in; leaves of 40 and 60 give 100 and the group's width is not
            // consulted.
            if (res == 0) {
                res = group.getMeasuredWidth();
            }
        }
        return res;
    }

    private void queryMoney() {
        TradeQuery query;
        // The account level picks the query's first constructor argument, 112 for level 3 and 103
        // otherwise; the 405 is the same in both.
        if (WinnerApplication.getInstance().getServiceManager().getAccount()
                .getLevelInfo().getLevel() == 3) {
            query = new TradeQuery(112, 405);
        } else {
            query = new TradeQuery(103, 405);
        }
        query.setInfoByParam("money_type", "0");
        // Sent through the handler set in preShow, with the paging flag on.
        TradeRequests.sendPacketWithPaging(query, handler, true);
    }

    @Override
    public void onEvent(MessageHolder messageHolder) {
        switch (messageHolder.getType()) {
            // Only push events of type 7 trigger a refresh; any other type is ignored.
            case 7:
                queryMoney();
                break;
        }
    }

    @Override
    protected void onAfterHide() {
        super.onAfterHide();
        this.removePushCallback(this);
    }

    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.money_show_widget);
    }

    @Override
    protected void onShow() {
        super.onShow();
        this.addPushCallback(this);
        queryMoney();
    }

    @Override
    protected void preShow() {
        super.preShow();
        moneyView = (MarqueeTextView) findView(R.id.money_marquee);
        handler = new TradeDetailHandler(this);
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        this.removePushCallback(this);
    }
}
