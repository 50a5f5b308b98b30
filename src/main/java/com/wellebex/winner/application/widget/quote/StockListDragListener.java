/*
 * Reorders the watchlist after a drag from position i to i2. It moves the row in the on-screen
 * adapter, applies the same move to the stored code array, and saves that array back as
 * comma-joined text.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.quote.util.OnValuesSelectedListener;

class StockListDragListener implements OnValuesSelectedListener {
    final QuoteListWidget owner;

    StockListDragListener(QuoteListWidget quoteListWidget) {
        owner = quoteListWidget;
    }

    @Override
    public void onValuesSelected(int i, int i2) {
        // Does nothing until StockNameHandler has built the adapter.
        if (owner.pickerState != null) {
            String str = (String) owner.pickerState.getItem(i);
            owner.pickerState.remove(str);
            owner.pickerState.insert(str, i2);
            // Indexes the stored array by adapter position, so the two must list the same codes in
            // the same order.
            String[] codes = ((WinnerApplication) owner.context.getApplicationContext()).getSettings().getMyStockCodes();
            // Move the stored code from position i to position i2
            if (i > i2) {
                // Moving backward shifts entries i2 to i-1 one step right, then puts the moved
                // code at i2; index 3 to 1 in [A,B,C,D] gives [A,D,B,C].
                String moved = codes[i];
                while (i > i2) {
                    codes[i] = codes[i - 1];
                    i--;
                }
                codes[i2] = moved;
            } else {
                // Moving forward shifts left instead; index 1 to 3 in [A,B,C,D] gives [A,C,D,B],
                // and i equal to i2 changes nothing.
                String moved = codes[i];
                while (i < i2) {
                    codes[i] = codes[i + 1];
                    i++;
                }
                codes[i2] = moved;
            }
            String str2 = "";
            for (int i3 = 0; i3 < codes.length; i3++) {
                str2 = str2 + codes[i3] + ",";
            }
            if (str2.endsWith(",")) {
                str2 = str2.substring(0, str2.length() - 1);
            }
            ((WinnerApplication) owner.context.getApplicationContext()).getSettings().saveMyStockCodes(str2);
        }
    }
}
