/*
 * Polls the message service. While the service still runs, the task reposts itself 5 seconds
 * later; once it has stopped, it re-enables the checkbox and resets the title text.
 */
package com.wellebex.winner.items;

import com.wellebex.winner.tools.CommonUtils;

class MessageCloseCheckTask implements Runnable {

	final MessageSetView view;

	MessageCloseCheckTask(MessageSetView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (!CommonUtils.isServiceRunning(
				CommonUtils.getMessageServiceClass(), view.context)) {
			if (view.checkBox != null) {
				view.checkBox.setEnabled(true);
				view.titleView.setText("关闭消息中心主推");
			}
		} else {
			view.handler.postDelayed(this, 5000);
		}
	}

}
