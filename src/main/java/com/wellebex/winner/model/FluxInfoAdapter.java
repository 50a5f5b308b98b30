/*
 * Shows a two-column string table as list rows: column 0 of each row becomes the title and column
 * 1 the subtitle of a PreferenceView, on a recycled or newly inflated row. setData only swaps the
 * array reference, and nothing here calls notifyDataSetChanged. With no table the count is zero.
 */
package com.wellebex.winner.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.items.PreferenceView;

public class FluxInfoAdapter extends BaseAdapter {

	private Context		context;
	private int		selectedIndex	= 0;
	// 数据二维数组，每行显示标题和副标题
	private String[][]	data;

	public FluxInfoAdapter(final Context context) {
		super();
		this.context = context;
	}

	public void setData(final String[][] data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.length;
	}

	@Override
	public Object getItem(final int position) {
		return data == null ? null : (Object) data[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View v;
		if (convertView != null) {
			v = convertView;
		} else {
			// attachToRoot is false so the layout params come from the parent while the list
			// itself attaches the row.
			v = LayoutInflater.from(context).inflate(R.layout.flux_info_item, parent, false);
		}
		PreferenceView text = (PreferenceView) v.findViewById(R.id.Flux_info_item_view);
		// Every property is set on every bind, so a recycled row keeps nothing from the position
		// it showed before.
		text.setBackgroundResource(R.drawable.transparent);
		text.setTitle(data[position][0]);
		text.setTitleSize(20.0F);
		// 深灰色 0xFF373737
		text.setTitleColor(-13158601);
		text.setSubtitle(data[position][1]);
		text.setSubtitleSize(14.0F);
		text.setSubtitleColor(-13158601);
		return v;
	}
}
