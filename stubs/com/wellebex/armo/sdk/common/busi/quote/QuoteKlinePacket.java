// Stands in for the vendor SDK's K-line packet: bars of the asked period (prices in currency), MA and indicators, ex-right restoring.
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.AnsXR;
import com.wellebex.armo.sdk.common.busi.quote.fields.XR.XRItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuoteKlinePacket extends QuotePacket {

	public static final int FUNCTION_ID = 1026;

	static int[] paramMa;
	static int[] paramMacd;
	static int[] paramRsi;
	static int[] paramWr;
	static int[] paramKdj;
	static int[] paramPsy;
	static int[] paramBias;
	static int[] paramVolhs;
	static int[] paramBoll;
	static int[] paramDma;
	static int[] paramVr;
	static int[] paramDmi;
	static int[] paramCci;

	private long[] dates = new long[0];
	private float[] open = new float[0];
	private float[] high = new float[0];
	private float[] low = new float[0];
	private float[] close = new float[0];
	private float[] volume = new float[0];
	private float[] money = new float[0];
	private float[] rawOpen;
	private float[] rawHigh;
	private float[] rawLow;
	private float[] rawClose;
	private float firstPreClose;
	private int topIndex;
	private int bottomIndex;
	private final QuoteKlineIndicators indicators = new QuoteKlineIndicators(this);

	public QuoteKlinePacket() {
		super(FUNCTION_ID);
	}

	public QuoteKlinePacket(byte[] body) {
		super(FUNCTION_ID, body);
		List<Map<String, String>> rows = ans.rows;
		int n = rows.size();
		dates = new long[n];
		open = new float[n];
		high = new float[n];
		low = new float[n];
		close = new float[n];
		volume = new float[n];
		money = new float[n];
		for (int i = 0; i < n; i++) {
			Map<String, String> r = rows.get(i);
			dates[i] = (long) parseDouble(r.get("date"));
			open[i] = f(r, "open");
			high[i] = f(r, "high");
			low[i] = f(r, "low");
			close[i] = f(r, "close");
			volume[i] = f(r, "volume");
			money[i] = f(r, "amount");
		}
		firstPreClose = (float) parseDouble(ans.head.get("preClose"));
		keepRaw();
	}

	private void keepRaw() {
		rawOpen = open.clone();
		rawHigh = high.clone();
		rawLow = low.clone();
		rawClose = close.clone();
	}

	public static void setParam_MA(int[] p) {
		paramMa = p;
	}

	public static void setParam_MACD(int[] p) {
		paramMacd = p;
	}

	public static void setParam_RSI(int[] p) {
		paramRsi = p;
	}

	public static void setParam_WR(int[] p) {
		paramWr = p;
	}

	public static void setParam_KDJ(int[] p) {
		paramKdj = p;
	}

	public static void setParam_PSY(int[] p) {
		paramPsy = p;
	}

	public static void setParam_BIAS(int[] p) {
		paramBias = p;
	}

	public static void setParam_VOLHS(int[] p) {
		paramVolhs = p;
	}

	public static void setParam_BOLL(int[] p) {
		paramBoll = p;
	}

	public static void setParam_DMA(int[] p) {
		paramDma = p;
	}

	public static void setParam_VR(int[] p) {
		paramVr = p;
	}

	public static void setParam_DMI(int[] p) {
		paramDmi = p;
	}

	public static void setParam_CCI(int[] p) {
		paramCci = p;
	}

	public void setReqBeginPosition(int begin) {
		req.head.put("begin", String.valueOf(begin));
	}

	public void setReqDay(short count) {
		req.head.put("count", String.valueOf(count));
	}

	public void setReqPeriod(short period) {
		req.head.put("period", String.valueOf(period));
	}

	public boolean setAnsCodeInfo(CodeInfo codeInfo) {
		return headIs(codeInfo);
	}

	public void initData() {
		indicators.clear();
	}

	float[] closes() {
		return close;
	}

	float[] opens() {
		return open;
	}

	float[] highs() {
		return high;
	}

	float[] lows() {
		return low;
	}

	float[] volumes() {
		return volume;
	}

	@Override
	public int getDataSize() {
		return dates.length;
	}

	@Override
	public void setIndex(int index) {
		if (index >= 0 && index < dates.length) {
			this.index = index;
		}
	}

	private static float at(float[] a, int i) {
		return i < 0 || i >= a.length ? 0 : a[i];
	}

	public float getPriceUint() {
		float unit = ans == null ? 0 : (float) parseDouble(ans.head.get("unit"));
		return unit <= 0 ? 1000 : unit;
	}

	public long getDate() {
		return getDate(index);
	}

	public long getDate(int i) {
		return i < 0 || i >= dates.length ? 0 : dates[i];
	}

	public float getOpenPrice() {
		return at(open, index);
	}

	public float getMaxPrice() {
		return at(high, index);
	}

	public float getMinPrice() {
		return at(low, index);
	}

	public float getClosePrice() {
		return at(close, index);
	}

	public float getClosePrice(int i) {
		return at(close, i);
	}

	/** Reference price of futures bars: the previous settlement, taken as the previous close. */
	public float getNationalDebtsRatio(int i) {
		return i <= 0 ? firstPreClose : at(close, i - 1);
	}

	public float getPreClosePrice() {
		return index == 0 ? (firstPreClose > 0 ? firstPreClose : at(open, 0)) : at(close, index - 1);
	}

	public String getPreClosePriceStr() {
		return format().format(getPreClosePrice());
	}

	public float getUpDown() {
		return getClosePrice() - getPreClosePrice();
	}

	public String getUpDownPercentStr() {
		float pre = getPreClosePrice();
		return pre == 0 ? "0.00" : new DecimalFormat("0.00").format(getUpDown() * 100 / pre);
	}

	public long getTotalDealAmount() {
		return (long) at(volume, index);
	}

	public float getTotalDealAmountOfMoney() {
		return at(money, index);
	}

	public float getMAVOL5() {
		return at(indicators.volMa(5), index);
	}

	public float getMAVOL10() {
		return at(indicators.volMa(10), index);
	}

	public float getMA(int days) {
		return at(indicators.priceMa(days), index);
	}

	public float getMATopValue(int days, int b, int e) {
		float[] ma = indicators.priceMa(days);
		float t = 0;
		for (int i = Math.max(0, b); i <= e && i < ma.length; i++) {
			t = Math.max(t, ma[i]);
		}
		return t;
	}

	public float getMABottomValue(int days, int b, int e) {
		float[] ma = indicators.priceMa(days);
		float t = 0;
		for (int i = Math.max(0, b); i <= e && i < ma.length; i++) {
			if (ma[i] > 0 && (t == 0 || ma[i] < t)) {
				t = ma[i];
			}
		}
		return t;
	}

	public float getTopPriceDuringPointedDays() {
		return getTopPriceDuringPointedDays(0, dates.length - 1);
	}

	public float getBottomPriceDuringPointedDays() {
		return getBottomPriceDuringPointedDays(0, dates.length - 1);
	}

	public float getTopPriceDuringPointedDays(int b, int e) {
		float t = 0;
		for (int i = Math.max(0, b); i <= e && i < high.length; i++) {
			if (high[i] > t) {
				t = high[i];
				topIndex = i;
			}
		}
		return t;
	}

	public float getBottomPriceDuringPointedDays(int b, int e) {
		float t = 0;
		for (int i = Math.max(0, b); i <= e && i < low.length; i++) {
			if (low[i] > 0 && (t == 0 || low[i] < t)) {
				t = low[i];
				bottomIndex = i;
			}
		}
		return t;
	}

	public int getTopPriceIndex() {
		return topIndex;
	}

	public int getButtonPriceIndex() {
		return bottomIndex;
	}

	public float getTopDealAmountDuringPointedDays(int b, int e) {
		float t = 0;
		for (int i = Math.max(0, b); i <= e && i < volume.length; i++) {
			t = Math.max(t, volume[i]);
		}
		return t;
	}

	public float getBottomDealAmountDuringPointedDays(int b, int e) {
		float t = Float.MAX_VALUE;
		for (int i = Math.max(0, b); i <= e && i < volume.length; i++) {
			t = Math.min(t, volume[i]);
		}
		return t == Float.MAX_VALUE ? 0 : t;
	}

	public QuoteKlineIndicators getMacdData() {
		return indicators;
	}

	public QuoteKlineIndicators getKdjData() {
		return indicators;
	}

	public QuoteKlineIndicators getRsiData() {
		return indicators;
	}

	public QuoteKlineIndicators getWrData() {
		return indicators;
	}

	public QuoteKlineIndicators getPsyData() {
		return indicators;
	}

	public QuoteKlineIndicators getBiasData() {
		return indicators;
	}

	public QuoteKlineIndicators getBollData() {
		return indicators;
	}

	public QuoteKlineIndicators getDmaData() {
		return indicators;
	}

	public QuoteKlineIndicators getAsiData() {
		return indicators;
	}

	public QuoteKlineIndicators getVrData() {
		return indicators;
	}

	public QuoteKlineIndicators getObvData() {
		return indicators;
	}

	public QuoteKlineIndicators getVolhsData() {
		return indicators;
	}

	public QuoteKlineIndicators getDmiData() {
		return indicators;
	}

	public QuoteKlineIndicators getCciData() {
		return indicators;
	}

	/** Prepends the bars of an older page; bars already held are not repeated. */
	public void addDataBefore(QuoteKlinePacket older) {
		if (older == null || older.dates.length == 0) {
			return;
		}
		int keep = 0;
		long first = dates.length > 0 ? dates[0] : Long.MAX_VALUE;
		while (keep < older.dates.length && older.dates[keep] < first) {
			keep++;
		}
		dates = joinLong(older.dates, keep, dates);
		open = join(older.rawOpen, keep, rawOpen);
		high = join(older.rawHigh, keep, rawHigh);
		low = join(older.rawLow, keep, rawLow);
		close = join(older.rawClose, keep, rawClose);
		volume = join(older.volume, keep, volume);
		money = join(older.money, keep, money);
		firstPreClose = older.firstPreClose;
		index += keep;
		keepRaw();
		indicators.clear();
	}

	private static long[] joinLong(long[] a, int n, long[] b) {
		long[] r = new long[n + b.length];
		System.arraycopy(a, 0, r, 0, n);
		System.arraycopy(b, 0, r, n, b.length);
		return r;
	}

	private static float[] join(float[] a, int n, float[] b) {
		float[] r = new float[n + b.length];
		System.arraycopy(a, 0, r, 0, n);
		System.arraycopy(b, 0, r, n, b.length);
		return r;
	}

	private List<XRItem> items(QuoteSimpleXR xr) {
		AnsXR data = xr == null ? null : xr.getAnsXRData(getCodeInfo());
		return data == null ? new ArrayList<XRItem>() : data.xrItemList;
	}

	private static long day(long date) {
		return date > 100000000L ? date / 10000 + 19900000L : date;
	}

	/** Front-adjusts: bars before each ex-right day are brought to the price after it. */
	public void fowardRestoreXR(QuoteSimpleXR xr) {
		fixedRestoreXR(xr, Integer.MAX_VALUE);
	}

	/** Back-adjusts: bars from each ex-right day on are brought to the price before it. */
	public void backwardRestoreXR(QuoteSimpleXR xr) {
		fixedRestoreXR(xr, 0);
	}

	/** Adjusts every bar to the price level of the given yyyyMMdd date. */
	public void fixedRestoreXR(QuoteSimpleXR xr, int dateline) {
		cancelRestoreXR();
		for (XRItem item : items(xr)) {
			float ratio = 1 + item.bonus;
			for (int i = 0; i < dates.length; i++) {
				long d = day(dates[i]);
				if (d < item.date && item.date <= dateline) {
					open[i] = (open[i] - item.cash) / ratio;
					high[i] = (high[i] - item.cash) / ratio;
					low[i] = (low[i] - item.cash) / ratio;
					close[i] = (close[i] - item.cash) / ratio;
				} else if (d >= item.date && item.date > dateline) {
					open[i] = open[i] * ratio + item.cash;
					high[i] = high[i] * ratio + item.cash;
					low[i] = low[i] * ratio + item.cash;
					close[i] = close[i] * ratio + item.cash;
				}
			}
		}
		indicators.clear();
	}

	public void cancelRestoreXR() {
		open = rawOpen.clone();
		high = rawHigh.clone();
		low = rawLow.clone();
		close = rawClose.clone();
		indicators.clear();
	}
}
