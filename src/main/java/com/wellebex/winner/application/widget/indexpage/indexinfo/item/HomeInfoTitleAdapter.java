/*
 * Turns one row of a TablePacket into a home-page info row: bindView moves the packet to the row,
 * reads the serial number, send date, title and sub-content columns, and pushes them into a
 * HomeInfoTitleView with a fixed 60dp height, fixed fonts and colours, and a highlight for the
 * selected row. setSelectedIndex only stores the position, and rows pick it up the next time they
 * are bound.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo.item;

import android.content.Context;
import android.widget.AbsListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.info.model.InfoItemAdapter;
import com.wellebex.winner.items.BaseListItemView;
import com.wellebex.winner.tools.CommonUtils;

public class HomeInfoTitleAdapter extends InfoItemAdapter<HomeInfoTitleView> {

	/**
	 * Starts at 0, so the first row is highlighted until a caller chooses otherwise; a negative or
	 * out-of-range value highlights no row.
	 */
	private int selectedIndex = 0;

	public HomeInfoTitleAdapter(Context context,
			Class<HomeInfoTitleView> itemViewClass) {
		super(context, itemViewClass);
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void bindView(BaseListItemView itemView, TablePacket data,
			int position) {
		if (itemView != null && itemView instanceof HomeInfoTitleView) {
			if (data != null && position >= 0
					&& position < data.getRowCount()) {
				// getInfoByParam reads from the packet's current row, so the cursor must be moved
				// first; it stays on this row after the call returns.
				data.setIndex(position);
				String extra = data.getInfoByParam("l_serial_no");
				String date = data.getInfoByParam("l_send_date");
				String title = data.getInfoByParam("vc_title");
				String subContent = data.getInfoByParam("vc_sub_content");
				HomeInfoTitleView infoItemView = (HomeInfoTitleView) itemView;

				infoItemView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(context,
								60)));
				// Both branches set a background because list views are recycled; without the else
				// branch a view reused from the selected row would stay highlighted.
				if (position == selectedIndex) {
					infoItemView
							.setBackgroundResource(R.drawable.home_zixun_selected);
				} else {
					infoItemView
							.setBackgroundResource(R.drawable.transparent);
				}
				// dipToPx yields pixels, matching the pixel unit used by setTitleTextSize, and
				// replaces the 16sp default set in the view's constructor.
				infoItemView.setTitleTextSize(CommonUtils.dipToPx(context, 18));
				infoItemView.setTitleColor(0xff898989);
				infoItemView.setDateTextSize(CommonUtils.dipToPx(context, 12));
				infoItemView.setDateColor(0xff595959);
				infoItemView.setArrowImage(R.drawable.arrow_home);
				infoItemView.setExtraTag(extra);
				infoItemView.setDate(date);
				infoItemView.setTitle(title);
				infoItemView.setSubContent(subContent);
			}

		}
	}
}
