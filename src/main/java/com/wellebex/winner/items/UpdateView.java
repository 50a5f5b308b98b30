/*
 * A version-check panel that reuses the reset_system layout, retitles it and gives its button a
 * listener holding this view. checkVersion compares a version string written into the method
 * against two strings from the application's data manager: the minimum forced version and the
 * suggested latest version. Below the forced version, all network sessions are disconnected and a
 * non-cancelable dialog offers only an upgrade. Below the suggested version, a non-cancelable
 * dialog offers upgrading or continuing; otherwise an up-to-date notice is shown. Every dialog
 * goes through showCentered.
 */
package com.wellebex.winner.items;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.CommonUtils;

public class UpdateView extends LinearLayout {

	TextView titleView;

	PreferenceView checkButton;

	public UpdateView(Context context) {
		super(context);

		// Same layout as ResetSystemView, so the title and reset_btn ids come from it.
		LayoutInflater.from(context).inflate(R.layout.reset_system, this);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("检测当前版本是否需要更新");

		checkButton = (PreferenceView) findViewById(R.id.reset_btn);
		checkButton.setTitle("检测版本");
		checkButton.setSubtitle("检测当前版本是否需要更新");
		checkButton.setBackgroundResource(R.drawable.trade_reset_btn_selector);
		checkButton.setClickListener(new UpdateViewClickListener(this));
	}

	/*
	 * show the dialog centered over this view
	 */
	private void showCentered(Dialog dialog) {
		// Same placement arithmetic as ResetSystemView. E.g. a 600-wide view at screen x 100 on a
		// 1024-wide display gives x = (600 - 1024) / 2 + 100 = -112.
		WindowManager.LayoutParams param = dialog.getWindow().getAttributes();
		Display display = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		int dialogWidth = display.getWidth();
		int dialogHeight = display.getHeight();

		int[] local = new int[2];
		getLocationOnScreen(local);

		param.x = (getWidth() - dialogWidth) / 2 + local[0];
		param.y = (getHeight() - dialogHeight) / 2 + local[1];
		dialog.getWindow().setAttributes(param);
		dialog.show();
		dialog.getWindow().setLayout(300, LayoutParams.WRAP_CONTENT);
	}

	private void showUpToDateDialog() {
		Dialog dialog = new AlertDialog.Builder(getContext())
				.setTitle("检测版本").setMessage("当前已是最新版本。")
				.setPositiveButton(R.string.dialog_ok_btn_text, null).create();
		showCentered(dialog);
	}

	protected void checkVersion() {
		WinnerApplication app = (WinnerApplication) getContext()
				.getApplicationContext();
		String currentVersion = "5.4.2.7";// 当前版本
		String lastVersion = app.getDataManager()
				.getString("c_update_sug_ver");// 服务器最新版本
		String forceUpdateVersion = app.getDataManager()
				.getString("c_update_force_ver");// 强制升级最小版本
		// 当前版本低于强制升级版本，必须升级
		if (CommonUtils.compareVersion(currentVersion,
				forceUpdateVersion) < 0) {
			// The forced check runs first, so a version below the forced minimum never reaches the
			// optional prompt. A negative compareVersion result is taken to mean the current
			// version is the lower one.
			AlertDialog.Builder forceUpdateAlertDialog = new AlertDialog.Builder(
					getContext()).setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("版本升级");
			forceUpdateAlertDialog.setMessage("有版本更新");
			// The forced dialog cannot be dismissed with Back; its only button is the way out.
			forceUpdateAlertDialog.setCancelable(false);
			// Sessions are dropped as soon as the forced case is detected, before the user
			// responds.
			NetworkSession.disconnectAll();
			forceUpdateAlertDialog.setNegativeButton("升级版本",
					new UpdateBrowserListener(this, app));
			showCentered(forceUpdateAlertDialog.create());
		} else {
			// 当前版本小于最新版本，提示可以升级
			if (CommonUtils.compareVersion(currentVersion,
					lastVersion) < 0) {
				AlertDialog.Builder st = new AlertDialog.Builder(getContext())
						.setIcon(android.R.drawable.ic_dialog_alert).setTitle(
								"版本升级");
				st.setMessage("有版本更新");

				// The optional prompt also ignores Back; the user must choose one of its two
				// buttons.
				st.setCancelable(false);
				st.setPositiveButton("升级版本",
						new UpdateBrowserFallbackListener(this, app));

				st.setNegativeButton("继续使用",
						new DismissDialogListener(this));
				showCentered(st.create());
			} else {
				// 当前是最新版本
				showUpToDateDialog();
			}
		}
	}
}
