// Stands in for the vendor SDK's plain field quote packet (fid 1039): the asked field tags of each asked code, read by tag.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

import java.util.List;

public class QuoteHsFieldsPacket extends QuotePacket {

	public static final int FUNCTION_ID = 1039;

	public QuoteHsFieldsPacket() {
		super(FUNCTION_ID);
	}

	public QuoteHsFieldsPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public void setReqStockList(List<? extends CodeInfo> codeInfos) {
		req.rows.clear();
		addReqCodes(codeInfos);
	}

	public void setFieldTagList(byte[] tags) {
		req.head.put("fields", QuoteMacsSortPacket.tagList(tags));
	}

	public boolean setCurrentStock(CodeInfo codeInfo) {
		return selectCode(codeInfo);
	}

	public Object getFieldData(byte tag) {
		return s("t" + (tag & 0xff));
	}
}
