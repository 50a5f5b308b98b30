/*
 * Builds the app's menu and function configuration in three stages that must run in order.
 * loadConfig parses the bundled XML into desktop items, added functions and main menus for the
 * configured app type. loadFromDatabase then applies stored add, change and delete records on top
 * of those maps, and loadDesktopFunctions finally replaces the main menus with the saved
 * desktop_function list. The maps stay null until loadConfig finds the matching section, and the
 * later stages use them without null checks. Read methods such as isSupported and getFunctionMap
 * tolerate null maps, while isStock and isFuture require appType to be set.
 */
package com.wellebex.winner.config2;

import android.content.Context;
import android.database.Cursor;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.FuncObj;
import com.wellebex.winner.tools.AccountStore;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.ResourceCipher;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RequirementsConfig {
	private Context context;
	/**
	 * Set from the type attribute of the first apptype element; it also names the XML element
	 * whose children are read, such as "stock" or "future".
	 */
	private String appType;
	private LinkedHashMap<String, DesktopItem> desktopItems;
	private HashMap<String, String> addedFunctions;
	// 功能点存贮
	private Map<String, FuncObj> functions = new HashMap<String, FuncObj>();
	private LinkedHashMap<String, String> mainMenus;
	static boolean loaded = false;
	public static int currentMode = 1;
	/**
	 * Fixed menu id sets shared by every instance; getMenuIdsByType hands out these same objects,
	 * so all callers see one shared set.
	 */
	private static final Set<String> stockMenuIds;
	private static final Set<String> futureMenuIds;

	static {
		stockMenuIds = new HashSet<String>();
		stockMenuIds.add("1-13");
		stockMenuIds.add("1-14");
		stockMenuIds.add("1-15");
		stockMenuIds.add("1-16");
		stockMenuIds.add("1-17");
		stockMenuIds.add("1-21-10");
		stockMenuIds.add("1-21-4-19");
		stockMenuIds.add("1-21-5");
		stockMenuIds.add("1-21-4-24");
		stockMenuIds.add("1-21-5-12");
		stockMenuIds.add("1-21-5-13");
		stockMenuIds.add("1-21-7");
		stockMenuIds.add("1-21-8");
		stockMenuIds.add("1-21-9");
		stockMenuIds.add("1-35");

		futureMenuIds = new HashSet<String>();
		futureMenuIds.add("1-21-30");
		futureMenuIds.add("2-11");
	}

	/**
	 * 获取对应类型的菜单项
	 * 
	 * @return Set<String>
	 */
	public Set<String> getMenuIdsByType() {
		// Only the exact types stock and future have sets; "stock_future" or any other value
		// returns null, which getMenuConfig turns into an empty set.
		if (null != appType && !"".equals(appType)) {
			if (appType.equals("stock")) {
				return stockMenuIds;
			} else if (appType.equals("future")) {
				return futureMenuIds;
			}
		}
		return null;
	}

	/**
	 * 判断功能号在addedFunctions中是否存在
	 * 
	 * @param key
	 *            功能号
	 * @return 是否存在
	 */
	public boolean isFunctionAdded(String key) {
		// Unlike isSupported, this dereferences addedFunctions directly, so it needs loadConfig to
		// have created the map from a function-added section.
		return addedFunctions.containsKey(key);
	}

	public void loadConfig() {
		// The raw resource is opened through ResourceCipher; if that yields null, parsing is
		// skipped and every map stays as it was.
		InputStream cfgInput = ResourceCipher.openRawStream(context, R.raw.requirementscfg);

		// 创建一个工厂对象
		DocumentBuilderFactory dFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		try {
			builder = dFactory.newDocumentBuilder();

			if (null != cfgInput) {
				Document doc = builder.parse(cfgInput);
				Element rootElement = doc.getDocumentElement();
				if (rootElement.hasChildNodes()) {
					// Only the first apptype element counts; a missing type attribute throws
					// inside the try and is caught below, leaving the maps unset.
					NodeList list = rootElement.getElementsByTagName("apptype");
					if (null != list && list.getLength() >= 1) {
						Node appTypeNode = list.item(0);
						if (null != appTypeNode) {
							NamedNodeMap attrs = appTypeNode.getAttributes();
							Node node = attrs.getNamedItem("type");
							appType = node.getNodeValue();
							if (null != appType && appType.trim().length() > 0) {
								// 根据类型不同读取不同的信息
								list = rootElement.getElementsByTagName(appType);
								if (null != list && list.getLength() >= 1) {
									Node typeNode = list.item(0);
									if (null != typeNode && typeNode.hasChildNodes()) {
										NodeList children = typeNode.getChildNodes();
										// 遍历子节点
										for (int i = 0; i < children.getLength(); i++) {
											Node child = children.item(i);
											String name = child.getNodeName();
											// Text and comment nodes between elements are skipped
											// by the Element checks here and in each section loop.
											if (child instanceof Element) {
												if (name.equals("desktop")) {
													// 桌面
													if (child.hasChildNodes()) {
														NodeList desktopChildList = child.getChildNodes();
														// A new map replaces any earlier one, but only when
														// the section has child nodes; an empty desktop
														// element leaves desktopItems as before, possibly
														// null.
														desktopItems = new LinkedHashMap<String, DesktopItem>();
														// 遍历桌面菜单的子节点
														for (int k = 0; k < desktopChildList.getLength(); k++) {
															Node desktopChild = desktopChildList.item(k);
															if (desktopChild instanceof Element) {
																NamedNodeMap itemAttrs = desktopChild.getAttributes();
																Node attr = itemAttrs.getNamedItem("id");
																String key = attr.getNodeValue();
																DesktopItem desktopItem = new DesktopItem(this);
																attr = itemAttrs.getNamedItem("name");
																String value = attr.getNodeValue();
																desktopItem.setName(value);
																// Each item needs both id and name attributes; a
																// duplicate id overwrites the name but keeps its
																// first position in the LinkedHashMap.
																desktopItems.put(key, desktopItem);
															}
														}
													}
												} else if (name.equals("function-added")) {
													// 添加的功能
													if (child.hasChildNodes()) {
														NodeList funcAddChildList = child.getChildNodes();
														addedFunctions = new HashMap<String, String>();
														// 遍历功能添加的子节点
														for (int k = 0; k < funcAddChildList.getLength(); k++) {
															Node funcAddChild = funcAddChildList.item(k);
															if (funcAddChild instanceof Element) {
																NamedNodeMap itemAttrs = funcAddChild.getAttributes();
																Node attr = itemAttrs.getNamedItem("id");
																String key = attr.getNodeValue();
																attr = itemAttrs.getNamedItem("name");
																String value = attr.getNodeValue();
																addedFunctions.put(key, value);
															}
														}
													}
												} else if (name.equals("mainmenu")) {
													// 一级菜单
													if (child.hasChildNodes()) {
														NodeList mainmenuChildList = child.getChildNodes();
														mainMenus = new LinkedHashMap<String, String>();
														// 遍历一级菜单的子节点
														for (int k = 0; k < mainmenuChildList.getLength(); k++) {
															Node mainmenuChild = mainmenuChildList.item(k);
															if (mainmenuChild instanceof Element) {
																NamedNodeMap itemAttrs = mainmenuChild.getAttributes();
																Node attr = itemAttrs.getNamedItem("id");
																String key = attr.getNodeValue();
																attr = itemAttrs.getNamedItem("name");
																String value = attr.getNodeValue();
																mainMenus.put(key, value);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any parse or attribute error is printed and swallowed, so callers cannot tell a
			// partial load from a full one.
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, including after an exception.
			if (null != cfgInput) {
				try {
					cfgInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public RequirementsConfig(Context context) {
		this.context = context;
	}

	public LinkedHashMap<String, DesktopItem> getDesktopItems() {
		return desktopItems;
	}

	public HashMap<String, String> getAddedFunctions() {
		return addedFunctions;
	}

	public LinkedHashMap<String, String> getMainMenus() {
		return mainMenus;
	}

	public String getAppType() {
		return appType;
	}

	public boolean isStock() {
		// Throws NullPointerException when appType is null, which is why isStockTradeEnabled
		// checks for null first; stock_future counts as both stock and future.
		return appType.equals("stock") || appType.equals("stock_future");
	}

	public boolean isFuture() {
		return appType.equals("future") || appType.equals("stock_future");
	}

	public String getConnectionType() {
		return appType == null ? "" : appType;
	}

	public boolean isStockTradeEnabled() {
		return appType != null && isStock();
	}

	public boolean isFuturesTradeEnabled() {
		return appType != null && isFuture();
	}

	public LinkedHashMap<String, String> getHomeTabs() {
		return mainMenus;
	}

	public HashMap<String, String> getFunctionMap() {
		// When no function-added section was loaded, a fresh empty map is returned, so entries put
		// into it are not kept.
		return addedFunctions == null ? new HashMap<String, String>() : addedFunctions;
	}

	public HashMap<String, String> getAllBusinessMap() {
		return getFunctionMap();
	}

	public HashMap<String, String> getMarketTitles() {
		return getFunctionMap();
	}

	public Set<String> getMenuConfig() {
		Set<String> ids = getMenuIdsByType();
		return ids == null ? new HashSet<String>() : ids;
	}

	/**
	 * A function is supported when the function-added section names it.
	 */
	public boolean isSupported(String id) {
		// Returns false instead of throwing when no function-added section was loaded.
		return addedFunctions != null && addedFunctions.containsKey(id);
	}

	public boolean isFunctionSupported(String id) {
		return isSupported(id);
	}

	public boolean isFunctionEnabled(String id) {
		return isSupported(id);
	}

	public boolean isModuleEnabled(String id) {
		return isSupported(id);
	}

	public boolean isMenuEnabled(String id) {
		return isSupported(id);
	}

	public boolean isFeatureEnabled(String id) {
		return isSupported(id);
	}

	/**
	 * The server sent new function settings: the stored changes are applied again.
	 */
	public void onConfigUpdated() {
		loadFromDatabase();
	}

	/**
	 * 从数据库加载：修改的功能点
	 */
	public void loadFromDatabase() {
		AccountStore store = AccountStore.getInstance(context);
		// Columns used: 0 key, 2 data, 3 type code, 5 a boolean as text. Boolean.parseBoolean
		// treats anything other than "true" (ignoring case) as false, so such a row counts as a
		// deletion.
		Cursor c = store.query(null, 3);
		if (c != null) try {
			// moveToFirst runs before the count check so the do-while can read the first row; with
			// zero rows the loop is skipped.
			c.moveToFirst();
		if (c.getCount() > 0 && c.getColumnCount() > 0) {
			do {
				String key = c.getString(0);
				// 判断是否为版本号
				if (!key.equals("version")) {
					String type = c.getString(3);
					boolean isData = Boolean.parseBoolean(c.getString(5));
					if (isData) {
						// 添加或修改
						String data = c.getString(2);
						// Type d targets desktopItems, a targets addedFunctions and m targets
						// mainMenus, and other codes are ignored; the matching map must already
						// exist from loadConfig. A row with key 1-13, type a, flag true and data X
						// puts 1-13 to X into addedFunctions.
						if (type.equals("d")) {
							// 桌面
							DesktopItem desktopItem;
							// An existing DesktopItem is renamed in place so its order in the
							// LinkedHashMap stays; a new key goes at the end.
							if (desktopItems.containsKey(key)) {
								desktopItem = desktopItems.get(key);
							} else {
								desktopItem = new DesktopItem(this);
							}
							desktopItem.setName(data);
							desktopItems.put(key, desktopItem);
						} else if (type.equals("a")) {
							// 功能添加
							addedFunctions.put(key, data);
						} else if (type.equals("m")) {
							// 一级菜单
							mainMenus.put(key, data);
						}
					} else {
						// 删除
						if (type.equals("d")) {
							// 桌面
							desktopItems.remove(key);
						} else if (type.equals("a")) {
							// 功能添加
							addedFunctions.remove(key);
						} else if (type.equals("m")) {
							// 一级菜单
							mainMenus.remove(key);
						}
					}
				}
			} while (c.moveToNext());
		}
		} finally {
			// The cursor is closed even if a row throws. After it, the desktop_function setting
			// overrides mainMenus, so stored m rows are replaced whenever that setting is
			// non-empty.
			c.close();
		}
		// 同步从数据库加载：系统设置常用功能号的内容
		loadDesktopFunctions();
	};

	/**
	 * 同步从数据库加载：系统设置常用功能号的内容
	 */
	public void loadDesktopFunctions() {
		
		String functionList = WinnerApplication.getInstance().getDataManager().getSetting(
				"desktop_function");// 常用功能号
		if (!CommonUtils.isEmptyString(functionList)) {
			// 解析字功能号
			String[] functionsStrings = functionList.split(",");
			if (functionsStrings.length > 0) {
				// 先把原来的数据清空
				mainMenus.clear();
				for (int i = 0; i < functionsStrings.length; i++) {
					String[] fun = functionsStrings[i].split(":");
					// Each pair must contain a colon; text after a second colon is dropped.
					mainMenus.put(fun[0].trim(), fun[1].trim());
				}
			}
		}
	}
}
