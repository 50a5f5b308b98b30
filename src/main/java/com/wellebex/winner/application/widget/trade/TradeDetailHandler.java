/*
 * Fills the money display of MoneyShowWidget from network replies. A reply with function id 405
 * and a non-null body is parsed as a TradeQuery, its rows are turned into label-value text, and
 * the view's width is set to fit that text. Other replies, and the finish callback, are ignored.
 */
package com.wellebex.winner.application.widget.trade;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class TradeDetailHandler extends NetworkEventHandler {

    TradeDetailHandler(final MoneyShowWidget parent) {
        this.owner = parent;
    }

    final MoneyShowWidget owner;

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(final Message msg) {
        final INetworkEvent message = (INetworkEvent) msg.obj;
        final int id = message.getFunctionId();
        final byte[] b = message.getMessageBody();
        if (b != null && id == 405) {
            final TradeQuery query = new TradeQuery(b);
            if (query != null && query.getAnsDataObj() != null) {
                // 需要输出的列位置数组
                final int[] indexs = query.getDetailindexs();
                if (query.getRowCount() > 0) {
                    for (int i = 0; i < query.getRowCount(); i++) {
                        query.setIndex(i);
                        String showText = "";
                        // Each chosen column adds its title, a colon, its value and five spaces.
                        // For example, columns titled A and B with values 1 and 2 give "A:1
                        // B:2     ".
                        for (int j = 0; j < indexs.length; j++) {
                            showText += query.getTitle(indexs[j]) + ":";
                            showText += query.getTradeContent(indexs[j]);
                            showText += "     ";

                        }
                        // The text is set once per row, so after the loop the view holds the last
                        // row's text.
                        this.owner.moneyView.setText(showText);
                    }
                    // The width is taken after the text is set, so the measured width matches what
                    // is shown.
                    final int w = this.owner.getTextWidth(this.owner.moneyView);
                    this.owner.moneyView.getLayoutParams().width = w;
                }
            }
        }
    }

}
