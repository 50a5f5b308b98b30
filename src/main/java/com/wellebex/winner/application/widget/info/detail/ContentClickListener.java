/*
 * Handles clicks on the content page and font buttons. Page buttons post a type 1280 message with
 * code 1289 and a direction flag, which InfoMainWidget.onEvent turns into a request for the
 * neighbouring entry. Font buttons change the owner's fontSize in steps of 2, kept within 12 to
 * 24, and resize the text.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;

class ContentClickListener implements android.view.View.OnClickListener {

    final InfoContentWidget owner;

    ContentClickListener(InfoContentWidget infocontentwidget) {
        owner = infocontentwidget;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Message message = new Message();
        switch (view.getId()) {
            case R.id.previous_page: {
                // 0 means previous and 1 means next in the receiver's 1289 case.
                bundle.putInt("key_info_content_prenext", 0);
                message.what = 1289;
                message.setData(bundle);
                owner.sendMessage(new MessageHolder(1280, message));
            }
            break;
            case R.id.next_page: {
                bundle.putInt("key_info_content_prenext", 1);
                message.what = 1289;
                message.setData(bundle);
                owner.sendMessage(new MessageHolder(1280, message));
            }
            break;
            case R.id.info_content_add: {
                // Growing stops at 24: from 22 one click gives 24, and further clicks do nothing.
                if (owner.fontSize < 24) {
                    owner.fontSize += 2;
                    // Unit 0 is pixels, so the size is scaled by the system scaledDensity;
                    // fontSize 16 at density 2.0 gives 32 px.
                    owner.contentView.setTextSize(0, owner.fontSize * Resources.getSystem().getDisplayMetrics().scaledDensity);
                    owner.updateFontButtons();
                }
            }
            break;
            case R.id.info_content_plus: {
                // Shrinking stops at 12, and updateFontButtons runs only when the size changed.
                if (owner.fontSize > 12) {
                    owner.fontSize -= 2;
                    owner.contentView.setTextSize(0, owner.fontSize * Resources.getSystem().getDisplayMetrics().scaledDensity);
                    owner.updateFontButtons();
                }
            }
            break;
        }
    }
}
