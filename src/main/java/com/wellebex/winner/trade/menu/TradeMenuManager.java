/*
 * Builds the trade-entry menu items from the connection and config settings, and keeps the
 * logged-in trade accounts along with one current account. loadMenuItems creates one RiskLevelInfo
 * per available trade kind, at levels 1 to 4. When a kind is not central trade it requests the
 * branch list once; TradeMenuHandler receives the reply, stores branchInfo through parseEntries
 * and calls refreshMenuItems to attach the branches. addAccount skips duplicates, clearAccounts
 * always disconnects trade, and removeCurrentAccount disconnects it only when no account is left.
 * Most of the remaining public methods are aliases of these.
 */
package com.wellebex.winner.trade.menu;

import android.os.Handler;

import com.wellebex.winner.config.ConfigManager;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.RiskLevelInfo;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradeMenuManager {
	
	/**
	 * Combined with centralTradeName in refreshMenuItems to form the single extra option given to
	 * central-trade items.
	 */
	public static int tradeFuncId = 1001;
	public static String centralTradeName = "集中交易";
	/**
	 * Static, so queryAccountsOnce sends its query at most once per process across all managers;
	 * nothing here resets it.
	 */
	private static boolean menuInitialized = false;	
	public static boolean autoLoginDone = false;
	public static String lastErrorMessage = null;
	
	private List<RiskLevelInfo> menuItems;
	private List<AccountInfo> accountList;
	AccountInfo currentAccount;
	private WinnerApplication application;
	private ConfigManager configManager;
	/**
	 * Three parallel arrays from parseEntries, holding names at index 0, ids at 1 and an optional
	 * third field at 2. It stays null until the branch reply arrives.
	 */
	String[][] branchInfo;
	public Handler handler = new TradeMenuHandler(this);
	/**
	 * Set by the first kind that is not central trade and never cleared, so each manager sends at
	 * most one branch query, even across reloads.
	 */
	private boolean loginRequested;

	public TradeMenuManager(WinnerApplication application){
		this.configManager=application.getDataManager();
		this.application = application;
		accountList = new ArrayList<AccountInfo>();
		menuItems = new ArrayList<RiskLevelInfo>();

	}
	
	private String[][] parseLoginInput(String loginInputStr) {
		// Splits the input into three parallel arrays by field position. An entry with two fields
		// leaves its third slot null, and one with any other field count leaves all three slots
		// null. For example, "x:1:y,z:2" gives [x,z], [1,2] and [y,null].
		if (loginInputStr == null || loginInputStr.trim().length() == 0) return null;
		String[][] loginInput;
		loginInput = new String[3][];
		loginInputStr = loginInputStr.trim();
		String[] lines = loginInputStr.split(",");
		loginInput[0] = new String[lines.length];
		loginInput[1] = new String[lines.length];
		loginInput[2] = new String[lines.length];
		for (int i = 0; i < lines.length; i++) {
			String[] line = lines[i].split(":");
			if (line.length == 3) {
				loginInput[0][i] = line[0];
				loginInput[1][i] = line[1];
				loginInput[2][i] = line[2];
			} else {
				if(line.length == 2){
					loginInput[0][i] = line[0];
					loginInput[1][i] = line[1];
				}
			}
		}
		return loginInput;
	}
	
	/**
	 * Each entry needs at least two fields, so a one-field entry throws
	 * ArrayIndexOutOfBoundsException, and so does an empty string, which splits into one empty
	 * entry. Fields past the third are ignored. For example, centralTradeName plus ":1001" gives
	 * [集中交易], [1001] and [null].
	 */
	String[][] parseEntries(String allEntries) {
		if (allEntries == null)
			return null;
		String[][] dict;
		dict = new String[3][];
		String[] entries = allEntries.split(",");
		dict[0] = new String[entries.length];
		dict[1] = new String[entries.length];
		dict[2] = new String[entries.length];
		int i = 0;
		for (String entry : entries) {
			String[] items = entry.split(":");
			dict[0][i] = items[0];
			dict[1][i] = items[1];
			if(items.length>2)
			dict[2][i] = items[2];
			i++;
		}

		return dict;
	}

    	
	/**
	 * Two accounts match only when the fund account and the level are both equal.
	 */
	private boolean containsAccount(AccountInfo currAccount){
		boolean flag = false;
		if(accountList != null && currAccount !=null){
			for(int i=0;i<accountList.size();i++){
				AccountInfo temp = accountList.get(i);
				if (temp.getFundAccount().equals(currAccount.getFundAccount())){
					if(temp.getLevelInfo().getLevel() == currAccount.getLevelInfo().getLevel()){
						return true;
					}
				}
			}
		}
		return flag;
	}
	
	final void refreshMenuItems() {
		for(int i = 0; i <menuItems.size(); i++){
			RiskLevelInfo item = menuItems.get(i);
			// The item's enabled flag holds the centertrade setting from loadMenuItems.
			// Non-central items get the branch list once it exists and are skipped until then.
			// Central items always get the single option built from centralTradeName and
			// tradeFuncId.
			if(item.isEnabled() == false ){
				if(branchInfo == null) continue;
				item.setExtraOptions(branchInfo);
			}else{
				item.setExtraOptions(parseEntries(centralTradeName+":"+tradeFuncId));
			}
		}
	} 
	
	public List<RiskLevelInfo> getMenuItems(){
		return menuItems;
	}
	
	public void setCurrentAccount(AccountInfo acc) {
		currentAccount = acc;
	}
	
	public void loadMenuItems() {
		// Builds a new list, so a caller still holding the list from an earlier getMenuItems keeps
		// the old entries.
		menuItems = new ArrayList<RiskLevelInfo>();
		
		// 股票交易
		if(application.getConnectionManager().isStockTradeEnabled()) { 
			RiskLevelInfo item = new RiskLevelInfo();
			String entrustWay = configManager.getValue("entrust_way_secu"); 
			String riskHint = configManager.getValue("trade_secu_safety");
			
			boolean centerTrade = configManager.getBoolean("trade_secu_centertrade");
			// The first kind whose centertrade setting is false sends the branch query;
			// loginRequested keeps later kinds from sending it again.
			item.setEnabled(centerTrade);
			//如果不是集中交易 添加分支查询
			if(centerTrade == false && loginRequested == false){
				loginRequested = true;
				TradeRequests.queryBranch(0L, handler);
			}
			String loginInput = configManager.getValue("trade_secu_logininput"); 
			item.setTitle("普通交易");
			item.setHint(riskHint);
			if (entrustWay != null) item.setLabel(entrustWay);
			// A null or blank login input setting gives null options.
			item.setOptions(parseLoginInput(loginInput));
			item.setLevel(1);
			menuItems.add(item);
		}

		// 期货交易
		if(application.getConnectionManager().isFuturesTradeEnabled()) {
			RiskLevelInfo item = new RiskLevelInfo();
			String entrustWay = configManager.getValue("entrust_way_futs");
			String riskHint = configManager.getValue("trade_futs_safety");
			boolean centerTrade = configManager.getBoolean("trade_futs_centertrade");
			item.setEnabled(centerTrade);			
			//如果不是集中交易 添加分支查询
			if(centerTrade == false && loginRequested == false){
				loginRequested = true;
				TradeRequests.queryBranch(0L, handler);
			}
			String loginInput = configManager.getValue("trade_futs_logininput");
			item.setTitle("期货");
			item.setHint(riskHint);
			if (entrustWay != null) item.setLabel(entrustWay);
			item.setOptions(parseLoginInput(loginInput));
			item.setLevel(2);
			menuItems.add(item);
		}
		
		HashMap<String, String> allBussinessMap = application.getConnectionManager().getAllBusinessMap();
		// 融资融券
		if(allBussinessMap != null && allBussinessMap.containsKey("1-21-9")) {
			RiskLevelInfo item = new RiskLevelInfo();
			String entrustWay = configManager.getValue("entrust_way_margin");
			String riskHint = configManager.getValue("trade_margin_safety");
			
			boolean centerTrade = configManager.getBoolean("trade_margin_centertrade");
			item.setEnabled(centerTrade);
			//如果不是集中交易 添加分支查询
			if(centerTrade == false && loginRequested == false){
				loginRequested = true;
				TradeRequests.queryBranch(0L, handler);
			}
			String loginInput = configManager.getValue("trade_margin_logininput");
			item.setTitle("融资融券");
			item.setHint(riskHint);
			if (entrustWay != null) item.setLabel(entrustWay);
			item.setOptions(parseLoginInput(loginInput));
			item.setLevel(3);
			menuItems.add(item);
		}
		
		// 个股期权
		if(allBussinessMap != null && allBussinessMap.containsKey("1-21-24")) {
			RiskLevelInfo item = new RiskLevelInfo();
			// The option entry reuses the ordinary stock trade's config keys for entrust way,
			// hint, central trade and login input.
			String entrustWay = configManager.getValue("entrust_way_secu");
			String riskHint = configManager.getValue("trade_secu_safety");
			
			boolean centerTrade = configManager.getBoolean("trade_secu_centertrade");
			item.setEnabled(centerTrade);
			//如果不是集中交易 添加分支查询
			if(centerTrade == false && loginRequested == false){
				loginRequested = true;
				TradeRequests.queryBranch(0L, handler);
			}
			String loginInput = configManager.getValue("trade_secu_logininput");
			item.setTitle("个股期权");
			item.setHint(riskHint);
			if (entrustWay != null) item.setLabel(entrustWay);
			item.setOptions(parseLoginInput(loginInput));
			item.setLevel(4);
			menuItems.add(item);
		}
		
		//更新分支信息
		refreshMenuItems();

	}
	
	public void addAccount(AccountInfo acc){
		if(accountList != null && acc != null){
			if(!containsAccount(acc)){
				accountList.add(acc);
			}
		}
	}
	
	public AccountInfo getCurrentAccount(){
		return currentAccount;
	}
	
	public AccountInfo getCurrentSession(){
		return currentAccount;
	}
	
	/**
	 * The unlock widget clears the account's enabled flag, so a set flag marks a locked session.
	 */
	public void lockTrade(){
		if(currentAccount != null){
			currentAccount.setEnabled(true);
		}
	}
	
	public List<AccountInfo> getAccountList(){
		return accountList;
	}

	public synchronized Boolean hasCurrentAccount(){
		if(currentAccount == null){
			return false;
		}
		return true;
	}
	public void removeCurrentAccount(){
		if(accountList != null){
			// After the removal, the last remaining account in the list becomes current; if the
			// list is empty, trade is disconnected and the current account stays null.
			accountList.remove(currentAccount);
			currentAccount = null;
			if(accountList.size() !=0 ){
				currentAccount = accountList.get(accountList.size()-1);
			}else{
				NetworkSession.disconnectTrade();
			}					
		}
	
	}
	
	public void clearAccounts(){
		if(accountList != null){
			accountList.clear();
			currentAccount = null;
			NetworkSession.disconnectTrade();
		}

	}
	
	public void refreshCurrentAccount(){
		if(accountList != null){
			// Does not use this manager's current account: requestFundInfo reads the level from
			// the service manager's current account.
			requestFundInfo();
		}
	}
	
	public boolean isLoggedIn(){
		return hasCurrentAccount();
	}

	public boolean isTradeLoggedIn(){
		return hasCurrentAccount();
	}

	public boolean isTradeLogin(){
		return hasCurrentAccount();
	}

	public boolean isLogin(){
		return hasCurrentAccount();
	}

	public AccountInfo getAccountInfo(){
		return currentAccount;
	}

	public AccountInfo getAccount(){
		return currentAccount;
	}

	/** The account whose shareholder accounts the collateral forms use: the ordinary one logged in beside a credit account, else the current one. */
	public AccountInfo getAccountService(){
		return currentAccount != null && currentAccount.getParent() != null ? currentAccount.getParent() : currentAccount;
	}

	public AccountInfo getCurrentService(){
		return currentAccount;
	}

	public List<AccountInfo> getAccounts(){
		return accountList;
	}

	public List<AccountInfo> getAccountCache(){
		return accountList;
	}

	public List<RiskLevelInfo> getRiskLevelInfoList(){
		return menuItems;
	}

	public List<RiskLevelInfo> getTradeConfigs(){
		return menuItems;
	}

	public void saveAccountInfo(AccountInfo acc){
		addAccount(acc);
	}

	public void switchAccount(AccountInfo acc){
		setCurrentAccount(acc);
	}

	public void logoutCurrent(){
		removeCurrentAccount();
	}

	public void logoutAll(){
		clearAccounts();
	}

	public void logout(){
		clearAccounts();
	}

	/**
	 * The trade entries need the connection for the branch query, so they are built once the
	 * network has authenticated, and again when the server's settings change.
	 */
	public void onAuthenticated(){
		loadMenuItems();
	}

	public void refresh(){
		loadMenuItems();
	}

	//查询账户
	public void queryAccountsOnce(){		
		if (menuInitialized == false) {
			// The service manager must have a current account, or this throws before the flag is
			// set. Once the flag is set, a failed query is never retried.
			int level = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getLevelInfo().getLevel();
			menuInitialized = true;
			TradeRequests.queryByType(handler,level);
		}
	}
	
	//查询资金账户等信息
	public void requestFundInfo(){
		int level = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getLevelInfo().getLevel();
		// Level 3 queries margin customer info and level 1 user info; level 4 queries both the
		// derivatives contract account and the option fund accounts. Level 2 sends nothing.
		// TradeMenuHandler decodes the replies.
		if(level == 3){
			TradeRequests.queryMarginCustomer(handler);
		}
		else{
			if(level  == 1 ){
				TradeRequests.queryUserInfo(handler);
			}else if(level == 4){
				TradeRequests.queryDerivatives(handler);
				TradeRequests.queryOptionFund(handler);
			}
		}
	}
	
}
