/*
 * Inflates a list item with a text and an icon and shows a title in the text. Only setTitle and
 * setIconResource change what is displayed; subtitle, extra and the group list are just stored in
 * fields.
 */
package com.wellebex.winner.application.widget.info.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.info.model.InfoGroup;
import com.wellebex.winner.items.BaseListItemView;

import java.util.ArrayList;

public class InfoServiceItemView extends BaseListItemView {

	private String title, subtitle, extra;

	public InfoServiceItemView(Context context) {
		super(context);
		// The strings start empty, so getTitle and getSubtitle return an empty string rather than
		// null before any setter runs.
		title = "";
		subtitle = "";
		extra = "";
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.info_service_list_item, this, true);
		textView = (TextView) findViewById(R.id.info_service_list_item);
		iconView = (ImageView) findViewById(R.id.info_service_updown);
	}

	private TextView textView;
	private ImageView iconView;

	public String getTitle() {
		return title;
	}

	public void setIconResource(int resId) {
		// The null checks cover a layout without the expected ids, since findViewById then returns
		// null.
		if (iconView != null) {
			iconView.setImageResource(resId);
		}
	}

	public void setTitle(String title) {
		this.title = title;
		if (textView != null) {
			textView.setText(title);
		}
	}

	private ArrayList<InfoGroup> infos;

	public void setInfos(ArrayList<InfoGroup> infos) {
		this.infos = infos;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
