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
     * A view not yet in the owner's frame goes to owner.measureChild, which places it there and
     * calls back here; then ListView's own empty-view switching takes it.
     */
    @Override
    public void setEmptyView(View emptyView) {
        if (emptyView != null && emptyView.getParent() != getParent())
            owner.measureChild(emptyView);
        else
            super.setEmptyView(emptyView);
    }
}
