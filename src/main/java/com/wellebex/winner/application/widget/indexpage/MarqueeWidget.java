/*
 * Shows a scrolling marquee of article titles on the index page and opens an article in a popup
 * when one is tapped. Each show clears the lists and the marquee, reads the "marquee" config and
 * requests a serial-number list. SerialNoHandler fills the parallel titles, sendDates and
 * serialNos lists and posts the titles for display. A tap stores the selected position and
 * requests that article's content. ContentPopupShower then shows the answer, using the same
 * position in the lists.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.info.detail.InfoContentPopupWidget;
import com.wellebex.winner.items.MarqueeView;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;

public class MarqueeWidget extends Widget {

	MarqueeView marqueeView;

	/**
	 * These are parallel lists: entry i of each describes the same article, so they are cleared
	 * and filled together.
	 */
	ArrayList<String> titles;
	ArrayList<String> sendDates;
	ArrayList<String> serialNos;

	/**
	 * These hold the ids returned by TradeRequests; SerialNoHandler drops any answer whose event
	 * id differs, such as the answer to an earlier tap.
	 */
	int serialNoRequestId;
	int contentRequestId;

	/**
	 * MIN_VALUE marks that nothing is selected yet; a tap replaces it with the tapped position.
	 */
	int selectedIndex = Integer.MIN_VALUE;
	int totalRows = Integer.MIN_VALUE;
	InfoContentPopupWidget infoPopup;

	String serviceNo;

	/**
	 * Starts at 0 and changes only when the config has a count part that parseIntOrDefault
	 * accepts.
	 */
	private int marqueeCount;

	public MarqueeWidget(Context context, Widget parentWidget,
			ViewGroup mainLayout) {
		super(context, parentWidget, mainLayout);
		initLists();
	}

	View.OnClickListener itemClickListener = new MarqueeClickListener(this);

	/**
	 * One handler receives both request kinds; SerialNoHandler tells them apart by function id.
	 */
	private Handler marqueeHandler = new SerialNoHandler(this);

	void showContent(InfoSerialsNoContentPacket ansPacket) {
		postToUiThread(new ContentPopupShower(this, ansPacket));
	}

	void requestContent(String serialNo) {
		contentRequestId = TradeRequests.querySerialContent(serialNo, marqueeHandler);
	}

	void showMarqueeItems(ArrayList<String> items) {
		postToUiThread(new MarqueeItemsPopulator(this, items));
	}

	private void initLists() {
		titles = new ArrayList<String>();
		sendDates = new ArrayList<String>();
		serialNos = new ArrayList<String>();
	}

	/**
	 * Reads the "marquee" setting: service number (optionally after a ':'),
	 * then after a '-' the number of items to request.
	 */
	private void loadMarqueeConfig() {
		String conf = WinnerApplication.getInstance().getDataManager().getConfig("marquee");
		// With no config nothing is requested, and the cleared marquee stays empty.
		if (conf != null && conf.length() != 0) {
			String[] params = conf.split("-");
			// "x:42-5" sets serviceNo to "42" and marqueeCount to 5; "42" alone keeps marqueeCount
			// and still sends the request.
			int index = params[0].indexOf(":");
			if (index == -1)
				serviceNo = params[0];
			else
				serviceNo = params[0].substring(index + 1);
			if (params.length > 1)
				marqueeCount = CommonUtils.parseIntOrDefault(params[1],
						marqueeCount);
			requestSerialNo();
		}
	}

	private void requestSerialNo() {
		// The returned id is stored so that SerialNoHandler accepts only the answer to this
		// request.
		serialNoRequestId = TradeRequests
				.querySerialNo(serviceNo, "0", marqueeCount,
						marqueeHandler);
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.marquee_widget);
	}

	@Override
	protected void onShow() {
		super.onShow();
		// The popup and the marquee view are created once and reused on later shows; the popup is
		// attached to parentWidget, not to this widget.
		if (infoPopup == null) {
			infoPopup = new InfoContentPopupWidget(context, parentWidget);
		}
		if (marqueeView == null)
			marqueeView = (MarqueeView) findView(R.id.MarqueeInfo);

		marqueeView.applyMode(0);
		marqueeView.setGravity(Gravity.CENTER);
		// The config is read and a request is sent on every show. The lists and the marquee's
		// items are cleared first, so each accepted answer starts from empty lists.
		((ViewGroup) marqueeView.findViewById(R.id.details)).removeAllViews();
		titles.clear();
		sendDates.clear();
		serialNos.clear();
		loadMarqueeConfig();
	}
}
