/*
 * Handles a tap on a marquee item. It reads the item's position from its tag, stores it as the
 * owner's selected index and requests the article for the serial number at that position.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.view.View;

final class MarqueeClickListener implements View.OnClickListener {
	final MarqueeWidget owner;

	MarqueeClickListener(MarqueeWidget ownerRef) {
		owner = ownerRef;
	}

	@Override
	public void onClick(View view) {
		int pos = ((Integer) view.getTag()).intValue();
		owner.selectedIndex = pos;
		owner.requestContent((String) owner.serialNos.get(pos));
	}
}
