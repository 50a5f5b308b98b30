/*
 * Handles messages on an Android Handler's looper and acts only on those whose obj is an
 * INetworkEvent, choosing by function id. Ids 300 and 204 go to ConfigManager.onNetworkEvent. Id
 * 303 carries a downloaded file whose non-empty text replaces the stored trade configuration. Id
 * 5006 only has a packet built from its body.
 */
package com.wellebex.winner.config;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.AccountStore;
import com.wellebex.winner.tools.CommonUtils;

class NetworkHandler extends Handler {

	final private ConfigManager host;
	
	NetworkHandler(ConfigManager host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		
		if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
			
			return;
		}
		
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getFunctionId() == 5006) {
			new QuoteSimpleInitPacket(event.getMessageBody());
		}
		
		if (event.getFunctionId() == 300 || 204 == event.getFunctionId()) {
			host.onNetworkEvent(event);
		} else if (event.getFunctionId() == 303) {
			MacsFileDownPacket fd = new MacsFileDownPacket(event.getMessageBody());
			String xmlStr = fd.getFileContent();
			
			if (!CommonUtils.isEmptyString(xmlStr)) {
				AccountStore localStore = AccountStore.getInstance(host.context);
				// The stored URL entry is removed before the new text is saved under
				// trade_config_str.
				localStore.remove("url_trade_function_config");
				host.saveSetting(localStore, "trade_config_str", xmlStr, "");
			}
			
		}
	}
}
