/*
 * Shows an article title and date with a right arrow as a list item. The constructor inflates the
 * layout and sizes both texts; the setters update the cached strings together with the views, and
 * getSerialNo returns whatever setExtraTag stored.
 */
package com.wellebex.winner.application.widget.info.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.items.BaseListItemView;
import com.wellebex.winner.tools.CommonUtils;

public class InfoTitleView extends BaseListItemView {

	private String title;
	private String date;
	private String description;
	/**
	 * Empty by default, so getSerialNo returns an empty string until setExtraTag is called.
	 */
	private String tagText = "";
	private TextView titleView, dateView;
	private ImageView arrowView;

	public InfoTitleView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.info_list_item, this, true);
		titleView = (TextView) findViewById(R.id.info_text);
		dateView = (TextView) findViewById(R.id.info_date);
		arrowView = (ImageView) findViewById(R.id.info_arrow_right);

		// Sizes are passed in raw pixel units, so the system font scale is not applied to them.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(context, 16.0F));
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(context, 12.0F));
	}

	public String getSerialNo() {
		return tagText;
	}

	public void setArrowImageResource(int resId) {
		arrowView.setImageResource(resId);
	}

	public void setExtraTag(String tagText) {
		this.tagText = tagText;
	}

	public String getTitle() {
		return title;
	}

	public void setArrowVisibility(int visibility) {
		arrowView.setVisibility(visibility);
	}

	public void setTitle(String title) {
		// A null title is ignored, keeping the previous text and field value.
		if (title != null) {
			this.title = title;
			titleView.setText(title);
		}
	}

	public String getDate() {
		return date;
	}

	/**
	 * 设置标题字体大小
	 */
	public void setTitleTextSize(int size) {
		// The single-argument setTextSize uses scaled-pixel units, unlike the pixel units set in
		// the constructor.
		titleView.setTextSize(size);
	}

	public void setDate(String date) {
		// A null date is ignored, keeping the previous text and field value.
		if (date != null) {
			dateView.setText(date);
			this.date = date;
		}
	}

	/**
	 * 设置日期字体大小
	 */
	public void setDateTextSize(int size) {
		dateView.setTextSize(size);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 设置标题字体颜色
	 */
	public void setTitleTextColor(int color) {
		titleView.setTextColor(color);
	}

	/**
	 * 设置日期颜色
	 */
	public void setDateTextColor(int color) {
		dateView.setTextColor(color);
	}
}
