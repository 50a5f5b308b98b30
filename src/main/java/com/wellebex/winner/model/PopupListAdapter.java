/*
 * Shows a string array as popup list rows and highlights the row at selectedIndex.
 * setSelectedIndex only stores the index, and nothing here calls notifyDataSetChanged, so the
 * caller triggers the redraw.
 */
package com.wellebex.winner.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public class PopupListAdapter extends BaseAdapter {

	private Context		context;
	private String[]	items;

	private int			selectedIndex	= 0;

	public PopupListAdapter(final Context context, final String[] items) {
		super();
		this.context = context;
		this.items = items;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(final int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(final int position) {
		return items == null ? null : items[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View retView;

		if (convertView != null) {
			retView = convertView;
		} else {
			// attachToRoot is false so the list itself attaches the inflated row.
			retView = LayoutInflater.from(context).inflate(R.layout.pop_listview_item, parent, false);
		}

		TextView text = (TextView) retView.findViewById(R.id.list_item_text);
		text.setText(items[position]);

		// Both branches set a background, because a recycled row may still carry the highlight of
		// another position.
		if (position == selectedIndex) {
			retView.setBackgroundResource(R.drawable.tc_list_selected);
		} else {
			retView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}

		return retView;
	}
}
