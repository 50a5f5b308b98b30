/*
 * Builds the watchlist editor rows when the stock-field reply (function 1039) arrives. It walks
 * the stored codes in order. A code found in the reply becomes its name, four spaces and the code,
 * for example "Name    600000"; any other code shows alone. The new StockListAdapter is stored in
 * pickerState and put on the list view by a posted AdapterRefreshRunnable.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;

class StockNameHandler extends Handler {
    final QuoteListWidget owner;

    StockNameHandler(QuoteListWidget quoteListWidget) {
        owner = quoteListWidget;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages that are not network events, and every function other than 1039, are ignored.
        if (message.obj != null && (message.obj instanceof INetworkEvent)) {
            INetworkEvent event = (INetworkEvent) message.obj;
            switch (event.getFunctionId()) {
                case 1039:
                    QuoteFieldsPacket quoteFieldsPacket = new QuoteFieldsPacket(event.getMessageBody());
                    ArrayList arrayList = new ArrayList();
                    String[] codes = WinnerApplication.getInstance().getSettings().getMyStockCodes();
                    for (CodeInfo codeInfo : owner.parseCodes(codes)) {
                        arrayList.add(quoteFieldsPacket.setAnsCodeInfo(codeInfo) ? quoteFieldsPacket.getStockName() + "    " + codeInfo.getCode() : codeInfo.getCode());
                    }
                    owner.pickerState = new StockListAdapter(owner, arrayList);
                    post(new AdapterRefreshRunnable(this));
                    return;
                default:
                    return;
            }
        }
    }
}
