/*
 * Handles clicks on InfoServiceHorizontalScrollView buttons. Clicking a button other than the
 * selected one sends the handler a message whose obj is the group at the button's id, leaving arg1
 * unset; the button is then selected either way. The equality test is called on the clicked
 * button, so it also works while nothing is selected.
 */
package com.wellebex.winner.application.widget.info.item;

import android.os.Message;
import android.view.View;
import android.widget.Button;

class InfoButtonClickListener implements View.OnClickListener {

	final InfoServiceHorizontalScrollView scrollView;

	InfoButtonClickListener(InfoServiceHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof Button) {
			if (((Button) v).equals(scrollView.selectedButton) == false) {
				int id = v.getId();

				if (id >= 0 && scrollView.items != null
						&& id < scrollView.items.size() && scrollView.handler != null) {
					Message message = new Message();

					message.what = 99999;
					message.obj = scrollView.items.get(id);
					scrollView.handler.sendMessage(message);
				}
			}
			scrollView.selectButton((Button) v);
		}
	}
}
