/*
 * Popup that asks for the account password before work continues. Before each show it labels the
 * fund account, sets a transparent background, installs a dismiss callback that drops any held
 * message and wires the unlock button to UnlockClickListener, which checks the password and
 * replays the held message.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.PopupWidget;
import com.wellebex.winner.model.AccountInfo;

public class LockWidget extends PopupWidget {

    EditText passwordEdit;

    Button unlockButton;

    /**
     * Message held through setPendingMessage and replayed by UnlockClickListener after a correct
     * password; it is cleared on unlock and on dismiss.
     */
    Message pendingMessage;

    public LockWidget(Context context) {
        super(context);
    }

    public void setPendingMessage(Message pendingMessage) {
        this.pendingMessage = pendingMessage;
    }

    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.lock_widget);
    }

    @Override
    protected void preShow() {
        super.preShow();
        AccountInfo account = WinnerApplication.getInstance()
                .getServiceManager().getAccount();

        TextView tv = (TextView) findView(R.id.client_id);
        tv.setText("用户账号：" + account.getFundAccount());

        setBackgroundRes(R.drawable.transparent);
        setDismissCallback(new LockWidgetCloseListener(this));
        passwordEdit = (EditText) findView(R.id.pwdEt);
        unlockButton = (Button) findView(R.id.unlock_btn);
        unlockButton.setOnClickListener(new UnlockClickListener(this, account));
    }

}
