/*
 * Shows F10 data for one security. When the widget is shown, or a new code arrives while it is
 * visible, it queries an index of entries. The reply is turned into list records, and then the
 * file content for the first entry is requested. messageHandler is passed to every request and
 * also to the scroll view. All view changes go to the UI thread as task objects. The file path,
 * offset and length of the current entry are kept in fields between the index reply and the
 * content request.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoIndexF10Packet;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.info.item.F10ServiceHorizontalScrollView;
import com.wellebex.winner.application.widget.info.model.InfoRecord;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;

public class F10InfoWidget extends Widget {
	F10ServiceHorizontalScrollView scrollView;
	TextView contentView;
	CodeInfo codeInfo;
	private long offset;
	private long length;
	private String filePath;
	int indexRequestId;
	int contentRequestId;
	NetworkEventHandler messageHandler = new InfoNetworkHandler(this);

	public F10InfoWidget(Context context, Widget parentWidget, ViewGroup rv) {
		super(context,parentWidget,rv);
	}

	/**
	 * Message 501 posts ClearAllTask and 502 posts ClearTextTask, both on the UI thread. Any other
	 * id is ignored.
	 */
	void dispatchEvent(int msgId) {
		switch (msgId) {
		case 501:
			runOnUiThread(new ClearAllTask(this));
			break;
		case 502:
			runOnUiThread(new ClearTextTask(this));
			break;
		}
	}

	void showContent(MacsInfoF10Packet packet) {
		// Content is shown only when the reply has at least one row. An empty reply leaves the
		// current text in place.
		if (packet.getRowCount() > 0) {
			String content = packet.getContent();
			runOnUiThread(new TitleUpdateTask(this, content));
		}
	}

	void showIndex(MacsInfoIndexF10Packet packet) {
		ArrayList<InfoRecord> list = new ArrayList<InfoRecord>();
		// The current row's file path, offset and length are saved before iterating, so the first
		// entry's content can be requested below.
		if (packet.getRowCount() > 0) {
			filePath = packet.getFilepath();
			offset = packet.getOffset();
			length = packet.getLength();
		}

		// Each row becomes one InfoRecord. The record's content, send date and serial number slots
		// hold the row's file path, length and offset.
		while (packet.nextRow()) {
			InfoRecord inforecord = new InfoRecord();
			inforecord.setContent(packet.getFilepath());
			inforecord.setTitle(packet.getTitle());
			inforecord.setSendDate(packet.getLength());
			inforecord.setSerialNo(packet.getOffset());
			list.add(inforecord);
		}
		runOnUiThread(new ListUpdateTask(this, list));
		// The scroll view gets the same handler that the index and content requests use.
		scrollView.setHandler(messageHandler);
		// With no rows, the old content is cleared and no file is requested.
		if (packet.getRowCount() > 0) {
			requestContent(filePath, length, offset, messageHandler, codeInfo);
		} else {
			clearContent();
		}
	}

	/**
	 * Clears the index display first, then queries only when a code is present. A null code info
	 * or code leaves indexRequestId unchanged.
	 */
	private void requestIndex(NetworkEventHandler handler, CodeInfo codeInfo2) {
		clearIndex();
		if (codeInfo2 != null && codeInfo2.getCode() != null) {
			indexRequestId = TradeRequests.queryInfoIndexF10(codeInfo2.getCode(),
					handler);
		}
	}

	/**
	 * Follows the same pattern as requestIndex: it clears first, then queries with the given file
	 * coordinates when a code is present and stores the request id.
	 */
	final void requestContent(String filePath, long length, long offset, Handler handler,
			CodeInfo codeInfo2) {
		clearContent();
		if (codeInfo2 != null && codeInfo2.getCode() != null) {
			contentRequestId = TradeRequests.queryF10File(codeInfo2.getCode(),
					filePath, length, offset, handler);
		}
	}

	private void clearIndex() {
		runOnUiThread(new ContentResetTask(this));
	}

	/**
	 * contentView is bound in preShow, so before then no clear is posted.
	 */
	private void clearContent() {
		if (contentView != null) {
			runOnUiThread(new ClearTitleTask(this));
		}
	}

	/**
	 * While the widget is hidden, only the code is stored, and onShow sends the index request
	 * later.
	 */
	public void setCodeInfo(CodeInfo info) {
		codeInfo = info;
		if (isVisibleNow()) {
			requestIndex(messageHandler, codeInfo);
		}
	}
	
    @Override
    public ViewGroup createContentView() {
        return inflateView(R.layout.info_new_f10_widget, null);
    }

    @Override
    protected void onShow() {
        super.onShow();
        requestIndex(messageHandler, codeInfo);
    }

    @Override
    protected void preShow() {
        super.preShow();
		scrollView = (F10ServiceHorizontalScrollView) findView(R.id.info_f10_direc_service_view);
        contentView = (TextView) findView(R.id.info_f10_content);
    }
    
}
