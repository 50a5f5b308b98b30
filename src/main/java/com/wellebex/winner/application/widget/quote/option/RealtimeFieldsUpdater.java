/*
 * Writes the fields part of a realtime reply into OptionRealtimeWidget: open, high and low prices
 * plus the two limit prices. Each value is colored against the widget's preSettlePrice. It runs
 * after updateFields posts it through runOnUiThread2, and it updates the shared static priceUnit
 * when a security type is known for the code.
 */
package com.wellebex.winner.application.widget.quote.option;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.winner.tools.TradeColors;

import java.text.DecimalFormat;

class RealtimeFieldsUpdater implements Runnable {

		final QuoteFieldsPacket packet;
		final OptionRealtimeWidget owner;

		RealtimeFieldsUpdater(OptionRealtimeWidget owner,
				QuoteFieldsPacket packet) {
			this.owner = owner;
			this.packet = packet;
		}

		@Override
		public void run() {
			if (packet != null) {
				// The views change only when setAnsCodeInfo returns true for the widget's current
				// code.
				if (packet.setAnsCodeInfo(owner.codeInfo)) {
					SimpleSecuType simpleSecuType = QuoteSimpleInitPacket
							.getInstance().getSecuType(owner.codeInfo.getCodeType());
					if (simpleSecuType != null) {
						OptionRealtimeWidget.priceUnit = simpleSecuType.priceUnit;
					}
					DecimalFormat decimalformat = QuoteSimpleInitPacket
							.getDecimalFormat(owner.codeInfo);
					packet.getOptionInfo();
					// Open, high and low are formatted as given, while both limits below are
					// divided by priceUnit first. For example, a limit of 3000 with priceUnit 1000
					// shows 3.
					owner.openPriceView.setText(decimalformat.format(packet
							.getOpenPrice()));
					// preSettlePrice is 0 until a RealtimeUpdater has run, so a fields update
					// applied before that is colored against 0.
					owner.openPriceView.setTextColor(TradeColors.getPriceColor(packet
							.getOpenPrice(), owner.preSettlePrice));

					owner.maxPriceView.setText(decimalformat.format(packet
							.getMaxPrice()));
					owner.maxPriceView.setTextColor(TradeColors.getPriceColor(packet
							.getMaxPrice(), owner.preSettlePrice));

					owner.minPriceView.setText(decimalformat.format(packet
							.getMinPrice()));
					owner.minPriceView.setTextColor(TradeColors.getPriceColor(packet
							.getMinPrice(), owner.preSettlePrice));

					// This view shows the up limit, and dailyLimitUpView below shows the down
					// limit.
					owner.limitDownView
							.setText(decimalformat.format(packet
									.getUpLimit()
									/ OptionRealtimeWidget.priceUnit));
					owner.limitDownView.setTextColor(TradeColors.getPriceColor(packet
							.getUpLimit(), owner.preSettlePrice));

					owner.dailyLimitUpView
							.setText(decimalformat.format(packet
									.getDownLimit()
									/ OptionRealtimeWidget.priceUnit));

					owner.dailyLimitUpView.setTextColor(TradeColors.getPriceColor(
							packet.getDownLimit(), owner.preSettlePrice));
				}
			}
		}

	}
