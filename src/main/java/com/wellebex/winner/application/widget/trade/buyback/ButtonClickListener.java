/*
 * Dispatches clicks from the open widget's submit and reset buttons by view id; clicks from any
 * other view are ignored.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class ButtonClickListener implements View.OnClickListener {
    final BuybackOpenWidget widget;

    ButtonClickListener(BuybackOpenWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                this.widget.submitEntrust();
                break;
            case R.id.reset_button:
                if (this.widget.codeSpinner.getCount() > 0) {
                    this.widget.codeSpinner.setSelection(0);
                }
                // clearInputs runs directly, so the fields empty even when the spinner already sat
                // on the prompt and setSelection(0) changes nothing.
                this.widget.clearInputs();
                break;
            default:
                break;
        }
    }
}
