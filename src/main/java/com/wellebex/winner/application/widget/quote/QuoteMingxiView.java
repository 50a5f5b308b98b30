/*
 * Widget showing the tick-by-tick detail list for one security. A code arrives through setCodeInfo
 * or a type-2 event, which leads to requestMingxi. That sizes the row count to the layout, creates
 * the list and adapter once, and sends a limit-tick request; MingxiHandler routes the reply back
 * to accumulateTicks. Once a reply sets hasData, pushed real-time packets for the same code are
 * applied through RtdUpdater. onShow registers the message listener and push subscription, and
 * onAfterHide removes both.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.MingxiListItemView;
import com.wellebex.winner.items.PlaceholderConfig;
import com.wellebex.winner.model.MingxiAdapter;
import com.wellebex.winner.net.TradeRequests;

import java.util.ArrayList;
import java.util.List;

public class QuoteMingxiView extends Widget implements AutoPushListener,
		Event2Callback {
	/**
	 * Created once in ensureListView and null before the first request, so code outside the
	 * request path checks it first.
	 */
	MingxiAdapter adapter;

	ListView listView;

	private View layoutView;

	private short defaultStep;

	private short stepSize;

	private int pageIndex = 1;

	/**
	 * Advanced in accumulateTicks: by stepSize while useIncrement is true, otherwise set to
	 * defaultStep.
	 */
	private short currentTick = 0;

	CodeInfo codeInfo = null;

	/**
	 * Number of rows the list can show. Zero or less means not yet measured, and updateRowCount
	 * then recomputes it. setCodeInfo and onEventRefresh reset it to -1.
	 */
	int position = -1;

	/**
	 * Id returned by the latest requestLimitTick; MingxiHandler ignores replies carrying any other
	 * id.
	 */
	int requestEventId;

	EditText editText;

	private PlaceholderConfig tickParams = new PlaceholderConfig();

	/**
	 * Set by MingxiHandler on the first accepted tick reply; onPacket drops pushed packets until
	 * then.
	 */
	boolean hasData = false;

	/**
	 * Receives the replies to requestLimitTick and is what getHandler returns.
	 */
	public Handler handler11 = new MingxiHandler(this);

	private View.OnClickListener clickListener = new TimeEditClickListener(this);

	private boolean useIncrement = true;

	public QuoteMingxiView(Context context, Widget parentWidget,
			ViewGroup contentViewGroup) {
		super(context, parentWidget, contentViewGroup);
	}

	/**
	 * Runs on the handler's thread for each accepted reply; the list is changed only inside the
	 * posted LimitTickUpdater.
	 */
	void accumulateTicks(QuoteLimitTickPacket limitTickPacket) {
		if (useIncrement) {
			currentTick += stepSize;
		} else {
			currentTick = defaultStep;
		}
		runOnUiThread2(new LimitTickUpdater(this, limitTickPacket));
	}

	/**
	 * Builds the list, its empty view and the adapter only on the first call; later calls keep
	 * them.
	 */
	private void ensureListView() {
		if (null == listView) {
			listView = (ListView) findView(R.id.mingxi_listview);
			listView.setEmptyView(findView(android.R.id.empty));
			adapter = new MingxiAdapter(context);

			runOnUiThread2(new MingxiInitUpdater(this));
		}
	}

	/**
	 * updateRowCount runs first so position is set before the posted MingxiInitUpdater reads it.
	 * The request asks for position + 1 rows, e.g. 15 measured rows request 16.
	 */
	private void requestMingxi() {
		updateRowCount();

		ensureListView();

		requestEventId = TradeRequests.requestLimitTick(codeInfo, position + 1,
				null, handler11);
	}

	@Override
	public Handler getHandler() {
		return handler11;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
		position = -1;
		// The request is sent only while the view is visible; a hidden view just stores the code.
		if (this.isVisibleNow()) {
			requestMingxi();
		}
		if (adapter != null) {
			adapter.setCodeInfo(this.codeInfo);
			// Open and close columns are shown only when the code's market equals 16384.
			adapter.setShowOpenClose(16384 == this.codeInfo
					.getMarket());
		}
	}

	@Override
	public void onPacket(QuoteRtdAutoPacket quotertd) {
		// Only packets for which getAnsCodeInfo(codeInfo) returns true are applied.
		if (quotertd != null && true == quotertd.getAnsCodeInfo(codeInfo)) {
			if (hasData) {
				runOnUiThread2(new RtdUpdater(this, quotertd));
			}
		}
	}

	@Override
	public void onEvent(MessageHolder messageholer) {
		switch (messageholer.getType()) {
		case 2: {
			// Payloads that are not a CodeInfo are ignored. Unlike setCodeInfo, position is not
			// reset here, so the previous row count is reused.
			if (messageholer.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) messageholer.message.obj;
				requestMingxi();
				// requestMingxi has just run ensureListView, so adapter is non-null here.
				adapter.setCodeInfo(codeInfo);

				adapter.setShowOpenClose(16384 == codeInfo
						.getMarket());
			}
			break;
		}
		}
	}

	/**
	 * Removes the message listener and the push subscription that onShow added.
	 */
	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		unregisterMessageListener(this);
		AutoPushManager.unsubscribe(this);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns an empty list when no code is set, otherwise a one-element list with the current
		// code.
		List<CodeInfo> c = new ArrayList<CodeInfo>();
		if (codeInfo != null) {
			c.add(codeInfo);
		}
		return c;
	}

	@Override
	public ViewGroup createContentView() {
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup contentView = (ViewGroup) li.inflate(
				R.layout.quote_mingxi, null);		
		return contentView;
	}

	public void onEventRefresh(MessageHolder messageholder) {

		// Shows the widget before handling the event; a CodeInfo payload then resets position and
		// triggers a fresh request.
		super.show2();
		switch (messageholder.getType()) {
        case 2:
            if (messageholder.message.obj instanceof CodeInfo)
            {
                codeInfo = (CodeInfo)messageholder.message.obj;
                if(adapter != null)
                    adapter.setCodeInfo(codeInfo);
                position = -1;
                requestMingxi();
                // Safe to dereference because requestMingxi created the adapter if it was missing.
                adapter.setShowOpenClose(16384 == codeInfo.getMarket());
            }
            break;
	    }
	}

	@Override
	protected void onShow() {
		super.onShow();
		registerMessageListener(this);
		AutoPushManager.subscribe(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
	}

	/**
	 * Measures one list row and divides the layout's measured height by the row height. For
	 * example, a 600-pixel layout with 40-pixel rows gives 15 rows. A result of 0 or less, as with
	 * a layout of height 0, falls back to 30.
	 */
	public void updateRowCount() {
		if (position <= 0) {
			MingxiListItemView itemView = new MingxiListItemView(context);
			itemView.measure(0, 0);
			if (null == layoutView) {
				layoutView = findView(R.id.mingxi_layout);
			}
			int listViewHeight = layoutView.getMeasuredHeight();
			position = listViewHeight / itemView.getMeasuredHeight();
		}
		if (position <= 0) {
			position = 30;
		}
		if (adapter != null) {
			adapter.setMaxRows(position);
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();

		// The message listener is removed here as well as in onAfterHide; onShow adds it back.
		unregisterMessageListener(this);
		AutoPushManager.subscribe(this);
	}
}
