/*
 * Handles a click on an index tile. It reuses the Message stored as the tile's tag, records the
 * tile's code in history and registers the Message as an event on the owning widget.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.os.Message;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

final class IndexItemClickListener implements View.OnClickListener {
	final IndexContentWidget owner;

	IndexItemClickListener(IndexContentWidget ownerRef) {
		owner = ownerRef;
	}

	@Override
	public void onClick(View v) {
		Message item = (Message) v.getTag();
		// arg1 is written on the tile's stored Message itself, so after the first click that tag
		// holds 11 rather than the 531 set when the tile was built.
		item.arg1 = 11;
		WinnerApplication.getInstance().getSettings()
				.addHistory((CodeInfo) item.obj);
		owner.registerEvent(new MessageHolder(6, item));
	}
}
