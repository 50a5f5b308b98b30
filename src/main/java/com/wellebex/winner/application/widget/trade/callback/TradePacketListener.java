/*
 * Pairs a packet to send with a handler for network events; BjhgQueryHolder implements it.
 */
package com.wellebex.winner.application.widget.trade.callback;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

public interface TradePacketListener {
	TablePacket getPacket();

	void onNetworkEvent(INetworkEvent obj);
}
