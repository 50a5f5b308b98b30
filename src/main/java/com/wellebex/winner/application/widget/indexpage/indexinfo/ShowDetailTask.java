/*
 * Opens or refreshes the content popup for the owner's current position on the UI thread, creating
 * the popup once and reusing it afterwards.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.winner.application.widget.info.detail.InfoContentPopupWidget;

class ShowDetailTask implements Runnable {
	final InfoSerialsNoContentPacket packet;
	final IndexInfoListWidget owner;

	ShowDetailTask(IndexInfoListWidget owner, InfoSerialsNoContentPacket packet) {
		this.owner = owner;
		this.packet = packet;
	}

	@Override
	public void run() {
		if (packet != null) {
			packet.beforeFirst();
			// An empty content packet shows nothing.
			if (packet.nextRow()) {
				Context context = owner.getContext();
				DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
				// The popup is 70% of the screen height tall and 12/11 of that wide; a 1000 px
				// screen gives y 700 and x 763.
				int y = (int) (displayMetrics.heightPixels * 0.7);
				int x = y * 12 / 11;
				if (owner.detailView == null) {
					owner.detailView = new InfoContentPopupWidget(owner.context, owner.listView2);
				}
				owner.detailView.setSize(x, y);
				// Each offset is half of the space left over: across the widget's width and down
				// the parent's height.
				x = (int) (owner.getWidthValue() * 0.5 - x * 0.5);
				y = (int) (owner.parentWidget.getHeightValue() * 0.5 - y * 0.5);
				owner.detailView.setOffset(x, y);
				owner.detailView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
				owner.detailView.setContentPacket(packet);
				// Title, date and page counter come from the owner's arrays at position, so
				// position must already point at the requested row.
				owner.detailView.setDate(owner.sendDates[owner.position]);
				owner.detailView.setTitle(owner.titles[owner.position]);
				owner.detailView.setTotalPages(owner.pageCount);
				owner.detailView.setCurrentPage(owner.position + 1);
				owner.detailView.show2();
			}
		}
	}
}
