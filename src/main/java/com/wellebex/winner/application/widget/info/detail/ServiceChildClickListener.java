/*
 * Handles clicks on a service child row. It marks that group and child as selected, redraws the
 * list and sends a type 1280 event with code 0x504 (1284). The event carries the row's subtitle as
 * the service and its title as the name.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.wellebex.winner.application.widget.info.item.InfoServiceItemView;
import com.wellebex.winner.message.MessageHolder;

class ServiceChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {
    final InfoServiceWidget owner;

    ServiceChildClickListener(InfoServiceWidget infoservicewidget) {
        owner = infoservicewidget;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
        boolean flag = false;

        // Only item views carry the subtitle and title; for any other view the click is left
        // unhandled by returning false.
        if (view != null && (view instanceof InfoServiceItemView)) {
            owner.adapter.setSelectedGroup(i);
            owner.adapter.setSelectedChild(j);
            owner.adapter.notifyDataSetChanged();
            InfoServiceItemView infoserviceitemview = (InfoServiceItemView) view;
            owner.adapter.notifyDataSetChanged();
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("info_service", infoserviceitemview.getSubtitle());
            bundle.putString("key_info_name", infoserviceitemview.getTitle());
            message.what = 0x504;
            message.setData(bundle);
            owner.sendMessage(new MessageHolder(1280, message));
            // True tells the ExpandableListView that the click was consumed.
            flag = true;
        }
        return flag;
    }
}
