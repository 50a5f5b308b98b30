/*
 * A list row for home-page info that inflates home_info_list_item into itself and keeps its title
 * text, date text and arrow image. An adapter calls the setters each time the row is bound. Only
 * the title, date, colours, sizes and arrow reach visible widgets; the sub-content and extra tag
 * are just stored, and the tag can be read back through getExtraTag.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.items.BaseListItemView;

public class HomeInfoTitleView extends BaseListItemView {

	private TextView titleView;
	private TextView dateView;
	private ImageView arrowView;
	private String title,date,subContent;
	/**
	 * Starts empty, but setExtraTag stores whatever it gets, including null, so getExtraTag can
	 * return null.
	 */
	private String extraTag = "";

	public HomeInfoTitleView(Context context) {
		super(context);
		((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.home_info_list_item, this, true);
		titleView = (TextView) findViewById(R.id.info_text);
		dateView = (TextView) findViewById(R.id.info_date);
		arrowView = (ImageView) findViewById(R.id.info_arrow_right);
		// Default sizes in sp; the pixel-based setters below replace them when an adapter styles
		// the row.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	}

	public String getExtraTag() {
		return extraTag;
	}

	public void setArrowImage(int resId) {
		arrowView.setImageResource(resId);
	}

	public void setExtraTag(String extraTag) {
		this.extraTag = extraTag;
	}

	/**
	 * The unit is pixels, so callers must convert from dip first, as HomeInfoTitleAdapter does
	 * with dipToPx.
	 */
	public void setTitleTextSize(int px) {
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
	}

	public void setTitle(String title) {
		// A null title is ignored, so a recycled view keeps the previous row's title when the new
		// row has none.
		if(title!=null){
			this.title = title;
			titleView.setText(title);
		}
	}

	public void setDateTextSize(int px) {
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
	}

	public void setDate(String date) {
		// As with the title, a null date leaves the earlier text showing.
		if(date!=null){
			this.dateView.setText(date);
			this.date = date;
		}
	}

	public void setTitleColor(int color) {
		titleView.setTextColor(color);
	}

	public void setSubContent(String subContent){
		this.subContent = subContent;
	}
	public void setDateColor(int color) {
		dateView.setTextColor(color);
	}

}
