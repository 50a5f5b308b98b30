/*
 * Receives network results for the stock list's field requests. On a 1039 response it decodes the
 * body and posts the adapter update through post. It then records the paging state and marks the
 * list loaded.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class QuoteHandler extends NetworkEventHandler {

    final IndexStockListWidget owner;

    QuoteHandler(IndexStockListWidget widget) {
        owner = widget;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent ievent = (INetworkEvent) msg.obj;
        switch (ievent.getFunctionId()) {
            case 1039: {
                QuoteFieldsPacket dataResult = new QuoteFieldsPacket(ievent.getMessageBody());
                post(new FieldsUpdateTask(this, dataResult));
                // The paging state is computed from the size of pageCodes, which is the slice of
                // the latest request.
                owner.computeLoadCount(owner.pageCodes.size());
                owner.loaded = true;
                break;
            }
        }
    }
}
