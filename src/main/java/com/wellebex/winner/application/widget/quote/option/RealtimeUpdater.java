/*
 * Applies the realtime part of a reply to OptionRealtimeWidget. It shows the total volume with two
 * decimal digits and the previous settlement price, both in white. It also stores that price in
 * the widget's preSettlePrice, which RealtimeFieldsUpdater uses to color prices.
 */
package com.wellebex.winner.application.widget.quote.option;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

/**
 * 
 * 描述：realtimeUpdater
 * 
 */
class RealtimeUpdater implements Runnable {

	final QuoteRealTimePacket packet;
	final OptionRealtimeWidget owner;

	RealtimeUpdater(OptionRealtimeWidget owner, QuoteRealTimePacket packet) {
		this.owner = owner;
		this.packet = packet;
	}

	@Override
	public void run() {
		if (packet != null) {
			// Nothing changes unless setAnsCodeInfo accepts the widget's current code.
			if (packet.setAnsCodeInfo(owner.codeInfo)) {
				QuoteSimpleInitPacket.getDecimalFormat(owner.codeInfo);
				owner.totalVolumeView.setText(CommonUtils.formatNumberDigits(packet.getTotalDealAmountStr(), 2));
				owner.totalVolumeView.setTextColor(TradeColors.getColorById(android.R.color.white));
				int optionHand = packet.getOptionHand();
				float settlePrice = packet.getTotalAmountOfMoney()
						/ packet.getTotalDealAmount() / optionHand;
				owner.preSettlePrice = packet.getPreSettlementPrice();
				// The stored float is shown through String.valueOf without the code's
				// DecimalFormat, so it keeps plain float notation such as 1.5.
				owner.prevCloseView.setText(String.valueOf(owner.preSettlePrice));
				owner.prevCloseView.setTextColor(TradeColors.getColorById(android.R.color.white));
			}
		}
	}

}
