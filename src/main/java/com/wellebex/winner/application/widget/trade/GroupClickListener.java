/*
 * Reacts to taps on top-level rows of the trade menu list by posting the row's code and keeping
 * the owner adapter's selection in step.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.View;
import android.widget.ExpandableListView;

import com.wellebex.winner.application.widget.trade.base.GroupViewHolder;

/** 交易主页菜单 **/
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    GroupClickListener(TradeMenuWidget parent) {
        this.owner = parent;
    }

    final TradeMenuWidget owner;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        boolean isNoChild = false;
        // A childless group that is already selected returns true and nothing else happens.
        // Otherwise the code from the row's GroupViewHolder is posted, and a childless group also
        // becomes the selection with child 0. A group with children keeps the old selection and
        // returns false, which lets the list expand or collapse it.
        if (owner.menuAdapter.getChildrenCount(groupPosition) == 0
                && owner.menuAdapter.getSelectedGroup() == groupPosition) {
            isNoChild = true;
        } else {
            owner.postCodeMessage(((GroupViewHolder) v.getTag()).getCode());
            if (owner.menuAdapter.getChildrenCount(groupPosition) == 0) {
                owner.menuAdapter.setSelectedGroup(groupPosition);
                owner.menuAdapter.setSelectedChild(0);
            }
            owner.menuAdapter.notifyDataSetChanged();
        }
        return isNoChild;
    }

}
