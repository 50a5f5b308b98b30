/*
 * Opens a new message widget anchored to the bar's root view on each click of the message icon.
 */
package com.wellebex.winner.application.widget.home;

import android.view.View;

import com.wellebex.winner.application.widget.message.MessageWidget;

class MessageClickListener implements View.OnClickListener {

    final HomeFunctionBar owner;

    MessageClickListener(HomeFunctionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A new widget is made per click; none is kept on the owner.
        MessageWidget messageWidget = new MessageWidget(owner.context, owner.rootView);
        messageWidget.show2();
    }

}
