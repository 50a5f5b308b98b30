/*
 * List adapter that draws each string as a title/detail row by splitting it at ':'.
 * TradeInfoWidget builds these strings as "title:content". A null item list is treated as empty by
 * getCount and getItemText.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

import java.util.ArrayList;

public class InfoListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<String> items;

    /**
     * getView inflates rows with this inflater, so rows can be drawn only when a non-null context
     * was given.
     */
    public InfoListAdapter(Context context, ArrayList<String> items) {
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
        this.items = items;
    }

    public String getItemText(int index) {
        return items == null ? "" : items.get(index);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int index) {
        return getItemText(index);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.trade_info_show_item, null);
        TextView detail = (TextView)view.findViewById(R.id.detail);
        TextView title = (TextView)view.findViewById(R.id.title);
        // Only the first two parts are shown: "Price:10:30" gives title "Price" and detail "10",
        // and the rest is dropped. Text without a colon fills only the title.
        String[] strs = getItemText(index).split(":");
        title.setText(strs[0]);
        if (strs.length >= 2) {
            detail.setText(strs[1]);
        }
        return view;
    }

}
