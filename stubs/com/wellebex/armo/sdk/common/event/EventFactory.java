// Stand-in for the vendor SDK's event factory: each event gets its own id.
package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.concurrent.atomic.AtomicInteger;

public class EventFactory {
	private static final AtomicInteger nextId = new AtomicInteger(1);

	public static INetworkEvent getEvent() {
		return new NetworkEvent(nextId.getAndIncrement());
	}
}
