/*
 * Handles a tap on a title row: it highlights the row through the adapter, stores the row's
 * position in the owner, and requests content for the serial number the row carries as its extra
 * tag.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.widget.indexpage.indexinfo.item.HomeInfoTitleView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final IndexInfoListWidget owner;

	ItemClickListener(IndexInfoListWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view instanceof HomeInfoTitleView) {
			HomeInfoTitleView v = (HomeInfoTitleView) view;
			owner.adapter.setSelectedIndex(position);
			owner.adapter.notifyDataSetChanged();
			// Stored before the request so that ShowDetailTask reads this row's title and date.
			owner.position = position;
			String serial = v.getExtraTag();
			owner.requestContent(serial);
		}
	}
}
