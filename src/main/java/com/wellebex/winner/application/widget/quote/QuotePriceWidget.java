/*
 * Shows one instrument's latest price, change amount and change percent, colored against a
 * reference price. requestData sends a real-time quote request using the field ids set in preShow
 * and records requestId. ComboPacketHandler receives the reply, fills preClosePrice and newPrice,
 * and posts a RealTimeUpdateTask. Auto-push packets for the same code arrive through onPacket and
 * are posted as RtdAutoUpdateTask, which updates newPrice and redraws. A type 2 event or
 * setCodeInfo switches the code and requests again.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.TradeColors;

import java.util.ArrayList;
import java.util.List;

public class QuotePriceWidget extends Widget implements AutoPushListener,
		Event2Callback {
	/**
	 * The combo handler and both update tasks read this field from outside the widget.
	 */
	CodeInfo codeInfo = null;
	private List<Byte> fieldIds;
	/**
	 * These prices are written by the combo handler and the auto-push task, then read by
	 * updateRealTimeView.
	 */
	float preClosePrice, newPrice;
	private TextView newPriceView;
	private TextView upDownAmountView;
	private TextView upDownPercentView;
	/**
	 * Holds the event id of the latest request. ComboPacketHandler ignores replies that carry any
	 * other id.
	 */
	int requestId;

	public Handler messageHandler = new ComboPacketHandler(this);

	public QuotePriceWidget(Context context, Widget parentWidget,
			ViewGroup parentView) {
		super(context, parentWidget, parentView);
	}

	/**
	 * The color compares the stored newPrice with preClosePrice, while the text comes from the
	 * packet. Because it touches views, callers post it through runOnUiThread2.
	 */
	void updateRealTimeView(QuoteRealTimePacket packet) {

		int priceColor = TradeColors.getPriceColor(newPrice, preClosePrice);
		this.newPriceView.setText(packet.getNewPriceStr());
		this.newPriceView.setTextColor(priceColor);
		this.upDownAmountView.setText(packet.getUpdown(preClosePrice));
		this.upDownAmountView.setTextColor(priceColor);
		this.upDownPercentView.setText(packet.getUpdownPercent(preClosePrice));
		this.upDownPercentView.setTextColor(priceColor);
	}

	private void postRtdUpdate(QuoteRtdAutoPacket packet) {
		runOnUiThread2(new RtdAutoUpdateTask(this, packet));
	}

	/**
	 * Returning the combo handler routes replies to requests made with this widget's handler into
	 * ComboPacketHandler.
	 */
	@Override
	public Handler getHandler() {
		return messageHandler;
	}

	public void setCodeInfo(CodeInfo info) {
		codeInfo = info;
		registerEvent(new MessageHolder(4, null));
		// When the widget is not visible, no request is sent now, and onShow sends one later.
		if (isVisibleNow()) {
			requestData();
		}
	}

	public void onRealTimePacket(QuoteRealTimePacket packet) {
		runOnUiThread2(new RealTimeUpdateTask(this, packet));
	}

	@Override
	public void onPacket(QuoteRtdAutoPacket autoPacket) {
		// Only packets matching the current code are posted to the UI thread.
		if (autoPacket.getAnsCodeInfo(codeInfo))
			postRtdUpdate(autoPacket);
	}

	@Override
	public void onEvent(MessageHolder event) {
		switch (event.getType()) {
		case 2:
			if (event.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) event.message.obj;

				registerEvent(new MessageHolder(4, null));
				requestData();
			}
			break;
		}
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		AutoPushManager.unsubscribe(this);
	}

	@Override
	public List<CodeInfo> getCodeInfos() {
		List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
		if (codeInfo != null)
			codeInfos.add(codeInfo);
		return codeInfos;
	}

	@Override
	public ViewGroup createContentView() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (ViewGroup) inflater.inflate(R.layout.quote_price, null);
	}

	@Override
	protected void onShow() {
		super.onShow();
		registerCallback(this);
		AutoPushManager.subscribe(this);
		requestData();
	}

	@Override
	protected void preShow() {
		super.preShow();
		// The list is rebuilt on every preShow, before onShow calls requestData.
		fieldIds = new ArrayList<Byte>();
		fieldIds.add((byte) 2);
		fieldIds.add((byte) 4);
		fieldIds.add((byte) 5);
		fieldIds.add((byte) 49);
		initViews();
	}

	public void initViews() {
		newPriceView = (TextView) findView(R.id.new_price);
		upDownAmountView = (TextView) findView(R.id.up_down_amount);
		upDownPercentView = (TextView) findView(R.id.up_down_persent);
	}

	public void requestData() {
		// With no code, nothing is sent and requestId keeps its previous value.
		if (codeInfo != null) {
			requestId = TradeRequests.requestRealtimeQuote(codeInfo, fieldIds,
					null, messageHandler);
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterCallback(this);
		AutoPushManager.unsubscribe(this);
	}

}
