package com.wellebex.winner.items.pulllist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * 最里层的滚动列表
 */
class PullListView extends ListView {

    final PullToRefreshListView owner;

    public PullListView(PullToRefreshListView owner, Context context,
            AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;

    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    /**
     * super is not called, so ListView's own empty-view switching is not used; the owner only
     * measures the view.
     */
    @Override
    public void setEmptyView(View emptyView) {
        owner.measureChild(emptyView);
    }
}
