/*
 * On a tap in the serials list, highlights the tapped row and posts a message with that row's
 * title, date, serial number and position.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.widget.info.item.InfoTitleView;
import com.wellebex.winner.message.MessageHolder;

class SerialsItemClickListener implements AdapterView.OnItemClickListener{

    final InfoSerialsWidget widget;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View v, int p, long arg3) {
		Message msg = null;
        // Only rows drawn as InfoTitleView are handled, because the title, date and serial number
        // are read from the view. Other views are ignored.
        if (v!=null&&(v instanceof InfoTitleView)) {
			InfoTitleView infoTitleView = (InfoTitleView)v;
			widget.titleAdapter.setSelectedIndex(p);
			widget.titleAdapter.notifyDataSetChanged();

			msg = new Message();
			msg.what = 1286;
			Bundle b = new Bundle();
			b.putString("content_title_key",infoTitleView.getTitle());
			b.putString("info_date",infoTitleView.getDate());
			b.putString("info_serial", infoTitleView.getSerialNo());
			b.putInt("key_serial_num",p);
			msg.setData(b);
			widget.registerEvent(new MessageHolder(1280, msg));
		}
    }
    
    SerialsItemClickListener(InfoSerialsWidget widget) {
        super();
        this.widget = widget;
    }
    }
