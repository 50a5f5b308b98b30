/*
 * Handles the confirm button of the dialog that BjhgBuyPresenter shows when the agreement status
 * blocks a buy. A click stores the selected stock account index on the IndexActivity intent under
 * stock_account. It then posts a 4097 message, whose obj is a fixed route string, through the
 * presenter's trade info.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.QueryField;

class BuyRedirectListener implements DialogInterface.OnClickListener {
    final BjhgBuyPresenter presenter;

    BuyRedirectListener(BjhgBuyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        IndexActivity.getInstance().getIntent().putExtra("stock_account", this.presenter.getTradeInfo().getSelectedIndex(QueryField.stockaccount));
        Message message = new Message();
        message.obj = "1-21-23-12";
        MessageHolder holder = new MessageHolder(4097, message);
        this.presenter.getTradeInfo().postMessage(holder);
    }
}
