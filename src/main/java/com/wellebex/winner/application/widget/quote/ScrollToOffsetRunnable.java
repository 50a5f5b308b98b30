/*
 * Runnable that the list result handler posts to scroll the header's dragView sideways to the
 * widget's selectedIndex; nothing happens if the header has no dragView.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class ScrollToOffsetRunnable implements Runnable {
    final QuoteListResultHandler owner;

    ScrollToOffsetRunnable(QuoteListResultHandler quoteListResultHandler) {
        owner = quoteListResultHandler;
    }

    @Override
    public void run() {
        View findViewById = owner.owner.quoteListView.getHeaderLayout().findViewById(R.id.dragView);
        if (findViewById != null) {
            findViewById.scrollTo(owner.owner.selectedIndex, 0);
        }
    }
}
