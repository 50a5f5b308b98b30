/*
 * Displays one trade-detail row: the constructor inflates mingxi_list_line and finds four text
 * views. bindItem writes a zero-padded time, two values with their colours and, optionally, an
 * extra text.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.TradeColors;

public class MingxiListItemView extends LinearLayout {

	private TextView timeView;
	private TextView amountView;
	private TextView priceView;
	private TextView kpcView;

	public MingxiListItemView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mingxi_list_line, MingxiListItemView.this, true);
		timeView = (TextView) this.findViewById(R.id.time_tv);
		priceView = (TextView) this.findViewById(R.id.price_tv);
		amountView = (TextView) this.findViewById(R.id.amount_tv);
		kpcView = (TextView) this.findViewById(R.id.kpc_tv);
	}

	/**
	 * Each time part below 10 is padded with a leading zero, so hour 9, minute 5, second 7 become
	 * "09:05:07". second, byAsk and auction are boxed types and are auto-unboxed, so a null for
	 * any of them throws NullPointerException.
	 */
	public void bindItem(int hour, int minute, Byte second, String volume, String price, Integer auction, Integer byAsk, String var, boolean status) {
		String time = "";
		String newhour;
		String newminute;
		String newsecond;

		if (hour < 10) {
			newhour = "0" + hour;
		}
		else {newhour = "" + hour;}

		if (minute < 10) {
			newminute = "0" + minute;
		}else {newminute = "" + minute;}

		if (second < 10) {
			newsecond = "0" + second;
		}else {newsecond = "" + second;}

		time = newhour+ ":"+newminute+":"+newsecond;
		timeView.setText(time);
		priceView.setText(volume);
		// byAsk is used directly as the colour value for the text that shows the volume argument.
		priceView.setTextColor(byAsk);
		amountView.setText(price);

		// An auction value of 1 selects red; any other value selects green.
		if(auction==1){
			amountView.setTextColor(TradeColors.getColorById(R.color.COLOR_RED));
		}else{
			amountView.setTextColor(TradeColors.getColorById(R.color.COLOR_GREEN));
		}

		// Only a true status touches kpcView; with false, its visibility and text stay whatever
		// they were before.
		if (true == status) {

			kpcView.setVisibility(LinearLayout.VISIBLE);
			kpcView.setText(var);
		}
	}

}
