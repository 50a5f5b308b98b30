/*
 * Handles three broadcast actions. On boot it starts the message service. On the message-view
 * action it parks the intent extras in a static bundle, relaunches the splash activity in a new
 * task and posts an event to the application queue. On the plain message action it posts a
 * different event. Code elsewhere reads the parked extras once through takePendingBundle.
 */
package com.wellebex.winner.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.SplashActivity;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 监听广播进行一次业务
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Holds the extras of the last "com.wellebex.winner.message.view" broadcast until someone takes
	 * them. A newer broadcast overwrites a bundle that was never taken.
	 */
	private static Bundle pendingBundle = null;

	public static boolean hasPendingBundle(){
		return pendingBundle != null;
	}

	/**
	 * The field is cleared before returning, so a second call gets null until another view
	 * broadcast stores new extras.
	 */
	public static Bundle takePendingBundle(){
		Bundle bundle = pendingBundle;
		pendingBundle = null;
		return bundle;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			CommonUtils.startMessageService(context);
		} else if ("com.wellebex.winner.message.view".equals(intent.getAction())){
			// A newer view broadcast replaces extras that were never taken.
			pendingBundle = intent.getExtras();
			Intent i = new Intent(Intent.ACTION_MAIN, null);
			i.setClass(context, SplashActivity.class);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK is required because startActivity is called from a receiver context rather
			// than an activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("next_widget", "message");

			context.startActivity(i);

			Message msg = new Message();
			msg.what = 545;
			WinnerApplication.enqueueEvent(new MessageHolder(513, msg));
		} else if ("com.wellebex.winner.message".equals(intent.getAction())){
			Message msg = new Message();
			msg.arg1 = 5381;
			WinnerApplication.enqueueEvent(new MessageHolder(5380,
					msg));
		}
	}
}
