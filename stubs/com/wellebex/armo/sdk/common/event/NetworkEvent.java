// Stand-in for the vendor SDK's event: the request fields the app sets and the reply fields the manager fills.
package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.business.IBizPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

public class NetworkEvent implements INetworkEvent {
	private final int eventId;
	private IBizPacket bizPacket;
	private int subSystemNo = -1;
	private int functionId = -1;
	private String token;
	private int eventTimeOut;
	private boolean customTradeQueryTag;
	private String subFunctionNo;
	private String subscribeType;
	private String subscribeCodes;
	private int returnCode;
	private String errorNo = "0";
	private String errorInfo;
	private byte[] messageBody;

	public NetworkEvent(int eventId) {
		this.eventId = eventId;
	}

	public int getEventId() {
		return eventId;
	}

	public IBizPacket getBizPacket() {
		return bizPacket;
	}

	public void setBizPacket(IBizPacket packet) {
		bizPacket = packet;
	}

	public int getSubSystemNo() {
		if (subSystemNo < 0 && bizPacket != null) {
			return bizPacket.getSubSystemNo();
		}
		return subSystemNo;
	}

	public void setSubSystemNo(int subSystemNo) {
		this.subSystemNo = subSystemNo;
	}

	public int getFunctionId() {
		if (functionId < 0 && bizPacket != null) {
			return bizPacket.getFunctionId();
		}
		return functionId;
	}

	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getEventTimeOut() {
		return eventTimeOut;
	}

	public void setEventTimeOut(int timeOut) {
		eventTimeOut = timeOut;
	}

	public boolean isCustomTradeQueryTag() {
		return customTradeQueryTag;
	}

	public void setCustomTradeQueryTag(boolean tag) {
		customTradeQueryTag = tag;
	}

	public String getCustonSubFunctionNo() {
		return subFunctionNo;
	}

	public void setCustonSubFunctionNo(String subFunctionNo) {
		this.subFunctionNo = subFunctionNo;
	}

	public String getSubscribeType() {
		return subscribeType;
	}

	public String getSubscribeCodes() {
		return subscribeCodes;
	}

	public void setQuoteSubscribe(String subscribeType, String codes) {
		this.subscribeType = subscribeType;
		subscribeCodes = codes;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getErrorNo() {
		return errorNo;
	}

	public void setErrorNo(String errorNo) {
		this.errorNo = errorNo;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public byte[] getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(byte[] body) {
		messageBody = body;
	}
}
