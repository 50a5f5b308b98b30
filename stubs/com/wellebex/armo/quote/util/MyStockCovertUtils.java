// Stands in for the vendor SDK's my-stocks formatter, in the app's "codeType-code,codeType-code" form.
package com.wellebex.armo.quote.util;

import com.wellebex.armo.quote.CodeInfo;

import java.util.List;

public class MyStockCovertUtils {

	public static String getMyStockCodeStrs(List<? extends CodeInfo> codeInfos) {
		return MarketCovertUtils.codeInfosToStr(codeInfos);
	}
}
