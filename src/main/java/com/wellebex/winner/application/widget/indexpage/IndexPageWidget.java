/*
 * Builds the home index page from several areas and shows and hides them as one unit. preShow
 * always creates the marquee. From config it also picks either a native list or a hybrid page for
 * the left area, and either a native panel or a hybrid content widget for the right area, so one
 * widget of each pair exists. onShow, hide and hideWithoutCallback forward only to the children
 * that exist. The page registers itself as a message listener while it is shown.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event8Callback;
import com.wellebex.winner.application.event.action.Event4096Callback;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.hybrid.HybridPopupWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

import java.util.List;

public class IndexPageWidget extends Widget implements AutoPushListener, Event8Callback,
		Event4096Callback {
	private MarqueeWidget marqueeWidget;
	private IndexStockListWidget listInfoWidget;
	private IndexPanelWidget rightPanel;
	private HybridPopupWidget infoWidget;
	private IndexContentWidget rightContent;

	public IndexPageWidget(Context context, Widget parentWidget,
			ViewGroup mainLayout) {
		super(context, parentWidget, mainLayout);
	}

	@Override
	public void onEvent(MessageHolder msg) {
		// Every message type falls to the default branch, so received messages have no effect
		// here.
		switch (msg.getType()) {

		default:
			break;
		}
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		// The message listener is removed both here and in onHidden, so either hide path drops it.
		removeMessageListener(this);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns null instead of a list; this page keeps no codes of its own.
		return null;
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.index);
	}

	/**
	 * Left empty; the right-side children, IndexContentWidget and IndexPanelWidget, subscribe to
	 * pushes themselves.
	 */
	@Override
	public void onPacket(QuoteRtdAutoPacket packet) {

	}

	@Override
	protected void onShow() {
		super.onShow();
		// The null checks are needed because only one widget of each list/hybrid pair and
		// panel/content pair is created in preShow.
		if (marqueeWidget != null)
			marqueeWidget.showWidget();
		if (listInfoWidget != null)
			listInfoWidget.showWidget();
		if (infoWidget != null)
			infoWidget.showWidget();
		if (rightPanel != null)
			rightPanel.showWidget();
		if (rightContent != null)
			rightContent.showWidget();
		addMessageListener(this);
	}

	@Override
	protected void preShow() {
		super.preShow();

		marqueeWidget = new MarqueeWidget(context, this,
				(ViewGroup) findView(R.id.Marquee));

		// without a configured navigation page the native list is used
		String info_url = WinnerApplication.getInstance().getDataManager()
				.getConfig("web_url_home_navigation_pad");
		// An empty navigation URL selects the native list; otherwise the hybrid widget takes the
		// same list_info container and loads that URL.
		if (CommonUtils.isEmptyString(info_url))
			listInfoWidget = new IndexStockListWidget(context, this,
					(ViewGroup) findView(R.id.list_info));
		else {
			infoWidget = new HybridPopupWidget(context, this,
					(ViewGroup) findView(R.id.list_info));
			infoWidget.setUrl(info_url);
		}

		String mainUrl = WinnerApplication.getInstance().getDataManager()
				.getConfig("web_url_home_content_pad");
		// The right part follows the same pattern: an empty home content URL selects
		// IndexPanelWidget, otherwise IndexContentWidget, which loads that same URL itself.
		if (CommonUtils.isEmptyString(mainUrl))
			rightPanel = new IndexPanelWidget(context, this,
					(ViewGroup) findView(R.id.right_part));
		else
			rightContent = new IndexContentWidget(context, this,
					(ViewGroup) findView(R.id.right_part));
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		removeMessageListener(this);
	}

	@Override
	public void hide() {
		super.hide();
		// The marquee is hidden without a null check and relies on preShow having created it.
		marqueeWidget.hide();
		if (rightPanel != null)
			rightPanel.hide();
		if (listInfoWidget != null)
			listInfoWidget.hide();
		if (infoWidget != null)
			infoWidget.hide();
		if (rightContent != null)
			rightContent.hide();
	}

	@Override
	public void hideWithoutCallback() {
		super.hideWithoutCallback();
		marqueeWidget.hideWithoutCallback();
		if (rightPanel != null)
			rightPanel.hideWithoutCallback();
		if (listInfoWidget != null)
			listInfoWidget.hideWithoutCallback();
		if (infoWidget != null)
			infoWidget.hideWithoutCallback();
		if (rightContent != null)
			rightContent.hideWithoutCallback();
	}

}
