/*
 * Centered dialog that shows one day's historical intraday trend for a security. The prev and next
 * buttons, and show itself, only post a paging message to the handler set by setHandler, with a
 * direction of -1, 1 or 0. The returned packet enters through updateTrend, which stores its date,
 * posts the label update and feeds prices and trend points to the TrendView.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.TrendView;
import com.wellebex.winner.tools.CommonUtils;

public class HistoryTrendDialog extends Dialog {
	private CodeInfo codeInfo;
	private TrendView trendView;
	/**
	 * Stays -1 until the first packet arrives.
	 */
	long date = -1;
	TextView dateView;
	private Handler handler;
	private android.view.View.OnClickListener clickListener = new TrendPageClickListener(this);
	
	public HistoryTrendDialog(Context context) {
		super(context, R.style.menuDialog);
		final View container = getLayoutInflater().inflate(R.layout.quote_histroy_trend_view, null);
		setContentView(container);
		container.findViewById(R.id.histroy_trend_prev).setOnClickListener(clickListener);
		container.findViewById(R.id.histroy_trend_next).setOnClickListener(clickListener);
		dateView = (TextView) container.findViewById(R.id.date_tv);
		trendView = (TrendView)container.findViewById(R.id.fenshi_view);
		trendView.setSimpleMode(true);
		configureWindow();
	}

	private void configureWindow() {
		//点击窗口外部区域即关闭窗口
		setCanceledOnTouchOutside(true);
		Window wd = getWindow();
        WindowManager.LayoutParams wl = wd.getAttributes();

        wl.x = 0;
        wl.y = 0;
        // A 400 by 600 dp window, converted to pixels for the device's density.
        wl.height = CommonUtils.dipToPx(getContext(), 400f);
        wl.width = CommonUtils.dipToPx(getContext(), 600f);
        wl.gravity = Gravity.CENTER;
        wd.setAttributes(wl);
	}

	public long getDate() {
		return date;
	}

	public void requestPage(int direction) {
		// Without a handler, paging requests are dropped without notice.
		if (handler != null) {
			// Removing queued paging messages first means rapid clicks leave only the latest
			// direction pending.
			handler.removeMessages(9996);
			Message msg = new Message();
			msg.what = 9996;
			msg.arg1 = direction;
			handler.sendMessage(msg);
		}
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		// codeInfo is stored only when the trend view exists; updateTrend needs it set beforehand.
		if(trendView != null) {
			this.codeInfo = codeInfo;
			trendView.setCodeInfo(codeInfo);
		}
	}

	public void updateTrend(QuoteHisTrendPacket pkt) {
		//Need to set codeInfo before
		date = pkt.getDate();
		if (handler != null) {
			// The label changes only when a handler is set. The trend view is redrawn with
			// postInvalidate, which Android allows from any thread.
			handler.post(new DateTextUpdater(this));
		}
		trendView.setPrevClose(pkt.getPreClosedPrice());
		trendView.setScale(pkt.getNewPrice());
		trendView.setHisTrend(pkt, codeInfo);
		trendView.postInvalidate();
	}
	
	@Override
	public void show() {
		// Direction 0 requests the initial page before the dialog appears.
		requestPage(0);
		super.show();
	}
}
