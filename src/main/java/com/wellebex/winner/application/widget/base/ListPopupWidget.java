/*
 * Popup whose content is a list plus a content area, both taken from the popup_widget layout.
 * preShow finds the two views and asks the subclass for its items, an adapter and an item click
 * listener, then wires them together. initItems must fill the views map, because preShow reads key
 * 0 from it right after the call.
 */
package com.wellebex.winner.application.widget.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.items.CornerListView;
import com.wellebex.winner.model.PopupListAdapter;

import java.util.Map;

public abstract class ListPopupWidget extends PopupWidget {
    CornerListView listView;
    public PopupListAdapter adapter;
    public LinearLayout contentLayout;
    public Map<Integer, View> views;

    public ListPopupWidget(Context context, View anchorView) {
        super(context, anchorView);
    }

    protected abstract void initItems();

    public void selectItem(int index) {
        // Fires the item click listener for position index as if that row were tapped, with a null
        // view and id 0; listView exists only after preShow has run.
        listView.performItemClick(null, index, 0L);
    }

    @Override
    public ViewGroup createContentView() {
        ViewGroup rootView = inflateLayout(R.layout.popup_widget);
        return rootView;
    }

    abstract protected PopupListAdapter createAdapter();

    @Override
    protected void preShow() {
        super.preShow();
        listView = (CornerListView) this.findView(R.id.list);
        contentLayout = (LinearLayout) findView(R.id.content);
        initItems();
        // Cleared first because preShow runs again on each show after a full hide; only the view
        // under key 0 is placed in the content area.
        contentLayout.removeAllViews();
        View view = views.get(0);
        if (view != null) {
            contentLayout.addView(view);
        }
        // A new adapter is created on every preShow and replaces the previous one.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(createItemClickListener());
    }

    protected abstract AdapterView.OnItemClickListener createItemClickListener();

}
