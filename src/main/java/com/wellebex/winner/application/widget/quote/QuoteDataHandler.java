/*
 * Dispatches the messages posted to KlinePanel's handler. Four command codes trigger panel actions
 * using arg1, and network events with return code 0 are parsed by function id and passed into
 * klineView. K-line replies are accepted only when their event id matches the panel's latest
 * requestId, so replies to superseded requests are dropped.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHisTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleXR;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * K线数据回调处理类
 */
class QuoteDataHandler extends Handler {

	final KlinePanel panel;

	QuoteDataHandler(KlinePanel panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		// Command codes are checked before network events, so a message with one of these what
		// values is never treated as a network reply.
		if (msg.what == 9996) {
			int count = msg.arg1;
			this.panel.klineView.requestTrend(this.panel.period, count);
		} else if (msg.what == 9997) {
			this.panel.locateDate();
		} else if (msg.what == 9998) {
			int size = msg.arg1;
			this.panel.requestKlineData(size, false);
		} else if (msg.what == 9995) {
			int index = msg.arg1;
			this.panel.selectIndicator(index);
		} else if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getReturnCode() == 0) {
				switch (event.getFunctionId()) {
				case 772:
					// Historical trend data is applied only while a focus is active and the packet
					// matches the current code.
					if (this.panel.klineView.isFocusActive()) {
						QuoteHisTrendPacket packet = new QuoteHisTrendPacket(event.getMessageBody());
						if (packet.setAnsCodeInfo(this.panel.codeInfo)) {
							this.panel.klineView.onHisTrend(packet);
						}
					}
					break;
				case 1037:
					// 返回的数据包
					QuoteSimpleXR xr = new QuoteSimpleXR(event.getMessageBody());
					this.panel.klineView.setXrData(xr);
					break;
				case 36862:// K线数据
					// 判断此数据是否属于当前的session_id
					if (this.panel.requestId == event.getEventId()) {
						// A combined reply is split into sub-packets. Fields packets refresh the
						// code info and formats, K-line packets replace the chart data, and
						// sub-packets without data are skipped.
						QuoteComboPacket combPacket = new QuoteComboPacket(event.getMessageBody());
						if (combPacket == null || combPacket.getAnsDataObj() == null) {
							return;
						}
						// Each sub-packet is typed by the factory; types other than fields and
						// K-line packets are ignored.
						for (int i = 0, size = combPacket.getAnsSize(); i < size; i++) {
							QuotePacket packet = QuoteReponsePacketFactory.getQuotePacket(combPacket.getAnsPacket(i));
							if (packet instanceof QuoteFieldsPacket) {
								QuoteFieldsPacket qfpacket = (QuoteFieldsPacket) packet;
								if (qfpacket == null || qfpacket.getAnsDataObj() == null) {
									continue;
								}
								qfpacket.setAnsCodeInfo(this.panel.codeInfo);
								this.panel.klineView.setCodeInfo(this.panel.codeInfo);
								this.panel.klineView.updateFormats();
							} else if (packet instanceof QuoteKlinePacket) {
								QuoteKlinePacket klinePacket = (QuoteKlinePacket) packet;
								if (klinePacket == null || klinePacket.getAnsDataObj() == null) {
									continue;
								}
								try {
									// 载入数据之前，暂时暂停klineview的绘图
									this.panel.loading = this.panel.periodSelected;
									this.panel.klineView.setDrawSuspended(this.panel.loading);
									klinePacket.setAnsCodeInfo(this.panel.codeInfo);
									this.panel.klineView.setCodeInfo(this.panel.codeInfo);
									this.panel.klineView.updateFormats();
									this.panel.klineView.setData(klinePacket, this.panel.dataHandler, this.panel.periodSelected);
									this.panel.loading = false;
									// 载入数据完毕之后，恢复klineview的绘图，并进行重绘
									this.panel.klineView.setDrawSuspended(this.panel.loading);

									this.panel.klineView.postInvalidate();
								} catch (NumberFormatException e) {
									e.printStackTrace();
									this.panel.loading = false;
									this.panel.klineView.setDrawSuspended(this.panel.loading);
									this.panel.klineView.postInvalidate();
								}
							}
						}
					}
					break;
				}
			}
		}
	}
}
