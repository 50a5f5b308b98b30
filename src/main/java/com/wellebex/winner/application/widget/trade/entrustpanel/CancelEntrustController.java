package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeDataProvider2;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.tools.CommonUtils;

/**
 *  撤单委托
 */
public class CancelEntrustController extends TradeViewHelper implements
        TradeDataProvider2 {

    public CancelEntrustController(TradeWidget tradeWidget) {
        super(tradeWidget);
    }


    @Override
    public void onIndexSelected(int index) {
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
        // Only a reply with function id 10414 shows the success toast. Any other event is ignored.
        if (10414 == event.getFunctionId()) {
            CommonUtils.toastOnMainThread(getContext(), "撤单委托成功！");
        }
    }

    @Override
    public TablePacket getPacket() {
        // Callers get null here rather than a packet, and getBase and getTitle below also return
        // null.
        return null;
    }

    @Override
    public TableItemCallback getBase() {
        return null;
    }

    @Override
    public int getIndex() {
        // This index is the same 10414 that onNetworkEvent checks for its success reply.
        return 10414;
    }

    @Override
    public String getTitle() {
        return null;
    }

}
