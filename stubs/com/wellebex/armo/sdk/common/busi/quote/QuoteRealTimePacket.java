// Stands in for the vendor SDK's realtime quote packet: price, volume and five-level book per code (prices in currency, volumes in shares).
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteRealTimePacket extends QuotePacket {

	public static final int FUNCTION_ID = 513;

	public QuoteRealTimePacket() {
		super(FUNCTION_ID);
	}

	public QuoteRealTimePacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	protected QuoteRealTimePacket(int functionId, byte[] body) {
		super(functionId, body);
	}

	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		return selectCode(codeInfo);
	}

	public float getNewPrice() {
		return f("price");
	}

	public float getOpenPrice() {
		return f("open");
	}

	public float getMaxDealPrice() {
		return f("high");
	}

	public float getMinDealPrice() {
		return f("low");
	}

	public float getPreClosePrice() {
		return f("preClose");
	}

	public float getBuyPrice1() {
		return f("buyP1");
	}

	public float getBuyPrice2() {
		return f("buyP2");
	}

	public float getBuyPrice3() {
		return f("buyP3");
	}

	public float getBuyPrice4() {
		return f("buyP4");
	}

	public float getBuyPrice5() {
		return f("buyP5");
	}

	public float getSellPrice1() {
		return f("sellP1");
	}

	public float getSellPrice2() {
		return f("sellP2");
	}

	public float getSellPrice3() {
		return f("sellP3");
	}

	public float getSellPrice4() {
		return f("sellP4");
	}

	public float getSellPrice5() {
		return f("sellP5");
	}

	public int getBuyCount1() {
		return i("buyV1");
	}

	public int getBuyCount2() {
		return i("buyV2");
	}

	public int getBuyCount3() {
		return i("buyV3");
	}

	public int getBuyCount4() {
		return i("buyV4");
	}

	public int getBuyCount5() {
		return i("buyV5");
	}

	public int getSellCount1() {
		return i("sellV1");
	}

	public int getSellCount2() {
		return i("sellV2");
	}

	public int getSellCount3() {
		return i("sellV3");
	}

	public int getSellCount4() {
		return i("sellV4");
	}

	public int getSellCount5() {
		return i("sellV5");
	}

	public float getPreSettlementPrice() {
		return f("preSettle");
	}

	public float getSettlementPrice() {
		return f("settle");
	}

	public float getAveragePrice() {
		return f("avg");
	}

	public float getUpperLim() {
		return f("upLimit");
	}

	public float getLowerLim() {
		return f("downLimit");
	}

	public long getTotalDealAmount() {
		return l("volume");
	}

	public long getTotalAmountOfMoney() {
		return l("amount");
	}

	public int getPerHandAmount() {
		int hand = i("perHand");
		return hand <= 0 ? 1 : hand;
	}

	public int getRiseCount() {
		return i("rise");
	}

	public int getFallCount() {
		return i("fall");
	}

	public int getTotalStockCount2() {
		return i("total");
	}

	public int getOptionHand() {
		return i("optionHand");
	}

	public long getOutside() {
		return l("outside") / getPerHandAmount();
	}

	public long getInside() {
		return l("inside") / getPerHandAmount();
	}

	public long getChiCangLiang() {
		return l("hold");
	}

	private int buySum() {
		return getBuyCount1() + getBuyCount2() + getBuyCount3() + getBuyCount4() + getBuyCount5();
	}

	private int sellSum() {
		return getSellCount1() + getSellCount2() + getSellCount3() + getSellCount4() + getSellCount5();
	}

	public float getWeiCha() {
		return (buySum() - sellSum()) / (float) getPerHandAmount();
	}

	public String getWeiBi() {
		int all = buySum() + sellSum();
		return all == 0 ? "--" : QuoteSimpleInitPacket.DECIMALFORMAT_2.format((buySum() - sellSum()) * 100f / all) + "%";
	}

	public String getDayUp() {
		String v = s("dayUp");
		return v == null ? "--" : QuoteSimpleInitPacket.DECIMALFORMAT_2.format(parseDouble(v)) + "%";
	}

	public String getUpdown(float preClose) {
		return getNewPrice() == 0 || preClose == 0 ? "--" : format().format(getNewPrice() - preClose);
	}

	public String getUpdownPercent(float preClose) {
		return getNewPrice() == 0 || preClose == 0 ? "--"
				: QuoteSimpleInitPacket.DECIMALFORMAT_2.format((getNewPrice() - preClose) * 100 / preClose) + "%";
	}

	/** Turnover of the day against the given share capital, in percent. */
	public String getChangedHand(float capitalization) {
		return capitalization <= 0 ? "--"
				: QuoteSimpleInitPacket.DECIMALFORMAT_2.format(getTotalDealAmount() * 100f / capitalization) + "%";
	}

	/** Volume ratio: today's volume in hands against the five-day average daily volume (hands) for the minutes traded. */
	public String getLiangBi(long fiveDayVolume) {
		int minutes = i("minutes");
		int dayMinutes = i("dayMinutes");
		if (fiveDayVolume <= 0 || minutes <= 0 || dayMinutes <= 0) {
			return "--";
		}
		double expected = fiveDayVolume * (double) minutes / dayMinutes;
		return QuoteSimpleInitPacket.DECIMALFORMAT_2.format(getTotalDealAmount() / (double) getPerHandAmount() / expected);
	}

	private String hands(int count) {
		return count <= 0 ? "--" : String.valueOf(count / getPerHandAmount());
	}

	public String getNewPriceStr() {
		return priceStr(getNewPrice());
	}

	public String getOpenPriceStr() {
		return priceStr(getOpenPrice());
	}

	public String getMaxDealPriceStr() {
		return priceStr(getMaxDealPrice());
	}

	public String getMinDealPriceStr() {
		return priceStr(getMinDealPrice());
	}

	public String getAveragePriceStr() {
		return priceStr(getAveragePrice());
	}

	public String getPreSettlementPriceStr() {
		return priceStr(getPreSettlementPrice());
	}

	public String getSettlementPriceStr() {
		return priceStr(getSettlementPrice());
	}

	public String getBuyPrice1Str() {
		return priceStr(getBuyPrice1());
	}

	public String getBuyPrice2Str() {
		return priceStr(getBuyPrice2());
	}

	public String getBuyPrice3Str() {
		return priceStr(getBuyPrice3());
	}

	public String getBuyPrice4Str() {
		return priceStr(getBuyPrice4());
	}

	public String getBuyPrice5Str() {
		return priceStr(getBuyPrice5());
	}

	public String getSellPrice1Str() {
		return priceStr(getSellPrice1());
	}

	public String getSellPrice2Str() {
		return priceStr(getSellPrice2());
	}

	public String getSellPrice3Str() {
		return priceStr(getSellPrice3());
	}

	public String getSellPrice4Str() {
		return priceStr(getSellPrice4());
	}

	public String getSellPrice5Str() {
		return priceStr(getSellPrice5());
	}

	public String getBuyCount1Str() {
		return hands(getBuyCount1());
	}

	public String getBuyCount2Str() {
		return hands(getBuyCount2());
	}

	public String getBuyCount3Str() {
		return hands(getBuyCount3());
	}

	public String getBuyCount4Str() {
		return hands(getBuyCount4());
	}

	public String getBuyCount5Str() {
		return hands(getBuyCount5());
	}

	public String getSellCount1Str() {
		return hands(getSellCount1());
	}

	public String getSellCount2Str() {
		return hands(getSellCount2());
	}

	public String getSellCount3Str() {
		return hands(getSellCount3());
	}

	public String getSellCount4Str() {
		return hands(getSellCount4());
	}

	public String getSellCount5Str() {
		return hands(getSellCount5());
	}

	public String getTotalDealAmountStr() {
		return String.valueOf(getTotalDealAmount());
	}

	public String getTotalDealAmountOfMoneyStr() {
		return String.valueOf(getTotalAmountOfMoney());
	}

	public String getOutsideStr() {
		return String.valueOf(getOutside());
	}

	public String getInsideStr() {
		return String.valueOf(getInside());
	}

	public String getChiCangLiangStr() {
		return String.valueOf(getChiCangLiang());
	}
}
