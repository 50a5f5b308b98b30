/*
 * Feeds live prices into an option T-report table. loadOptionCodes keeps the rows whose
 * apply_end_date equals the chosen date, maps each option's CodeInfo to its option_code in
 * codeMap, and requests field 49 for those codes with RtdAutoListener as the listener. Replies
 * with function 1039 here, and pushes with function 101 in that listener, are posted to the
 * handler as tasks that write new prices into the matching rows. Both paths are skipped until
 * codeMap exists, and whenever the host is not a TradeTReportWidget.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.widget.trade.TradeTReportWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeDataProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeIndexListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionPriceRefresher extends TradeViewHelper implements
		TradeIndexListener, TradeDataProvider {

	/**
	 * Null until the first non-null query is loaded. Keys are the codes sent in the quote request;
	 * values are the option_code used to find each table row.
	 */
	HashMap<CodeInfo, String> codeMap;

	private NetworkListener networkListener = new RtdAutoListener(this);

	public OptionPriceRefresher(TradeWidget host) {
		super(host);
	}

	// Converts the raw new price field (49) into a formatted price string
	String formatPrice(QuoteHsFieldsPacket pack, CodeInfo code) {
		float pricef = Float.parseFloat(pack.getFieldData(
				(byte) 49).toString());
		float divisor = CommonUtils.getPriceUnit(code);
		return QuoteSimpleInitPacket.getDecimalFormat(code).format(pricef / divisor);
	}

	@Override
	public TablePacket createQueryPacket(Message data) {
		// The toString() of data.obj becomes the query's stock code.
		OptionCodeInfoQuery info = new OptionCodeInfoQuery();
		info.setStockCode(data.obj.toString());
		return info;
	}

	@Override
	public void onIndexSelected(int index) {
		// Only option_code is put in the bundle, so a receiver that reads stock_code gets null.
		Message msg = new Message();
		msg.getData().putString("option_code",
				((TradeTReportWidget) getHost()).queryAt(index).getInfoByParam(
						"option_code"));
		MessageHolder message = new MessageHolder(4104, msg);
		getHost().registerEvent(message);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		if (event.getFunctionId() == 1039) {
			TradeWidget host = getHost();
			if (host instanceof TradeTReportWidget && codeMap != null) {
				QuoteHsFieldsPacket pack = new QuoteHsFieldsPacket(
						event.getMessageBody());
				getHandler().post(new PriceUpdateTask(this, pack, host));
			}
		}
	}

	@Override
	public void loadOptionCodes(String date, TradeQuery query) {
		// A null query changes nothing. Otherwise codeMap is emptied before the rows for the new
		// date are added.
		if (query != null) {
			if (codeMap == null) {
				codeMap = new HashMap<CodeInfo, String>();
			} else if (codeMap.size() > 0) {
				codeMap.clear();
			}
			ArrayList<CodeInfo> codes = new ArrayList<CodeInfo>();
			query.beforeFirst();
			while (query.nextRow()) {
				// date must be non-null. Each matching row adds the same CodeInfo, built from
				// option_code and the constant 28928, to both the request list and the map.
				if (date.equals(query.getInfoByParam(getDateKey()))) {
					CodeInfo code = new CodeInfo(query.getInfoByParam("option_code"), 28928);
					codes.add(code);
					codeMap.put(code, query.getInfoByParam(getCodeKey()));
				}
			}
			// The request is sent even when no row matched, with an empty code list.
			TradeRequests.requestFieldsQuoteList(codes,
					new byte[] { 49 }, networkListener,
					getHandler());
		}
	}

	@Override
	public String[] getFieldNames() {
		return new String[] { "option_code", "option_name", "new_price:最新价" };
	}

	@Override
	public String getDateKey() {
		return "apply_end_date";
	}

	@Override
	public String getCodeKey() {
		return "option_code";
	}

	@Override
	public String getStrikeKey() {
		return "strike_price:C<-行权价->P";
	}

	@Override
	public String getTypeKey() {
		return "option_type";
	}

	@Override
	public String getCallFlag() {
		return "C";
	}

	@Override
	public String getPutFlag() {
		return "P";
	}
}
