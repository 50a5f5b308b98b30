// Stands in for the vendor SDK's ex-right query (fid 1037): dividends and bonus shares of a code.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.XRItem;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

public class QuoteSimpleXR extends QuotePacket {

	public static final int FUNCTION_ID = 1037;

	public QuoteSimpleXR() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleXR(byte[] body) {
		super(FUNCTION_ID, body);
	}

	/** Null when the reply holds no record for the code. */
	public AnsXR getAnsXRData(CodeInfo codeInfo) {
		if (ans == null || codeInfo == null) {
			return null;
		}
		AnsXR xr = null;
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		for (Map<String, String> r : ans.rows) {
			if (codeInfo.getCode().equals(r.get("code")) && String.valueOf(codeInfo.getCodeType()).equals(r.get("type"))) {
				if (xr == null) {
					xr = new AnsXR();
				}
				int date = parseInt(r.get("date"));
				cal.clear();
				cal.set(date / 10000, date / 100 % 100 - 1, date % 100, 12, 0);
				xr.xrItemList.add(new XRItem(cal.getTimeInMillis() / 1000, date, f(r, "bonus"), f(r, "cash")));
			}
		}
		return xr;
	}
}
