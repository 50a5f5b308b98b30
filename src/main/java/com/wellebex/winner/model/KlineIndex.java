/*
 * Builds parameter descriptions for chart indicators: a display name plus two parallel lists, one
 * of label keys and one of captions, matched by position. The static factory picks the lists by
 * indicator code and returns null for codes it does not know; the getters return the stored lists
 * themselves.
 */
package com.wellebex.winner.model;

import java.util.ArrayList;
import java.util.List;

public class KlineIndex {
	String name;
	List<String> labels;
	List<String> titles ;

	/**
	 * Stores the given lists as passed, so later changes the caller makes to them show through the
	 * getters.
	 */
	public KlineIndex(String name, List<String> labels, List<String> titles) {
		this.name = name;
		this.labels = labels;
		this.titles = titles;
	}

	/**
	 * Matches signal exactly and case-sensitively against twelve codes; each branch builds labels
	 * and titles of equal length, one to three entries, and stores name unchanged. A null signal
	 * or an unmatched code such as "macd" returns null.
	 */
	public static KlineIndex createIndex(String signal, String name) {
		if (signal != null) {
			KlineIndex index = null;
			if (signal.equals("MACD")) {
				// Entry counts per code: MACD, RSI, KDJ, BIAS and VOL have three; WR, PSY, BOLL,
				// DMA and DMI two; VR and CCI one.
				List<String> labels = new ArrayList<String>(3);
				labels.add("kline_index_macd1");
				labels.add("kline_index_macd2");
				labels.add("kline_index_macd3");
				List<String> titles = new ArrayList<String>(3);
				titles.add("短期");
				titles.add("长期");
				titles.add("参数M");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("RSI")) {
				List<String> labels = new ArrayList<String>(3);
				labels.add("kline_index_rsi1");
				labels.add("kline_index_rsi2");
				labels.add("kline_index_rsi3");
				List<String> titles = new ArrayList<String>(3);
				// Captions may repeat, as all three RSI titles are the same string, so only the
				// labels tell the parameters apart.
				titles.add("日");
				titles.add("日");
				titles.add("日");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("WR")) {
				List<String> labels = new ArrayList<String>(2);
				labels.add("kline_index_wr1");
				labels.add("kline_index_wr2");
				List<String> titles = new ArrayList<String>(2);
				titles.add("短期");
				titles.add("长期");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("KDJ")) {
				List<String> labels = new ArrayList<String>(3);
				labels.add("kline_index_kdj1");
				labels.add("kline_index_kdj2");
				labels.add("kline_index_kdj3");
				List<String> titles = new ArrayList<String>(3);
				titles.add("日");
				titles.add("日");
				titles.add("日");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("PSY")) {
				List<String> labels = new ArrayList<String>(2);
				labels.add("kline_index_psy1");
				labels.add("kline_index_psy2");
				List<String> titles = new ArrayList<String>(2);
				titles.add("参数N");
				titles.add("参数M");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("BIAS")) {
				List<String> labels = new ArrayList<String>(3);
				labels.add("kline_index_bias1");
				labels.add("kline_index_bias2");
				labels.add("kline_index_bias3");
				List<String> titles = new ArrayList<String>(3);
				titles.add("日");
				titles.add("日");
				titles.add("日");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("BOLL")) {
				List<String> labels = new ArrayList<String>(2);
				labels.add("kline_index_boll1");
				labels.add("kline_index_boll2");
				List<String> titles = new ArrayList<String>(2);
				titles.add("日");
				titles.add("宽度");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("DMA")) {
				List<String> labels = new ArrayList<String>(2);
				labels.add("kline_index_dma1");
				labels.add("kline_index_dma2");
				List<String> titles = new ArrayList<String>(2);
				titles.add("日");
				titles.add("日");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("VR")) {
				List<String> labels = new ArrayList<String>(1);
				labels.add("kline_index_vr1");
				List<String> titles = new ArrayList<String>(1);
				titles.add("日");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("VOL")) {
				// VOL labels use the volhs prefix rather than the code name.
				List<String> labels = new ArrayList<String>(3);
				labels.add("kline_index_volhs1");
				labels.add("kline_index_volhs2");
				labels.add("kline_index_volhs3");
				List<String> titles = new ArrayList<String>(3);
				titles.add("日");
				titles.add("日");
				titles.add("日");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("DMI")) {
				List<String> labels = new ArrayList<String>(2);
				labels.add("kline_index_dmi1");
				labels.add("kline_index_dmi2");
				List<String> titles = new ArrayList<String>(2);
				titles.add("日");
				titles.add("参数");
				index = new KlineIndex(name, labels, titles);
			} else if (signal.equals("CCI")) {
				List<String> labels = new ArrayList<String>(1);
				labels.add("kline_index_cci1");
				List<String> titles = new ArrayList<String>(1);
				titles.add("日");
				index = new KlineIndex(name, labels, titles);
			}
			// index is still null here when no branch matched.
			return index;
		} else {
			return null;
		}
	}

	public String getName() {
		return name;
	}


	public List<String> getLabels() {
		return labels;
	}

	public List<String> getTitles() {
		return titles;
	}

}
