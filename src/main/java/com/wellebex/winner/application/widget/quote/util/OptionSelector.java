/*
 * Configures the option-market quote list. initParams sets its columns and sort, and loadNames
 * builds the wheel labels, pairing each market's trimmed type name with its market-type code.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.winner.application.widget.base.Widget;
import java.util.ArrayList;
import java.util.List;

/**
 * The option markets (market types 28672 to 32767) for the 个股期权 list, picked as TypeSelector
 * picks the forex ones.
 */
public class OptionSelector extends TypeSelector {

	public OptionSelector(Widget widget, View view, TextView textView) {
		super(widget, view, textView);
	}

	@Override
	public void initParams() {
		fieldTypes = new byte[] { 1, 49, 2, 46, 50, 51, 72, 47, 48, 98 };
		fieldCodes = new Integer[] { null, null, null, null, null, null, null, null, null, null, null };
		columnIndexes = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 21, 22, 23, 19 };
		sortField = 10058;
		sortMode = 0x2;
	}

	@Override
	public String[] loadNames() {
		// typeData is built only once. While the init packet is unavailable an empty array is
		// returned, and a later call tries again.
		if (typeData == null && QuoteSimpleInitPacket.getInstance() != null) {
			List<String> keys = new ArrayList<String>();
			List<Integer> codes = new ArrayList<Integer>();
			for (SimpleSecuMarketData marketData : QuoteSimpleInitPacket.getInstance().getSecuMarketList()) {
				if (marketData.secuCRC.marketType >= 28672 && marketData.secuCRC.marketType < 32768) {
					keys.add(marketData.typeName.trim());
					codes.add(marketData.secuCRC.marketType);
				}
			}
			typeData = new WheelOptions(keys, codes);
			// The first option market becomes the selection as soon as the list is built.
			selectIndex(0);
		}
		return typeData == null ? new String[0] : typeData.labels;
	}
}
