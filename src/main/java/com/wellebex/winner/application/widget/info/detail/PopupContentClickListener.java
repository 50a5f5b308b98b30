/*
 * Handles the popup's buttons. Previous and next post a message whose bundle flag is 0 or 1. The
 * font buttons change the popup's fontSize by 2 and resize the body text at once.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;

class PopupContentClickListener implements View.OnClickListener {

    final InfoContentPopupWidget widget;

    @Override
    public void onClick(View view) {
		Bundle b = new Bundle();
		Message msg = new Message();
		switch (view.getId()) {
		case R.id.previous_page:
			b.putInt("key_info_content_prenext", 0);
			msg.what = 1289;
			msg.setData(b);
			widget.registerEvent(new MessageHolder(1280, msg));
			break;
		case R.id.next_page:
			b.putInt("key_info_content_prenext", 1);
			msg.what = 1289;
			msg.setData(b);
			widget.registerEvent(new MessageHolder(1280, msg));
			break;
		case R.id.info_content_add:
			// Growth happens only below maxFontSize: from 18 the steps go to 20, 22 and 24, then
			// stop.
			if (widget.fontSize < widget.maxFontSize) {
				widget.fontSize += 2;
				// The size is converted to pixels with the system scaled density, which matches
				// the sp sizing in refreshContent. For example, 20 at density 2.0 gives 40 px.
				widget.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, widget.fontSize * Resources.getSystem().getDisplayMetrics().scaledDensity);
				widget.updateFontButtons();
			}
			break;
		case R.id.info_content_plus:
			if (widget.fontSize > widget.minFontSize) {
				widget.fontSize -= 2;
				widget.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, widget.fontSize * Resources.getSystem().getDisplayMetrics().scaledDensity);
				widget.updateFontButtons();
			}
			break;
		default:
			break;
		}
    }
    

    PopupContentClickListener(InfoContentPopupWidget widget) {
        super();
        this.widget = widget;
    }
}
