/*
 * Parses network replies for QuoteInfoWidget. The message body is decoded by function id and
 * passed to the widget: an index packet for 207 and a serial content packet for 20524.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockInfoIndexPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class ServiceMessageHandler extends NetworkEventHandler{
	final QuoteInfoWidget widget;
	
	@Override
	public void onSuccess(Message msg) {
		if(msg.obj!=null){
			INetworkEvent event=(INetworkEvent)msg.obj;
			byte[] data=event.getMessageBody();
			// Replies with other function ids, or with no message object, are ignored, and
			// onFinished does nothing.
			switch(event.getFunctionId()){
			case 207:
				MacsStockInfoIndexPacket indexPacket=new MacsStockInfoIndexPacket(data);
				widget.loadInfoPacket(indexPacket);
				break;
			case 20524:
			    InfoSerialsNoContentPacket packet=new InfoSerialsNoContentPacket(data);
			    widget.updateSerialList(packet);
			    break;
			}
		}
	}
	
	@Override
	public void onFinished() {
	}
	
	ServiceMessageHandler(QuoteInfoWidget widget){
		this.widget = widget;
	}

}
