/*
 * Turns TablePacket rows into InfoTitleView items in one of four looks chosen by setStyle.
 * bindView moves the packet to the row and reads the serial number, send date, title and
 * sub-content. It then calls applyStyle to set row height, selection background, font sizes and
 * colours, and pushes the data into the view. style and selectedIndex are read only at bind time,
 * so changes show on rows bound afterwards.
 */
package com.wellebex.winner.application.widget.info.model;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.info.item.InfoTitleView;
import com.wellebex.winner.items.BaseListItemView;
import com.wellebex.winner.tools.CommonUtils;

public class InfoTitleAdapter extends InfoItemAdapter<InfoTitleView> {

	/**
	 * Valid values are 0 to 3; any other value leaves the view's existing layout, background and
	 * fonts as they are.
	 */
	private int style = 0;
	private int selectedIndex = 0;

	public InfoTitleAdapter(Context context,
			Class<InfoTitleView> itemViewClass) {
		super(context, itemViewClass);
	}

	private void applyStyle(InfoTitleView itemView, int position) {
		CommonUtils.pxToDip(context, context.getResources()
				.getDimension(R.dimen.font_small));
		// Styles 0 and 1 are identical, with 68dp rows and the serials backgrounds. Styles 2 and 3
		// use 60dp rows and a medium title font, and they differ in the selected background and
		// the arrow: style 2 sets an arrow image and style 3 hides it.
		switch (style) {
		case 0:
			itemView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(context, 68)));
			if (position == this.selectedIndex) {
				itemView.setBackgroundResource(R.drawable.info_serials_down_color);
			} else {
				itemView.setBackgroundResource(R.drawable.info_serials_up_color);
			}
			// Dimension resources come back in pixels and go through pxToDip before
			// setTitleTextSize, so the setter gets the converted value rather than raw pixels.
			itemView.setTitleTextSize(CommonUtils.pxToDip(context, context.getResources()
					.getDimension(R.dimen.font_small)));
			itemView.setTitleTextColor(0xff373737);
			itemView.setDateTextSize(CommonUtils.pxToDip(context, context.getResources()
					.getDimension(R.dimen.font_smallest)));
			itemView.setDateTextColor(0xff595959);
			break;
		case 1:
			itemView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(context, 68)));
			if (position == this.selectedIndex) {
				itemView.setBackgroundResource(R.drawable.info_serials_down_color);
			} else {
				itemView.setBackgroundResource(R.drawable.info_serials_up_color);
			}
			itemView.setTitleTextSize(CommonUtils.pxToDip(context, context.getResources()
					.getDimension(R.dimen.font_small)));
			itemView.setTitleTextColor(0xff373737);
			itemView.setDateTextSize(CommonUtils.pxToDip(context, context.getResources()
					.getDimension(R.dimen.font_smallest)));
			itemView.setDateTextColor(0xff595959);
			break;
		case 2:
			itemView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(context, 60)));
			if (position == this.selectedIndex) {
				itemView.setBackgroundResource(R.drawable.home_zixun_selected);
			} else {
				itemView.setBackgroundResource(R.drawable.transparent);
			}
			itemView.setTitleTextSize(CommonUtils.pxToDip(context, context.getResources()
					.getDimension(R.dimen.font_medium)));
			itemView.setTitleTextColor(0xff898989);
			itemView.setDateTextSize(CommonUtils.pxToDip(context, context.getResources()
					.getDimension(R.dimen.font_smallest)));
			itemView.setDateTextColor(0xff595959);
			itemView.setArrowImageResource(R.drawable.arrow_right1);
			break;
		case 3:
			itemView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(context, 60)));
			if (position == this.selectedIndex) {
				itemView.setBackgroundResource(R.drawable.quote_info_item_bg_selectd);
			} else {
				itemView.setBackgroundResource(R.drawable.transparent);
			}
			itemView.setTitleTextSize(CommonUtils.pxToDip(context, context.getResources()
					.getDimension(R.dimen.font_medium)));
			itemView.setTitleTextColor(0xff898989);
			itemView.setDateTextSize(CommonUtils.pxToDip(context, context.getResources()
					.getDimension(R.dimen.font_smallest)));
			itemView.setDateTextColor(0xff595959);
			// GONE also removes the arrow's space from the row's layout.
			itemView.setArrowVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void bindView(BaseListItemView itemView, TablePacket data,
			int position) {
		if (itemView != null && itemView instanceof InfoTitleView) {
			if (data != null && position >= 0
					&& position < data.getRowCount()) {
				// Moves the packet's current row, which the following getInfoByParam reads depend
				// on.
				data.setIndex(position);
				String extra = data.getInfoByParam("l_serial_no");
				String date = data.getInfoByParam("l_send_date");
				String title = data.getInfoByParam("vc_title");
				String subContent = data.getInfoByParam("vc_sub_content");
				InfoTitleView infoItemView = (InfoTitleView) itemView;
				// Styling comes before the data, and the selection background is chosen from the
				// same position as the bound row.
				applyStyle(infoItemView, position);
				infoItemView.setExtraTag(extra);
				infoItemView.setDate(date);
				infoItemView.setTitle(title);
				infoItemView.setDescription(subContent);
			}
		}
	}

	/**
	 * Has no effect on rows already on screen until they are bound again.
	 */
	public void setStyle(int style) {
		this.style = style;
	}

}
