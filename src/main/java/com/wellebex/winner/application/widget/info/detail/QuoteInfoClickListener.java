/*
 * Handles QuoteInfoWidget's two header areas. The selected area posts message 526 and returns to
 * mode 1. The return area toggles loaded, switching between mode 1 and mode 2 with the matching
 * icon, then posts message 527.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;

class QuoteInfoClickListener implements android.view.View.OnClickListener {

    final QuoteInfoWidget widget;

    @Override
    public void onClick(View view) {
		Bundle b = new Bundle();
		Message m = new Message();
		switch (view.getId()) {
		case R.id.quote_info_widget_selected_layout:
			m.what = 526;
			m.setData(b);
			widget.registerEvent(new MessageHolder(513, m));
			widget.setMode(1);
			// Leaving a loaded state here also resets loaded and the icon, so the next tap on the
			// return area switches to mode 2.
			if (true == widget.loaded) {
				b.putBoolean("key_quote_info_updown", widget.loaded);
				widget.returnIcon.setImageResource(R.drawable.mi_quanpin);
				widget.loaded = false;	
			}
			break;
		case R.id.quote_info_widget_return_layout:
			// The bundle carries the value of loaded from before it is flipped.
			if (widget.loaded == true) {
				widget.returnIcon.setImageResource(R.drawable.mi_quanpin);
				b.putBoolean("key_quote_info_updown", widget.loaded);
				widget.loaded = false;
				widget.setMode(1);
			} else {
				widget.returnIcon.setImageResource(R.drawable.mi_return);
				b.putBoolean("key_quote_info_updown", widget.loaded);
				widget.loaded = true;
				widget.setMode(2);
			}
			m.what = 527;
			m.setData(b);
			widget.registerEvent(new MessageHolder(513, m));
			break;
		default:
			break;
		}
	}

    QuoteInfoClickListener(QuoteInfoWidget widget) {
        super();
        this.widget = widget;
    }
}
