/*
 * Handles clicks on the top tabs: it highlights the clicked tab and posts a type 1 event carrying
 * the button id, 5000 to 5005.
 */
package com.wellebex.winner.application.widget.home;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.wellebex.winner.message.MessageHolder;

/**
 * 首页上部菜单点击监听
 */
class NavClickListener implements View.OnClickListener {

    final HomeFunctionBar owner;

    NavClickListener(HomeFunctionBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // Called before anything else in the handler, with the clicked view.
        owner.disableClickTemporarily(v);

        // Only buttons built by createNavButton get this listener, so the cast and the tag that
        // selectButton reads both hold.
        Button button = (Button) v;
        owner.selectButton(button);
        Message message = new Message();
        message.what = v.getId();

        // message.what carries the tab's button id.
        owner.registerEvent(new MessageHolder(1, message));
    }
}
