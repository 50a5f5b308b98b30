/*
 * Receives network replies for the option contract widget's field request. A successful reply with
 * function id 1039 is parsed into a QuoteFieldsPacket and passed to the owner's updateFields, and
 * every other message is dropped.
 */
package com.wellebex.winner.application.widget.quote.option;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 描述：ContractInfoHandler
 */ 
class ContractInfoHandler extends Handler{

		final OptionContractWidget owner;
	
		ContractInfoHandler(OptionContractWidget owner){
			this.owner = owner;
		}
		
		@Override
		public void handleMessage(Message msg) {
			// A message whose obj is not an INetworkEvent, or whose return code is nonzero, is
			// ignored, and the owner is not told.
			if (msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent networkEvent = (INetworkEvent) msg.obj;
				if (networkEvent.getReturnCode() == 0) {
					switch (networkEvent.getFunctionId()) {
					case 1039: // 行情字段应答
						QuoteFieldsPacket packet = new QuoteFieldsPacket(
								networkEvent.getMessageBody());
						owner.updateFields(packet);
						break;
					default:
						break;
					}
				}
			}
		}	
}
