/*
 * Sizes, positions and fills the marquee's content popup with one fetched article, and is meant to
 * run on the UI thread. It reads the owner's title and date lists at the owner's selected index,
 * so a click must have set that index before the content answer arrives.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.util.DisplayMetrics;
import android.view.Gravity;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;

final class ContentPopupShower implements Runnable {
	final MarqueeWidget owner;
	final InfoSerialsNoContentPacket contentPacket;

	ContentPopupShower(MarqueeWidget ownerRef,
			InfoSerialsNoContentPacket packet) {
		owner = ownerRef;
		contentPacket = packet;
	}

	@Override
	public void run() {
		DisplayMetrics metrics = owner.getContext().getResources()
				.getDisplayMetrics();
		// The popup is 70% of the screen height and 12/11 of that wide: a 1000-pixel-high screen
		// gives height 700 and width 8400 / 11 = 763 after integer truncation.
		int height = (int) (metrics.heightPixels * 0.7D);
		int width = height * 12 / 11;
		owner.infoPopup.setSize(width, height);

		// center the popup on the parent widget
		int offX = (int) (owner.parentWidget.getWidthValue() * 0.5D - width
				* 0.5D);
		int offY = (int) (owner.parentWidget.getHeightValue() * 0.5D - height
				* 0.5D);
		// With a 1200x800 parent and a 763x700 popup, offX = 600 - 381.5 = 218 after truncation
		// and offY = 400 - 350 = 50.
		owner.infoPopup.setOffset(offX, offY);
		owner.infoPopup.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		owner.infoPopup.setContentPacket(contentPacket);
		owner.infoPopup
				.setDate((String) owner.sendDates.get(owner.selectedIndex));
		owner.infoPopup
				.setTitle((String) owner.titles.get(owner.selectedIndex));
		owner.infoPopup.showWidget();

		owner.infoPopup.setPageLayoutVisibility(8);
	}
}
