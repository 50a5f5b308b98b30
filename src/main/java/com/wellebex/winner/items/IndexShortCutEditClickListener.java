/*
 * On click, opens a ShortCutDialog built from the scroll view's context, its settings button, the
 * scroll view itself and its shortcut map.
 */
package com.wellebex.winner.items;

import android.view.View;
import android.view.View.OnClickListener;

import com.wellebex.winner.application.widget.indexpage.ShortCutDialog;

class IndexShortCutEditClickListener implements OnClickListener {

	final IndexShortCutEditableHorizonScroll scroll;

	IndexShortCutEditClickListener(IndexShortCutEditableHorizonScroll scroll) {
		this.scroll = scroll;
	}

	@Override
	public void onClick(View v) {
		new ShortCutDialog(scroll.context, scroll.settingsButton, scroll,
				scroll.shortcutMap).show();
	}

}
