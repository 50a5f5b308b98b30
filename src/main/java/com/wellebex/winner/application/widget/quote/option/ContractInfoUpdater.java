/*
 * Fills the contract widget's text views from a quote fields reply.
 * OptionContractWidget.updateFields builds this object and hands it to runOnUiThread2. It reads
 * the widget's codeInfo and writes the widget's views directly, so the views must already be bound
 * by preShow.
 */
package com.wellebex.winner.application.widget.quote.option;

import android.graphics.Color;

import com.wellebex.armo.quote.OptionInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

import java.text.DecimalFormat;

/**
 * 描述：更新合约信息
 */ 
class ContractInfoUpdater implements Runnable {
	
	final QuoteFieldsPacket packet;
	final OptionContractWidget owner;
	
	ContractInfoUpdater(OptionContractWidget owner,QuoteFieldsPacket packet){
		this.owner = owner;
		this.packet = packet;
	}

	@Override
	public void run() {
		// Nothing changes when there is no packet or no code has been set yet. The views are also
		// left as they were when setAnsCodeInfo returns false for the current code.
		if (packet != null && owner.codeInfo != null) {
			if (packet.setAnsCodeInfo(owner.codeInfo)) {
				SimpleSecuType simpleSecuType = QuoteSimpleInitPacket
						.getInstance().getSecuType(owner.codeInfo.getCodeType());
				if(simpleSecuType != null){
					// priceUnit is static, so this value is shared by every OptionContractWidget
					// and stays in force until another reply changes it. When no security type is
					// found, the last value is kept, which starts at 1000.
					OptionContractWidget.priceUnit = simpleSecuType.priceUnit;
				}
				DecimalFormat decimalformat = QuoteSimpleInitPacket
				.getDecimalFormat(owner.codeInfo);	
				
				OptionInfo optionInfo = packet.getOptionInfo();
					
				owner.nameView.setText(optionInfo.getUnderlyingSecurityName());
				owner.nameView.setTextColor(Color.YELLOW);
				
				owner.codeView.setText(optionInfo.getUnderlyingSecurityCode());
				owner.codeView.setTextColor(Color.YELLOW);
				
				owner.contractUnitView.setText(String.valueOf(optionInfo.getOptionUnit()));
				owner.contractUnitView.setTextColor(Color.YELLOW);
				
				// The raw exercise price is divided by priceUnit before formatting, e.g. 3000 with
				// priceUnit 1000 gives 3. Unlike the other views, this one's text color is not
				// changed.
				owner.priceView.setText(decimalformat.format(optionInfo.getExercisePrice() / OptionContractWidget.priceUnit));
				
				owner.startDateView.setText(String.valueOf(optionInfo.getOptionExerciseDate()));
				owner.startDateView.setTextColor(Color.YELLOW);
				
				owner.endDateView.setText(String.valueOf(optionInfo.getOptionExpireDate()));
				owner.endDateView.setTextColor(Color.YELLOW);
			}
		}
	}
	
}
