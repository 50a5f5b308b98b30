package com.wellebex.winner.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Test side of a request: the app's Handler that keeps the replies, and a bounded wait for them. */
public class ReplyCatcher extends Handler {
	public static final String SITE = StandInServer.HOST + ":" + StandInServer.PORT;

	public final List<INetworkEvent> replies = new ArrayList<INetworkEvent>();

	public ReplyCatcher() {
		super(Looper.getMainLooper());
	}

	/** Starts the stand-in server and connects the app's session to it, as the start-up does. */
	public static void connect() {
		startServer();
		if (!NetworkSession.connect(SITE, 5000)) {
			throw new AssertionError("no connection to " + SITE);
		}
	}

	/** Starts the stand-in server, waiting (60 s at most) while another process on this machine holds its port. */
	public static StandInServer startServer() {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			try {
				return StandInServer.ensureStarted();
			} catch (IllegalStateException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent) {
			replies.add((INetworkEvent) msg.obj);
		}
	}

	/** Runs the main looper until a reply arrives (10 s at most) and returns the latest one. */
	public INetworkEvent await() {
		int before = replies.size();
		idleUntil(new ReplyCount(this, before));
		if (replies.size() <= before) {
			throw new AssertionError("no reply within 10 s");
		}
		return replies.get(replies.size() - 1);
	}

	/** Runs the main looper until the condition holds or 10 s pass. */
	public static boolean idleUntil(Condition condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	public interface Condition {
		boolean holds();
	}

	static class ReplyCount implements Condition {
		private final ReplyCatcher catcher;
		private final int before;

		ReplyCount(ReplyCatcher catcher, int before) {
			this.catcher = catcher;
			this.before = before;
		}

		public boolean holds() {
			return catcher.replies.size() > before;
		}
	}
}
