/*
 * Opens the tapped row's stock by sending the owner an event whose message carries the list
 * position and the matching CodeInfo from the full watch list.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.message.MessageHolder;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final IndexStockListWidget owner;

    ItemClickListener(IndexStockListWidget widget) {
        owner = widget;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing is sent before a list has loaded or when the list is empty.
        if (owner.codes != null && owner.codes.size() > 0) {
            Message msg = new Message();
            msg.arg1 = 1;
            msg.arg2 = position;
            msg.obj = owner.codes.get(position);
            owner.registerEvent(new MessageHolder(
                    5, msg));
        }
    }
}
