// Stand-in for the vendor SDK's error texts of its own (negative) error numbers.
package com.wellebex.armo.sdk.interfaces.error;

public class ErrorUtils {
	public static final int CONNECT_FAILED = -10200;
	public static final int TIME_OUT = -10300;
	public static final int NETWORK_DISABLE = -10400;
	public static final int CONNECTION_LOST = -10500;
	public static final int SESSION_TIME_OUT = -20121012;

	public static String getErrorInfoByNo(int errorNo) {
		switch (errorNo) {
		case CONNECT_FAILED:
			return "连接服务器失败";
		case TIME_OUT:
			return "请求超时,请稍后再试";
		case NETWORK_DISABLE:
			return "网络不可用,请检查网络设置";
		case CONNECTION_LOST:
			return "与服务器的连接已断开";
		case SESSION_TIME_OUT:
			return "会话超时,请重新登录";
		default:
			return "错误号: " + errorNo;
		}
	}
}
