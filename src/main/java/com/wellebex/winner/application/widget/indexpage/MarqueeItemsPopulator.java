/*
 * Creates one centered, clickable text view per title and adds it to the owner's marquee, then
 * starts the marquee flipping. MarqueeWidget.showMarqueeItems posts it to the UI thread.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

final class MarqueeItemsPopulator implements Runnable {
	final MarqueeWidget owner;
	final ArrayList items;

	MarqueeItemsPopulator(MarqueeWidget ownerRef, ArrayList itemsRef) {
		owner = ownerRef;
		items = itemsRef;
	}

	@Override
	public void run() {
		// With a null or empty list nothing is added and flipping is not started.
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				TextView textView = new TextView(owner.context);
				textView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
				textView.setGravity(Gravity.CENTER);
				textView.setText((CharSequence) items.get(i));
				// the position is read back by the click listener
				textView.setTag(Integer.valueOf(i));
				textView.setOnClickListener(owner.itemClickListener);
				textView.setFocusable(true);
				owner.marqueeView.addItem(textView);
			}
			owner.marqueeView.startFlipping();
		}
	}
}
