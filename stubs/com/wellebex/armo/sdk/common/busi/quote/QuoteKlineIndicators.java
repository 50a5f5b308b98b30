// Stands in for the vendor SDK's K-line indicator data (MACD, KDJ, RSI, WR, PSY, BIAS, BOLL, DMA, ASI, VR, OBV, VOL, DMI, CCI), computed from the bars.
package com.wellebex.armo.sdk.common.busi.quote;

import java.util.HashMap;
import java.util.Map;

public class QuoteKlineIndicators {

	private final QuoteKlinePacket k;
	private final Map<String, float[]> cache = new HashMap<String, float[]>();

	QuoteKlineIndicators(QuoteKlinePacket k) {
		this.k = k;
	}

	void clear() {
		cache.clear();
	}

	private int n() {
		return k.getDataSize();
	}

	private static int param(int[] params, int i, int def) {
		return params != null && i < params.length && params[i] > 0 ? params[i] : def;
	}

	private static float at(float[] a, int i) {
		return a == null || i < 0 || i >= a.length ? 0 : a[i];
	}

	private static float top(float[] a, int b, int e) {
		float m = -Float.MAX_VALUE;
		boolean any = false;
		for (int i = Math.max(0, b); a != null && i <= e && i < a.length; i++) {
			m = Math.max(m, a[i]);
			any = true;
		}
		return any ? m : 0;
	}

	private static float bottom(float[] a, int b, int e) {
		float m = Float.MAX_VALUE;
		boolean any = false;
		for (int i = Math.max(0, b); a != null && i <= e && i < a.length; i++) {
			m = Math.min(m, a[i]);
			any = true;
		}
		return any ? m : 0;
	}

	private float[] close() {
		return k.closes();
	}

	private float[] ma(String key, float[] src, int days) {
		String id = key + "ma" + days;
		float[] r = cache.get(id);
		if (r == null) {
			r = new float[src.length];
			double sum = 0;
			for (int i = 0; i < src.length; i++) {
				sum += src[i];
				if (i >= days) {
					sum -= src[i - days];
				}
				r[i] = i >= days - 1 ? (float) (sum / days) : 0;
			}
			cache.put(id, r);
		}
		return r;
	}

	float[] priceMa(int days) {
		return ma("c", close(), Math.max(1, days));
	}

	float[] volMa(int days) {
		return days <= 0 ? k.volumes() : ma("v", k.volumes(), days);
	}

	private static float[] ema(float[] src, int days) {
		float[] r = new float[src.length];
		for (int i = 0; i < src.length; i++) {
			r[i] = i == 0 ? src[0] : (2 * src[i] + (days - 1) * r[i - 1]) / (days + 1);
		}
		return r;
	}

	private static float[] sma(float[] src, int days, int weight) {
		float[] r = new float[src.length];
		for (int i = 0; i < src.length; i++) {
			r[i] = i == 0 ? src[0] : (weight * src[i] + (days - weight) * r[i - 1]) / days;
		}
		return r;
	}

	private float hhv(int i, int days) {
		float m = -Float.MAX_VALUE;
		for (int j = Math.max(0, i - days + 1); j <= i; j++) {
			m = Math.max(m, k.highs()[j]);
		}
		return m;
	}

	private float llv(int i, int days) {
		float m = Float.MAX_VALUE;
		for (int j = Math.max(0, i - days + 1); j <= i; j++) {
			m = Math.min(m, k.lows()[j]);
		}
		return m;
	}

	private float lastClose(int i) {
		return i > 0 ? close()[i - 1] : close()[0];
	}

	// MACD
	private float[] macd(int part) {
		float[] r = cache.get("macd" + part);
		if (r == null) {
			int[] p = QuoteKlinePacket.paramMacd;
			float[] a = ema(close(), param(p, 0, 12));
			float[] b = ema(close(), param(p, 1, 26));
			float[] diff = new float[n()];
			for (int i = 0; i < diff.length; i++) {
				diff[i] = a[i] - b[i];
			}
			float[] dea = ema(diff, param(p, 2, 9));
			float[] m = new float[n()];
			for (int i = 0; i < m.length; i++) {
				m[i] = 2 * (diff[i] - dea[i]);
			}
			cache.put("macd0", m);
			cache.put("macd1", diff);
			cache.put("macd2", dea);
			r = cache.get("macd" + part);
		}
		return r;
	}

