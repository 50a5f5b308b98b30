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
        // Later clicks, such as a quick second tap, are ignored, so onDialogDismissed runs at most
        // once per listener.
        if (!clicked) {
            clicked = true;
            // The dialog is dismissed before the owner is told, and the spinner is re-enabled
            // last.
            dialog.dismiss();
            owner.onDialogDismissed();
            owner.entrustPropSpinner.setEnabled(true);
        }
    }
}
