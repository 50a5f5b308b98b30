// Stands in for the vendor SDK's quote reply parser: builds the packet class of a reply body from its function id.
package com.wellebex.armo.sdk.common.busi.quote.factory;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsBlockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteWire;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

public class QuoteReponsePacketFactory {

	/** Null for a body that is not a known quote reply. */
	public static QuotePacket getQuotePacket(byte[] body) {
		if (body == null || body.length < 4) {
			return null;
		}
		switch (QuoteWire.peekFunctionId(body)) {
		case QuoteRtdAutoPacket.FUNCTION_ID:
			return new QuoteRtdAutoPacket(body);
		case QuoteMoneyFlowPacket.FUNCTION_ID:
			return new QuoteMoneyFlowPacket(body);
		case QuoteRealTimePacket.FUNCTION_ID:
			return new QuoteRealTimePacket(body);
		case QuoteTrendPacket.FUNCTION_ID:
			return new QuoteTrendPacket(body);
		case QuoteHisTrendPacket.FUNCTION_ID:
			return new QuoteHisTrendPacket(body);
		case QuoteLeadTrendPacket.FUNCTION_ID:
			return new QuoteLeadTrendPacket(body);
		case QuoteKlinePacket.FUNCTION_ID:
			return new QuoteKlinePacket(body);
		case QuoteSimpleXR.FUNCTION_ID:
			return new QuoteSimpleXR(body);
		case QuoteFieldsPacket.FUNCTION_ID:
			return new QuoteFieldsPacket(body);
		case QuoteSimpleStockInfoPacket.FUNCTION_ID:
			return new QuoteSimpleStockInfoPacket(body);
		case QuoteStockTickPacket.FUNCTION_ID:
			return new QuoteStockTickPacket(body);
		case QuoteLimitTickPacket.FUNCTION_ID:
			return new QuoteLimitTickPacket(body);
		case QuoteSimpleAHPacket.FUNCTION_ID:
			return new QuoteSimpleAHPacket(body);
		case QuoteSimpleInitPacket.FUNCTION_ID:
			return new QuoteSimpleInitPacket(body);
		case QuoteDDXQueryPacket.FUNCTION_ID:
			return new QuoteDDXQueryPacket(body);
		case QuoteMacsSortPacket.FUNCTION_ID:
			return new QuoteMacsSortPacket(body);
		case QuoteMacsBlockPacket.FUNCTION_ID:
			return new QuoteMacsBlockPacket(body);
		case QuoteComboPacket.FUNCTION_ID:
			return new QuoteComboPacket(body);
		default:
			return null;
		}
	}
}