	public float getMACD(int i) {
		return at(macd(0), i);
	}

	public float getDIFF(int i) {
		return at(macd(1), i);
	}

	public float getDea(int i) {
		return at(macd(2), i);
	}

	public float getMACDTopValue(int b, int e) {
		return Math.max(top(macd(0), b, e), Math.max(top(macd(1), b, e), top(macd(2), b, e)));
	}

	public float getMACDBottomValue(int b, int e) {
		return Math.min(bottom(macd(0), b, e), Math.min(bottom(macd(1), b, e), bottom(macd(2), b, e)));
	}

	// KDJ
	private float[] kdj(int part) {
		float[] r = cache.get("kdj" + part);
		if (r == null) {
			int[] p = QuoteKlinePacket.paramKdj;
			int days = param(p, 0, 9);
			float[] rsv = new float[n()];
			for (int i = 0; i < rsv.length; i++) {
				float h = hhv(i, days);
				float l = llv(i, days);
				rsv[i] = h == l ? 50 : (close()[i] - l) / (h - l) * 100;
			}
			float[] kk = sma(rsv, param(p, 1, 3), 1);
			float[] dd = sma(kk, param(p, 2, 3), 1);
			float[] jj = new float[n()];
			for (int i = 0; i < jj.length; i++) {
				jj[i] = 3 * kk[i] - 2 * dd[i];
			}
			cache.put("kdj0", kk);
			cache.put("kdj1", dd);
			cache.put("kdj2", jj);
			r = cache.get("kdj" + part);
		}
		return r;
	}

	public float getKData(int i) {
		return at(kdj(0), i);
	}

	public float getDData(int i) {
		return at(kdj(1), i);
	}

	public float getJData(int i) {
		return at(kdj(2), i);
	}

	public float getKDJTopValue(int b, int e) {
		return Math.max(top(kdj(0), b, e), Math.max(top(kdj(1), b, e), top(kdj(2), b, e)));
	}

	public float getKDJBottomValue(int b, int e) {
		return Math.min(bottom(kdj(0), b, e), Math.min(bottom(kdj(1), b, e), bottom(kdj(2), b, e)));
	}

	// RSI
	private float[] rsi(int days) {
		days = Math.max(1, days);
		float[] r = cache.get("rsi" + days);
		if (r == null) {
			float[] up = new float[n()];
			float[] all = new float[n()];
			for (int i = 0; i < up.length; i++) {
				float d = close()[i] - lastClose(i);
				up[i] = Math.max(d, 0);
				all[i] = Math.abs(d);
			}
			float[] a = sma(up, days, 1);
			float[] b = sma(all, days, 1);
			r = new float[n()];
			for (int i = 0; i < r.length; i++) {
				r[i] = b[i] == 0 ? 50 : a[i] / b[i] * 100;
			}
			cache.put("rsi" + days, r);
		}
		return r;
	}

	public float getRSI(int days, int i) {
		return at(rsi(days), i);
	}

	public float getRSITopValue(int days, int b, int e) {
		return top(rsi(days), b, e);
	}

	public float getRSIBottomValue(int days, int b, int e) {
		return bottom(rsi(days), b, e);
	}

	// WR
	public float getWR(int days, int i) {
		if (i < 0 || i >= n()) {
			return 0;
		}
		days = Math.max(1, days);
		float h = hhv(i, days);
		float l = llv(i, days);
		return h == l ? 0 : (h - close()[i]) / (h - l) * 100;
	}

	// PSY
	private float[] psy(int part) {
		float[] r = cache.get("psy" + part);
		if (r == null) {
			int[] p = QuoteKlinePacket.paramPsy;
			int days = param(p, 0, 12);
			float[] v = new float[n()];
			for (int i = 0; i < v.length; i++) {
				int up = 0;
				for (int j = Math.max(0, i - days + 1); j <= i; j++) {
					if (close()[j] > lastClose(j)) {
						up++;
					}
				}
				v[i] = up * 100f / days;
			}
			cache.put("psy0", v);
			cache.put("psy1", ma("psy", v, param(p, 1, 6)));
			r = cache.get("psy" + part);
		}
		return r;
	}

