/*
 * Supplies text for an index and receives clicks together with the clicked view's index.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;

public interface TableItemCallback {
    String getColumnText(int i);

    void onItemClick(View view, int i);
}
