/*
 * Shows a received content packet in QuoteInfoWidget's popup, creating the popup on first use and
 * reusing it afterwards.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.view.Gravity;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.winner.tools.CommonUtils;

class ShowPopupTask implements Runnable {
    final InfoSerialsNoContentPacket packet;
    final QuoteInfoWidget widget;
    @Override
    public void run() {
        // The popup is 70% of the screen height, with a width of 12/11 of that. A 1100 px screen
        // gives a 770 px height and an 840 px width.
        int height = (int) (widget.getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        int width = height * 12 / 11;
        if (widget.adapter == null) {
	        widget.adapter = new InfoContentPopupWidget(widget.context2, widget.rootView);
		}
		widget.adapter.setSize(width, height);
        // x centres the popup on the root view and then shifts it by 220 dp. y centres it
        // vertically in the parent widget.
        int x = (int) (widget.rootView.getWidth() * 0.5 - width * 0.5 + CommonUtils.dipToPx(widget.context2, 220.0F));
        int y = (int) (widget.parentWidget.getHeightValue() * 0.5 - height * 0.5);
        widget.adapter.setOffset(x, y);
        widget.adapter.setGravity(Gravity.BOTTOM + Gravity.RIGHT);
        widget.adapter.setContentPacket(packet);
        // currentIndex picks the tapped row's date and title, and plus one it becomes the page
        // number.
        widget.adapter.setDate(widget.dates[widget.currentIndex]);
        widget.adapter.setTitle(widget.titles[widget.currentIndex]);
        widget.adapter.setTotalPages(widget.count);
        widget.adapter.setCurrentPage(widget.currentIndex+1);
        widget.adapter.show2();
    }
    
    ShowPopupTask(QuoteInfoWidget widget, InfoSerialsNoContentPacket infoserialsnocontentpacket) {
        super();
        this.widget = widget;
        packet=infoserialsnocontentpacket;
    }
}
