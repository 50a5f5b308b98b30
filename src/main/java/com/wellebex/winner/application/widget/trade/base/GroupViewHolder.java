/*
 * Holds the name label and expand icon of one group row in TradeExpandableAdapter, plus the code
 * of the group currently bound to it, so a recycled row can report which group it shows.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public class GroupViewHolder {
	final TradeExpandableAdapter adapter;
	private String code;
	public TextView nameView;
	ImageView iconView;

	public GroupViewHolder(TradeExpandableAdapter a, View view) {
		adapter = a;
		code = null;
		nameView = (TextView) view.findViewById(R.id.group_name);
		iconView = (ImageView) view.findViewById(R.id.group_icon);
	}

	public String getCode() {
		return code ;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
