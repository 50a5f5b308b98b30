// Stands in for the vendor SDK's code list formatter: "codeType-code" entries joined by ",".
package com.wellebex.armo.quote.util;

import com.wellebex.armo.quote.CodeInfo;

import java.util.List;

public class MarketCovertUtils {

	public static String codeInfoToStr(CodeInfo codeInfo) {
		return codeInfo == null ? "" : codeInfo.getCodeType() + "-" + codeInfo.getCode();
	}

	public static String codeInfosToStr(CodeInfo[] codeInfos) {
		StringBuilder sb = new StringBuilder();
		if (codeInfos != null) {
			for (CodeInfo ci : codeInfos) {
				if (ci != null) {
					if (sb.length() > 0) {
						sb.append(',');
					}
					sb.append(codeInfoToStr(ci));
				}
			}
		}
		return sb.toString();
	}

	public static String codeInfosToStr(List<? extends CodeInfo> codeInfos) {
		return codeInfos == null ? "" : codeInfosToStr(codeInfos.toArray(new CodeInfo[0]));
	}
}
