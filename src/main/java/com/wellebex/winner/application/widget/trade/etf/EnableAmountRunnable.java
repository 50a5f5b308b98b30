/*
 * Puts the available amount from an entrust reply into the redemption widget; onNetworkEvent posts
 * it through runOnUiThread2 rather than setting the text directly.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;

class EnableAmountRunnable implements Runnable {
	final EtfRedemptionWidget widget;
	final EntrustStockPacket packet;

	EnableAmountRunnable(final EtfRedemptionWidget widget,
			final EntrustStockPacket packet) {
		this.widget = widget;
		this.packet = packet;
	}

	@Override
	public void run() {
		widget.enableAmountView.setText(packet.getEnableAmount());

	}

}
