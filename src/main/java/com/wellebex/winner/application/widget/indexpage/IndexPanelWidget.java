/*
 * Native right-hand panel of the index page, used when no home content URL is configured. It holds
 * a row of index quote tiles, an advertisement area and a paged info list. preShow wires the
 * views, chooses between a web advertisement and a local image flipper by config, builds the info
 * list pages and installs IndexPanelQuoteHandler. onShow builds the tiles once and subscribes to
 * pushed quotes. Field answers pass through the handler to a posted PacketUpdateTask, and pushes
 * that match a tile's code go to RtdUpdateTask on the UI thread.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.indexpage.indexinfo.IndexInfoListWidget;
import com.wellebex.winner.items.IndexMarketEditableHorizonScrollView;
import com.wellebex.winner.items.IndexShortCutEditableHorizonScroll;
import com.wellebex.winner.items.IndexStockView;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexPanelWidget extends Widget implements AutoPushListener {

	IndexMarketEditableHorizonScrollView indexMarketView;

	private HybridView adWebView;
	private IndexInfoListWidget indexInfoWidget;

	public byte[] headerBytes = new byte[] { 1, 2, 0x4d, 0x31, 0x33, };

	ViewFlipper adFlipper;
	private List<CodeInfo> indexCodes;

	IndexShortCutEditableHorizonScroll shortcutView;

	public IndexPanelWidget(Context context, Widget parentWidget,
			ViewGroup mainLayout) {
		super(context, parentWidget, mainLayout);
	}

	private void initAdFlipper() {
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// The flipper gets three full-size image pages and then cycles through them every 10000
		// ms, sliding each page in from the left and out to the right.
		ImageView[] imgs = new ImageView[3];
		for (int i = 0; i < imgs.length; i++) {
			imgs[i] = new ImageView(context);
			// three consecutive drawable resources
			imgs[i].setBackgroundResource(2130837907 + i);
			adFlipper.addView(imgs[i], lp);
		}
		adFlipper.setInAnimation(AnimationUtils.loadAnimation(context,
				android.R.anim.slide_in_left));
		adFlipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				android.R.anim.slide_out_right));
		adFlipper.setFlipInterval(10000);
		adFlipper.startFlipping();
	}

	View.OnClickListener itemClickListener = new CodeClickListener(this);

	/**
	 * This listener is attached to the flipper only when the local image branch of preShow is
	 * taken.
	 */
	View.OnClickListener adClickListener = new AdClickListener(this);

	private void requestIndexQuotes() {
		// The answer arrives on handler, which preShow sets to an IndexPanelQuoteHandler.
		TradeRequests.requestFieldsQuoteList(indexCodes, headerBytes, null,
				handler);
	}

	private void populateIndexViews() {
		// indexCodes also serves as a built-once flag: tiles are added and quotes requested only
		// on the first show.
		if (indexCodes == null) {
			indexCodes = new ArrayList<CodeInfo>();
			String index_list = getWinnerApplication().getSettings().getSettingValue(
					"home_indexs");

			String[] indexArray = index_list.split(",");
			// Entries for which parseCodeInfo returns null are dropped, so tile i always matches
			// indexCodes.get(i).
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
				view.setOnClickListener(itemClickListener);
				indexMarketView.addView(view);
			}
			requestIndexQuotes();
		}
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		// The listener is removed both here and in onHidden, so either hide path stops the pushes.
		AutoPushManager.removeListener(this);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		return indexCodes;
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.index_right_content);
	}

	@Override
	protected void onShow() {
		super.onShow();
		// The tiles are built before subscribing, so indexCodes is set before the first push can
		// reach onPacket.
		populateIndexViews();
		AutoPushManager.addListener(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		indexMarketView = (IndexMarketEditableHorizonScrollView) findView(R.id.index_market);
		adWebView = (HybridView) findView(R.id.web_advertisement);
		adFlipper = (ViewFlipper) findView(R.id.adImage);

		// without a configured advertisement page the local image flipper is used
		String adWeb = WinnerApplication.getInstance().getDataManager().getConfig(
				"advertisement_web");
		// Only one of the two advertisement views stays visible, and the flipper is filled and
		// started only in this branch.
		if (CommonUtils.isEmptyString(adWeb)) {
			adFlipper.setOnClickListener(adClickListener);
			initAdFlipper();
			adWebView.setVisibility(View.GONE);
		} else {
			// The web view is shown and loaded, and the local image flipper is hidden.
			adWebView.setVisibility(View.VISIBLE);
			adWebView.loadUrl(adWeb);
			adFlipper.setVisibility(View.GONE);
		}

		shortcutView = (IndexShortCutEditableHorizonScroll) findView(R.id.shortcut);
		// Each comma-separated entry is split again on '-': "a-b,c" gives {{"a","b"},{"c"}}, which
		// becomes the info list's pages.
		String[] advertiseLabels = WinnerApplication.getInstance().getDataManager()
				.getConfig("home_info_no").split(",");
		String[][] contents = new String[advertiseLabels.length][];
		for (int i = 0; i < advertiseLabels.length; i++)
			contents[i] = advertiseLabels[i].split("-");
		indexInfoWidget = new IndexInfoListWidget(context, this,
				(ViewGroup) findView(R.id.index_info_layout));
		indexInfoWidget.setPages(contents);
		// The info list is shown here in preShow, before this panel's own onShow runs.
		indexInfoWidget.showWidget();
		// Installing this handler routes the answers to requestIndexQuotes through
		// IndexPanelQuoteHandler.
		handler = new IndexPanelQuoteHandler(this);
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		AutoPushManager.removeListener(this);
	}

	@Override
	public void hide() {
		super.hide();
		// Hiding the panel also hides its info list; hideWithoutCallback does the same.
		indexInfoWidget.hide();
	}

	@Override
	public void hideWithoutCallback() {
		super.hideWithoutCallback();
		indexInfoWidget.hideWithoutCallback();
	}

	@Override
	public void onPacket(QuoteRtdAutoPacket ansPacket) {
		// Tile positions follow indexCodes order, so i selects the tile whose code the packet
		// contains.
		for (int i = 0; i < indexCodes.size(); i++) {
			if (ansPacket.getAnsCodeInfo(indexCodes.get(i))) {
				postToUiThread(new RtdUpdateTask(this, ansPacket, i));
			}
		}
	}
}
