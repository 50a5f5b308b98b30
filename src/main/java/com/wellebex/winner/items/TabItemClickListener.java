/*
 * Binds one tab to its content view. The constructor finds the content by id, hides it, and moves
 * it into the tab view's content frame if it sits under another parent; it then reapplies any
 * current selection. A click on a tab other than the selected one selects its index and content
 * and reports the title and tabIndex to the listener.
 */
package com.wellebex.winner.items;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

class TabItemClickListener implements OnClickListener {

	final HsTabView tabView;
	private final int index;
	private final CharSequence title;
	private final int tabIndex;
	private final View tabContent;

	TabItemClickListener(HsTabView tabView, int index, int contentId,
			CharSequence title, int tabIndex) {

		this.tabView = tabView;
		this.index = index;
		tabContent = tabView.findViewById(contentId);
		this.title = title;
		this.tabIndex = tabIndex;
		if (tabContent != null) {
			tabContent.setVisibility(View.GONE);
			if (tabContent.getParent() != null) {
				// Content already in contentFrame stays where it is. Content under another parent
				// is removed first, because addView needs a view without a parent.
				if (!tabContent.getParent().equals(tabView.contentFrame)) {
					((ViewGroup) tabContent.getParent())
							.removeView(tabContent);
				}
			}
			if (tabContent.getParent() == null) {
				tabView.contentFrame.addView(this.tabContent);
			}
			if (tabView.selectedView != null) {
				tabView.setSelectedView(tabView.selectedView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Clicking the tab that is already selected does nothing, so the listener is not notified
		// twice.
		if (index != tabView.selectedIndex) {
			tabView.setSelectedIndex(index);
			tabView.setSelectedView(tabContent);

			if (tabView.listener != null) {
				tabView.listener.show(title, tabIndex);
			}
		}
	}

}
