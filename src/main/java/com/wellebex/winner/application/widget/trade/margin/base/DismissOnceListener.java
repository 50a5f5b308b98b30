package com.wellebex.winner.application.widget.trade.margin.base;

import android.content.DialogInterface;

/**
 * 只处理第一次点击。
 * 
 */
class DismissOnceListener implements DialogInterface.OnClickListener {
    private boolean clicked;
    final MarginBaseView owner;
    
    DismissOnceListener(MarginBaseView view) {
        this.owner = view;
        clicked = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Later clicks, such as a quick second tap, are ignored, so the reset runs at most
        // once per listener.
        if (!clicked) {
            clicked = true;
            // the dialog is dismissed before the form is reset, and the submit button is re-enabled
            // last.
            dialog.dismiss();
            owner.onResetClick();
            owner.submitButton.setEnabled(true);
        }
    }
}
