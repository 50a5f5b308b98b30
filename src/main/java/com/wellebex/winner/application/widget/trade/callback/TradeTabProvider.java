/*
 * One tab of a trade screen: the packet it requests, a TableItemCallback for rows, an event
 * handler, selection callback, title and index.
 */
package com.wellebex.winner.application.widget.trade.callback;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;

public interface TradeTabProvider {

	TablePacket getPacket();// 包

	TableItemCallback getBase();// 组装方式

	void onNetworkEvent(INetworkEvent obj);// 处理函数

	void onIndexSelected(int index);

	String getTitle();

	int getIndex();
}
