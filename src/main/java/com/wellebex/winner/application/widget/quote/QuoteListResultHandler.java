/*
 * Loads list-data replies into QuoteListWidget's quoteModel and quoteListView. Function 5005 sets
 * the adapter again; 5009 (sort) and 5011 (block) rebuild codeList, the model's rows and the
 * selected code; 20296 loads global index rows, and only in mode 9; 20298 loads forex rows.
 * quoteAdapter.isCurrentRequest decides whether a reply is current. Stale 5005 and sort or block
 * replies are dropped. Stale index and forex replies still replace the rows, but they skip the
 * sort key and are handed to setAdapter with false.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.NetworkEventHandler;

class QuoteListResultHandler extends NetworkEventHandler {
    final QuoteListWidget owner;

    QuoteListResultHandler(QuoteListWidget quoteListWidget) {
        owner = quoteListWidget;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Message message) {
        int dataSize;
        INetworkEvent event = (INetworkEvent) message.obj;
        switch (event.getFunctionId()) {
            case 5005:
                if (owner.quoteAdapter.isCurrentRequest(event.getEventId())) {
                    owner.quoteModel.setExtraData(owner.sortKeyBytes);
                    owner.quoteListView.setAdapter(owner.quoteModel, owner.quoteAdapter.isCurrentRequest(event.getEventId()));
                    return;
                }
                return;
            case 5009:
            case 5011:
                // A QuoteMacsBlockPacket is read through the QuoteMacsSortPacket accessors, so
                // both functions share the code below.
                QuoteMacsSortPacket quoteMacsSortPacket = event.getFunctionId() == 5009 ? new QuoteMacsSortPacket(event.getMessageBody()) : new QuoteMacsBlockPacket(event.getMessageBody());
                dataSize = quoteMacsSortPacket.getDataSize();
                // An empty reply leaves the list as it was.
                if (dataSize > 0) {
                    if (owner.quoteAdapter.isCurrentRequest(event.getEventId())) {
                        CodeInfo codeInfo;
                        // The server may return one row more than a page holds
                        if ((owner.codeList.size() == 0 || QuoteListWidget.mode == 1) && dataSize == owner.pageSize + 1) {
                            // The trim happens only when the list was empty before or mode is 1;
                            // for example, a pageSize of 20 with 21 rows shows 20.
                            dataSize--;
                        }
                        // Gets the untrimmed row count, not the possibly reduced dataSize.
                        owner.quoteAdapter.computePageSize(quoteMacsSortPacket.getDataSize());
                        // codeList is refilled in reply order before register and setCodes use it.
                        owner.codeList.clear();
                        for (int i = 0; i < dataSize; i++) {
                            quoteMacsSortPacket.setIndex(i);
                            owner.codeList.add(quoteMacsSortPacket.getCodeInfo());
                        }
                        owner.register();
                        owner.quoteModel.setExtraData(owner.sortKeyBytes);
                        owner.quoteModel.setSortData(quoteMacsSortPacket, dataSize);
                        owner.quoteModel.setCodes(owner.codeList);
                        owner.quoteModel.setScrollOffset(owner.selectedIndex);
                        // 0 is View.VISIBLE. The header scroll is posted, so it runs after the
                        // adapter below has been set.
                        if (owner.expandListLayout.getVisibility() == 0) {
                            post(new ScrollToOffsetRunnable(this));
                        }
                        owner.quoteListView.setAdapter(owner.quoteModel, false);
                        // For block replies currentCode defaults to the first row and is kept once
                        // set; sort replies do the same with selectedCode. The chosen code is the
                        // one sent in the type-2 event below.
                        if (event.getFunctionId() == 5011) {
                            if (owner.currentCode == null) {
                                quoteMacsSortPacket.setIndex(0);
                                owner.currentCode = quoteMacsSortPacket.getCodeInfo();
                            }
                            codeInfo = owner.currentCode;
                        } else if (owner.selectedCode == null) {
                            quoteMacsSortPacket.setIndex(0);
                            owner.selectedCode = quoteMacsSortPacket.getCodeInfo();
                            codeInfo = owner.selectedCode;
                        } else {
                            codeInfo = owner.selectedCode;
                        }
                        // Clears the index key state and resets marketType to Short.MIN_VALUE
                        // before locking the widget.
                        owner.hasIndexKey = false;
                        owner.indexKey = null;
                        owner.marketType = Short.MIN_VALUE;
                        post(new EmptyRefreshRunnable(this));
                        owner.isLocked = true;
                        Message message2 = new Message();
                        message2.obj = codeInfo;
                        // The type-2 event with the chosen code goes out only when the selected
                        // index is not 0.
                        if (owner.getSelectedIndex() != 0) {
                            owner.dispatchEvent(new MessageHolder(2, message2));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 20296:
                InfoGlobalStockIndexQuery infoGlobalStockIndexQuery = new InfoGlobalStockIndexQuery(event.getMessageBody());
                dataSize = infoGlobalStockIndexQuery.getRowCount();
                if (QuoteListWidget.mode == 9) {
                    if (owner.quoteAdapter.isCurrentRequest(event.getEventId())) {
                        owner.quoteModel.setExtraData(owner.sortKeyBytes);
                        owner.quoteModel.setIndexData(infoGlobalStockIndexQuery, dataSize);
                    } else {
                        owner.quoteModel.setIndexData(infoGlobalStockIndexQuery, dataSize);
                    }
                    owner.quoteListView.setAdapter(owner.quoteModel, owner.quoteAdapter.isCurrentRequest(event.getEventId()));
                    return;
                }
                return;
            case 20298:
                InfoForexQuery infoForexQuery = new InfoForexQuery(event.getMessageBody());
                dataSize = infoForexQuery.getRowCount();
                if (owner.quoteAdapter.isCurrentRequest(event.getEventId())) {
                    owner.quoteModel.setExtraData(owner.sortKeyBytes);
                    owner.quoteModel.setForexData(infoForexQuery, dataSize);
                } else {
                    owner.quoteModel.setForexData(infoForexQuery, dataSize);
                }
                // Only the forex branch restores the scroll offset.
                owner.quoteModel.setScrollOffset(owner.selectedIndex);
                owner.quoteListView.setAdapter(owner.quoteModel, owner.quoteAdapter.isCurrentRequest(event.getEventId()));
                return;
            default:
                return;
        }
    }
}
