/*
 * Receives network replies for the trade menu and, when the return code is zero, decodes the
 * message body by function id. A branch list reply becomes the manager's branchInfo and refreshes
 * the menu entries. The stockholder, user, margin-customer and derivatives replies are loaded into
 * the application's current account, and the option fund reply records fund accounts on the
 * manager's current account. Failed replies and unknown function ids are ignored.
 */
package com.wellebex.winner.trade.menu;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCustomerInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.DerivativesContractAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionFundAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockholderQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

class TradeMenuHandler extends Handler{

	final TradeMenuManager manager;
	TradeMenuHandler(TradeMenuManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be an INetworkEvent, or the cast throws ClassCastException.
		INetworkEvent event = (INetworkEvent)msg.obj;
		if(event.getReturnCode() == 0)
		{
			int functionId = event.getFunctionId();
			byte[] rawData =event.getMessageBody();
			// The level comes from the manager's own current account and stays 0 when none is set,
			// in which case the 415 reply is dropped.
			int accountLevel = 0;
			if(manager.currentAccount == null) {
				accountLevel = 0;
			} else {
				accountLevel = manager.currentAccount.getLevelInfo().getLevel();
			}
			switch(functionId){
			case 202:
			{
				MacsBranchPacket branchPacket = new MacsBranchPacket(rawData);
				if(branchPacket!= null && branchPacket.getAnsDataObj() != null){
					String allEntries = "";
					// Rows are joined as name:branchId with commas, so two rows give "A:1,B:2",
					// which parseEntries splits into name and id arrays. Branch names therefore
					// must not contain a comma or a colon.
					for (int i = 0; i < branchPacket.getRowCount(); i++) {
						if(i > 0){
							allEntries += ",";
						}
						branchPacket.setIndex(i);
						allEntries += (branchPacket.getName() + ":" + branchPacket.getBranchId());
					}
					// 设置分支信息
					if (allEntries.trim().length() > 0) {
						manager.branchInfo = manager.parseEntries(allEntries);
						manager.refreshMenuItems();
					}
				}
				break;
			}
			case 407:
			{
				StockholderQuery sh = new StockholderQuery(rawData);
				WinnerApplication.getInstance().getServiceManager().getCurrentAccount().loadFromStockholderQuery(sh);
				break;
			}
			case 415:
			{
				// Level 1 decodes the reply as ordinary user info and level 3 as margin customer
				// info; other levels leave the account untouched.
				if(1 == accountLevel){
					QueryUserInfo QueryUserInfo = new QueryUserInfo(rawData);
					WinnerApplication.getInstance().getServiceManager().getCurrentAccount().setPacket(QueryUserInfo);
				}else if(3 == accountLevel){
					MarginCustomerInfoQuery marginCustomerInfo = new MarginCustomerInfoQuery(rawData);
					WinnerApplication.getInstance().getServiceManager().getCurrentAccount().setPacket(marginCustomerInfo);
				}
				break;
			}
			case 28511:
			{
			    DerivativesContractAccountQuery derQuery = new DerivativesContractAccountQuery(rawData);
			    WinnerApplication.getInstance().getServiceManager().getCurrentAccount().loadFromDerivQuery(derQuery);
				
				break;
			}
			case 602:
			{
			    OptionFundAccountQuery optFundQuery = new OptionFundAccountQuery(rawData);
			    optFundQuery.beforeFirst();
			    while(optFundQuery.nextRow()){
			        final String main_flag = optFundQuery.getMainFlag();
			        // Only rows whose main flag is "1" count. Asset property "0" is stored as
			        // fund_account_comm and "B" as fund_account_opt, and a later matching row
			        // overwrites an earlier one.
			        if(main_flag.equals("1")){
			        	final String assetProp = optFundQuery.getAssetProp();
			        	if(assetProp.equals("0")){
			        		//普通资产
			        		manager.getCurrentAccount().putInfo("fund_account_comm", optFundQuery.getFundAccount());
			        	}else if(assetProp.equals("B")){
			        		//个股期权资产
			        		manager.getCurrentAccount().putInfo("fund_account_opt", optFundQuery.getFundAccount());
			        	}
			        }
			    }
					
				
				break;
			}
		
			default:
				break;
			}
		}

	}

}
