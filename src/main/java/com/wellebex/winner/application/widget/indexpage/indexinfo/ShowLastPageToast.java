/*
 * Shows the last-page toast with the owner's context; posted to the UI thread when the bottom is
 * reached with no next page.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

import android.widget.Toast;

class ShowLastPageToast implements Runnable {
	final IndexInfoListWidget owner;

	ShowLastPageToast(IndexInfoListWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.context, "已经是最后一页了", Toast.LENGTH_SHORT).show();
	}
}
