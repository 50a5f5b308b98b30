/*
 * Checks WinnerApplication's static listener registry and event queue. One test registers a proxy
 * listener per callback interface, enqueues one event for each ROUTES entry and checks that each
 * listener got exactly its types, in order. The other test checks that a new listener replaces an
 * earlier one of the same class. Events are delivered asynchronously, so each test waits through
 * ReplyCatcher.idleUntil before asserting, and tearDown removes the listeners it added.
 */
package com.wellebex.winner.application.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.event.action.Event1Callback;
import com.wellebex.winner.application.event.action.Event1280Callback;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.event.action.Event3Callback;
import com.wellebex.winner.application.event.action.Event4096Callback;
import com.wellebex.winner.application.event.action.Event4097Callback;
import com.wellebex.winner.application.event.action.Event4098Callback;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.event.action.Event4100Callback;
import com.wellebex.winner.application.event.action.Event4101Callback;
import com.wellebex.winner.application.event.action.Event4102Callback;
import com.wellebex.winner.application.event.action.Event4103Callback;
import com.wellebex.winner.application.event.action.Event4104Callback;
import com.wellebex.winner.application.event.action.Event4105Callback;
import com.wellebex.winner.application.event.action.Event4112Callback;
import com.wellebex.winner.application.event.action.Event513Callback;
import com.wellebex.winner.application.event.action.Event525Callback;
import com.wellebex.winner.application.event.action.Event5376Callback;
import com.wellebex.winner.application.event.action.Event5380Callback;
import com.wellebex.winner.application.event.action.Event546Callback;
import com.wellebex.winner.application.event.action.Event5Callback;
import com.wellebex.winner.application.event.action.Event6Callback;
import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.event.action.Event8Callback;
import com.wellebex.winner.application.event.action.Event9Callback;
import com.wellebex.winner.application.listener.EventListener;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.ReplyCatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** WinnerApplication's event queue and dispatch: each event type reaches the listeners of its callback type only. */
@RunWith(RobolectricTestRunner.class)
public class EventDispatchTest {
	/** Event types and the callback type that receives each, as the widgets implement them; 4 and 99 reach no listener. */
	static final Object[][] ROUTES = { { 1, Event1Callback.class }, { 2, Event2Callback.class },
			{ 3, Event3Callback.class }, { 5, Event5Callback.class }, { 6, Event6Callback.class },
			{ 7, Event7Callback.class }, { 8, Event8Callback.class }, { 9, Event9Callback.class },
			{ 513, Event513Callback.class }, { 525, Event525Callback.class }, { 546, Event546Callback.class },
			{ 1280, Event1280Callback.class }, { 4096, Event4096Callback.class }, { 4097, Event4097Callback.class },
			{ 4098, Event4098Callback.class }, { 4099, Event4099Callback.class }, { 4100, Event4100Callback.class },
			{ 4101, Event4101Callback.class }, { 4102, Event4102Callback.class }, { 4103, Event4103Callback.class },
			{ 4104, Event4104Callback.class }, { 4105, Event4105Callback.class }, { 4112, Event4112Callback.class },
			{ 4113, Event4100Callback.class }, { 5376, Event5376Callback.class }, { 5380, Event5380Callback.class },
			{ 4, null }, { 99, null } };

	/**
	 * The registry is static and outlives each test, so every listener added here is tracked for
	 * removal in tearDown.
	 */
	private final List<EventListener> added = new ArrayList<EventListener>();

	@After
	public void tearDown() {
		for (EventListener listener : added) {
			WinnerApplication.removeListener(listener);
		}
	}

	private void add(EventListener listener) {
		added.add(listener);
		WinnerApplication.addListener(listener);
	}

	/**
	 * Type 2 carries a CodeInfo instead of a string. It is the event whose code "600000" the first
	 * test expects to find in the settings history.
	 */
	private static MessageHolder event(int type) {
		Message message = new Message();
		message.obj = type == 2 ? new CodeInfo("600000", 0x1101) : "event " + type;
		return new MessageHolder(type, message);
	}

