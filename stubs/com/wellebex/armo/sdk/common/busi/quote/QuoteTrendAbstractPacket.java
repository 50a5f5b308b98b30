// Stands in for the vendor SDK's time-share base: one point a trading minute (price, average, minute volume), merged with pushes.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class QuoteTrendAbstractPacket extends QuotePacket {

	private long pushedVolume = -1;

	protected QuoteTrendAbstractPacket(int functionId) {
		super(functionId);
	}

	protected QuoteTrendAbstractPacket(int functionId, byte[] body) {
		super(functionId, body);
	}

	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		return headIs(codeInfo);
	}

	public float getNewPrice() {
		float p = (float) parseDouble(ans == null ? null : ans.head.get("price"));
		Map<String, String> last = rowAt(getDataSize() - 1);
		return p != 0 || last == null ? p : f(last, "price");
	}

	public float getOpenPrice() {
		return ans == null ? 0 : (float) parseDouble(ans.head.get("open"));
	}

	public int getPerHandAmount() {
		int hand = ans == null ? 0 : parseInt(ans.head.get("perHand"));
		return hand <= 0 ? 1 : hand;
	}

	public float getCurrentPrice() {
		return f(row, "price");
	}

	public float getCurrentAveragePrice() {
		return f(row, "avg");
	}

	public String getCurrentPriceStr() {
		return priceStr(getCurrentPrice());
	}

	public String getCurrentAveragePriceStr() {
		return priceStr(getCurrentAveragePrice());
	}

	public long getCurrentTotal2() {
		return (long) parseDouble(row == null ? null : row.get("volume"));
	}

	public int getCurrentTotal() {
		return (int) getCurrentTotal2();
	}

	public String getUpdown(float preClose) {
		return getCurrentPrice() == 0 || preClose == 0 ? "--" : format().format(getCurrentPrice() - preClose);
	}

	public double getMaxPrice() {
		float m = 0;
		for (int i = 0; i < getDataSize(); i++) {
			m = Math.max(m, Math.max(f(rowAt(i), "price"), f(rowAt(i), "avg")));
		}
		return m;
	}

	public double getMinPrice() {
		float m = 0;
		for (int i = 0; i < getDataSize(); i++) {
			float p = f(rowAt(i), "price");
			float a = f(rowAt(i), "avg");
			if (p > 0 && (m == 0 || p < m)) {
				m = p;
			}
			if (a > 0 && a < m) {
				m = a;
			}
		}
		return m;
	}

	public float getTopDealAmountDuringPointedTimes() {
		float m = 0;
		for (int i = 0; i < getDataSize(); i++) {
			m = Math.max(m, f(rowAt(i), "volume"));
		}
		return m;
	}

	/** Clock time of the current point, from the trading sessions of the code type. */
	public String getFocusTime() {
		return clock(dayMinute(index));
	}

	/** Same, moved from Beijing time to the market's zone (offset in minutes) with an hour in summer. */
	public String getFocusTime(int summerFlag, int timeZoneOffset) {
		return clock(dayMinute(index) - 480 + timeZoneOffset + (summerFlag != 0 ? 60 : 0));
	}

	private int dayMinute(int point) {
		CodeInfo ci = getCodeInfo();
		List<SecuTypeTime> times = ci == null || QuoteSimpleInitPacket.getInstance() == null ? null
				: QuoteSimpleInitPacket.getInstance().getOpenCloseTime(ci.getCodeType());
		if (times == null || times.isEmpty()) {
			return 570 + (point < 120 ? point : point + 90);
		}
		int m = point;
		for (SecuTypeTime t : times) {
			int len = t.getCloseTime() - t.getOpenTime();
			if (m <= len) {
				return t.getOpenTime() + m;
			}
			m -= len;
		}
		return times.get(times.size() - 1).getCloseTime();
	}

	private static String clock(int minute) {
		minute = ((minute % 1440) + 1440) % 1440;
		int mm = minute % 60;
		return (minute / 60) + ":" + (mm < 10 ? "0" + mm : String.valueOf(mm));
	}

	/** Merges a pushed quote of this code into the point of its minute (1-based from the open). */
	public void updateAutoPushData(QuoteRtdAutoPacket push) {
		CodeInfo ci = getCodeInfo();
		if (ans == null || push == null || ci == null || !push.getAnsCodeInfo(ci)) {
			return;
		}
		int point = push.getMinute() - 1;
		if (point < 0 || push.getNewPrice() == 0) {
			return;
		}
		List<Map<String, String>> rows = ans.rows;
		long total = push.getTotalDealAmount();
		if (pushedVolume < 0) {
			pushedVolume = 0;
			for (Map<String, String> r : rows) {
				pushedVolume += (long) parseDouble(r.get("volume"));
			}
		}
		while (rows.size() <= point) {
			Map<String, String> r = new LinkedHashMap<String, String>();
			Map<String, String> last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
			r.put("price", last == null ? String.valueOf(push.getNewPrice()) : last.get("price"));
			r.put("avg", last == null ? String.valueOf(push.getNewPrice()) : last.get("avg"));
			r.put("volume", "0");
			rows.add(r);
		}
		Map<String, String> r = rows.get(point);
		r.put("price", String.valueOf(push.getNewPrice()));
		if (push.getAveragePrice() > 0) {
			r.put("avg", String.valueOf(push.getAveragePrice()));
		}
		if (total > pushedVolume) {
			r.put("volume", String.valueOf((long) parseDouble(r.get("volume")) + total - pushedVolume));
			pushedVolume = total;
		}
		ans.head.put("price", String.valueOf(push.getNewPrice()));
		setIndex(index);
	}
}
