/*
 * Shows a service tree in an expandable list. show2 builds the adapter from the services set
 * beforehand, opens the first group and announces the initial service as a type 1280 event with
 * code 0x503 (1283); in InfoMainWidget.onEvent, that case requests page 0 of the service. Clicks
 * go through the child and group listeners, which send code 0x504, and refresh empties the list on
 * the UI thread.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.info.model.InfoExpandableAdapter;
import com.wellebex.winner.application.widget.info.model.InfoGroup;
import com.wellebex.winner.message.MessageHolder;

import java.util.ArrayList;

public class InfoServiceWidget extends com.wellebex.winner.application.widget.base.Widget {

    private ExpandableListView listView;
    private ArrayList<InfoGroup> services;
    InfoExpandableAdapter adapter;
    /**
     * Last name found by resolveSelectedService; it is kept when a later call finds no entry.
     */
    String selectedService = "";
    private android.widget.ExpandableListView.OnChildClickListener childClickListener;
    private android.widget.ExpandableListView.OnGroupClickListener groupClickListener;

    // Follows the entry at the given index down through its children and keeps the deepest name found.
    private String resolveSelectedService(ArrayList<InfoGroup> arraylist, int i) {
        if (arraylist != null && arraylist.size() > i) {
            InfoGroup infogroup = (InfoGroup) arraylist.get(i);
            if (infogroup != null && infogroup.getName() != null) {
                selectedService = infogroup.getName();
                // Example: an entry A with children A1 and A2 at index 0 yields A, then A1; the
                // same index is used at each depth.
                resolveSelectedService(infogroup.getChildren(), i);
            }
        }
        return selectedService;
    }

    private void initList() {
        adapter = new InfoExpandableAdapter(context);
        adapter.setGroups(services);
        listView.setAdapter(adapter);
        // Group 0 is opened so the first service's children are visible at once.
        listView.expandGroup(0);
        listView.setGroupIndicator(null);
        // services must be set before show2, because the list and the initial selection are
        // built from it here.
        String s = resolveSelectedService(services, 0);
        Bundle bundle = new Bundle();
        Message message = new Message();
        message.what = 0x503;
        bundle.putString("info_service", s);
        message.setData(bundle);
        sendMessage(new MessageHolder(1280, message));
    }

    public InfoServiceWidget(Context context, com.wellebex.winner.application.widget.base.Widget widget, ViewGroup viewgroup) {
        super(context, widget, viewgroup);
        childClickListener = new ServiceChildClickListener(this);
        groupClickListener = new ServiceGroupClickListener(this);
    }

    public void setServices(ArrayList<InfoGroup> arraylist) {
        services = arraylist;
    }

    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.info_expandablelistview, null);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The listeners are attached here because preShow has found the list view.
        listView.setOnChildClickListener(childClickListener);
        listView.setOnGroupClickListener(groupClickListener);
    }

    @Override
    protected void preShow() {
        super.preShow();
        listView = (ExpandableListView) findView(R.id.info_expandablelist);
    }

    @Override
    public void show2() {
        super.show2();
        initList();
    }

    public void refresh() {
        runOnUi(new ServiceRefreshTask(this));
    }
}
