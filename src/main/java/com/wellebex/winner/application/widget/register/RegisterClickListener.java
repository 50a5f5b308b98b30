/*
 * Routes clicks on the registration popup's buttons to RegisterWidget, by view id. Close removes
 * the outside-touch listener and hides the popup. The code, verify and activation buttons start
 * their requests. The three send buttons text the number pairs the widget read from config. Ids
 * not listed are ignored.
 */
package com.wellebex.winner.application.widget.register;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * Click listener for the registration active view buttons.
 */
class RegisterClickListener implements View.OnClickListener {
    RegisterWidget owner;

    RegisterClickListener(RegisterWidget regActive) {
        owner = regActive;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_close:
                // The touch listener is cleared before hiding, the same order that
                // finishRegistration uses.
                owner.setTouchListener(null);
                owner.hide();
                break;

            case R.id.get_code_btn:
                // The boolean result, false when throttled or the phone is invalid, is not used
                // here.
                owner.requestLoginCode();
                break;

            case R.id.verify:
                owner.submitRegister();
                break;

            case R.id.activation_btn:
                owner.submitActivation();
                break;

            case R.id.yd_send_btn:
                // Each carrier array stays null until the config lists that carrier. Index 0 is
                // passed as the destination and index 1 as the message body, matching
                // sendSms(dest, content).
                if (owner.ydNumbers != null) {
                    owner.sendSms(owner.ydNumbers[0], owner.ydNumbers[1]);
                }
                break;

            case R.id.lt_send_btn:
                if (owner.ltNumbers != null) {
                    owner.sendSms(owner.ltNumbers[0], owner.ltNumbers[1]);
                }
                break;

            case R.id.dx_send_btn:
                if (owner.dxNumbers != null) {
                    owner.sendSms(owner.dxNumbers[0], owner.dxNumbers[1]);
                }
                break;
        }
    }
}
