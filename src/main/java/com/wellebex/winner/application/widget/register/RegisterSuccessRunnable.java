/*
 * Shows a short toast saying registration succeeded, in the owner widget's context.
 * onRegisterResponse queues it once a certificate has been stored.
 */
package com.wellebex.winner.application.widget.register;

import android.widget.Toast;

/**
 * Runnable shown on successful registration.
 */
class RegisterSuccessRunnable implements Runnable {
    final RegisterWidget owner;

    RegisterSuccessRunnable(RegisterWidget registerWidget) {
        owner = registerWidget;
    }

    public void run() {
        Toast.makeText(owner.getContext(), "注册成功！", Toast.LENGTH_SHORT).show();
    }
}
