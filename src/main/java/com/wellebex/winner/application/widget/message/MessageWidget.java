/*
 * Shows the message center popup: a paged message list beside a detail panel for one message.
 * preShow finds and wires the views and reads the push ID and text size, then onShow requests the
 * first list. Replies arrive in MessageEventHandler, which calls the static entry points here.
 * Those parse the list and post LoadMessagesRunnable, or post ContentUpdater for one message.
 * currentPosition is a 1-based row in msgQuery and is shared by all the listener classes. Each
 * list parse or dismissal registers an event with ID 5380 telling whether unread rows exist.
 */
package com.wellebex.winner.application.widget.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.PageCounter;
import com.wellebex.winner.application.widget.base.PopupWidget;
import com.wellebex.winner.application.widget.message.item.DataSetAdapter;
import com.wellebex.winner.application.widget.message.item.MessageItemView;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.items.pulllist.OnRefreshListener;
import com.wellebex.winner.items.pulllist.PullToRefreshListView;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class MessageWidget extends PopupWidget {

	/** 默认字号 24为大字 18中字 12为小字 */
	int textSize = 18;
	/**
	 * These bounds only decide which font buttons are greyed out; ButtonClickListener enforces the
	 * same limits with its own literals.
	 */
	private final int maxTextSize = 24, minTextSize = 12;

	private ImageButton prevButton, nextButton, fontAddButton, fontReduceButton;
	TextView id_view, title_view;
	TextView date_view, num_view;
	int msgRequestNo, checkedRequestNo;
	private CheckBox check;
	PullToRefreshListView listView;
	MsgListQuery msgQuery;
	DataSetAdapter<MessageItemView> adapter;
	/**
	 * pushMsgId is -1 when no notification named a message; pendingMsgId starts at -1.
	 */
	int pushMsgId, pendingMsgId = -1; // 推送通知指定要显示的消息ID
	int currentPosition;

	PageCounter pageState = new PageCounter();
	private OnRefreshListener refreshListener = new PullRefreshListener(this);
	private CompoundButton.OnCheckedChangeListener onCheckedChange = new CheckChangeListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	private View.OnClickListener onButtonClicked = new ButtonClickListener(this);
	/**
	 * Receives every list, content and receipt reply sent by this widget.
	 */
	Handler handler6 = new MessageEventHandler(this);

	String userPhone;

	public MessageWidget(Context context, View parent) {
		super(context, parent);
		setBackgroundRes(R.drawable.transparent);
	}

	@Override
	public ViewGroup createContentView() {
		ViewGroup vg = (ViewGroup) inflateView(R.layout.message_widget, null);
		return vg;
	}

	@Override
	protected void onShow() {
		super.onShow();
		requestMessageList();
	}

	@Override
	protected void preShow() {
		super.preShow();
		check = (CheckBox) findView(R.id.message_change);
		check.setOnCheckedChangeListener(onCheckedChange);
		listView = (PullToRefreshListView) findView(R.id.message_list);
		listView.setOnItemClickListener(itemClickListener);

		title_view = (TextView) findView(R.id.msg_contentTitle);
		date_view = (TextView) findView(R.id.msg_infoDate);
		id_view = (TextView) findView(R.id.msg_contentid);
		num_view = (TextView) findView(R.id.msg_contentNum);
		prevButton = (ImageButton) findView(R.id.msg_previous_page);
		nextButton = (ImageButton) findView(R.id.msg_next_page);
		fontAddButton = (ImageButton) findView(R.id.msg_info_content_add);
		fontReduceButton = (ImageButton) findView(R.id.msg_info_content_reduce);

		prevButton.setOnClickListener(onButtonClicked);
		nextButton.setOnClickListener(onButtonClicked);
		fontAddButton.setOnClickListener(onButtonClicked);
		fontReduceButton.setOnClickListener(onButtonClicked);
		userPhone = WinnerApplication.getInstance().getSettings().getString("user_telephone");
		// This must run before onShow's request, because LoadMessagesRunnable reads pushMsgId to
		// choose the item to open.
		readPushMsgId();
		loadTextSizePref();
		updateFontButtons();

		setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		// The offset is half the screen size minus half the popup size. For example, a 1280x800
		// screen and a 600x400 popup give an offset of (340, 200).
		setOffset(getContext().getResources().getDisplayMetrics().widthPixels / 2 - width / 2, getContext().getResources()
				.getDisplayMetrics().heightPixels
				/ 2 - height / 2);
		setSize(width, height);

		listView.setOnRefreshListener(refreshListener);
		setDismissCallback(new WidgetCallback(this));
	}

	@Override
	protected void onHidden() {
		super.onHidden();
	}

	private void handleQueryResult(INetworkEvent event) {
		msgQuery = new MsgListQuery(event.getMessageBody());
		Message msg = new Message();
		msg.arg1 = 5382;
		// A single row with receipt status "0" sets arg1 to 5381; otherwise it stays 5382. The
		// loop leaves the cursor past the last row.
		for (msgQuery.beforeFirst(); msgQuery.nextRow();) {
			String status = msgQuery.getPushReceiptStatus();
			if ("0".equals(status)) {
				msg.arg1 = 5381;
				break;
			}
		}
		registerEvent(new MessageHolder(5380, msg));
		// The total counts only when rows came back and the reported total is positive; otherwise
		// it is 0, so the page counter sees no further pages.
		pageState.setTotal(msgQuery.getRowCount() > 0 && msgQuery.getTotalCount() > 0 ? msgQuery.getTotalCount() : 0);
		runOnUiThread2(new LoadMessagesRunnable(this));
	}

	/**
	 * The static entry points let the helper classes reach the private methods.
	 */
	static void deliverQueryResult(MessageWidget widget, INetworkEvent event) {
		widget.handleQueryResult(event);
	}

	static void requestContent(MessageWidget widget, String msgId, String receiptStatus) {
		widget.queryMessageContent(msgId, receiptStatus);
	}

	static void deliverContent(MessageWidget widget, String text, boolean emergency) {
		widget.showMessage(text, emergency);
	}

	private void queryMessageContent(String msgId, String receiptStatus) {
		TradeRequests.queryMsgContent(msgId, handler6);

		// A receipt is sent only for rows whose status is "0", so each unread message is
		// acknowledged when opened.
		if (receiptStatus != null && receiptStatus.equals("0")) {
			TradeRequests.sendReceipt(CommonUtils.getAccountName(), msgId, handler6);
		}
	}

	private void showMessage(String text, boolean emergency) {
		// Null clears the four detail views; LoadMessagesRunnable uses this to blank the panel
		// before a selection.
		if (text == null) {
			id_view.setText("");
			title_view.setText("");
			date_view.setText("");
			num_view.setText("");
			return;
		}
		msgQuery.setIndex(currentPosition - 1);
		// Marking the row "3" locally stops calcCenter and the list from still counting it as
		// unread.
		msgQuery.setPushReceiptStatus("3");
		runOnUiThread2(new ContentUpdater(this, text));
	}

	/** 根据是否有未读消息发送刷新事件 */
	final void calcCenter() {
		Message message = new Message();
		message.arg1 = 5382;
		// With no list loaded yet, the event reports 5382.
		if (msgQuery != null) {
			for (msgQuery.beforeFirst(); msgQuery.nextRow();) {
				String status = msgQuery.getPushReceiptStatus();
				if ("0".equals(status)) {
					message.arg1 = 5381;
					break;
				}
			}
		}
		registerEvent(new MessageHolder(5380, message));
	}

	/** 从推送通知中读取要显示的消息ID */
	private void readPushMsgId() {
		// The ID is reset on every show, so a pushed ID is used for one opening only. A null or
		// empty bundle leaves it at -1.
		pushMsgId = -1;
		if (BaseBroadcastReceiver.hasPendingBundle()) {
			Bundle bundle = BaseBroadcastReceiver.takePendingBundle();
			if (bundle == null) {
				Log.e("processMessageData", "KEY_MSG_ID is null");
				return;
			}
			if (bundle.isEmpty()) {
				Log.e("processMessageData", "bundle.isEmpty()");
				return;
			}
			// Bundle.getInt returns 0 when the key is absent, so a bundle without msg_id yields 0,
			// not -1.
			pushMsgId = bundle.getInt("msg_id");
		}
	}

	/** 请求消息列表，还会在回调中显示指定的某条消息 */
	final void requestMessageList() {
		// The checkbox picks the unread-only or full-list query, using the current page from
		// pageState.
		if (check.isChecked()) {
			checkedRequestNo = TradeRequests.queryUnreadMsgs(CommonUtils.getAccountName(), pageState.getPageIndex(),
					pageState.getPageSize(), handler6);
		} else {
			msgRequestNo = TradeRequests.queryMsgList(CommonUtils.getAccountName(), pageState.getPageIndex(),
					pageState.getPageSize(), handler6);
		}
	}

	private void loadTextSizePref() {
		SharedPreferences savedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String defaultTextSize = "18";
		// The size is stored as a string. A non-numeric value makes parseInt throw
		// NumberFormatException.
		textSize = Integer.parseInt(savedPref.getString("pref_content_text_size_key", defaultTextSize));
	}

	final void updateFontButtons() {
		// Only exact equality with a bound greys a button out, so a size outside 12 to 24 leaves
		// both enabled.
		if (textSize == maxTextSize)
			fontAddButton.setImageResource(R.drawable.font_add_unselected);
		else
			fontAddButton.setImageResource(R.drawable.font_add_selector);

		if (textSize == minTextSize)
			fontReduceButton.setImageResource(R.drawable.font_reduce_unselected);
		else
			fontReduceButton.setImageResource(R.drawable.font_reduce_selector);
	}

	final void updatePageButtons() {
		// This needs a non-null msgQuery. For example, with 5 rows, position 1 greys out
		// "previous" and position 5 greys out "next"; an empty list greys out both.
		if (currentPosition == 1 || msgQuery.getRowCount() == 0)
			prevButton.setImageResource(R.drawable.previous_unselected);
		else
			prevButton.setImageResource(R.drawable.previous_selector);

		if (currentPosition == msgQuery.getRowCount() || msgQuery.getRowCount() == 0)
			nextButton.setImageResource(R.drawable.next_unselected);
		else
			nextButton.setImageResource(R.drawable.next_selector);
	}

}
