/*
 * Handles network replies for the search keyboard by function id; other ids are ignored. Reply 200
 * is a code-suggestion result: it finds the keyword stored under its event id in requestMap and
 * puts market shortcuts ahead of the returned stocks. It then rebuilds codeInfos, stockArray and
 * searchItems and refreshes the result adapter. Reply 232 stores a site name in the static
 * tradeSite or quoteSite, chosen by which pending request id matches. Reply 1039 rebuilds the list
 * from codeInfos, using the names in the packet.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.common.busi.macs.MacsSiteInfoePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名称: QueryHandler.java
 * 文件描述: 信息处理
 * 
 *
 */

class QueryHandler extends NetworkEventHandler {
    /**
     * 外部引用
     */
    final SearchKeyboard keyboard;
    /**
     * 同步锁
     */
    private Object lock = new byte[0];

    /**
     * 构造函数
     * 
     * @param parent
     */
    QueryHandler(SearchKeyboard parent) {
        super();
        this.keyboard = parent;
    }

    public void onFinished() {
    }

    public void onSuccess(Message message) {
        INetworkEvent event = (INetworkEvent) message.obj;
        switch (event.getFunctionId()) {
            case 200: {
                // 搜索代码联想返回
                MacsCodeQuery query = new MacsCodeQuery(event.getMessageBody());

                // codeInfos is emptied before the new rows are read, so a later 1039 reply looks
                // up names only for this result set.
                keyboard.codeInfos.clear();

                int eventId = event.getEventId();
                String keyword = (String) keyboard.requestMap.get(eventId);
                // 去除相应的项
                keyboard.requestMap.remove(Integer.valueOf(eventId));

                List<String> filterList = new ArrayList<String>();
                // Only keywords that pass the empty check and are shorter than 4 characters are
                // matched against market items; for example a 3-character keyword is checked and a
                // 6-character one is not.
                if (!CommonUtils.isEmptyString(keyword)) {
                    if (keyword.length() < 4) {
                        filterList = SearchKeyboard.filterMarketItems(keyword);
                    }
                }

                // Both arrays have one slot per shortcut plus one per returned row; for example 2
                // shortcuts and 5 rows give 7 slots.
                String[] name = new String[query.getRowCount() + filterList.size()];
                CodeInfo[] code = new CodeInfo[query.getRowCount() + filterList.size()];

                // quickMode ends true only when at least one market shortcut was added.
                keyboard.quickMode = false;
                int i = 0;
                int j = 0;

                // Shortcuts fill the first slots with an empty CodeInfo, so returned stocks start
                // at index filterList.size(); i and j advance together.
                for (String marketShow : filterList) {
                    name[i] = marketShow;
                    code[j] = new CodeInfo();
                    keyboard.quickMode = true;
                    i++;
                    j++;
                }
                // 保存查询到的股票
                keyboard.stockArray = new StockInfo[name.length];

                // stockArray uses the same indexes as name, so shortcut slots hold no StockInfo
                // and a row's list position is also its index here, which ResultItemClickListener
                // relies on.
                while (query.nextRow()) {
                    if (query.getStockName() != null && query.getStockName().length() > 0) {

                        // Each row with a name is recorded three ways: a CodeInfo for later name
                        // lookups, a StockInfo in stockArray, and a display line of code, four
                        // spaces and name. The click listeners split that line on the four spaces.
                        StockInfo stockInfo = new StockInfo(query.getStockCode(), (short) query.getStockType());
                        stockInfo.setStockName(query.getStockName());
                        keyboard.codeInfos.add(new CodeInfo(query.getStockCode(), (short) query.getStockType()));
                        keyboard.stockArray[i] = stockInfo;

                        name[i] = stockInfo.getCode() + "    " + stockInfo.getStockName();
                        code[j] = stockInfo;
                        i++;
                        j++;
                    }
                }
                // 在此处加锁
                synchronized (lock) {
                    // Held under the lock: searchItems is rebuilt and the adapter updated
                    // together. With no shortcuts and no rows, searchItems keeps its previous
                    // array while the adapter is cleared.
                    if (name.length > 0) {
                        keyboard.searchItems = new PendingInput[name.length];
                        // 遍历所有输出下拉选项
                        for (int m = 0; m < name.length; m++) {
                            PendingInput item = new PendingInput(keyboard);
                            item.name = name[m];
                            item.codeInfo = code[m];
                            keyboard.searchItems[m] = item;
                        }
                    }

                    if (name == null || name.length == 0) {
                        // 行情联想没数据，清空下拉列表
                        keyboard.resultAdapter.setStocks(null);
                    } else {
                        // 行情联想有数据，更新下拉列表内容
                        keyboard.resultAdapter.setStocks(keyboard.buildSearchItems(keyboard.searchItems));
                    }
                }
                break;
            }
            case 232:
                // 获取点点通信息返回
                MacsSiteInfoePacket siteInfoe = new MacsSiteInfoePacket(event.getMessageBody());
                String siteName = siteInfoe.getSiteName();

                // A pending site request id is reset to -1 once answered; an event id matching
                // neither pending request changes no site name.
                if (event.getEventId() == keyboard.tradeSiteId) {
                    keyboard.tradeSiteId = -1;
                    SearchKeyboard.tradeSite = siteName;
                } else if (event.getEventId() == keyboard.quoteSiteId) {
                    keyboard.quoteSiteId = -1;
                    SearchKeyboard.quoteSite = siteName;
                }
                break;
            case 1039:
                // 获取代码对应简称
                QuoteFieldsPacket packet = new QuoteFieldsPacket(event.getMessageBody());
                // Rebuilds the list from codeInfos in the same order; for example with 3 codes, a
                // code the packet does not answer keeps a null StockInfo and is shown with an
                // empty name.
                keyboard.stockArray = new StockInfo[keyboard.codeInfos.size()];
                String[] names = new String[keyboard.codeInfos.size()];
                CodeInfo[] codes = new CodeInfo[keyboard.codeInfos.size()];
                for (int i = 0; i < keyboard.codeInfos.size(); i++) {
                    if (packet.setAnsCodeInfo(keyboard.codeInfos.get(i))) {
                        names[i] = packet.getCodeInfo().getCode() + "    " + packet.getStockName();
                        StockInfo stockInfo = new StockInfo(packet.getCodeInfo().getCode(), (short) packet.getCodeInfo().getCodeType());
                        stockInfo.setStockName(packet.getStockName());
                        keyboard.stockArray[i] = stockInfo;
                        codes[i] = stockInfo;
                    }
                }
                // An empty codeInfos leaves searchItems unchanged, and the adapter is then
                // refreshed from that earlier array.
                if (names.length > 0) {
                    keyboard.searchItems = new PendingInput[names.length];
                    for (int p = 0; p < names.length; p++) {
                        PendingInput item = new PendingInput(keyboard);
                        item.name = names[p] == null ? "" : names[p];
                        item.codeInfo = codes[p];
                        keyboard.searchItems[p] = item;

                    }
                }
                keyboard.resultAdapter.setStocks(keyboard.buildSearchItems(keyboard.searchItems));
                break;
        }
    }

}
