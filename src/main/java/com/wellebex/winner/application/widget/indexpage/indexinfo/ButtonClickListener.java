/*
 * Forwards a click on a Button in the owning scroll view to its handler as a message carrying the
 * matching item, then marks that button selected.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

import android.os.Message;
import android.view.View;
import android.widget.Button;

class ButtonClickListener implements View.OnClickListener {
	final IndexInfoServiceHorizontalScrollView owner;

	ButtonClickListener(IndexInfoServiceHorizontalScrollView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof Button) {
			int id = v.getId();
			// The view id is used as the index into items; an out-of-range id or a missing handler
			// skips the message but still selects the button.
			if (id >= 0 && owner.items != null && id < owner.items.size() && owner.handler != null) {
				Message msg = new Message();
				msg.what = 99999;
				msg.obj = owner.items.get(id);
				msg.arg1 = id;
				owner.handler.sendMessage(msg);
			}

			owner.selectButton((Button) v);
		}
	}
}
