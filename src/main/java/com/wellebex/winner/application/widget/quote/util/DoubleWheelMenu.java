/*
 * Two-column market picker: the first wheel lists sectors and the second lists the type labels of
 * the chosen sector. loadMarkets fills sectorNames and typeMap from the shared
 * QuoteSimpleInitPacket whenever typeMap is empty, and sets currentKey to the first sector.
 * selectIndex maps a type index within currentKey to its code and passes that code to setType. The
 * listener classes in this package read and write the package-private fields directly, so
 * selectedIndex2 (sector), selectedIndex (type) and currentKey must be kept consistent with each
 * other.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.DoubleWheel;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 双列滚轮菜单
 */
public class DoubleWheelMenu extends QuoteTypeSelector {
	/**
	 * Sector names in packet order; index i is both the master wheel position and a selectedIndex2
	 * value.
	 */
	ArrayList<String> sectorNames = new ArrayList<String>();
	String currentKey;
	DoubleWheel doubleWheel;
	int selectedIndex2;
	/**
	 * Starts at -1, so at first no sector counts as the previous one.
	 */
	int previousIndex = -1;
	/**
	 * Keyed by sector name; each entry holds that sector's type labels and their codes at matching
	 * positions.
	 */
	private TreeMap<String, WheelOptions> typeMap = new TreeMap<String, WheelOptions>();
	
	public DoubleWheelMenu(Widget widget, View view) {
		super(widget);
		this.view = view;
		loadNames();
	}
	
	public DoubleWheelMenu(Widget widget, View view, TextView tv) {
		this(widget, view);
		this.textView = tv;
	}

	private Integer[] getCurrentArray() {
		// Loads the markets lazily so the lookup below has data to read.
		if(typeMap.size() == 0) {
			loadMarkets();
		}
		// When currentKey is empty according to CommonUtils.isEmptyString, this returns null and
		// selectIndex changes nothing.
		return CommonUtils.isEmptyString(currentKey) ? null : typeMap.get(currentKey).codes;
	}
	
	@Override
	public void selectIndex(int i) {
		if (getCurrentArray() != null) {
			this.setType(getCurrentArray()[i]);
		}
	}
	
	public String[] getTypeNames(String key) {
		return typeMap.get(key).labels;
	}
	
	@Override
	public void initParams() {
		fieldTypes = new byte[]{ 1, 49, 2, 46, 77, 78, 98, 50, 51, 72, 47, 48 };
		fieldCodes = new Integer[]{ null, null, null, null, null, null, null, null, null, null };
		columnIndexes = new byte[]{ 0, 1, 2, 4, 3, 6, 19, 20, 21, 22, 23};
		
		sortField = 10058;
		sortMode = 2;
	}
	
	public void setKey(String key) {
		this.currentKey = key;
	}
	
	public void setIndex(int i) {
		// Remembers the outgoing sector so DoubleWheelItemClickListener can tell a repeat click
		// from a change.
		this.previousIndex = selectedIndex2;
		this.selectedIndex2 = i;
	}
	
	/** 显示双列滚轮 */
	protected void showDoubleWheel() {
		if(doubleWheel == null) {
			doubleWheel = new DoubleWheel(widget.getContext());
		}
		// The adapters are rebuilt on each show, so the wheels reflect the current sectorNames and
		// currentKey.
		doubleWheel.masterWheel.setAdapter(new ArrayWheelAdapter(sectorNames.toArray(new String[0])));
		doubleWheel.slaveWheel.setAdapter(new ArrayWheelAdapter(getTypeNames(currentKey)));
		doubleWheel.masterWheel.setItemInstant(selectedIndex2);
		doubleWheel.slaveWheel.setItemInstant(selectedIndex);
		doubleWheel.masterWheel.addChangingListener(new ColumnScrollListener(this));
		
		doubleWheel.setOnConfirmListener(new DoubleWheelClickListener(this));

		// The popup is shown hidden first; DoubleWheelRefreshTask reveals it 250 ms later, after
		// both wheels have settled on their preset items.
		if(!doubleWheel.isShowing()) {
			doubleWheel.setHidden();
			doubleWheel.showAsDropDown(view);
			widget.getHandler().postDelayed(new DoubleWheelRefreshTask(this), 250);
		}
	}

	@Override
	public String[] loadNames() {
		String[] result = null;
		String[] array = sectorNames == null ? null : sectorNames.toArray(new String[0]);
		if(typeMap != null) {
			// The first call reads the packet and selects type 0 of the first sector, which sets
			// the initial market type.
			if (typeMap.size() == 0) {
				array = loadMarkets();
				selectIndex(0);
			}
			result = array;
		}
		return result;
	}
	
	@Override
	public String getSelectedName() {
		// Builds "sector-type". For example, sector 1 and type 2 give sectorNames[1], a dash and
		// labels[2] of currentKey; with no sectors the result is empty.
		return sectorNames.size() <= 0 ? "" : sectorNames.get(selectedIndex2) + "-" + getTypeNames(currentKey)[selectedIndex];
	}

	@Override
	public View.OnClickListener createRefreshListener() {
		return new DoubleWheelOpenListener(this);
	}

	/** 提取代码表 */
	public String[] loadMarkets() {
		QuoteSimpleInitPacket packet = QuoteSimpleInitPacket.getInstance();
		if(packet != null) {
			for (SimpleSecuMarketData data : packet.getSecuMarketList()) {
                // Markets outside this fixed range are skipped; each market inside it becomes a
                // sector with its own types.
                if(data.secuCRC.marketType >= 21248 && data.secuCRC.marketType < 21759) {
                	List<String> list = new ArrayList<String>();
                	List<Integer> list1 = new ArrayList<Integer>();
                	SimpleSecuType[] subTypes = QuoteSimpleInitPacket.getInstance().getSecuTypeList(data.secuCRC.marketType, -16);
                	if (subTypes != null) {
						for (SimpleSecuType subType: subTypes) {
							// Types with a null or blank name are dropped. Labels and codes are
							// added together, so they stay aligned.
							if (subType != null && subType.typeName != null && subType.typeName.trim().length() > 0) {
								list.add(subType.typeName.trim());
								list1.add(Integer.valueOf(subType.stockType));
							}
						}
						// A sector is added whenever its type array is not null, even if every
						// type was dropped, so a sector can have zero labels.
						sectorNames.add(data.typeName.trim());
						typeMap.put(data.typeName.trim(), new WheelOptions(list, list1));
					}
                }
            }
        }
		// Sets currentKey to the first sector as a side effect and returns its labels, or null
		// when no sector was found.
		return sectorNames.size() <= 0 ? null : typeMap.get(currentKey = sectorNames.get(0)).labels;
	}

	public int getIndex() {
		return selectedIndex;
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new DoubleWheelItemClickListener(this);
	}
}
