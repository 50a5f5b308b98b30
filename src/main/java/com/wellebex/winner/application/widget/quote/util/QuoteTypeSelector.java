/*
 * Base class for selectors that map a list of labels to the type codes held in typeData. loadNames
 * builds that list lazily from the quote init packet. selectIndex stores a position and passes the
 * code at that position to setType, while getSelectedName and getSelectedCode read values back by
 * selectedIndex. The constructor calls loadNames, which subclasses override, so each override runs
 * before its own class's field initializers.
 */
package com.wellebex.winner.application.widget.quote.util;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.items.SingleWheel;

import java.util.ArrayList;
import java.util.List;

public abstract class QuoteTypeSelector extends BaseSelector {

	/**
	 * A position in typeData, not a type code; it starts at the first row.
	 */
	protected int selectedIndex = 0;

	/**
	 * Stays null until a load succeeds; subclasses fill it in their own loadNames.
	 */
	protected WheelOptions typeData;

	public QuoteTypeSelector(Widget widget) {
		super(widget);
		loadNames();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/** Throws if selectedIndex lies outside the codes. */
	public int getSelectedCode() {
		return typeData.codes[selectedIndex];
	}

	@Override
	public String getSelectedName() {
		return loadNames()[selectedIndex];
	}

	/**
	 * Selects the first code equal to typeCode and moves the wheel there. If no code matches, the
	 * selection and the wheel are left unchanged.
	 */
	void syncSelection(SingleWheel wheel) {
		for (int i = 0; i < typeData.codes.length; i++) {
			if (typeCode == typeData.codes[i]) {
				selectedIndex = i;
				wheel.wheelView.setItemInstant(i);
				break;
			}
		}
	}

	/**
	 * index must lie within typeData.codes; selectedIndex is updated before the type.
	 */
	public void selectIndex(int index) {
		this.selectedIndex = index;
		setType(typeData.codes[index]);
	}

	/**
	 * 加载所有的市场类别，市场信息数据从QuoteSimpleInitPacket获得。
	 */
	public String[] loadNames() {
		// Once typeData is built, later calls return the same labels without rebuilding.
		if (typeData == null) {
			List<String> labels = new ArrayList<String>();
			List<Integer> codes = new ArrayList<Integer>();
			if (QuoteSimpleInitPacket
					.getInstance() == null) {
				// Returning here leaves typeData null, so a later call retries once the packet and
				// its market list are available.
				return new String[0];
			}
			List<SimpleSecuMarketData> marketList = QuoteSimpleInitPacket
					.getInstance().getSecuMarketList();
			if(marketList == null )return new String[0];
			// The fixed first entry always carries code 4865 and comes before the packet's types.
			labels.add("沪深A股");
			codes.add(4865);
			for (SimpleSecuMarketData marketData : marketList) {
				// Only market types from 4096 up to but not including 8192 add categories. Type
				// names are trimmed, and null or blank names are skipped.
				if (marketData.secuCRC.marketType >= 4096
						&& marketData.secuCRC.marketType < 8192) {

					SimpleSecuType[] typeList = QuoteSimpleInitPacket
							.getInstance().getSecuTypeList(
									MarketTypeUtils
											.MakeBourseMarket(marketData.secuCRC.marketType));
					if (typeList != null) {
						// 每个市场根据secuType.stockType不同把每个分类的名称获取到
						for (SimpleSecuType secuType : typeList) {
							if (secuType != null && secuType.typeName != null
									&& secuType.typeName.trim().length() > 0) {
								labels.add(secuType.typeName.trim());
								codes.add(secuType.stockType);
							}
						}
					}
				}
			}
			typeData = new WheelOptions(labels, codes);
		}
		return typeData.labels;
	}

}
