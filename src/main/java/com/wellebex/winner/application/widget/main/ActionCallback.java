/*
 * Callback for finished registration: it keeps the blocked event and its MainWidget, and
 * onFinished passes that event back to registerEvent so the action is retried.
 */
package com.wellebex.winner.application.widget.main;

import com.wellebex.winner.application.widget.register.RegisterCallback;
import com.wellebex.winner.message.MessageHolder;

class ActionCallback implements RegisterCallback {

    final MainWidget owner;
    final MessageHolder event;
    ActionCallback(final MainWidget owner,final MessageHolder event){
        this.owner = owner;
        this.event = event;
    }
    @Override
    public void onFinished() {
        owner.registerEvent( event);
    }

}
