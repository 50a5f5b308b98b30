// Stands in for the vendor SDK's tick list (fid 1538): trades of the day, oldest first (volumes in shares).
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

public class QuoteStockTickPacket extends QuotePacket {

	public static final int FUNCTION_ID = 1538;

	public QuoteStockTickPacket() {
		this(FUNCTION_ID);
	}

	public QuoteStockTickPacket(byte[] body) {
		super(FUNCTION_ID, body);
	}

	protected QuoteStockTickPacket(int functionId) {
		super(functionId);
	}

	protected QuoteStockTickPacket(int functionId, byte[] body) {
		super(functionId, body);
	}

	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		return headIs(codeInfo);
	}

	/** Previous close of the code, the price the ticks are coloured against. */
	public float getPreClosePrice() {
		return ans == null ? 0 : f(ans.head, "preClose");
	}

	/** Moves to the newest tick. */
	public void setPreviousIndex() {
		setIndex(getDataSize() - 1);
	}

	/** Minutes from the open, 1-based. */
	public int getMinutes() {
		return parseInt(row == null ? null : row.get("minute"));
	}

	public byte getSecond() {
		return (byte) parseInt(row == null ? null : row.get("second"));
	}

	public float getPrice() {
		return f(row, "price");
	}

	public String getPriceStr() {
		return priceStr(getPrice());
	}

	public float getBuyPrice() {
		return f(row, "buyP1");
	}

	public float getSellPrice() {
		return f(row, "sellP1");
	}

	public long getVolume() {
		return (long) parseDouble(row == null ? null : row.get("volume"));
	}

	public long getChiCang() {
		return (long) parseDouble(row == null ? null : row.get("hold"));
	}
}
