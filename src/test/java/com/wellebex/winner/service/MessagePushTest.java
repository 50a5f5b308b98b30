/*
 * Starts HsMessageService for a set phone number against the test server and checks the whole push
 * path. setUp stores the number, connects the session and registers RedDot as an app listener;
 * tearDown destroys the service, unregisters the listener, takes any pending bundle and restores
 * the number. The test waits through ReplyCatcher.idleUntil for a notification and for RedDot,
 * checks the broadcasts, then fires the notification's PendingIntent and reads the message id from
 * the view broadcast.
 */
package com.wellebex.winner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event5380Callback;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.ReplyCatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** The message service the app starts for the registered phone: an unread message lights the red dot and posts a notification whose tap asks to open it. */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {
	private String phoneBefore;
	private final RedDot dot = new RedDot();
	private ServiceController<HsMessageService> service;

	@Before
	public void setUp() {
		phoneBefore = WinnerApplication.getInstance().getSettings().getUserTelephone();
		// The service needs a registered phone number before it starts.
		WinnerApplication.getInstance().getSettings().putString("user_telephone", "13800138000");
		ReplyCatcher.connect();
		WinnerApplication.addListener(dot);
	}

	@After
	public void tearDown() {
		if (service != null) {
			service.destroy();
		}
		WinnerApplication.removeListener(dot);
		// Takes the bundle that firing the notification may leave pending in
		// BaseBroadcastReceiver, so it is not carried into another test.
		BaseBroadcastReceiver.takePendingBundle();
		WinnerApplication.getInstance().getSettings().putString("user_telephone", phoneBefore);
	}

	@Test
	public void unreadMessageLightsTheDotAndItsNotificationOpensIt() throws PendingIntent.CanceledException {
		// Creates the service and delivers one start command with flags 0 and start id 1.
		service = Robolectric.buildService(HsMessageService.class).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = Shadows.shadowOf(manager);
		// Waits up to 10 s; the count is asserted to be exactly 1 afterwards.
		ReplyCatcher.idleUntil(new NotificationPosted(notifications));
		assertEquals(1, notifications.size());
		assertTrue(broadcast("com.wellebex.winner.message") != null);
		ReplyCatcher.idleUntil(dot);
		// RedDot keeps the arg1 of the event it received, 5381 for the unread message.
		assertEquals(5381, dot.lit);

		Notification notification = notifications.getAllNotifications().get(0);
		assertEquals("消息中心", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("账户服务提醒", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Sending the PendingIntent stands for the user tapping the notification.
		notification.contentIntent.send();
		Intent open = broadcast("com.wellebex.winner.message.view");
		assertTrue("the tap asks for no message", open != null);
		// The view broadcast carries the id of the message to open, or -1 if it has none.
		assertEquals(9004, open.getIntExtra("msg_id", -1));
	}

	private static Intent broadcast(String action) {
		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Searches from the newest broadcast, so the latest one with that action is returned, or
		// null.
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (action.equals(sent.get(i).getAction())) {
				return sent.get(i);
			}
		}
		return null;
	}

	static class RedDot implements Event5380Callback, ReplyCatcher.Condition {
		/**
		 * Volatile, so holds sees a value written by onEvent on another thread.
		 */
		volatile int lit;

		public void onEvent(MessageHolder event) {
			lit = event.message.arg1;
		}

		public boolean holds() {
			return lit != 0;
		}
	}

	static class NotificationPosted implements ReplyCatcher.Condition {
		private final ShadowNotificationManager notifications;

		NotificationPosted(ShadowNotificationManager notifications) {
			this.notifications = notifications;
		}

		public boolean holds() {
			return notifications.size() > 0;
		}
	}
}
