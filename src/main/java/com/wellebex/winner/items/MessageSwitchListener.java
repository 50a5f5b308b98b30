/*
 * Reacts to the message switch by storing the checked state under disable_message_service, so
 * checked means disabled. It stops or starts the local service only when its running state
 * differs, and tells MessageCenter to stop or start through the view's handler. When disabling, it
 * also locks the checkbox, shows a closing title and schedules view.refreshTask after 5 seconds.
 */
package com.wellebex.winner.items;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.message.MessageCenter;
import com.wellebex.winner.tools.CommonUtils;

class MessageSwitchListener implements OnCheckedChangeListener {

	final MessageSetView view;

	MessageSwitchListener(MessageSetView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		WinnerApplication.getInstance().getSettings()
				.setValue("disable_message_service", String.valueOf(isChecked));
		// Checked stops a running service and unchecked starts a stopped one. The two remaining
		// combinations leave the service as it is.
		if (isChecked
				&& CommonUtils.isServiceRunning(
						CommonUtils.getMessageServiceClass(), view.getContext())) {
			CommonUtils.stopMessageService(view.getContext());
		} else if (!isChecked
				&& !CommonUtils.isServiceRunning(
						CommonUtils.getMessageServiceClass(), view.getContext())) {
			CommonUtils.startMessageService(view.getContext());
		}
		if (isChecked) {
			MessageCenter.stopMessageService(view.getContext(), view.handler);
		} else {
			MessageCenter.startMessageService(view.getContext(), view.handler);
		}
		if (isChecked) {
			view.checkBox.setEnabled(false);
			view.titleView.setText("正在关闭中...");
			view.handler.postDelayed(view.refreshTask, 5000);
		}
	}

}
