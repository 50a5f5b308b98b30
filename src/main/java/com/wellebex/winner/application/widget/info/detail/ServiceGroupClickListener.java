/*
 * Handles clicks on a service group header. It marks the group and its first child as selected,
 * and a group without children sends the same 0x504 (1284) service event as a child click.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.wellebex.winner.application.widget.info.item.InfoServiceItemView;
import com.wellebex.winner.message.MessageHolder;

class ServiceGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {
    final InfoServiceWidget owner;

    ServiceGroupClickListener(InfoServiceWidget infoservicewidget) {
        owner = infoservicewidget;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        boolean flag = false;
        if (view != null && (view instanceof InfoServiceItemView)) {
            InfoServiceItemView infoserviceitemview = (InfoServiceItemView) view;
            owner.adapter.setSelectedGroup(i);
            owner.adapter.setSelectedChild(0);
            // Groups with children send nothing; for them the click only expands or collapses the
            // group.
            if (owner.adapter.getChildrenCount(i) == 0) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("info_service", infoserviceitemview.getSubtitle());
                bundle.putString("key_info_name", infoserviceitemview.getTitle());
                message.what = 0x504;
                message.setData(bundle);
                owner.sendMessage(new MessageHolder(1280, message));
                flag = false;
            }
        }
        // Always false, so the list still performs its default expand or collapse.
        return flag;
    }
}
