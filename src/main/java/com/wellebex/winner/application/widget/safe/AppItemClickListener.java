/*
 * Handles taps on the three buttons of a scanned-app row. It finds the row's app through the
 * integer position that AppListAdapter.getView stores as each button's tag. The kill button stops
 * the app's background processes if it is not already stopped, asks the scanner SDK to uninstall
 * the package, and drops the row. The stop button marks the app stopped and kills its processes.
 * The delete button toggles the package in the adapter's selectedPackages and swaps the row
 * between its stop layout and its kill button. Changes to items or stopped state end with
 * notifyDataSetChanged so the list redraws.
 */
package com.wellebex.winner.application.widget.safe;

import android.view.View;
import android.widget.ImageView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.AppInfo;
import com.wellebex.winner.tools.CommonUtils;
import com.trendmicro.tmmssuite.sdk.MalwareScanner;

class AppItemClickListener implements View.OnClickListener {

	final AppListAdapter owner;
	AppItemClickListener(AppListAdapter adapter) {
		this.owner = adapter;
	}
	
	@Override
	public void onClick(View view) {
		// The tag is an Integer set in getView; it is turned to text and parsed back, and a parse
		// failure yields -1, which ignores the click.
		int pos = CommonUtils.parseIntOrDefault(view.getTag().toString(), -1);
		if (pos != -1) {
			AppInfo app = owner.items.get(pos);
			if (view.getId() == R.id.safe_app_kill) {
				// Uninstall is attempted even when this kill throws; the toast only reports the
				// failure.
				if (!app.isStopped())
					try {
						MalwareScanner.killBackgroundProcesses(owner.context, app.getPackageName());
					} catch (Exception e) {
						CommonUtils.showToast(owner.context, "停止程序失败["+app.getPackageName()+"]");
					}
				try {
					MalwareScanner.deletePackage(owner.context, app.getPackageName());
				} catch (Exception e) {
					CommonUtils.showToast(owner.context, "卸载程序失败["+app.getPackageName()+"]");
				}
				// The row is removed even if uninstall threw. Later rows shift down one position,
				// and the redraw re-tags them with their new positions in getView.
				owner.items.remove(pos);
				owner.notifyDataSetChanged();
			} else if (view.getId() == R.id.safe_app_stop) {
				// Marking the app stopped before the kill means getView disables this button on
				// the redraw, even when the kill fails.
				app.setStopped(true);
				try {
					MalwareScanner.killBackgroundProcesses(owner.context, app.getPackageName());
				} catch (Exception e) {
					CommonUtils.showToast(owner.context, "停止程序失败["+app.getPackageName()+"]");
				}
				owner.notifyDataSetChanged();
			} else if (view.getId() == R.id.safe_app_delete) {
				View stopLayout = ((View)view.getParent()).findViewById(R.id.safe_app_stop_layout);
				View killButton = ((View)view.getParent()).findViewById(R.id.safe_app_kill);
				// These two branches set the same two row states that getView draws from
				// selectedPackages, so both places must stay in step.
				if (owner.selectedPackages.indexOf(app.getPackageName()) == -1) {
					owner.selectedPackages.add(app.getPackageName());
					((ImageView)view).setImageResource(R.drawable.mi_editselfselected_del2);
					stopLayout.setVisibility(View.GONE);
					killButton.setVisibility(View.VISIBLE);
				} else {
					owner.selectedPackages.remove(app.getPackageName());
					((ImageView)view).setImageResource(R.drawable.mi_editselfselected_del1);
					stopLayout.setVisibility(View.VISIBLE);
					killButton.setVisibility(View.GONE);
				}
			}
		}
	}
}
