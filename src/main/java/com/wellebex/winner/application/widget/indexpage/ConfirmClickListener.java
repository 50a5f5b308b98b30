/*
 * Applies the shortcut dialog's choices. The horizontal shortcut bar is rebuilt from the checked
 * items in list order, their titles are saved to settings, and the popup closes.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.items.ShortCutItem;

import java.util.ArrayList;
import java.util.List;

class ConfirmClickListener implements View.OnClickListener {
	
	ShortCutDialog dialog;
	
	ConfirmClickListener(ShortCutDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		List<String> titles = new ArrayList<String>();
		// Clearing first drops unchecked items and makes the bar follow the list's order rather
		// than its previous order.
		dialog.scrollView.removeAllChildren();
		for (int i = 0; i < dialog.listView.getChildCount(); ++i) {
			ShortCutItem item = (ShortCutItem) dialog.listView.getContentAt(i);
			if (item.isChecked()) {
				dialog.scrollView.addShortcutButton(item.getTitle(),
						item.getPosition());
				titles.add(item.getTitle());
			}
		}
		// 列表发生更改，持久化更改
		WinnerApplication.getInstance().getSettings()
				.saveShortCuts(titles.toArray(new String[0]));
		dialog.popupWindow.dismiss();
	}
}
