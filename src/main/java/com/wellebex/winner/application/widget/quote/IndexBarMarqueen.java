/*
 * Cycles through the market indexes listed in the "home_indexs" setting, showing two indexes per
 * page. init parses the comma-separated codes, requests their quote fields through the handler,
 * and adds one page fewer than there are codes. It then registers with AutoPushManager. Pushed
 * packets are posted to the view's thread as update tasks, and updateViews fills page i with items
 * i and i+1. So four indexes give three pages: 0/1, 1/2 and 2/3. Flipping starts on the first
 * update and advances every 3000 ms.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

import java.util.ArrayList;
import java.util.List;

public class IndexBarMarqueen extends ViewFlipper implements AutoPushListener {

	/**
	 * Id returned by the quote list request started in subscribe.
	 */
	int requestId;

	private boolean registered = false;

	private Handler handler;

	public IndexBarMarqueen(Context context, AttributeSet attrs) {
		super(context, attrs);

		handler = new IndexBarHandler(this);

		init();
	}

	/**
	 * Field type codes sent with every quote list request.
	 */
	public static byte[] codeTypes = { 1, 2, 77, 49, 51 };

	List<CodeInfo> codeInfos;

	List<IndexBarItem> indexQuotes;

	private List<View> indexViews;

	/**
	 * Example: value 105 against origin 100 gives the formatted value of 5 followed by "%". A zero
	 * in either argument gives "--%" instead, which also avoids dividing by zero.
	 */
	final String formatPercent(float value, float origin) {
		if (origin == 0 || value == 0) {
			return "--%";
		} else {
			return CommonUtils.getDecimalFormat().format(
					100 * (value - origin) / origin)
					+ "%";
		}
	}

	/**
	 * Each flipper page shows two consecutive indexes.
	 */
	final void updateViews() {

		// Stops one short of the end because each page also shows the following item.
		for (int i = 0; i < indexQuotes.size() - 1; i++) {

			View view = indexViews.get(i);
			IndexBarItem leftItem = indexQuotes.get(i);
			TextView indexName = (TextView) view.findViewById(R.id.index_name);
			indexName.setText(leftItem.stockName);
			indexName.setTextColor(Color.WHITE);

			TextView nowPrice = (TextView) view.findViewById(R.id.index_value);
			nowPrice.setText(leftItem.priceText);
			nowPrice.setTextColor(leftItem.color);

			TextView persent = (TextView) view
					.findViewById(R.id.index_updown_persent);
			persent.setText(leftItem.changeText);
			persent.setTextColor(leftItem.color);

			TextView updownPoint = (TextView) view
					.findViewById(R.id.index_price);
			updownPoint.setText(leftItem.amount);
			updownPoint.setTextColor(leftItem.color);

			IndexBarItem rightItem = indexQuotes.get(i + 1);

			indexName = (TextView) view.findViewById(R.id.index_name1);
			indexName.setText(rightItem.stockName);
			indexName.setTextColor(Color.WHITE);

			nowPrice = (TextView) view.findViewById(R.id.index_value1);
			nowPrice.setText(rightItem.priceText);
			nowPrice.setTextColor(rightItem.color);

			persent = (TextView) view.findViewById(R.id.index_updown_persent1);
			persent.setText(rightItem.changeText);
			persent.setTextColor(rightItem.color);

			updownPoint = (TextView) view.findViewById(R.id.index_price1);
			updownPoint.setText(rightItem.amount);
			updownPoint.setTextColor(rightItem.color);
		}

		if (!isFlipping()) {
			startFlipping();
		}
	}

	private void init() {
		codeInfos = new ArrayList<CodeInfo>();
		indexQuotes = new ArrayList<IndexBarItem>();
		indexViews = new ArrayList<View>();

		String codes = WinnerApplication.getInstance().getSettings()
				.getConfigValue("home_indexs");
		// Codes that parseCodeInfo rejects (null result) are skipped, so the page count is based
		// only on valid codes.
		String[] splits = codes.split(",");

		for (String code : splits) {
			CodeInfo codeInfo = CommonUtils.parseCodeInfo(code);

			if (codeInfo != null) {
				codeInfos.add(codeInfo);
			}
		}

		subscribe();

		addIndexViews();

		// The registered flag keeps this instance from subscribing to auto push more than once.
		if (!registered) {
			AutoPushManager.subscribe(this);
			registered = true;
		}
	}

	private void addIndexViews() {
		for (int i = 0; i < codeInfos.size() - 1; i++) {
			View view = inflate(getContext(), R.layout.indexbar, null);
			indexViews.add(view);
			addView(view);
		}

		setFlipInterval(3000);
	}

	private void subscribe() {
		requestId = TradeRequests.requestFieldsQuoteList(codeInfos, codeTypes,
				null, handler);
	}

	/**
	 * Example: source 10.5 over origin 10 gives green and 9.8 gives red. When they are equal, a
	 * black default gives white, and any other default gives black.
	 */
	public int getColorFor(int defaultColor, float origin, float source) {
		if (source > origin) {
			return TradeColors.getColorById(R.color.COLOR_GREEN);
		} else if (source < origin) {
			return TradeColors.getColorById(R.color.COLOR_RED);
		} else if (defaultColor == android.graphics.Color.BLACK) {
			return TradeColors.getColorById(R.color.COLOR_WHITE);
		} else {
			return TradeColors.getColorById(R.color.COLOR_BLACK);
		}
	}

	/**
	 * Returns the custom handler that receives the quote list reply, in place of the view's own
	 * handler.
	 */
	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public void onPacket(QuoteRtdAutoPacket packet) {
		// Packets without an answer object are dropped; the rest are handled on the view's thread
		// through post.
		if (packet != null && packet.getAnsDataObj() != null) {
			post(new IndexBarUpdateTask(this, packet));
		}
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		return codeInfos;
	}
}
