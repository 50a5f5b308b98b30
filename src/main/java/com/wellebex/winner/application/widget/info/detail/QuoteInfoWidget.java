/*
 * Lists information articles for one stock code and steps through them on previous/next events.
 * Showing the widget, or setting a code while visible, requests an index of up to pageSize
 * articles. loadInfoPacket copies each row's serial number, title and date into parallel arrays
 * and binds a new list adapter on the UI thread. onEvent requests the neighbouring article's
 * content and moves currentIndex; the callback is added in onShow and removed on hide.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event1280Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.info.item.InfoTitleView;
import com.wellebex.winner.application.widget.info.model.InfoTitleAdapter;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;

public class QuoteInfoWidget extends Widget implements Event1280Callback {

	ListView listView;
	Context context2;
	InfoTitleAdapter titleView;
	/**
	 * Number of articles asked for per index query, passed unchanged to queryStockIndexF10.
	 */
	private int pageSize = 10;
	private int mode;
	/**
	 * Receives the replies to both the index query and the content queries made by this widget.
	 */
	private Handler handler5 = new ServiceMessageHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new TitleItemClickListener(this);
	private ImageView selectedIcon;
	ImageView returnIcon;
	private View.OnClickListener clickListener = new QuoteInfoClickListener(this);
	private CodeInfo codeInfo;
	private String[] serialNos;
	String[] titles, dates;
	boolean loaded = false;
	InfoContentPopupWidget adapter;
	/**
	 * count is the row count of the last loaded packet and currentIndex the article being shown;
	 * onEvent only moves currentIndex within 0..count-1.
	 */
	int count, currentIndex;

	public QuoteInfoWidget(Context context, Widget parent, ViewGroup mountPoint) {
		super(context, parent, mountPoint);
		context2 = context;
	}

	/**
	 * The popup is shown only for a packet with at least one row, and the show step is handed to
	 * runOnUiThread2 rather than run here.
	 */
	void updateSerialList(InfoSerialsNoContentPacket pk) {
		if (pk.getRowCount() > 0) {
			ShowPopupTask r = new ShowPopupTask(this, pk);
			runOnUiThread2(r);
		}
	}

	void loadInfoPacket(MacsStockInfoIndexPacket packet) {
		// Rewinds the cursor so the nextRow call below reports whether any row exists.
		packet.beforeFirst();
		count = packet.getRowCount();
		currentIndex = 0;

		// Arrays are allocated only when there is at least one row. With no rows, count becomes 0,
		// so both navigation bounds in onEvent fail and no serial number is read.
		if (packet.nextRow()) {
			serialNos = new String[count];
			titles = new String[count];
			dates = new String[count];

			for (int i = 0; i < count; ++i) {
				// Rows are read by absolute index, so the earlier nextRow call does not shift
				// which row lands at position i.
				packet.setIndex(i);
				serialNos[i] = packet.getSerialNo();
				titles[i] = packet.getTitle();
				dates[i] = packet.getSendDate();
			}
		}

		// The adapter is rebuilt on every load and fully configured before SetAdapterTask binds it
		// on the UI thread.
		titleView = new InfoTitleAdapter(context2, InfoTitleView.class);
		titleView.setPacket(packet);
		titleView.setStyle(3);
		SetAdapterTask r = new SetAdapterTask(this);
		runOnUiThread2(r);
	}

	/**
	 * The reply arrives on handler5; onEvent moves currentIndex only after this call is made.
	 */
	void requestContent(String serialNo) {
		TradeRequests.querySerialContent(serialNo, handler5);
	}

	private void requestInfoList() {
		// Without a code nothing is requested, so the list stays empty until setCodeInfo supplies
		// one.
		if (codeInfo != null && codeInfo.getCode() != null) {
			TradeRequests.queryStockIndexF10(codeInfo.getCode(), pageSize,
					handler5);
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;

		// While hidden the request is deferred, because onShow calls requestInfoList itself.
		if (isVisibleNow()) {
			requestInfoList();
		}
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		// onHidden unregisters as well, so the callback added in onShow is removed on either hide
		// hook.
		unregisterEvent(this);
	}

	@Override
	public void onEvent(MessageHolder holder) {
		Message msg = holder.message;
		Bundle bundle = msg.getData();

		// previous (0) / next (1) article request from the content popup
		if (holder.getType() == 1280) {
			switch (msg.what) {
			case 1289:
				int direction = bundle.getInt("key_info_content_prenext");

				// Example: with count 5 and currentIndex 0, direction 0 does nothing while
				// direction 1 requests serialNos[1] and sets currentIndex to 1; at currentIndex 4,
				// direction 1 does nothing.
				if (direction == 0) {
					if (currentIndex > 0) {
						requestContent(serialNos[currentIndex - 1]);
						currentIndex--;
					}
				} else if (direction == 1) {
					if (currentIndex < count - 1) {
						requestContent(serialNos[currentIndex + 1]);
						currentIndex++;
					}
				}
				break;
			}
		}
	}

	@Override
	public ViewGroup createContentView() {
		return inflateView(R.layout.quote_info_widget, null);
	}

	@Override
	protected void onShow() {
		super.onShow();
		// listView is assigned only in preShow, so that must have run before this point.
		requestInfoList();
		listView.setOnItemClickListener(itemClickListener);
		listView.setDrawSelectorOnTop(false);

		findView(R.id.quote_info_widget_selected_layout).setOnClickListener(
				clickListener);
		findView(R.id.quote_info_widget_return_layout).setOnClickListener(
				clickListener);
		// Registers for the previous/next events handled in onEvent.
		addEventCallback(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		listView = (ListView) findView(R.id.quote_info_widget_list);
		selectedIcon = (ImageView) findView(R.id.quote_info_widget_selected);
		returnIcon = (ImageView) findView(R.id.quote_info_widget_return);
	}

	public int getMode() {
		return mode;
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterEvent(this);
	}

	@Override
	public void show2() {
		super.show2();
	}
}
