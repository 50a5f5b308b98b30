/*
 * Container widget for the futures quote page. It inflates quote_futures_right and hosts a
 * FuturesDetailView and a QuoteMingxiView inside two of its child groups. The sub-panels are
 * created lazily on preShow. After that, code changes, incoming messages and show and hide calls
 * are forwarded to both.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;

/**
 * 行情页
 * 
 */
public class FuturesQuotePanel extends Widget {

	private FuturesDetailView indexPanel = null;
	private QuoteMingxiView detailPanel = null;

	public FuturesQuotePanel(Context context, Widget parent, ViewGroup parentView) {
		super(context, parent, parentView);
	}

	/**
	 * The null checks let repeated preShow calls reuse the existing sub-panels instead of
	 * rebuilding them.
	 */
	private void bindSubPanels() {
		if (null == indexPanel) {
			indexPanel = new FuturesDetailView(context, this,
					(ViewGroup) findView(R.id.future_details_view));
		}
		if (null == detailPanel) {
			detailPanel = new QuoteMingxiView(context, this,
					(ViewGroup) findView(R.id.mingxi_view));
		}
	}

	/**
	 * 设置行情代码
	 */
	public void setCodeInfo(CodeInfo codeInfo) {
		// Before the first preShow the sub-panels don't exist yet, so the code is not passed on.
		if (indexPanel != null) {
			indexPanel.setCodeInfo(codeInfo);
		}
		if (detailPanel != null) {
			detailPanel.setCodeInfo(codeInfo);
		}
	}

	/**
	 * handle data
	 */
	public void showWithMessage(MessageHolder message) {
		// Both sub-panels are dereferenced directly, so bindSubPanels must already have run.
		super.show2();
		// 转发消息
		indexPanel.onQuoteEventDelayed(message);
		detailPanel.onEventRefresh(message);
	}

	@Override
	public ViewGroup createContentView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (ViewGroup) inflater.inflate(R.layout.quote_futures_right, null);
	}

	@Override
	protected void preShow() {
		super.preShow();
		bindSubPanels();
	}

	@Override
	public void show2() {
		super.show2();
		detailPanel.show2();
		indexPanel.show2();
	}

	@Override
	public void hide() {
		super.hide();
		detailPanel.hide();
		indexPanel.hide();
	}

	@Override
	public void hideWithoutCallback() {
		super.hideWithoutCallback();
		// Children are hidden only if this widget still reports itself visible after the base
		// call.
		if (isVisibleNow()) {
			detailPanel.hideWithoutCallback();
			indexPanel.hideWithoutCallback();
		}
	}
}
