/*
 * Holds the app's named runtime settings as DisplayItem objects keyed by name, seeded by
 * initDefaults and then overridden by strings stored in the "runtime_config" SharedPreferences
 * file. Reads go through getValue, which asks the item's resolveName; writes go through setConfig,
 * which updates the item and commits that key at once. The saved stock list is one comma-separated
 * string of "type-code" entries under "my_stocks", edited by string surgery. Recent codes and
 * shortcuts are kept as in-memory lists that are filled from their settings during initDefaults
 * and written back only by saveHistory and saveShortcuts. initDefaults must run before any getter,
 * since the map is empty until then.
 */
package com.wellebex.winner.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.telephony.TelephonyManager;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.config.ConfigManager;
import com.wellebex.winner.model2.DisplayItem;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalConfigManager {
	/**
	 * Registry of every known setting; setConfig and loadFromPrefs ignore any name not put here by
	 * initDefaults.
	 */
	private HashMap<String, DisplayItem> configItems = new HashMap<String, DisplayItem>();
	/**
	 * Most-recent-first list of "type-code" strings, capped at 20 by addHistory and persisted only
	 * through saveHistory.
	 */
	private ArrayList<String> historyStocks = new ArrayList<String>();
	private Context context;
	/**
	 * Application data manager, the source of the seeded values for "my_stocks" and "home_indexs".
	 */
	private ConfigManager defaults;
	/**
	 * Stays null until setShortcuts, or loadShortcuts finding a non-null "shortcut" value, creates
	 * it.
	 */
	private ArrayList<String> shortcuts = null;
	
	/**
	 * Takes the data manager here, so it must be available before initDefaults reads defaults from
	 * it.
	 */
	public LocalConfigManager(WinnerApplication context){
		this.context = context;
		defaults = context.getDataManager();
	}
	
	/**
	 * Changes only the in-memory list; clearSearchHistory also persists the cleared state.
	 */
	public void clearHistory(){
		if(historyStocks == null || historyStocks.size() == 0)return;
		historyStocks.clear();
	}
	
	/**
	 * Moves an existing entry to the front instead of duplicating it. For example, [A, B] plus B
	 * gives [B, A].
	 */
	public void addHistory(CodeInfo info){
		String code = info.getCodeType()+"-"+info.getCode();
		if(historyStocks.contains(code)){
			historyStocks.remove(code);
		}
		historyStocks.add(0, code);
		// Drops the oldest entry once a 21st is added, so the list holds at most 20.
		if(historyStocks.size()>20){
			historyStocks.remove(historyStocks.size()-1);
		}
	}

	/**
	 * Removes one whole entry, which must equal the full comma-separated item, from "my_stocks"
	 * and saves the result.
	 */
	public void removeStock(String code){
		String config = getValue("my_stocks");
		// Padding both sides with commas makes the first and last entries match like middle ones,
		// and the match index equals the entry's start in the unpadded string. For
		// "1-600000,2-000001,1-600001" and "2-000001", the index is 9.
		int index = (","+config+",").indexOf(","+code+",");
		if(index==-1)
			return;
		// The comma before the entry (8 in the example) and the comma after it (17). Joining
		// substring(0,8) with substring(17) gives "1-600000,1-600001". For the first entry, last
		// is -1, so the text after its comma is kept. A lone entry leaves "".
		int last = config.lastIndexOf(",",index);
		int next = config.indexOf(",",index);
		String newConfig = "";
		if(last != -1){
			newConfig += config.substring(0,last);
		}
		if(next != -1){
			newConfig += config.substring(last==-1?next+1:next);
		}
		setConfig("my_stocks", newConfig);
	}
	
	/**
	 * Updates the in-memory item and commits the single key synchronously, so each call costs one
	 * disk write.
	 */
	public void setConfig(String name,String value){
		if(name!=null&&configItems.containsKey(name)){
			configItems.get(name).setLabel(value);
			SharedPreferences prefs = context.getSharedPreferences("runtime_config",Context.MODE_PRIVATE) ;
			Editor edit = prefs.edit();
			edit.putString(name, value);
			edit.commit();
		}
	}
	/**
	 * Replaces the list contents in memory only; saveShortCuts also persists them.
	 */
	public void setShortcuts(String[] values){
		if(shortcuts==null){
			shortcuts = new ArrayList<String>();
		}else{
			shortcuts.clear();
		}
		for (String v : values) {
			shortcuts.add(v);
		}
	}
	
	/**
	 * Nulls every item's label and wipes the whole preferences file; seeded DisplayItem objects
	 * stay in the map.
	 */
	public void resetConfig(){
		SharedPreferences prefs = context.getSharedPreferences("runtime_config",Context.MODE_PRIVATE);
		Set<String> keySet = configItems.keySet();
		for(String c:keySet){
			configItems.get(c).setLabel(null);
		}
		Editor edit = prefs.edit();
		edit.clear();
		edit.commit();
	}
	
	/**
	 * Skips null input and anything hasStock already finds, so repeated adds do not duplicate
	 * entries.
	 */
	public void addStock(CodeInfo info){
		if(info==null)
			return;
		if (hasStock(info)) {
			return;
		}
		String config = getValue("my_stocks");
		// A current value of length 0 or 1 is replaced rather than appended to. "" becomes
		// "1-600000", and "1-600000" becomes "1-600000,2-000001".
		setConfig("my_stocks", config.length()>1?config+","+info.getCodeType()+"-"+info.getCode():info.getCodeType()+"-"+info.getCode());
	}
	
	/**
	 * Matches by code suffix only, whatever the type prefix, so "600000" matches both "1-600000"
	 * and "2-600000".
	 */
	public boolean containsStock(String code){
		String config = getValue("my_stocks");
		return (config+",").contains("-"+code+",");
	}
	
	/**
	 * Returns null for names never seeded.
	 */
	public String getValue(String name){
		DisplayItem displayItem = configItems.get(name);
		return displayItem==null?null:displayItem.resolveName();
	}

	/**
	 * Returns the live list, so caller changes alter the state that saveHistory writes.
	 */
	public ArrayList<String> getHistory() {
		return historyStocks;
	}
	
	/**
	 * Same comma surgery as removeStock(String), with the entry text produced by
	 * CommonUtils.codeInfoToString; returns true only when a match was found and removed.
	 */
	public boolean removeStock(CodeInfo info){
		boolean result = false;
		String config = getValue("my_stocks");
		int index = (","+config+",").indexOf(","+CommonUtils.codeInfoToString(info)+",");
		if(index==-1)
			return result;
		result = true;
		int last = config.lastIndexOf(",",index);
		int next = config.indexOf(",",index);
		String newConfig = "";
		if(last != -1){
			newConfig += config.substring(0,last);
		}
		if(next != -1){
			newConfig += config.substring(last==-1?next+1:next);
		}
		setConfig("my_stocks", newConfig);
		return result;
	}
	public String getImei(){
		return getValue("phone_imei");
	}
	
	/**
	 * A blank list is never a match. Each entry must split into exactly two "-" parts before it is
	 * compared whole.
	 */
	public boolean hasStock(CodeInfo info){
		String config = getValue("my_stocks");
		if(config.trim().length()==0)
			return false;
		String[] codes = config.split(",");
		for(String c:codes){
			String[] pairs = c.split("-");
			if(pairs.length!=2)
				continue;
			if(c.equals(CommonUtils.codeInfoToString(info))){
				return true;
			}
		}
		return false;
	}
	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case; anything else gives
	 * false.
	 */
	public boolean getBoolean(String name){
		String value = configItems.get(name).resolveName().trim();
		return value==null?false:Boolean.parseBoolean(value);
	}
	
	/**
	 * Passes 0 to CommonUtils.parseIntOrDefault as the fallback value.
	 */
	public int getInt(String name) {
		String cfg = configItems.get(name).resolveName().trim();
		return CommonUtils.parseIntOrDefault(cfg, 0);
	}
	
	/**
	 * Returns null only when "my_stocks" has no value. An empty string yields a one-element array
	 * holding "", which getStockList filters out.
	 */
	public String[] getStocks(){
		String config = getValue("my_stocks");
		if(config==null){
			return null;
		}
		String[] codes = config.split(",");
		return codes;
	}
	
	public String getUserCert(){
		return getValue("user_cert");
	}
	public void setStocks(String stocksString){
		setConfig("my_stocks", stocksString);
	}

	public String getUserTelephone(){
		return getValue("user_telephone");
	}
	
	/**
	 * Requires both the phone number and the certificate to be set; either alone counts as logged
	 * out.
	 */
	public boolean isLoggedIn(){
		return getUserTelephone()!=null&&getUserCert()!=null;
	}
	
	/**
	 * True only for a logged-out user when the application data manager's "perfect_user_info" flag
	 * is set.
	 */
	public boolean shouldPerfectUserInfo(){
		return !isLoggedIn()&&WinnerApplication.getInstance().getDataManager().getBoolean("perfect_user_info");
	}
	
	/**
	 * Seeds defaults, then applies the device IMEI, then stored overrides. History and shortcuts
	 * are parsed only afterwards, so they see the persisted values rather than the seeds.
	 */
	public void initDefaults(){
		configItems.put("first_time",new DisplayItem("first_time", "true",0,1));
		configItems.put("use_macs_mystocks",new DisplayItem("use_macs_mystocks", "true",0,1));
		configItems.put("my_stocks",new DisplayItem("my_stocks", defaults.getValue("my_stocks"),0,1));
		configItems.put("my_accounts",new DisplayItem("my_accounts", null,0,1));
		configItems.put("flow_history",new DisplayItem("flow_history", "0",0,1));
		configItems.put("flow_reset_time",new DisplayItem("flow_reset_time", "无数据!",0,1));
		
		configItems.put("user_telephone",new DisplayItem("user_telephone", null,0,1));
		configItems.put("user_cert",new DisplayItem("user_cert", null,0,1));
		configItems.put("phone_imei",new DisplayItem("phone_imei", "0000",0,1));
		configItems.put("histroy_stocks",new DisplayItem("histroy_stocks", "",0,1));
		configItems.put("shortcut",new DisplayItem("shortcut", null,0,1));
		configItems.put("network_type",new DisplayItem("network_type", "tcp",0,1));
		configItems.put("home_indexs",new DisplayItem("home_indexs", defaults.getValue("home_indexs"),0,1));

		configItems.put("site_current",new DisplayItem("site_current", ConfigManager.nullValue,0,1));
		configItems.put("site_type",new DisplayItem("site_type", String.valueOf(1),0,1));
		configItems.put("site_select_show",new DisplayItem("site_select_show", "true",0,1));
		
		configItems.put("kline_index_wr1",new DisplayItem("kline_index_wr1", "14",0,1));
		configItems.put("kline_index_wr2",new DisplayItem("kline_index_wr2", "28",0,1));
		
		configItems.put("is_common_notice_switch_open",new DisplayItem("is_common_notice_switch_open", "true",0,1));
		configItems.put("previous_notice_day",new DisplayItem("previous_notice_day", null,0,1));
		
		configItems.put("key_home_notice_indexs", new DisplayItem(
				"key_home_notice_indexs", "", 0, 1));
		
		configItems.put("kline_set_ma1",new DisplayItem("kline_set_ma1", "5",0,1));
		configItems.put("kline_set_ma2",new DisplayItem("kline_set_ma2", "10",0,1));
		configItems.put("kline_set_ma3",new DisplayItem("kline_set_ma3", "30",0,1));
		
		configItems.put("kline_index_macd1",new DisplayItem("kline_index_macd1", "12",0,1));
		configItems.put("kline_index_macd2",new DisplayItem("kline_index_macd2", "26",0,1));
		configItems.put("kline_index_macd3",new DisplayItem("kline_index_macd3", "9",0,1));
		
		configItems.put("kline_index_rsi1",new DisplayItem("kline_index_rsi1", "6",0,1));
		configItems.put("kline_index_rsi2",new DisplayItem("kline_index_rsi2", "12",0,1));
		configItems.put("kline_index_rsi3",new DisplayItem("kline_index_rsi3", "24",0,1));
		
		configItems.put("kline_index_wr1",new DisplayItem("kline_index_wr1", "14",0,1));
		configItems.put("kline_index_wr2",new DisplayItem("kline_index_wr2", "28",0,1));
		
		configItems.put("kline_index_kdj1",new DisplayItem("kline_index_kdj1", "9",0,1));
		configItems.put("kline_index_kdj2",new DisplayItem("kline_index_kdj2", "3",0,1));
		configItems.put("kline_index_kdj3",new DisplayItem("kline_index_kdj3", "3",0,1));
		
		configItems.put("kline_index_psy1",new DisplayItem("kline_index_psy1", "12",0,1));
		configItems.put("kline_index_psy2",new DisplayItem("kline_index_psy2", "6",0,1));
		
		configItems.put("kline_index_bias1",new DisplayItem("kline_index_bias1", "6",0,1));
		configItems.put("kline_index_bias2",new DisplayItem("kline_index_bias2", "12",0,1));
		configItems.put("kline_index_bias3",new DisplayItem("kline_index_bias3", "24",0,1));
		
		configItems.put("kline_index_volhs1",new DisplayItem("kline_index_volhs1", "5",0,1));
		configItems.put("kline_index_volhs2",new DisplayItem("kline_index_volhs2", "10",0,1));
		configItems.put("kline_index_volhs3",new DisplayItem("kline_index_volhs3", "20",0,1));
		
		configItems.put("kline_index_boll1",new DisplayItem("kline_index_boll1", "26",0,1));
		configItems.put("kline_index_boll2",new DisplayItem("kline_index_boll2", "2",0,1));
		
		configItems.put("kline_index_dma1",new DisplayItem("kline_index_dma1", "10",0,1));
		configItems.put("kline_index_dma2",new DisplayItem("kline_index_dma2", "50",0,1));
		
		configItems.put("kline_index_vr1",new DisplayItem("kline_index_vr1", "26",0,1));
		
		configItems.put("kline_index_dmi1",new DisplayItem("kline_index_dmi1", "14",0,1));
		configItems.put("kline_index_dmi2",new DisplayItem("kline_index_dmi2", "6",0,1));
		
		configItems.put("kline_index_cci1",new DisplayItem("kline_index_cci1", "14",0,1));
		
		configItems.put("disable_message_service", new DisplayItem(
				"disable_message_service", "false", 0, 1));

		configItems.put("messagecenter_bind_mobile", new DisplayItem(
				"messagecenter_bind_mobile", "", 0, 1));

		// Any exception while reading device info is swallowed, and the IMEI item keeps its seeded
		// state.
		try {
			TelephonyManager phone = (TelephonyManager) context.getSystemService("phone");
			// 获得当前imei
			String imei = WinnerApplication.getInstance().getDeviceInfo().getImei();
			if (null != imei && imei.length() > 0)
				configItems.get("phone_imei").setAlias(imei);
		} catch (Exception e) {
		}
		
		configItems.put("last_sacnner_time", new DisplayItem("last_sacnner_time", null,0,1));
		configItems.put("index_quote_switch", new DisplayItem("index_quote_switch", "true",0,1));
		
		loadFromPrefs();
		loadHistory();
		loadShortcuts();
	}
	
	/**
	 * A null "shortcut" value leaves the current list, possibly null, untouched. An empty string
	 * leaves an empty list.
	 */
	public void loadShortcuts(){
		String tempShortcuts = getValue("shortcut");
		if(tempShortcuts==null){
			return;
		}
		if(shortcuts==null){
			shortcuts = new ArrayList<String>();
		}else{
			if(shortcuts.size()>0)
				shortcuts.clear();
		}
		if(tempShortcuts!=null&&!tempShortcuts.equals("")){
			String[] shorts = tempShortcuts.split(",");
			for(int i = 0;i<shorts.length;i++){
				shortcuts.add(shorts[i]);
			}
		}
	}
	
	/**
	 * Always clears first, so calling it again reloads from the stored string instead of
	 * appending.
	 */
	public void loadHistory(){
		String history = getValue("histroy_stocks");
		historyStocks.clear();
		if(history!=null&&!history.equals("")){
			String[] hs = history.split(",");
			for(int i = 0;i<hs.length;i++){
				historyStocks.add(hs[i]);
			}
		}
	}
	
	/**
	 * Only keys already in the map are applied, and null strings never overwrite a seeded value.
	 */
	protected void loadFromPrefs(){
		SharedPreferences prefs = context.getSharedPreferences("runtime_config",Context.MODE_PRIVATE);
		
		Map<String, ?> all = prefs.getAll();
		Set<String> set = all.keySet();
		for(String key:set){
			if(configItems.containsKey(key)){
				String cV = prefs.getString(key,null);
				if(cV!=null){
					configItems.get(key).setLabel(cV);
				}
			}
		}
	}
	
	/**
	 * Writes every item's label under its code in one commit; a null label passed to putString
	 * removes that key.
	 */
	public void saveAll(){
		SharedPreferences prefs = context.getSharedPreferences("runtime_config",Context.MODE_PRIVATE);
		Collection<DisplayItem> stocks = configItems.values();
		Iterator<DisplayItem> iterator = stocks.iterator();
		Editor edit = prefs.edit();
		while(iterator.hasNext()){
			DisplayItem item = iterator.next();
			edit.putString(item.getCode(), item.getLabel());
		}
		edit.commit();
	}

	/**
	 * Joins entries with commas and then drops the trailing comma, so [A, B] becomes "A,B" and an
	 * empty list becomes "".
	 */
	public void saveHistory() {
		StringBuffer sb = new StringBuffer();
		int size = historyStocks.size();
		for (int i = 0; i < size; i++) {
			sb.append(historyStocks.get(i));
			sb.append(",");
		}

		if (sb.length() > 1)
			sb.deleteCharAt(sb.length() - 1);

		setConfig("histroy_stocks", sb.toString());
	}
	
	/**
	 * Does nothing while the list has never been created, so a stored "shortcut" value is not
	 * overwritten with "".
	 */
	public void saveShortcuts() {
		if(shortcuts!=null){
			StringBuffer sb = new StringBuffer();
			int size = shortcuts.size();
			for (int i = 0; i < size; i++) {
				sb.append(shortcuts.get(i));
				sb.append(",");
			}
	
			if (sb.length() > 1)
				sb.deleteCharAt(sb.length() - 1);
	
			setConfig("shortcut", sb.toString());
		}
	}

	/**
	 * Both shortcut getters return the same live list, which may be null.
	 */
	public List<String> getShortcuts() {
		return shortcuts;
	}

	public List<String> getIndexShortcutNames() {
		return shortcuts;
	}

	/**
	 * Replaces the list and then persists it through setConfig.
	 */
	public void saveShortCuts(String[] values) {
		setShortcuts(values);
		saveShortcuts();
	}

	/**
	 * These name variants all read through getValue; the setters below all write through
	 * setConfig.
	 */
	public String getString(String name) {
		return getValue(name);
	}

	public String getSetting(String name) {
		return getValue(name);
	}

	public String getSettingValue(String name) {
		return getValue(name);
	}

	public String getConfigValue(String name) {
		return getValue(name);
	}

	public int getConfigInt(String name) {
		return getInt(name);
	}

	/**
	 * Returns 0 for a missing value or for text that does not parse as a long after trimming.
	 */
	public long getLong(String name) {
		String value = getValue(name);
		try {
			return value == null ? 0L : Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	public void setValue(String name, String value) {
		setConfig(name, value);
	}

	public void putString(String name, String value) {
		setConfig(name, value);
	}

	public void putSetting(String name, String value) {
		setConfig(name, value);
	}

	public void put(String name, String value) {
		setConfig(name, value);
	}

	public void clearSettings() {
		resetConfig();
	}

	/**
	 * Unlike clearHistory, also writes the empty list back to "histroy_stocks".
	 */
	public void clearSearchHistory() {
		clearHistory();
		saveHistory();
	}

	public List<String> getRecentCodes() {
		return getHistory();
	}

	public String[] getMyStocks() {
		return getStocks();
	}

	public String[] getMyStockCodes() {
		return getStocks();
	}

	public String[] getStockCodes() {
		return getStocks();
	}

	/**
	 * Unlike getStocks, never returns null and skips blank entries.
	 */
	public List<String> getStockList() {
		ArrayList<String> list = new ArrayList<String>();
		String[] codes = getStocks();
		if (codes != null) {
			for (String code : codes) {
				if (code.trim().length() > 0) {
					list.add(code);
				}
			}
		}
		return list;
	}

	public void setMyStocks(String stocksString) {
		setStocks(stocksString);
	}

	public void saveMyStockCodes(String stocksString) {
		setStocks(stocksString);
	}

	public void removeStockCode(String code) {
		removeStock(code);
	}

	public boolean isRegistered() {
		return isLoggedIn();
	}

	public boolean isUnregistered() {
		return !isLoggedIn();
	}

	/**
	 * A registered user keeps the my-stock list under the registered phone number.
	 */
	public boolean hasCustomId() {
		return isLoggedIn();
	}

	/**
	 * The custom id is the stored user telephone value, null while no number is saved.
	 */
	public String getCustomId() {
		return getUserTelephone();
	}

	public boolean isCustomAccount() {
		return hasCustomId();
	}

	public String getCustomAccount() {
		return getCustomId();
	}

	/**
	 * Reads the "last_sacnner_time" setting, null unless one has been stored.
	 */
	public String getSavedString() {
		return getValue("last_sacnner_time");
	}

	/**
	 * These device identifiers come from the application's device info, not from the settings map.
	 */
	public String getOpStation() {
		return WinnerApplication.getInstance().getDeviceInfo().getOpStation();
	}

	public String getMacAddress() {
		return WinnerApplication.getInstance().getDeviceInfo().getMacAddress();
	}

	public String getDiskSerialId() {
		return WinnerApplication.getInstance().getDeviceInfo().getUniqueId();
	}
}
