/*
 * Unlock button handler for LockWidget: it compares the typed text with the account's password and
 * either resumes the held work and hides the popup or rejects the input.
 */
package com.wellebex.winner.application.widget.trade;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.tools.CommonUtils;

class UnlockClickListener implements View.OnClickListener {

    final LockWidget owner;

    final AccountInfo account;

    UnlockClickListener(LockWidget widget, AccountInfo accountInfo) {
        super();
        owner = widget;
        account = accountInfo;
    }

    @Override
    public void onClick(View v) {
        if (account.getPassword().equals(
                owner.passwordEdit.getText().toString())) {
            // On a match, setEnabled(false) is called on the account and the application's pending
            // action runs before any event is posted.
            account.setEnabled(false);
            WinnerApplication.runPendingAction();

            // A held message is replayed as event type 513; with none, a new message with what
            // 5002 is posted as type 1.
            if (owner.pendingMessage != null) {
                Message msg = new Message();
                msg = owner.pendingMessage;
                MessageHolder messageHolder = new MessageHolder(513, msg);
                owner.registerEvent(messageHolder);
                owner.pendingMessage = null;
            } else {
                Message message = new Message();
                message.what = 5002;
                owner.registerEvent(new MessageHolder(1, message));
            }
            owner.hide();
        } else {
            // On a mismatch the popup stays open and the field is emptied for another try.
            CommonUtils.showToast(owner.context, "密码错误，请重新输入");
            owner.passwordEdit.setText("");
        }
    }

}
