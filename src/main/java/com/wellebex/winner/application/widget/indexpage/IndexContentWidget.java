/*
 * Shows the hybrid home content page together with a row of index quote tiles; IndexPageWidget
 * uses it when a home content URL is configured. preShow looks up the views, creates the web
 * widget and installs IndexQuoteHandler as the request handler. onShow then shows the web widget
 * and subscribes to pushed quotes. On the first show only, it also builds the tiles from the
 * "home_indexs" setting and requests their fields. IndexFieldsUpdater applies the field answer to
 * the tile row, and IndexRtdUpdater applies each push that matches a listed code to that code's
 * tile on the UI thread.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event8Callback;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.hybrid.HybridPopupWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.IndexMarketEditableHorizonScrollView;
import com.wellebex.winner.items.IndexShortCutEditableHorizonScroll;
import com.wellebex.winner.items.IndexStockView;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexContentWidget extends Widget implements AutoPushListener,
		Event8Callback {

	IndexMarketEditableHorizonScrollView indexMarketView;

	private HybridPopupWidget infoWidget;

	/**
	 * The same header array is passed to every field-quote request for the index codes.
	 */
	public byte[] headerBytes = new byte[] { 1, 2, 0x4d, 0x31, 0x33, };

	private List<CodeInfo> indexCodes;

	IndexShortCutEditableHorizonScroll shortcutView;

	public IndexContentWidget(final Context context, final Widget parentWidget,
			ViewGroup layout) {
		super(context, parentWidget, layout);
	}

	/**
	 * One listener is shared by every tile; it reads the navigation Message that each tile stores
	 * as its tag.
	 */
	View.OnClickListener indexClickListener = new IndexItemClickListener(this);

	View.OnClickListener advertClickListener = new AdvertClickListener(this);

	/**
	 * The answer comes back on handler, which preShow sets to an IndexQuoteHandler, so this needs
	 * preShow to have run first.
	 */
	private void requestIndexQuotes() {
		TradeRequests.requestFieldsQuoteList(indexCodes, headerBytes, null,
				handler);
	}

	private void populateIndexViews() {
		// indexCodes also serves as a built-once flag: tiles are added and quotes requested only
		// on the first show, and later shows reuse them.
		if (indexCodes == null) {
			indexCodes = new ArrayList<CodeInfo>();
			String index_list = getWinnerApplication().getSettings().getSettingValue(
					"home_indexs");

			String[] indexArray = index_list.split(",");
			// Entries for which parseCodeInfo returns null are dropped, so three entries with one
			// unparsable give two tiles, and tile i matches indexCodes.get(i).
			for (String indexItem : indexArray) {
				CodeInfo ci = CommonUtils.parseCodeInfo(indexItem);
				if (ci != null) {
					indexCodes.add(ci);
				}
			}

			for (int i = 0; i < indexCodes.size(); i++) {
				IndexStockView view = new IndexStockView(context);
				view.setCodeInfo(indexCodes.get(i));
				// navigation message handed to the click listener through the tag
				Message m = new Message();
				m.what = 5001;
				m.arg1 = 531;
				m.obj = indexCodes.get(i);
				view.setTag(m);
				view.setOnClickListener(indexClickListener);
				indexMarketView.addView(view);
			}
			requestIndexQuotes();
		}
	}

	@Override
	public void onPacket(QuoteRtdAutoPacket ansPacket) {
		// Tile positions follow indexCodes order, so i selects the tile for the i-th code, and one
		// packet can update several tiles.
		for (int i = 0; i < indexCodes.size(); i++) {
			if (ansPacket.getAnsCodeInfo(indexCodes.get(i))) {
				postToUiThread(new IndexRtdUpdater(this, ansPacket, i));
			}
		}
	}

	@Override
	public void onEvent(MessageHolder message) {

	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		return indexCodes;
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.index_right_content_hybird);
	}

	@Override
	protected void onShow() {
		super.onShow();
		infoWidget.showWidget();
		// The subscription is made on every show and removed in onHidden, so pushes reach onPacket
		// only while the widget is shown.
		AutoPushManager.addListener(this);
		populateIndexViews();
	}

	@Override
	protected void preShow() {
		super.preShow();
		indexMarketView = (IndexMarketEditableHorizonScrollView) findView(R.id.index_market);
		// The web widget loads the same "web_url_home_content_pad" URL whose non-empty value made
		// IndexPageWidget create this widget.
		infoWidget = new HybridPopupWidget(context, this,
				(ViewGroup) findView(R.id.index_info_layout));
		infoWidget.setUrl(WinnerApplication.getInstance().getDataManager().getConfig(
				"web_url_home_content_pad"));
		shortcutView = (IndexShortCutEditableHorizonScroll) findView(R.id.shortcut);
		// Each comma-separated entry is split again on '-': "a-b,c" gives {{"a","b"},{"c"}}.
		String[] advertiseLabels = WinnerApplication.getInstance().getDataManager()
				.getConfig("home_info_no").split(",");
		String[][] contents = new String[advertiseLabels.length][];
		for (int i = 0; i < advertiseLabels.length; i++)
			contents[i] = advertiseLabels[i].split("-");
		// Installing this handler routes the answers to requestIndexQuotes through
		// IndexQuoteHandler to IndexFieldsUpdater.
		handler = new IndexQuoteHandler(this);
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		AutoPushManager.removeListener(this);
	}

	@Override
	public void hide() {
		super.hide();
		// The child web widget is hidden together with this widget; hideWithoutCallback does the
		// same for the no-callback path.
		infoWidget.hide();
	}

	@Override
	public void hideWithoutCallback() {
		super.hideWithoutCallback();
		infoWidget.hideWithoutCallback();
	}
}