	@Test
	public void eachEventReachesOnlyItsListeners() {
		Map<Class<?>, Recorder> recorders = new LinkedHashMap<Class<?>, Recorder>();
		for (Object[] route : ROUTES) {
			Class<?> type = (Class<?>) route[1];
			// Type 4113 shares Event4100Callback, so only one recorder is made for that interface
			// and it should see [4100, 4113]. Types 4 and 99 have no interface and get none.
			if (type != null && !recorders.containsKey(type)) {
				Recorder recorder = new Recorder();
				recorders.put(type, recorder);
				// The proxy implements only this interface. Its onEvent calls, and the equals and
				// hashCode calls the registry may make, go to the recorder.
				add((EventListener) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, recorder));
			}
		}
		Recorder all = recorders.get(Event9Callback.class);
		for (Object[] route : ROUTES) {
			WinnerApplication.enqueueEvent(event((Integer) route[0]));
		}
		// An extra 9 after all the others. Waiting until the Event9Callback recorder holds two
		// events means the queue has been dispatched past every earlier event, assuming it
		// delivers in enqueue order.
		WinnerApplication.enqueueEvent(event(9));
		ReplyCatcher.idleUntil(new Received(all, 2));
		for (Map.Entry<Class<?>, Recorder> entry : recorders.entrySet()) {
			List<Integer> expected = new ArrayList<Integer>();
			for (Object[] route : ROUTES) {
				if (route[1] == entry.getKey()) {
					expected.add((Integer) route[0]);
				}
			}
			if (entry.getKey() == Event9Callback.class) {
				expected.add(9);
			}
			// An exact list match, so an event sent to the wrong interface, or type 4 or 99
			// reaching anyone, shows up as an extra entry.
			assertEquals(entry.getKey().getSimpleName(), expected, entry.getValue().types);
		}
		// The history entry has the form "<part>-<code>", so splitting on "-" and taking index 1
		// gives the code of the type-2 event.
		assertEquals("600000", WinnerApplication.getInstance().getSettings().getHistory().get(0).split("-")[1]);
	}

	@Test
	public void newListenerReplacesOneOfTheSameClass() {
		FirstListener first = new FirstListener();
		FirstListener second = new FirstListener();
		OtherListener other = new OtherListener();
		add(first);
		add(other);
		add(second);
		WinnerApplication.enqueueEvent(event(1));
		// Waits on other. The assertions then show that second received the event and first did
		// not.
		ReplyCatcher.idleUntil(new Received(other.recorder, 1));
		assertEquals(1, other.recorder.types.size());
		assertEquals(1, second.recorder.types.size());
		assertTrue(first.recorder.types.isEmpty());
	}

	static class Recorder implements InvocationHandler {
		final List<Integer> types = new ArrayList<Integer>();

		/**
		 * Only onEvent is recorded. equals and hashCode use identity so the registry can find and
		 * remove each proxy, and any other call gets "listener".
		 */
		public Object invoke(Object proxy, Method method, Object[] args) {
			if ("onEvent".equals(method.getName())) {
				types.add(((MessageHolder) args[0]).getType());
				return null;
			} else if ("equals".equals(method.getName())) {
				return proxy == args[0];
			} else if ("hashCode".equals(method.getName())) {
				return System.identityHashCode(proxy);
			}
			return "listener";
		}
	}

	static class Received implements ReplyCatcher.Condition {
		private final Recorder recorder;
		private final int count;

		Received(Recorder recorder, int count) {
			this.recorder = recorder;
			this.count = count;
		}

		/**
		 * At least count, so a later extra event still lets the wait end.
		 */
		public boolean holds() {
			return recorder.types.size() >= count;
		}
	}

	static class FirstListener implements Event1Callback {
		final Recorder recorder = new Recorder();

		public void onEvent(MessageHolder event) {
			recorder.types.add(event.getType());
		}
	}

	static class OtherListener implements Event1Callback {
		final Recorder recorder = new Recorder();

		public void onEvent(MessageHolder event) {
			recorder.types.add(event.getType());
		}
	}
}
