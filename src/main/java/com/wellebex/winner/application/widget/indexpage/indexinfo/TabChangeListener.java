/*
 * Reloads the list when the tab changes. It reads the selected tab index, clamps it to the last
 * entry of pages, and requests the current pageIndex with that tab's request code.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

import com.wellebex.winner.items.TabSelectListener;

class TabChangeListener implements TabSelectListener {
	final IndexInfoListWidget owner;

	TabChangeListener(IndexInfoListWidget owner) {
		this.owner = owner;
	}

	@Override
	public void show(CharSequence title, int position) {
		owner.tabIndex = owner.tabView.getSelectedIndex();
		if (owner.tabIndex >= owner.pages.length) {
			owner.tabIndex = owner.pages.length - 1;
		}
		owner.requestPage(owner.pageIndex, (owner.pages[owner.tabIndex])[1]);
	}
}
