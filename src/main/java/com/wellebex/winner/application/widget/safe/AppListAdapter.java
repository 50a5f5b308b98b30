/*
 * Backs the list of apps flagged during a scan. addItem fills items one app at a time as apps are
 * found, and setItems replaces the whole list when a scan is restored. selectedPackages holds the
 * package names the user toggled for removal and is kept when items are replaced. getView draws
 * each row from these two lists and tags every button with its row position, which the shared
 * AppItemClickListener reads to act on the right item.
 */
package com.wellebex.winner.application.widget.safe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

	/**
	 * Null until addItem or setItems runs; getCount and getItem treat null as empty. setItems
	 * stores the given list itself, so a list passed in from SafeScanManager is shared with it.
	 */
	List<AppInfo> items;
	/**
	 * Stores package names rather than positions, so a selection stays with its app after rows
	 * shift.
	 */
	List<String> selectedPackages;
	Context context;
	
	public void addItem(AppInfo app) {
		if (items == null)
			items = new ArrayList<AppInfo>();
		items.add(app);
	}
	
	public void setItems(List<AppInfo> items) {
		this.items = items;
	}
	
	public AppListAdapter(Context context) {
		this.context = context;
		selectedPackages = new ArrayList<String>();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Rows are recycled, so every branch below must reset each image, visibility, tag and
		// listener that another position may have changed.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.safe_scanner_list_item, null);
		ImageButton deleteButton = (ImageButton)view.findViewById(R.id.safe_app_delete);
		TextView nameView = (TextView)view.findViewById(R.id.safe_app_name);
		TextView statusView = (TextView)view.findViewById(R.id.safe_app_status);
		Button stopButton = (Button)view.findViewById(R.id.safe_app_stop);
		Button killButton = (Button)view.findViewById(R.id.safe_app_kill);
		AppInfo appItem = items.get(position);
		if (appItem != null) {
			if (selectedPackages.indexOf(appItem.getPackageName()) == -1) {
				deleteButton.setImageResource(R.drawable.mi_editselfselected_del1);
				view.findViewById(R.id.safe_app_stop_layout).setVisibility(View.VISIBLE);
				killButton.setVisibility(View.GONE);
			} else {
				deleteButton.setImageResource(R.drawable.mi_editselfselected_del2);
				view.findViewById(R.id.safe_app_stop_layout).setVisibility(View.GONE);
				killButton.setVisibility(View.VISIBLE);
			}
			// AppItemClickListener finds the item through these position tags. They are set on
			// every bind because a recycled row may still carry another position.
			deleteButton.setTag(Integer.valueOf(position));
			deleteButton.setOnClickListener(itemClickListener);
			nameView.setText(appItem.getName());
			statusView.setText(appItem.getPackageName());
			stopButton.setTag(Integer.valueOf(position));
			// A stopped app's button is disabled and unhooked so the stop action cannot run twice.
			if (appItem.isStopped()) {
				stopButton.setEnabled(false);
				stopButton.setOnClickListener(null);
			} else {
				stopButton.setEnabled(true);
				stopButton.setOnClickListener(this.itemClickListener);
			}
			killButton.setTag(Integer.valueOf(position));
			killButton.setOnClickListener(itemClickListener);
		}
		return view;
	}
	
	/**
	 * 程序列表项事件处理程序
	 */
	public View.OnClickListener itemClickListener = new AppItemClickListener(this);

}
