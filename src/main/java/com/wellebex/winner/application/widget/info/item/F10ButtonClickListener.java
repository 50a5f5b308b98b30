/*
 * Handles clicks on F10ServiceHorizontalScrollView buttons. Clicking a button other than the
 * current one sends the handler a message carrying the record at the button's id, with the id also
 * in arg1; the clicked button then becomes the selection either way.
 */
package com.wellebex.winner.application.widget.info.item;

import android.os.Message;
import android.view.View;
import android.widget.Button;

class F10ButtonClickListener implements View.OnClickListener {

	final F10ServiceHorizontalScrollView scrollView;

	F10ButtonClickListener(F10ServiceHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof Button) {
			// selectedButton must be non-null here; buildButtons selects the first button, so it
			// is set once items exist.
			if (scrollView.selectedButton.equals((Button) v) == false) {
				int id = v.getId();

				if (id >= 0 && scrollView.items != null
						&& id < scrollView.items.size() && scrollView.handler != null) {
					Message message = new Message();

					message.what = 99999;
					message.obj = scrollView.items.get(id);
					message.arg1 = id;
					scrollView.handler.sendMessage(message);
				}
			}
			scrollView.selectButton((Button) v);
		}
	}
}