	public float getPSY(int i) {
		return at(psy(0), i);
	}

	public float getPSYMA(int i) {
		return at(psy(1), i);
	}

	public float getPSYAndPSYMATopValue(int b, int e) {
		return Math.max(top(psy(0), b, e), top(psy(1), b, e));
	}

	public float getPSYAndPSYMABottomValue(int b, int e) {
		return Math.min(bottom(psy(0), b, e), bottom(psy(1), b, e));
	}

	// BIAS
	private float[] bias(int days) {
		days = Math.max(1, days);
		float[] r = cache.get("bias" + days);
		if (r == null) {
			float[] m = priceMa(days);
			r = new float[n()];
			for (int i = 0; i < r.length; i++) {
				r[i] = m[i] == 0 ? 0 : (close()[i] - m[i]) / m[i] * 100;
			}
			cache.put("bias" + days, r);
		}
		return r;
	}

	public float getBIAS(int days, int i) {
		return at(bias(days), i);
	}

	public float getBIASTopValue(int days, int b, int e) {
		return top(bias(days), b, e);
	}

	public float getBIASBottomValue(int days, int b, int e) {
		return bottom(bias(days), b, e);
	}

	// BOLL, in price units
	private float[] boll(int part) {
		float[] r = cache.get("boll" + part);
		if (r == null) {
			int[] p = QuoteKlinePacket.paramBoll;
			int days = param(p, 0, 20);
			int width = param(p, 1, 2);
			float unit = k.getPriceUint();
			float[] m = priceMa(days);
			float[] mid = new float[n()];
			float[] up = new float[n()];
			float[] down = new float[n()];
			for (int i = 0; i < mid.length; i++) {
				double var = 0;
				int from = Math.max(0, i - days + 1);
				for (int j = from; j <= i; j++) {
					var += (close()[j] - m[i]) * (close()[j] - m[i]);
				}
				float sd = (float) Math.sqrt(var / (i - from + 1));
				mid[i] = m[i] * unit;
				up[i] = m[i] == 0 ? 0 : (m[i] + width * sd) * unit;
				down[i] = m[i] == 0 ? 0 : (m[i] - width * sd) * unit;
			}
			cache.put("boll0", mid);
			cache.put("boll1", up);
			cache.put("boll2", down);
			r = cache.get("boll" + part);
		}
		return r;
	}

	public float getMPData(int i) {
		return at(boll(0), i);
	}

	public float getUPData(int i) {
		return at(boll(1), i);
	}

	public float getDOWNData(int i) {
		return at(boll(2), i);
	}

	public float getMBTopValue(int b, int e) {
		return top(boll(0), b, e);
	}

	public float getUPTopValue(int b, int e) {
		return top(boll(1), b, e);
	}

	public float getDOWNTopValue(int b, int e) {
		return top(boll(2), b, e);
	}

	public float getMBBottomValue(int b, int e) {
		return bottom(boll(0), b, e);
	}

	public float getUPBottomValue(int b, int e) {
		return bottom(boll(1), b, e);
	}

	public float getDOWNBottomValue(int b, int e) {
		return bottom(boll(2), b, e);
	}

	// DMA
	private float[] dma(int part) {
		float[] r = cache.get("dma" + part);
		if (r == null) {
			int[] p = QuoteKlinePacket.paramDma;
			int s = param(p, 0, 10);
			float[] a = priceMa(s);
			float[] b = priceMa(param(p, 1, 50));
			float[] ddd = new float[n()];
			for (int i = 0; i < ddd.length; i++) {
				ddd[i] = a[i] == 0 || b[i] == 0 ? 0 : a[i] - b[i];
			}
			cache.put("dma0", ddd);
			cache.put("dma1", ma("ddd", ddd, s));
			r = cache.get("dma" + part);
		}
		return r;
	}

