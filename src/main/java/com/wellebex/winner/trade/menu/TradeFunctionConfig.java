/*
 * Loads an XML trade menu configuration and answers queries against it. The XML comes from a
 * string kept in the account store, or from a bundled raw resource when that string is empty.
 * loadConfig must run first: it sets configRoot and fills itemMap by walking the tab and item
 * entries under each main_function. Name lookups read itemMap, while getTabs, getItems and
 * findItemsByName search the DOM tree again on every call and build fresh item lists. The public
 * methods after isItemEnabled all forward to these queries.
 */
package com.wellebex.winner.trade.menu;

import android.content.Context;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.AccountStore;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.ResourceCipher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TradeFunctionConfig{
	private Context context;
	private Element configRoot;
	private final String attrName = "name"; 
	private final String attrCaption = "caption"; 
	private final String attrHint = "hint"; 
	private final String attrEnable = "enable"; 
	private final String attrTabShow = "tabshow"; 	
	private final String attrAction = "action"; 
	private final String attrDateJug = "datejug";
	
	
	/**
	 * Keyed by the name attribute, so a later entry with the same name replaces an earlier one.
	 * Only parseMainFunctions fills it and nothing clears it, so a second loadConfig adds to or
	 * overwrites the keys already present.
	 */
	private HashMap<String, FunctionConfigItem> itemMap = new HashMap<String, FunctionConfigItem>();

	public TradeFunctionConfig(Context context) {
		this.context = context;
	}

	//解析一个item
	private FunctionConfigItem parseItem(NamedNodeMap attribs) {
		// name, caption and hint must be present: if one is missing, getNamedItem returns null and
		// the chained getNodeValue throws NullPointerException. The optional flags test only the
		// first letter, so an enable value starting with "f" disables the entry and a tabshow or
		// datejug value starting with "t" turns that flag on. Any other value keeps the
		// constructor default.
		FunctionConfigItem item = new FunctionConfigItem(this);
		String name = attribs.getNamedItem(attrName).getNodeValue();
		String caption = attribs.getNamedItem(attrCaption).getNodeValue();
		String hint = attribs.getNamedItem(attrHint).getNodeValue();

		if (attribs.getNamedItem(attrEnable) != null) {
			if (attribs.getNamedItem(attrEnable).getNodeValue().startsWith("f")) {
				item.enabled = false;
			}
		}
		if (attribs.getNamedItem(attrTabShow) != null) {
			if (attribs.getNamedItem(attrTabShow).getNodeValue().startsWith("t")) {
				item.tabShow = true;
			}
		}
		
		if(attribs.getNamedItem(attrAction)!= null ) {
			item.action = attribs.getNamedItem(attrAction).getNodeValue();
		}
		
		if(attribs.getNamedItem(attrDateJug)!= null ) {
			if (attribs.getNamedItem(attrDateJug).getNodeValue().startsWith("t")) {
				item.dateJug = true;
			}
		}
			
		item.name = name;
		item.caption = caption;
		item.hint = hint;
		return item;
	}

	// 根据标签获取当前层级下的一些项
	private final ArrayList<FunctionConfigItem> getItemsByTag(Element rootEle,
			String tag) {
		// getElementsByTagName searches all descendants, so asking a function element for "item"
		// also picks up the items nested inside its tabs. Only the "item" tag drops disabled
		// entries; tabs come back enabled or not. Returns null for a null or childless root or
		// when nothing matches, and an empty list when every matching item is disabled.
		if (rootEle == null || !rootEle.hasChildNodes()) {
			return null;
		}
		NodeList nodes = rootEle.getElementsByTagName(tag);
		ArrayList<FunctionConfigItem> items = null;
		int len = nodes.getLength();
		if (len != 0) {
			items = new ArrayList<FunctionConfigItem>();
			for (int i = 0; i < len; i++) {
				Node node = nodes.item(i);
				if (node instanceof Element) {
					NamedNodeMap attribs = node.getAttributes();
					FunctionConfigItem mi = parseItem(attribs);
					if (tag.equals("item")) {
						if(mi.isEnabled()){
							items.add(mi);
						}
					} else {
						items.add(mi);
					}
				}
			}
		}
		return items;
	}

	// 根据名字查询指定的节点
	private final Element findNamedElement(Element rootEle, String tag,
			String name) {
		// Returns the first matching element in document order, or null when the root is null or
		// nothing matches, which lets getTabs and getItems chain calls without checks. An element
		// with this tag but no name attribute throws NullPointerException.
		if (rootEle == null || !rootEle.hasChildNodes()) {
			return null;
		}
		NodeList nodes = rootEle.getElementsByTagName(tag);
		int len = nodes.getLength();
		if (len != 0) {
			for (int i = 0; i < len; i++) {
				Node node = nodes.item(i);
				if (node instanceof Element) {
					NamedNodeMap nMap = node.getAttributes();
					String cur_name = nMap.getNamedItem("name").getNodeValue();
					if (cur_name.equals(name)) {
						return (Element) node;
					}
				}
			}
		}
		return null;
	}
	
	private void parseMainFunctions(){
		try{
			// Walks main_function, then each function element, then its tab and item children. For
			// a tab, each element child of the tab is stored but the tab's own attributes are not;
			// a direct item is stored itself. Any exception, including a null configRoot, stops
			// the walk and keeps the entries already added.
			if(configRoot.hasChildNodes()){
				NodeList mainFunctionNodes = configRoot.getElementsByTagName("main_function");
				if(mainFunctionNodes.getLength()>0){
					for(int i=0;i<mainFunctionNodes.getLength();i++){
						Node mainFunctionNode = mainFunctionNodes.item(i);
						if(mainFunctionNode instanceof Element){
							NodeList functionNodes = mainFunctionNode.getChildNodes();
							int len = functionNodes.getLength();
							if(len > 0){
								for(int j =0 ;j<len;j++){
									Node tempNode = functionNodes.item(j);				
									if(tempNode instanceof Element){
										NodeList items = tempNode.getChildNodes();
										int len_cou = items.getLength();
										if(len_cou>0){
											for(int z= 0;z<len_cou;z++){
												Node cur_node = items.item(z);
												if(cur_node instanceof Element){											
													if(cur_node.getNodeName().equals("tab")){//tab
														
														NodeList tabs = cur_node.getChildNodes();
														int len_step = tabs.getLength();
														if(len_step>0){
															for(int k =0 ;k<len_step;k++){
																Node cur_tab = tabs.item(k);
																if(cur_tab instanceof Element){
																	NamedNodeMap attrNap = cur_tab.getAttributes();
																	// Children of a tab are stored whatever their tag,
																	// and disabled entries are kept with their flag so
																	// that isItemEnabled can report them.
																	itemMap.put(parseItem(attrNap).getName(), parseItem(attrNap));
																}															
															}
														}														
														
													}else if(cur_node.getNodeName().equals("item")){
														NamedNodeMap attrNap = cur_node.getAttributes();
														itemMap.put(parseItem(attrNap).getName(), parseItem(attrNap));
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
			
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	public String getItemValue(String name){
		if(!itemMap.containsKey(name)){
			return null;
		}
		// Returns null both for an unknown name and for a disabled entry, so callers cannot tell
		// these cases apart.
		if(itemMap.get(name).isEnabled()){
			return itemMap.get(name).getCaption();
		}
		return null;
	}
	
	// 获取模块的所有tab
	public ArrayList<FunctionConfigItem> getTabs(String main_function, String name) {
		// No matching main_function or function gives null at that step, and the null passes
		// through to a null result.
		return getItemsByTag(findNamedElement(findNamedElement(configRoot, "main_function", main_function), "function", name), "tab");
	}

	// 获取功能点的的所有item
	public ArrayList<FunctionConfigItem> getItems(String main_function, String name,
			String tab) {
		Element e = findNamedElement(findNamedElement(configRoot, "main_function", main_function), "function", name);
		// With a tab name the search narrows to that tab; without one, the result holds the
		// function's direct items and every tab's items.
		if (tab != null) {
			e = findNamedElement(e, "tab", tab);
		}
		return getItemsByTag(e, "item");
	}
	
	//获取整个map
	public HashMap<String, FunctionConfigItem> getItemMap(){
		return itemMap;		
	}

	public ArrayList<FunctionConfigItem> findItemsByName(String name,String mark) {
		ArrayList<FunctionConfigItem> items =new ArrayList<FunctionConfigItem>();
		// Unlike the other tree queries, this gathers children from every matching mark element
		// rather than the first, and keeps disabled entries. It returns an empty list when nothing
		// matches, but throws if configRoot was never set.
		if(configRoot.hasChildNodes()){
			NodeList childs = configRoot.getElementsByTagName(mark);
			if(childs.getLength()>0){
				for(int i=0;i<childs.getLength();i++){
					Node cur_node = childs.item(i);
					if(cur_node instanceof Element&&cur_node.getAttributes().getNamedItem("name").getNodeValue().equals(name)){
						NodeList items_node = cur_node.getChildNodes();
						int len_cou = items_node.getLength();
						if(len_cou>0){
							for(int j=0;j<len_cou;j++){
								Node tempNode = items_node.item(j);
								if(tempNode instanceof Element){
									items.add(parseItem(tempNode.getAttributes()));
								}
							}
						}						
					}
				}
			}
		}
		return items;
	}
	
	public void loadConfig() {
		// A non-empty stored string takes precedence over the bundled resource.
		String value=AccountStore.getInstance(context).getString("trade_config_str");
		InputStream configStream = null;
		if(CommonUtils.isEmptyString(value)){
			configStream =ResourceCipher.openRawStream(context,R.raw.trade_function_config);
		}else{
			try {
				configStream = new ByteArrayInputStream(value.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		DocumentBuilderFactory docB = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体
		try {
			docB.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docB.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持这些特性时按原方式解析
		}
		try {
			DocumentBuilder dB = docB.newDocumentBuilder();
			// With no stream, configRoot keeps its earlier value, null on the first call.
			// parseMainFunctions then re-reads the old tree or fails on null inside its own catch.
			if (configStream != null) {
				Document doc = dB.parse(configStream);
				configRoot = doc.getDocumentElement();
			}
			parseMainFunctions();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (configStream != null) {
				try {
					configStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public boolean isItemEnabled(String item_name){
		// False for unknown names as well as for disabled entries.
		if(!itemMap.containsKey(item_name)){
			return false;
		}
		if(itemMap.get(item_name).isEnabled()){
			return true;
		}
		return false;
	}
	

	public boolean isFunctionEnabled(String name){
		return isItemEnabled(name);
	}

	public String findMenu(String name){
		return getItemValue(name);
	}

	public HashMap<String, FunctionConfigItem> getFunctionMap(){
		return getItemMap();
	}

	public HashMap<String, FunctionConfigItem> getSessions(){
		return getItemMap();
	}

	public ArrayList<FunctionConfigItem> getFunctionConfigs(String main_function, String name){
		return getTabs(main_function, name);
	}

	public ArrayList<FunctionConfigItem> getFunctionConfigs(String main_function, String name, String tab){
		return getItems(main_function, name, tab);
	}

	public ArrayList<FunctionConfigItem> getFunctionGroups(String main_function, String name){
		return getTabs(main_function, name);
	}

	public ArrayList<FunctionConfigItem> getFunctions(String main_function, String name, String tab){
		return getItems(main_function, name, tab);
	}

	public ArrayList<FunctionConfigItem> getFunctionItems(String name, String mark){
		return findItemsByName(name, mark);
	}
}
