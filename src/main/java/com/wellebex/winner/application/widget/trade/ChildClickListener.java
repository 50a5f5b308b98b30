/*
 * Reacts to taps on second-level rows of the trade menu list. It reads and updates the selection
 * held in the owner's adapter and posts the tapped row's code through the owner.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.View;
import android.widget.ExpandableListView;

/** 交易主页菜单 子菜单 **/
class ChildClickListener implements ExpandableListView.OnChildClickListener {
    ChildClickListener(TradeMenuWidget parent) {
        this.owner = parent;
    }

    final TradeMenuWidget owner;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        boolean sameChild = false;
        // Tapping the row that is already selected changes nothing and returns true, so the list
        // treats the click as handled. Any other row posts its tag as a code, becomes the
        // selection and triggers a redraw so the highlight moves.
        if (owner.menuAdapter.getSelectedGroup() == groupPosition
                && owner.menuAdapter.getSelectedChild() == childPosition) {
            sameChild = true;
        } else {
            if (v.getTag() != null) {
                owner.postCodeMessage(v.getTag().toString());
            }
            owner.menuAdapter.setSelectedGroup(groupPosition);
            owner.menuAdapter.setSelectedChild(childPosition);
            owner.menuAdapter.notifyDataSetChanged();
        }
        return sameChild;
    }

}