	public float getDDDData(int i) {
		return at(dma(0), i);
	}

	public float getAMAData(int i) {
		return at(dma(1), i);
	}

	public float getDDDTopValue(int b, int e) {
		return top(dma(0), b, e);
	}

	public float getDDDBottomValue(int b, int e) {
		return bottom(dma(0), b, e);
	}

	public float getAMATopValue(int b, int e) {
		return top(dma(1), b, e);
	}

	public float getAMABottomValue(int b, int e) {
		return bottom(dma(1), b, e);
	}

	// ASI
	private float[] asi(int part) {
		float[] r = cache.get("asi" + part);
		if (r == null) {
			float[] o = k.opens();
			float[] h = k.highs();
			float[] l = k.lows();
			float[] c = close();
			float[] v = new float[n()];
			float sum = 0;
			for (int i = 1; i < v.length; i++) {
				float lc = c[i - 1];
				float aa = Math.abs(h[i] - lc);
				float bb = Math.abs(l[i] - lc);
				float cc = Math.abs(h[i] - l[i - 1]);
				float dd = Math.abs(lc - o[i - 1]);
				float rr = aa > bb && aa > cc ? aa + bb / 2 + dd / 4 : (bb > cc && bb > aa ? bb + aa / 2 + dd / 4 : cc + dd / 4);
				float x = c[i] - lc + (c[i] - o[i]) / 2 + lc - o[i - 1];
				sum += rr == 0 ? 0 : 16 * x / rr * Math.max(aa, bb);
				v[i] = sum;
			}
			cache.put("asi0", v);
			cache.put("asi1", ma("asi", v, 6));
			r = cache.get("asi" + part);
		}
		return r;
	}

	public float getASIData(int i) {
		return at(asi(0), i);
	}

	public float getASIMAData(int i) {
		return at(asi(1), i);
	}

	public float getASITopValue(int b, int e) {
		return top(asi(0), b, e);
	}

	public float getASIBottomValue(int b, int e) {
		return bottom(asi(0), b, e);
	}

	public float getASIMATopValue(int b, int e) {
		return top(asi(1), b, e);
	}

	public float getASIMABottomValue(int b, int e) {
		return bottom(asi(1), b, e);
	}

	// VR
	private float[] vr() {
		float[] r = cache.get("vr");
		if (r == null) {
			int days = param(QuoteKlinePacket.paramVr, 0, 26);
			float[] vol = k.volumes();
			r = new float[n()];
			for (int i = 0; i < r.length; i++) {
				double up = 0;
				double down = 0;
				for (int j = Math.max(0, i - days + 1); j <= i; j++) {
					float d = close()[j] - lastClose(j);
					if (d > 0) {
						up += vol[j];
					} else if (d < 0) {
						down += vol[j];
					} else {
						up += vol[j] / 2;
						down += vol[j] / 2;
					}
				}
				r[i] = down == 0 ? 0 : (float) (up / down * 100);
			}
			cache.put("vr", r);
		}
		return r;
	}

	public float getVRData(int i) {
		return at(vr(), i);
	}

	public float getVRTopValue(int b, int e) {
		return top(vr(), b, e);
	}

	public float getVRBottomValue(int b, int e) {
		return bottom(vr(), b, e);
	}

	// OBV
	private float[] obv() {
		float[] r = cache.get("obv");
		if (r == null) {
			float[] vol = k.volumes();
			r = new float[n()];
			float sum = 0;
			for (int i = 1; i < r.length; i++) {
				float d = close()[i] - close()[i - 1];
				sum += d > 0 ? vol[i] : (d < 0 ? -vol[i] : 0);
				r[i] = sum;
			}
			cache.put("obv", r);
		}
		return r;
	}

	public float getOBVData(int i) {
		return at(obv(), i);
	}

	public float getOBVTopValue(int b, int e) {
		return top(obv(), b, e);
	}

	public float getOBVBottomValue(int b, int e) {
		return bottom(obv(), b, e);
	}

	// VOL moving averages
	public float getVOL(int days, int i) {
		return at(volMa(days), i);
	}

