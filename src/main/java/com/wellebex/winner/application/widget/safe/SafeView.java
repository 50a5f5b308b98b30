/*
 * Entry screen of the security feature, with quick-scan, full-scan and update buttons handled by
 * SafeViewClickListener. Each time its window becomes visible it reads the last scan time from
 * application settings. With no time it shows the never-scanned label and hides the day counter.
 * Otherwise it shows the time, then either a good-state text when CommonUtils reports zero days
 * since the last scan, or the day count with its three labels. setListener stores a
 * SafeViewCallback in the package-private listener field.
 */
package com.wellebex.winner.application.widget.safe;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 安全杀毒主界面
 */
public class SafeView extends LinearLayout {

	SafeViewCallback listener;
	
	public SafeView(Context context) {
		super(context);
		inflate(getContext(), R.layout.safe, this);
		// Only the clicks are wired here; the text views looked up below are refreshed in
		// onWindowVisibilityChanged.
		this.findViewById(R.id.safe_scanner_quick).setOnClickListener(clickListener);
		this.findViewById(R.id.safe_scanner_all).setOnClickListener(clickListener);
		this.findViewById(R.id.safe_update).setOnClickListener(clickListener);
		this.timeLabel = (TextView)this.findViewById(R.id.safe_time_label);
		this.timeText = (TextView)this.findViewById(R.id.safe_time);
		this.outDayLayout = this.findViewById(R.id.safe_out_day_layout);
		this.outDayText = (TextView)this.findViewById(R.id.safe_out_day);
		this.outDay1Text = (TextView)this.findViewById(R.id.safe_out_day1);
		this.outDay2Text = (TextView)this.findViewById(R.id.safe_out_day2);
		this.outDay3Text = (TextView)this.findViewById(R.id.safe_out_day3);
	}
	
	/**
	 * 设置回调侦听器
	 */
	public void setListener(SafeViewCallback listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// Refreshing on every visibility change keeps the time and day count current when the user
		// comes back to this screen.
		if (visibility == View.VISIBLE) {
			// An empty or missing value is treated as never scanned; whatever writes this setting
			// must use the same key.
			String scanTime = WinnerApplication.getInstance().getSettings().getString("last_sacnner_time");
			if (!TextUtils.isEmpty(scanTime)) {
				this.timeLabel.setText(R.string.safe_time);
				this.timeText.setVisibility(View.VISIBLE);
				this.timeText.setText(scanTime);
				this.outDayLayout.setVisibility(View.VISIBLE);
				// For example, 0 shows 系统状态良好 and hides the three labels, while 3 shows "3" with
				// them.
				int outDay = CommonUtils.getDaysSinceLastScan();
				if (outDay == 0) {
					this.outDay1Text.setVisibility(View.GONE);
					this.outDay2Text.setVisibility(View.GONE);
					this.outDay3Text.setVisibility(View.GONE);
					this.outDayText.setText("系统状态良好");
				} else {
					this.outDay1Text.setVisibility(View.VISIBLE);
					this.outDay2Text.setVisibility(View.VISIBLE);
					this.outDay3Text.setVisibility(View.VISIBLE);
					this.outDayText.setText(String.valueOf(outDay));
				}
			} else {
				this.timeLabel.setText(R.string.safe_time_null);
				this.timeText.setVisibility(View.GONE);
				// INVISIBLE rather than GONE keeps the counter's space, so the layout does not
				// shift.
				this.outDayLayout.setVisibility(View.INVISIBLE);
			}
		}
		// The base method runs after the refresh for every visibility value.
		super.onWindowVisibilityChanged(visibility);
	}

	private TextView timeText;
	private TextView timeLabel;
	private View outDayLayout;
	private TextView outDayText;
	private TextView outDay1Text;
	private TextView outDay2Text;
	private TextView outDay3Text;

	private OnClickListener clickListener = new SafeViewClickListener(this);
}
