package com.wellebex.winner.application.widget.register;

/**
 * Runnable that finishes registration on the UI thread.
 */
class RegisterFinishRunnable implements Runnable {
    final RegisterWidget owner;

    RegisterFinishRunnable(RegisterWidget registerWidget) {
        owner = registerWidget;
    }

    /**
     * Queued last in onRegisterResponse, after the referrer send.
     */
    public void run() {
        owner.finishRegistration();
    }
}
