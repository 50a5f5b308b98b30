/*
 * On click, builds a dialog that asks whether the user is sure about resetting the traffic
 * statistics. Its OK button is wired to FluxResetConfirmListener, and its Cancel button only
 * closes the dialog. The window is moved over the centre of the flux view, shown, and then resized
 * to a fixed width.
 */
package com.wellebex.winner.items;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

class FluxResetClickListener implements View.OnClickListener {
	final FluxView fluxView;

	FluxResetClickListener(FluxView fluxView) {
		this.fluxView = fluxView;
	}

	@Override
	public void onClick(View v) {
		TextView messageView = new TextView(fluxView.getContext());
		messageView.setText("您确定要进行重置流量统计的操作吗？");
		messageView.setPadding(15, 15, 15, 15);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		messageView
				.setTextColor(fluxView.getContext().getResources().getColor(
						android.R.color.white));
		AlertDialog.Builder builder = new AlertDialog.Builder(fluxView.getContext())
				.setTitle("请选择").setView(messageView).setPositiveButton(
						R.string.dialog_ok_btn_text,
						new FluxResetConfirmListener(this));
		builder.setNegativeButton(R.string.dialog_cancel_btn_text, null);
		AlertDialog dlg = builder.create();

		// 将对话框居中到流量视图上
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		WindowManager manager = (WindowManager) (fluxView
				.getContext().getSystemService(Context.WINDOW_SERVICE));
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		int location[] = new int[2];
		fluxView.getLocationOnScreen(location);
		// With a centred dialog window, lp.x and lp.y are offsets from the screen centre, so each
		// one is the view's centre minus the screen's centre. Example: screen width 480, view at x
		// 100 with width 200: (200 - 480) / 2 + 100 = -40, and the view's centre at 200 is 40 left
		// of 240.
		lp.x = (fluxView.getWidth() - width) / 2 + location[0];
		lp.y = (fluxView.getHeight() - height) / 2 + location[1];
		dlg.getWindow().setAttributes(lp);

		dlg.show();
		// The width of 300 is in raw pixels, not dp, so the dialog's physical width changes with
		// screen density; the height wraps the content.
		dlg.getWindow().setLayout(300, WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
