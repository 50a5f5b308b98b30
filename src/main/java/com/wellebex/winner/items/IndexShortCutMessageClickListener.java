/*
 * On click, enqueues a MessageHolder with code 5 carrying the clicked view's tag as the Message
 * and ShortCutDialog's simple name. The tag must be a Message, or the cast throws.
 */
package com.wellebex.winner.items;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.indexpage.ShortCutDialog;
import com.wellebex.winner.message.MessageHolder;

class IndexShortCutMessageClickListener implements OnClickListener {

	final IndexShortCutEditableHorizonScroll scroll;

	IndexShortCutMessageClickListener(IndexShortCutEditableHorizonScroll scroll) {
		this.scroll = scroll;
	}

	@Override
	public void onClick(View v) {
		WinnerApplication
				.enqueueEvent(new MessageHolder(5,
						(Message) v.getTag(), ShortCutDialog.class
								.getSimpleName()));
	}

}
