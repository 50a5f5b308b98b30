/*
 * Shows a titled service panel and, each time it is shown, requests service numbers with query and
 * reports the reply to callback. The title view is looked up in preShow and given the title. A
 * null title leaves the view text unchanged, and a null query sends no request.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.NetworkEventHandler;

/**
 * 首页的信息服务模块窗口
 * 
 * 
 */
public class IndexInfoServiceWidget extends Widget {
	private TextView titleView;

	private String title;

	private String query;

	private NetworkEventHandler callback;

	private void requestData(NetworkEventHandler callback, String query) {
		if (query != null) {
			TradeRequests.queryServiceNo(callback, query);
		}
	}
	@Override
	public ViewGroup createContentView() {
		return inflateView(R.layout.index_info_service_widget, null);
	}

	@Override
	protected void onShow() {
		super.onShow();
		if (query != null) {
			requestData(callback, query);
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		titleView = (TextView) findView(R.id.index_info_service_title);
		if (title != null) {
			titleView.setText(title);
		}
	}

	protected IndexInfoServiceWidget() {
		super(null);
	}
}
