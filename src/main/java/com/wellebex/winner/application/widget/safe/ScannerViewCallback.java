/*
 * Applies SafeScanManager events to a SafeScannerView. onScanStarted resets the screen to the
 * running layout and sets the progress max. onScanProgress and onScanRestored both move the bar
 * and set the score from remainingPercent, and onScanRestored also replaces the adapter's items
 * with the manager's stored list. Each found app is appended and the list scrolls to the last row.
 * onScanEnded switches to the finished layout, and onScanCompleted shows a toast when the view
 * lacks window focus.
 */
package com.wellebex.winner.application.widget.safe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.model.AppInfo;

import java.util.List;

class ScannerViewCallback implements ScanCallback {
	
	final SafeScannerView view;
	
	ScannerViewCallback(SafeScannerView view) {
		this.view = view;
	}

	/**
	 * 扫描开始
	 */
	@Override
	public void onScanStarted(int total) {
		view.progressBar.setProgress(0);
		view.scoreText.setText("0");
		view.scoreText.setBackgroundResource(R.drawable.safe_icon_red_bg);
		view.statusText.setText(R.string.safe_scanner_running);
		view.progressLayout.setVisibility(View.VISIBLE);
		view.tipsText.setVisibility(View.GONE);
		view.restartButton.setVisibility(View.GONE);
		// ScanListener passes 100 here, which matches its percent-based progress.
		view.progressBar.setMax(total);
	}

	/**
	 * 扫描进度变更
	 */
	@Override
	public void onScanProgress(int scanPercent, int remainingPercent) {
		view.progressBar.setProgress(scanPercent);
		// Reaches 100 only when every app is scanned and none is flagged, for example 120 of 120
		// with 0 flagged; the score text is then cleared and the plain icon shown.
		if (remainingPercent == 100) {
			view.scoreText.setText("");
			view.scoreText.setBackgroundResource(R.drawable.safe_icon);
		} else {
			view.scoreText.setText(String.valueOf(remainingPercent));
			// Scores of 20 or less keep the earlier background, such as the red one set by
			// onScanStarted.
			if (remainingPercent > 20)
				view.scoreText.setBackgroundResource(R.drawable.safe_icon_bg);
		}
		// Shows the list tip once flagged apps pull the score below progress, for example 23
		// against 25. The isShown check stops the animation from restarting on every later event.
		if (remainingPercent < scanPercent && !view.listTipsText.isShown()) {
			view.listTipsText.setVisibility(View.VISIBLE);
			// Grows from zero height to full height while widening by a tenth, pivoting at the
			// left edge and at twice its own height below its top, over one second.
			ScaleAnimation anim = new ScaleAnimation(1.0f, 1.1f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f);
			anim.setDuration(1000L);
			view.listTipsText.startAnimation(anim);
		}
	}

	@Override
	public void onScanRestored(int scanPercent, int scanTotal, int remainingPercent, List<AppInfo> appList) {
		view.progressBar.setMax(scanTotal);
		view.progressBar.setProgress(scanPercent);
		if (remainingPercent == 100) {
			view.scoreText.setText("");
			view.scoreText.setBackgroundResource(R.drawable.safe_icon);
		} else {
			view.scoreText.setText(String.valueOf(remainingPercent));
			if (remainingPercent > 20)
				view.scoreText.setBackgroundResource(R.drawable.safe_icon_bg);
		}
		if (remainingPercent < scanPercent && !view.listTipsText.isShown()) {
			view.listTipsText.setVisibility(View.VISIBLE);
			ScaleAnimation anim = new ScaleAnimation(1.0f, 1.1f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f);
			anim.setDuration(1000L);
			view.listTipsText.startAnimation(anim);
		}
		// From here the adapter's items is the manager's appList itself. onAppFound's addItem
		// therefore writes into that list, and ScanListener's contains check then skips the same
		// app.
		view.appAdapter.setItems(appList);
		view.appAdapter.notifyDataSetChanged();
		view.appListView.setSelection(view.appAdapter.getCount() - 1);
	}

	@Override
	public void onAppFound(AppInfo app) {
		view.appAdapter.addItem(app);
		view.appAdapter.notifyDataSetChanged();
		view.appListView.setSelection(view.appAdapter.getCount() - 1);
	}
	
	/**
	 * 扫描结束
	 */
	@Override
	public void onScanEnded() {
		view.statusText.setText(R.string.safe_scanner_end);
		view.progressLayout.setVisibility(View.GONE);
		view.tipsText.setVisibility(View.VISIBLE);
		view.restartButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 扫描完成
	 */
	@Override
	public void onScanCompleted() {
		// A toast is shown only when the scan screen lacks window focus; otherwise onScanEnded
		// updates the on-screen status.
		if (!view.hasWindowFocus()) {
			Toast.makeText(view.getContext(), (view.scanType == 1 ? "安全扫描" : "快速扫描")+"已完成.", Toast.LENGTH_SHORT).show();
		}
	}

}
