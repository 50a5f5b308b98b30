// Stands in for the vendor SDK's code type bit helpers.
package com.wellebex.armo.quote.util;

public class MarketTypeUtils {

	public static int MakeMarket(int codeType) {
		return codeType & 0xF000;
	}

	public static int MakeSubMarket(int codeType) {
		return codeType & 0x0F00;
	}

	public static int MakeBourseMarket(int codeType) {
		return codeType & 0xFF00;
	}
}
