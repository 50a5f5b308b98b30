/*
 * On a tap in QuoteInfoWidget's title list, highlights the row, records its position and requests
 * that item's content by serial number.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.widget.info.item.InfoTitleView;

class TitleItemClickListener implements AdapterView.OnItemClickListener{

    final QuoteInfoWidget widget;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View v, int p, long page) {
        if (v!=null&&(v instanceof InfoTitleView)) {
			InfoTitleView titleView = (InfoTitleView)v;
            widget.titleView.setSelectedIndex(p);
            widget.titleView.notifyDataSetChanged();
			// ShowPopupTask later uses this index to fill the popup's title, date and page number.
			widget.currentIndex = p;
			widget.requestContent(titleView.getSerialNo());
		}
    }
    
    TitleItemClickListener(QuoteInfoWidget widget) {
        super();
        this.widget = widget;
    }
    }
