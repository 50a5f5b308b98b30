package com.wellebex.winner.application.widget.trade.margin.base;

import android.content.DialogInterface;

/**
 * 对话框按钮点击后恢复下拉框可用。
 * 
 */
class SpinnerEnableListener implements DialogInterface.OnClickListener {
    final MarginBaseView owner;
    
    SpinnerEnableListener(MarginBaseView view) {
        this.owner = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The confirm dialog's OK: sends the collateral order, then re-enables the button.
        owner.submitCreditEntrust();
        owner.submitButton.setEnabled(true);
    }
}
