/*
 * Routes the entrust form's submit and reset buttons to the owning widget.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class EntrustClickListener implements android.view.View.OnClickListener
{
    final TradeEntrustWidget owner;

    EntrustClickListener(TradeEntrustWidget tradeentrustwidget)
    {
        owner = tradeentrustwidget;
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.trade_submit:
            // The button is disabled before validation, so repeated taps cannot start a second
            // submit, and it stays disabled for the delay even when validation fails.
            owner.disableTemporarily(view);
            if (owner.entrustView.isValid())
                owner.confirmSubmit();
            break;
        case R.id.trade_reset:
            owner.reset();
            break;
        }
    }
}
