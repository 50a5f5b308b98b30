/*
 * Routes the message widget's network replies by function ID. 730003 carries the message list and
 * 731004 carries one message's content; replies with any other ID are ignored. Successful list
 * replies are parsed and shown by the widget. Error replies still go through the same delivery
 * before an error toast is posted.
 */
package com.wellebex.winner.application.widget.message;

import android.os.Message;
import android.util.Log;

import com.wellebex.armo.sdk.common.busi.customer.PushMessageContentQuery;
import com.wellebex.armo.sdk.common.busi.message.MsgContentQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class MessageEventHandler extends NetworkEventHandler {

	private final MessageWidget widget;

	MessageEventHandler(MessageWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(Message msg) {
		if (msg != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent networkEvent = (INetworkEvent) msg.obj;

			// List replies first call moveContent on the list view, then hand the event to the
			// widget for parsing.
			if (networkEvent.getFunctionId() == 730003) {
				widget.listView.moveContent();
				MessageWidget.deliverQueryResult(widget, networkEvent);
			} else if (networkEvent.getFunctionId() == 731004) {
				MsgContentQuery contentQuery = new MsgContentQuery(networkEvent.getMessageBody());
				if (contentQuery.getRowCount() > 0) {
					// The emergency flag is true only when this reply's event ID equals
					// pendingMsgId. pendingMsgId is reset to -1 after any content reply that has
					// rows, so the match applies once.
					MessageWidget.deliverContent(widget, contentQuery.getMsgContent(), networkEvent.getEventId() == widget.pendingMsgId);
					widget.pendingMsgId = -1;
				}
			}
		}
	}

	@Override
	protected void handleErrorInfo(INetworkEvent networkEvent) {
		// A failed list reply is still delivered so the widget parses whatever body came back and
		// rebuilds its list.
		if (networkEvent.getFunctionId() == 730003) {
			MessageWidget.deliverQueryResult(widget, networkEvent);
		} else if (networkEvent.getFunctionId() == 731004) {
			Log.e("event.getFunctionId()", "" + networkEvent.getFunctionId());
			// Error content is parsed with PushMessageContentQuery rather than MsgContentQuery and
			// shown with emergency false.
			PushMessageContentQuery contentQuery = new PushMessageContentQuery(networkEvent.getMessageBody());
			if (contentQuery.getRowCount() > 0) {
				MessageWidget.deliverContent(widget, contentQuery.getContent(), false);
			}
		}
		// The toast runs through this handler's looper and shows the event's error text.
		post(new ToastRunnable(this, networkEvent));
		onFinished();
	}
}