	public float getVOLTopValue(int days, int b, int e) {
		return top(volMa(days), b, e);
	}

	public float getVOLBottomValue(int days, int b, int e) {
		return bottom(volMa(days), b, e);
	}

	// DMI
	private float[] dmi(int part) {
		float[] r = cache.get("dmi" + part);
		if (r == null) {
			int[] p = QuoteKlinePacket.paramDmi;
			int days = param(p, 0, 14);
			int m = param(p, 1, 6);
			float[] h = k.highs();
			float[] l = k.lows();
			float[] tr = new float[n()];
			float[] dmp = new float[n()];
			float[] dmm = new float[n()];
			for (int i = 1; i < tr.length; i++) {
				float lc = close()[i - 1];
				tr[i] = Math.max(Math.max(h[i] - l[i], Math.abs(h[i] - lc)), Math.abs(lc - l[i]));
				float hd = h[i] - h[i - 1];
				float ld = l[i - 1] - l[i];
				dmp[i] = hd > 0 && hd > ld ? hd : 0;
				dmm[i] = ld > 0 && ld > hd ? ld : 0;
			}
			float[] pdi = new float[n()];
			float[] mdi = new float[n()];
			float[] dx = new float[n()];
			for (int i = 0; i < pdi.length; i++) {
				float st = 0;
				float sp = 0;
				float sm = 0;
				for (int j = Math.max(0, i - days + 1); j <= i; j++) {
					st += tr[j];
					sp += dmp[j];
					sm += dmm[j];
				}
				pdi[i] = st == 0 ? 0 : sp * 100 / st;
				mdi[i] = st == 0 ? 0 : sm * 100 / st;
				dx[i] = pdi[i] + mdi[i] == 0 ? 0 : Math.abs(mdi[i] - pdi[i]) / (mdi[i] + pdi[i]) * 100;
			}
			float[] adx = ma("dx", dx, m);
			float[] adxr = new float[n()];
			for (int i = 0; i < adxr.length; i++) {
				adxr[i] = i >= m ? (adx[i] + adx[i - m]) / 2 : 0;
			}
			cache.put("dmi0", pdi);
			cache.put("dmi1", mdi);
			cache.put("dmi2", adx);
			cache.put("dmi3", adxr);
			r = cache.get("dmi" + part);
		}
		return r;
	}

	public float getPDIData(int i) {
		return at(dmi(0), i);
	}

	public float getMDIData(int i) {
		return at(dmi(1), i);
	}

	public float getADXData(int i) {
		return at(dmi(2), i);
	}

	public float getADXRData(int i) {
		return at(dmi(3), i);
	}

	public float getDMITopValue(int b, int e) {
		float t = -Float.MAX_VALUE;
		for (int p = 0; p < 4; p++) {
			t = Math.max(t, top(dmi(p), b, e));
		}
		return t;
	}

	public float getDMIBottomValue(int b, int e) {
		float t = Float.MAX_VALUE;
		for (int p = 0; p < 4; p++) {
			t = Math.min(t, bottom(dmi(p), b, e));
		}
		return t;
	}

	// CCI
	private float[] cci() {
		float[] r = cache.get("cci");
		if (r == null) {
			int days = param(QuoteKlinePacket.paramCci, 0, 14);
			float[] typ = new float[n()];
			for (int i = 0; i < typ.length; i++) {
				typ[i] = (k.highs()[i] + k.lows()[i] + close()[i]) / 3;
			}
			float[] m = ma("typ", typ, days);
			r = new float[n()];
			for (int i = days - 1; i < r.length; i++) {
				float dev = 0;
				for (int j = i - days + 1; j <= i; j++) {
					dev += Math.abs(typ[j] - m[i]);
				}
				dev /= days;
				r[i] = dev == 0 ? 0 : (typ[i] - m[i]) / (0.015f * dev);
			}
			cache.put("cci", r);
		}
		return r;
	}

	public float getCCIData(int i) {
		return at(cci(), i);
	}

	public float getCCITopValue(int b, int e) {
		return top(cci(), b, e);
	}

	public float getCCIBottomValue(int b, int e) {
		return bottom(cci(), b, e);
	}
}
