/*
 * Variant of LinkageViewGroup whose entered code starts an ETF code query instead of the stock
 * query. Replies go to its own offlineHandler. Results reach the registered OfflineQueryCallback
 * through postCallback, which posts an OfflineCallbackRunnable onto the view's queue.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.wellebex.winner.net.TradeRequests;

public class OfflineLinkageViewGroup extends LinkageViewGroup
{
    private Handler offlineHandler = new OfflineEtfQueryHandler(this);
    OfflineQueryCallback callback;
    int matchCount;

    public OfflineLinkageViewGroup(Context context)
    {
        super(context);
    }

    public OfflineLinkageViewGroup(Context context, AttributeSet attrbs) {
        super(context, attrbs);
    }

    // 供同包的处理类调用私有的 postCallback
    static void dispatchCallback(OfflineLinkageViewGroup group, OfflineQueryCallback callback) {
        group.postCallback(callback);
    }

    private void postCallback(OfflineQueryCallback callback) {
        post(new OfflineCallbackRunnable(this, callback));
    }

    public void setCallback(OfflineQueryCallback cb) {
        callback = cb;
    }

    @Override
    protected void onTextEntered(CharSequence code) {
        // Unlike the base method, this leaves the shared lastText unchanged. matchCount stores
        // whatever queryEtfCode returns.
        matchCount = TradeRequests.queryEtfCode(offlineHandler, code);
    }
}
