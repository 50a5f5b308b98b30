// Stands in for the vendor SDK's A/H pair list (fid 5005): codes listed in both markets with both prices.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteSimpleAHPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5005;

	public QuoteSimpleAHPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleAHPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public void setBegin(short begin) {
		req.head.put("begin", String.valueOf(begin));
	}

	public void setCount(short count) {
		req.head.put("count", String.valueOf(count));
	}

	public CodeInfo getCodeInfoA() {
		return new CodeInfo(s("codeA"), i("typeA"));
	}

	public CodeInfo getCodeInfoH() {
		return new CodeInfo(s("codeH"), i("typeH"));
	}

	public String getCodeNameA() {
		return s("nameA");
	}

	public float getNewPriceA() {
		return f("priceA");
	}

	public float getPreClosePriceA() {
		return f("preCloseA");
	}

	public float getNewPriceH() {
		return f("priceH");
	}

	public float getPreClosePriceH() {
		return f("preCloseH");
	}
}
