/*
 * Top bar showing the current stock's name and code, with a my-stock toggle and a full-screen
 * toggle. preShow finds the views and binds TopBarClickListener. onShow registers for events and
 * requests a fields quote, and TopQuoteHandler turns the reply into stockName and a title refresh.
 * codeInfo, stockName, inMyStock and fullScreenState are shared with that listener, that handler
 * and the Update*Task runnables, which read them when they run, so findViews must have run before
 * any of those tasks.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.event.action.Event3Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;

public class QuoteTopBar extends Widget implements Event3Callback, Event2Callback {
	/**
	 * Passed unchanged as the field list of every request made by requestQuote.
	 */
	public byte[] requestParams = { 1 };
	
	TextView stockNameView;
	TextView stockCodeView;
	ImageView addStockIcon;
	TextView addMyStockView;
	ImageView fullScreenIcon;
	TextView fullScreenView;

	@Override
	public ViewGroup createContentView() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup extraTopInfo1 = (ViewGroup) mInflater.inflate(
				R.layout.quote_top, null);
		return extraTopInfo1;
	}

	public QuoteTopBar(Context context, Widget parent,
			ViewGroup contentContainer) {
		super(context, parent, contentContainer);
	}

	@Override
	protected void preShow() {
		super.preShow();
		findViews();
	}

	@Override
	protected void onShow() {
		super.onShow();
		registerListener(this);
		requestQuote();
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterListener(this);
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		unregisterListener(this);
	}

	String stockName;
	private int requestId;
	CodeInfo codeInfo = null;

	boolean inMyStock = false;
	public static final int[] fullScreenStates = new int[] { 0, 1 };
	int fullScreenState = 0;

	public void findViews() {
		stockNameView = (TextView) findView(R.id.stock_name);
		stockCodeView = (TextView) findView(R.id.stock_code);
		addStockIcon = (ImageView) findView(R.id.tianjiazixuan);
		addMyStockView = (TextView) findView(R.id.add_mystock);
		fullScreenIcon = (ImageView) findView(R.id.quanpin);
		fullScreenView = (TextView) findView(R.id.full_screen);
		bindClickListeners();
	}

    /**
     * 绑定监听器
     */
	private void bindClickListeners() {
		findView(R.id.quotetop_mystock).setOnClickListener(clickListener);
		findView(R.id.quotetop_fullscreen).setOnClickListener(clickListener);
	}

	void updateStockTitle() {
		runOnUiThread2(new UpdateStockTitleTask(this));
	}

	@Override
	public Handler getHandler() {
		return quoteHandler;
	}

	/**
	 * Built during construction with Handler's default constructor, so it is bound to the Looper
	 * of the thread that creates this widget; replies to requestQuote arrive here.
	 */
	public Handler quoteHandler = new TopQuoteHandler(this);

	public void requestQuote() {
		if (codeInfo != null)
			requestId = TradeRequests.requestFieldsQuote(codeInfo,
					requestParams, null, quoteHandler);
	}

	public void setFullScreenState(int fullScreenState) {
		this.fullScreenState = fullScreenState;
		runOnUiThread2(new UpdateFullScreenButtonTask(this));
	}

	/**
	 * Requests at once only when visible; otherwise the request waits for onShow.
	 */
	public void setStockCode(CodeInfo code) {
		this.codeInfo = code;
		if (this.isVisibleNow())
			requestQuote();
	}

	@Override
	public void onEvent(MessageHolder m) {
		switch (m.getType()) {
		case 2: // the displayed stock changed
			// The instanceof test also rejects null, which keeps refreshMyStockState from
			// dereferencing a null codeInfo.
			if (m.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) m.message.obj;
				refreshMyStockState();
				requestQuote();
			}
			break;
		case 3: // the my-stock list changed
			if (m.message != null && m.message.obj instanceof String) {
				// Membership is re-read only when arg2 is 999, a code is set and the message text
				// contains that code. A non-String obj, such as the CodeInfo sent by
				// TopBarClickListener, skips the re-read and just redraws the icon from the
				// current flag.
				if (m.message.arg2 == 999 && codeInfo != null) {
					if (((String) m.message.obj).contains(codeInfo.getCode())) {
						inMyStock = WinnerApplication.getInstance().getSettings()
								.containsStock(codeInfo.getCode());
						refreshMyStockIcon();
					}
				}
			}
			refreshMyStockIcon();
			break;
		}
	}

	private View.OnClickListener clickListener = new TopBarClickListener(this);

    /**
     * refresh my stock state
     */
	private void refreshMyStockState() {
		this.inMyStock = WinnerApplication.getInstance().getSettings()
				.containsStock(codeInfo.getCode());
		refreshMyStockIcon();

	}
    /**
     * refresh my stock icon
     */
	final void refreshMyStockIcon() {
		runOnUiThread2(new UpdateMyStockButtonTask(this));
	}
}
