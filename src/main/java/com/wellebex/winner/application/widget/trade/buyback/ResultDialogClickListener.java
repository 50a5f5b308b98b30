/*
 * Handles clicks on the owner's action popup buttons: closes the popup if it is showing, then
 * opens a RepurchaseRenewalBase dialog chosen by the view's id.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class ResultDialogClickListener implements View.OnClickListener {

    final RepurchaseRenewalBase owner;

    ResultDialogClickListener(RepurchaseRenewalBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.actionPopup != null && owner.actionPopup.isShowing()) {
            owner.actionPopup.dismiss();
        }
        // The view ids are compared with string resource ids; an id matching none of the four
        // cases only closes the popup.
        switch (view.getId()) {
            case R.string.bjhg_chedan_btn:
                owner.showRevokeDialog();
                return;
            case R.string.bjhg_change_btn:
                owner.showRenewalChangeDialog();
                return;
            case R.string.bjhg_cancel_btn:
                owner.showCancelRenewalDialog();
                return;
            case R.string.bjhg_xuyue_btn:
                owner.showRenewalDialog();
                return;
        }
    }
}
