/*
 * Keeps the tick-by-tick trade list of one security as eight parallel lists, one per column, with
 * index 0 the newest trade. setTickData clears them and loads ticks newest first; onRealtimeUpdate
 * then inserts each new trade at the front and drops the last row once maxRows is reached. Both
 * turn session minutes into clock time through toDayMinute, which uses the sessions from
 * loadTradeTimes, so codeInfo has to be set first. getView reads the same index from every list,
 * so the lists must be changed together and stay equal in length.
 */
package com.wellebex.winner.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.items.MingxiListItemView;
import com.wellebex.winner.tools.TradeColors;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MingxiAdapter extends BaseAdapter {
	private Context context;
	// 时间信息
	private List<Integer> hours;
	/**
	 * Together with hours and seconds this holds the clock time of each row.
	 */
	private List<Integer> minutes;
	private List<Byte> seconds;
	// 价格信息
	private List<String> prices;
	// 成交量信息
	private List<String> volumes;
	// 买卖方向
	private List<Integer> directions;
	/**
	 * Direction codes stored in directions; upType is passed to describeTrade as the buy side.
	 */
	private final int flatType = 0;
	private final int upType = 1;
	// 价格颜色
	private List<Integer> colors;
	/**
	 * Defaults to 0; -1 switches off the row limit in isFull.
	 */
	private int maxRows = 0;

	/**
	 * Cumulative deal amount seen last; a realtime packet carrying the same total is treated as a
	 * repeat and dropped.
	 */
	private long totalVolume;
	private float preClose;
	/**
	 * Reference prices left by the previous trade and used to classify the next one; 0 means not
	 * known yet.
	 */
	private float buyPrice;
	private float sellPrice;

	private List<String> tradeTypes;// 成交类型

	private int direction;
	private boolean showOpenClose = false;// 是否显示开平仓信息
	/**
	 * Set only by setTickData; realtime updates are ignored until it holds a packet.
	 */
	private QuoteStockTickPacket tickPacket;
	/**
	 * Trading sessions in minutes since midnight. While this is null, toDayMinute returns 0 except
	 * in its single special case.
	 */
	private List<SecuTypeTime> openCloseTimes = null;
	private CodeInfo codeInfo;

	public MingxiAdapter(Context context) {
		hours = new LinkedList<Integer>();
		minutes = new LinkedList<Integer>();
		seconds = new LinkedList<Byte>();
		prices = new LinkedList<String>();
		volumes = new LinkedList<String>();
		directions = new LinkedList<Integer>();
		colors = new LinkedList<Integer>();
		tradeTypes = new LinkedList<String>();
		buyPrice = 0f;
		sellPrice = 0f;
		totalVolume = 0;
		showOpenClose = false;
		openCloseTimes = null;
		this.context = context;
	}

	/**
	 * 根据现手和持仓变化描述开平仓类型
	 */
	private String describeTrade(long cteg, long pvc, boolean isBuy) {
		// Checks run in order, so the first match wins: cteg 5, pvc -5 hits the first; cteg 5, pvc
		// 5 the second; pvc 0 the third; cteg 5, pvc -2 the fourth, where isBuy picks the side.
		String stp = "";
		// 双平仓
		if (cteg + pvc == 0) {
			stp = "双平仓";
		}
		// 双开仓
		else if (cteg == pvc) {
			stp = "双开仓";
		}
		// 换手
		else if (pvc == 0) {
			stp = "换手";
		}
		// 空平仓/多平仓
		else if (pvc < 0) {
			stp = isBuy ? "空平仓" : "多平仓";
		}
		// 空开仓/多开仓
		else if (pvc > 0) {
			stp = isBuy ? "多开仓" : "空开仓";
		}
		return stp;
	}

	/** <br>功能描述:<br> 是否满了 */
	private boolean isFull() {
		// -1 means unlimited.
		if (-1 == maxRows) {
			return false;
		}
		// Full means one more row would exceed the limit: with maxRows 50 and 50 rows, 51 > 50.
		if (hours.size() + 1 > maxRows) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <br>
	 * 功能描述：<br>
	 * 为逐笔成交载入交易时间。如果载入失败，则使用默认值(570,690)和(780,900)
	 */
	public void loadTradeTimes() {

		// Without codeInfo nothing happens and openCloseTimes keeps its previous value.
		if (null != codeInfo) {
			List<SecuTypeTime> successTimes = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(codeInfo.getCodeType());
			if (null == successTimes) {
				successTimes = new ArrayList<SecuTypeTime>();
				SecuTypeTime stp = null;
				// In clock time the defaults are 9:30 to 11:30 and 13:00 to 15:00.
				stp = new SecuTypeTime((short) 570, (short) 690);
				successTimes.add(stp);
				stp = new SecuTypeTime((short) 780, (short) 900);
				successTimes.add(stp);
			}
			// Each session is copied into a new object in a new list, so later changes here do not
			// touch the list returned by the init packet.
			openCloseTimes = new ArrayList<SecuTypeTime>();

			for (int i = 0; i < successTimes.size(); ++i) {
				SecuTypeTime times = (SecuTypeTime) successTimes.get(i);
				SecuTypeTime stp = new SecuTypeTime(times.getOpenTime(), times.getCloseTime());
				openCloseTimes.add(stp);
			}
		}
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public void setCodeInfo(CodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	public void onRealtimeUpdate(QuoteRtdAutoPacket packet) {
		if (tickPacket == null)
			return;
		// Work continues only when setAnsCodeInfo(codeInfo) returns true.
		if (packet.setAnsCodeInfo(codeInfo)) {

			if (packet.getTotalDealAmount() == totalVolume) {
				return;
			}
			totalVolume = packet.getTotalDealAmount();
			int minute = toDayMinute(packet.getMinute());

			// With both reference prices known, every branch reduces to: a new price below
			// sellPrice is flat, otherwise up. With buy 10.00 and sell 10.02, a trade at 10.01 is
			// flat and one at 10.02 is up.
			if (buyPrice == 0f) {
				direction = flatType;
			} else if (sellPrice == 0f) {
				direction = upType;
			} else if (packet.getNewPrice() >= sellPrice || packet.getNewPrice() <= buyPrice) {
				if (packet.getNewPrice() < sellPrice) {
					direction = flatType;
				} else {
					direction = upType;
				}
			} else if (packet.getNewPrice() < sellPrice) {
				direction = flatType;
			} else {
				direction = upType;
			}
			TradeColors.getColorById(R.color.COLOR_WHITE);
			// The colour comes from comparing the trade price with the previous close.
			int color = TradeColors.getPriceColor(packet.getNewPrice(), preClose);

			boolean full = isFull();

			long volume;
			// For market 16384 the current volume is shown as is; for other markets it is divided
			// by 100, so 1500 shows as 15.
			if (codeInfo.getMarket() == 16384) {
				volume = packet.getCurrent();
			} else {
				volume = packet.getCurrent() / 100; // 现手除100
			}
			int size = hours.size();
			// Dropping the last, oldest row from all eight lists before inserting at the front
			// keeps the length at maxRows.
			if (full && size > 0) {
				hours.remove(size - 1);
				minutes.remove(size - 1);
				seconds.remove(size - 1);
				prices.remove(size - 1);
				volumes.remove(size - 1);
				directions.remove(size - 1);
				colors.remove(size - 1);
				tradeTypes.remove(size - 1);

				hours.add(0, minute / 60);
				minutes.add(0, minute % 60);
				seconds.add(0, (byte) packet.getSecond());
				prices.add(0, packet.getNewPriceStr());
				volumes.add(0, String.valueOf(volume));
				directions.add(0, direction);
				colors.add(0, color);
				// A placeholder that is replaced just below once the trade type is known.
				tradeTypes.add(0, "--");
			} else {

				hours.add(0, minute / 60);
				minutes.add(0, minute % 60);
				seconds.add(0, (byte) packet.getSecond());
				prices.add(0, packet.getNewPriceStr());
				volumes.add(0, String.valueOf(volume));
				directions.add(0, direction);
				colors.add(0, color);
				tradeTypes.add(0, "--");
			}
			// Only trades with a positive current volume update the reference prices for the next
			// classification.
			if (packet.getCurrent() > 0) {
				buyPrice = packet.getNewPrice();
				sellPrice = packet.getSellPrice1();
			}
			if (true == showOpenClose) {
				// The scaled volume and the position change read from the stored tick packet
				// decide the label; an up direction counts as the buy side.
				String strTradeTpye = describeTrade(volume, tickPacket.getChiCang(), direction == upType);
				tradeTypes.set(0, strTradeTpye);
			} else {
				tradeTypes.set(0, "--");
			}
		}
	}

	public void setTickData(QuoteStockTickPacket stp) {
		// All lists are cleared even when stp is null. A null packet then leaves the list empty
		// while tickPacket, preClose and the sessions keep their old values.
		hours.clear();
		minutes.clear();
		seconds.clear();
		prices.clear();
		volumes.clear();
		directions.clear();
		colors.clear();
		tradeTypes.clear();

		if (null != stp) {
			tickPacket = stp;
			tickPacket.setPreviousIndex();
			preClose = tickPacket.getPreClosePrice();
			// codeInfo must be set before this call: loadTradeTimes needs it, and the volume
			// branch below reads its market.
			loadTradeTimes();
			int size;
			// size is the smaller of tick count and maxRows: with 120 ticks and maxRows 50, i runs
			// from 119 down to 70, so the newest tick lands at index 0.
			if (tickPacket.getDataSize() > maxRows) {
				size = maxRows;
			} else {
				size = tickPacket.getDataSize();
			}
			for (int i = tickPacket.getDataSize() - 1; i > tickPacket.getDataSize() - 1 - size; i--) {
				tickPacket.setIndex(i);
				// A zero price ends the load at once and keeps the rows already added.
				if (tickPacket.getPrice() == 0)
					return;
				int minute = toDayMinute(tickPacket.getMinutes());

				hours.add(minute / 60);
				minutes.add(minute % 60);
				seconds.add(tickPacket.getSecond());
				prices.add(tickPacket.getPriceStr());
				if (codeInfo.getMarket() == 16384) {
					volumes.add(String.valueOf(tickPacket.getVolume())); // 不除100
				} else {
					volumes.add(String.valueOf(tickPacket.getVolume() / 100));
				}
				// Classification uses the buy and sell prices stored by the row loaded just
				// before, which is the next newer tick.
				if (sellPrice == 0f) {
					direction = flatType;
				} else if (buyPrice == 0f) {
					direction = upType;
				} else if (tickPacket.getPrice() >= sellPrice || tickPacket.getPrice() <= buyPrice) {
					if (tickPacket.getPrice() < sellPrice) {
						direction = flatType;
					} else {
						direction = upType;
					}
				} else if (tickPacket.getPrice() < sellPrice) {
					direction = flatType;
				} else {
					direction = upType;
				}
				TradeColors.getColorById(R.color.COLOR_WHITE);
				int color = TradeColors.getPriceColor(tickPacket.getPrice(), preClose);
				colors.add(color);
				directions.add(direction);
				buyPrice = tickPacket.getBuyPrice();
				sellPrice = tickPacket.getSellPrice();
				totalVolume = tickPacket.getVolume();
				if (true == showOpenClose) {
					// Here describeTrade gets the raw tick volume held in totalVolume, not the
					// divided-by-100 figure shown in the row.
					String strTradeTpye = describeTrade(totalVolume, tickPacket.getChiCang(), direction == upType);
					tradeTypes.add(strTradeTpye);
				} else {
					tradeTypes.add("--");
				}
			}
		}
	}

	/**
	 * 从00:00 起始。一天多少分钟<br>
	 * 功能描述：<br>
	 * 将行情返回的分钟转化为以00:00为基点的一天的分钟, 比如表达9:30 返回 570
	 * 
	 */
	public int toDayMinute(int nMinute) {
		// nMinute - 从开盘起始
		int nDayMinute = 0;
		nMinute = nMinute - 1; // 从0开始 而 不是1

		// For market 4096, input 1 maps straight to 565. This is the only path here that reads
		// codeInfo.
		if ((-1 == nMinute) && (4096 == codeInfo.getMarket())) {
			nDayMinute = 565;
		} else if (null != openCloseTimes) {// 如果交易时间为空 返回 0

			int nTradeMins = 0; // 以00:00为起点的分钟
			// Session lengths are taken off the offset until it fits inside a session. With the
			// default sessions, input 151 gives offset 150: 570+150 passes 690, so 120 is taken
			// off, and 780+30 = 810, which is 13:30.
			for (int i = 0; i < openCloseTimes.size(); ++i) {
				SecuTypeTime times = (SecuTypeTime) openCloseTimes.get(i);
				int nTimeLen = times.getCloseTime() - times.getOpenTime(); // 此时间段交易的分钟
				if (times.getOpenTime() + nMinute > times.getCloseTime()) {

					nMinute -= nTimeLen;
				} else {
					nTradeMins = times.getOpenTime() + nMinute;
					break;
				}
			}

			// An offset past every session leaves nTradeMins at 0.
			nDayMinute = nTradeMins;
			// A negative result wraps back into the day, so -30 becomes 1410; the modulo keeps the
			// value within 0 to 1439.
			if (nDayMinute < 0) {
				nDayMinute = 24 * 60 + nDayMinute;
			}
			nDayMinute %= (24 * 60);
		}
		return nDayMinute;
	}

	public void setShowOpenClose(boolean showOpenClose) {
		this.showOpenClose = showOpenClose;
	}

	@Override
	public int getCount() {
		if (prices == null) {
			return 0;
		} else {
			return prices.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MingxiListItemView mingxiView = null;

		if (position >= this.hours.size()) {
			return null;
		}

		if (convertView != null) {
			// The cast holds because this adapter only ever creates MingxiListItemView rows.
			mingxiView = (MingxiListItemView) convertView;
		} else {
			mingxiView = new MingxiListItemView(context);
		}

		mingxiView.bindItem(this.hours.get(position), minutes.get(position), seconds.get(position), prices.get(position), volumes.get(position), directions.get(position), colors.get(position), this.tradeTypes.get(position), showOpenClose);

		return mingxiView;
	}

}
