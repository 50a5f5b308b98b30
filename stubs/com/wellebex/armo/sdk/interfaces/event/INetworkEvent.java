// Stand-in for the vendor SDK's network event: one request and, once answered, its reply.
package com.wellebex.armo.sdk.interfaces.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;

public interface INetworkEvent {
	int getEventId();

	int getReturnCode();

	String getErrorNo();

	String getErrorInfo();

	int getFunctionId();

	void setFunctionId(int functionId);

	void setSubSystemNo(int subSystemNo);

	String getToken();

	void setToken(String token);

	byte[] getMessageBody();

	void setBizPacket(IBizPacket packet);

	void setEventTimeOut(int timeOut);

	void setCustomTradeQueryTag(boolean tag);

	void setCustonSubFunctionNo(String subFunctionNo);

	void setQuoteSubscribe(String subscribeType, String codes);
}
