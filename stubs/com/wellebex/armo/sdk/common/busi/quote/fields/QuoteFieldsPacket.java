// Stands in for the vendor SDK's field quote packet (fid 1039): the asked field tags of each asked code (prices raw, in price units).
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

public class QuoteFieldsPacket extends QuotePacket {

	public static final int FUNCTION_ID = 1039;

	private final StringBuilder fields = new StringBuilder();

	public QuoteFieldsPacket() {
		super(FUNCTION_ID);
	}

	public QuoteFieldsPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	public void addCodeInfo(CodeInfo codeInfo) {
		addReqCode(codeInfo);
	}

	public void addField(byte field) {
		if (fields.length() > 0) {
			fields.append(',');
		}
		fields.append(field & 0xff);
		req.head.put("fields", fields.toString());
	}

	public void addFields(byte[] tags) {
		if (tags != null) {
			for (byte b : tags) {
				addField(b);
			}
		}
	}

	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		return selectCode(codeInfo);
	}

	private float price(int tag) {
		float unit = f("unit");
		return unit <= 0 ? f("t" + tag) : f("t" + tag) / unit;
	}

	public String getStockName() {
		return s("name");
	}

	public float getNewPrice() {
		return price(49);
	}

	public String getNewPriceStr() {
		return priceStr(getNewPrice());
	}

	public float getPreClosePrice() {
		return price(2);
	}

	public float getPrevSettlementPrice() {
		return price(77);
	}

	public float getOpenPrice() {
		return price(46);
	}

	public float getMaxPrice() {
		return price(47);
	}

	public float getMinPrice() {
		return price(48);
	}

	/** Raw, in price units. */
	public float getUpLimit() {
		return f("t4");
	}

	/** Raw, in price units. */
	public float getDownLimit() {
		return f("t5");
	}

	public long getFiveDayVol() {
		return l("t3");
	}

	/** Ten thousands of shares. */
	public int getCapitalizationTotal() {
		return i("t7");
	}

	/** Ten thousands of shares. */
	public int getCapitalizationPassA() {
		return i("t14");
	}

	public float getFinancePerAssets() {
		return f("t40");
	}

	public float getFinancePerIncome() {
		return f("t41");
	}

	public float getCurrentQuarter() {
		return f("t8");
	}

	/** Turnover in hundreds of yuan. */
	public float getMoney() {
		return f("t51") / 100f;
	}

	public OptionInfo getOptionInfo() {
		String v = s("t117");
		if (v == null || v.length() == 0) {
			return null;
		}
		String[] p = v.split("\\|", -1);
		return new OptionInfo(p[1], p[0], parseInt(p[2]), (float) parseDouble(p[3]), parseInt(p[4]), parseInt(p[5]));
	}
}
