/*
 * Click listener that acts only while the button shows the edit label: it opens watchlist editing,
 * stops push updates for the list widget and labels the finish button as done.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;

import com.wellebex.winner.application.quote.AutoPushManager;

class EditButtonClickListener implements View.OnClickListener {
    final QuoteListWidget owner;

    EditButtonClickListener(QuoteListWidget quoteListWidget) {
        owner = quoteListWidget;
    }

    @Override
    public void onClick(View view) {
        if (owner.editOrChangeButton.getText().toString().equals("编辑")) {
            owner.showEditMyStocks();
            AutoPushManager.unsubscribe(owner);
            owner.finishButton.setText("完成");
        }
    }
}
