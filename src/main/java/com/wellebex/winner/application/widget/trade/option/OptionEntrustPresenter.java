/*
 * Runs the option order form. A contract query returns function 9100. The first row of that reply
 * fills in the option name and exchange type, requests a quote, and is forwarded whole to the host
 * as event 4100; the quote reply, 395, then seeds the price. At VIEW_INIT, four order buttons
 * replace the standard submit and reset buttons and share one click listener. submitEntrust
 * gathers contract, exchange type, price, amount, covered flag and price type into one entrust
 * request, and its reply, 9111, shows a toast and resets the form. A code lookup reply, 217, is
 * only relayed to the host as event 7.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.OptionEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.TradeColors;

public class OptionEntrustPresenter extends TradeEntrustHolder implements TradeView, TradeResultView {

	/**
	 * This single instance is shared by all four order buttons. The spinner and check box
	 * listeners below are attached at VIEW_INIT.
	 */
	private View.OnClickListener clickListener = new EntrustClickListener(this);

	Button[] buttons;

	private AdapterView.OnItemSelectedListener propListener = new PropSelectListener(this);

	private CompoundButton.OnCheckedChangeListener checkChangeListener = new CheckChangeListener(this);
	
	public OptionEntrustPresenter(TradeEntrustWidget host) {
		super(host);
	}

	/**
	 * All buttons share clickListener and differ only in title and tag. VIEW_INIT passes one
	 * LayoutParams object to all four buttons.
	 */
	private Button createButton(LinearLayout.LayoutParams lParam, String title, String tag) {
		Button btn = new Button(getContext());
		btn.setText(title);
		btn.setTextColor(TradeColors.getColorById(R.color.TRADE_WHITE_TEXT_COLOR));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		btn.setBackgroundResource(R.drawable.trade_reset_btn_selector);
		btn.setTag(tag);
		btn.setLayoutParams(lParam);
		btn.setOnClickListener(clickListener);
		return btn;
	}

	// Posts the price if it is a non-zero number; returns whether it was posted
	private boolean postPrice(String priceStr) {
		// A null or unparsable string leaves price at 0 and is treated like a zero price. For
		// example, "0.000" and "abc" both return false, while "3.25" posts the original string
		// rather than a reformatted float.
		float price = 0f;
		try {
			price = Float.parseFloat(priceStr);
		} catch (Exception e) {
		}
		if (CommonUtils.isZeroFloat(price)) {
			return false;
		}
		getHandler().post(new PriceUpdater(this, priceStr));
		return true;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		switch (event.getFunctionId()) {
		case 217:
			// The code goes into msg.obj rather than the bundle, which is the slot that
			// OptionPriceRefresher.createQueryPacket reads.
			MacsStockExQuery q = new MacsStockExQuery(event.getMessageBody());
			Message msg = new Message();
			msg.obj = q.getStockCode();
			MessageHolder message = new MessageHolder(7, msg);
			getTradeInfo().registerEvent(message);
			break;
		case 395:
			OptionQuoteQuery pack = new OptionQuoteQuery(event.getMessageBody());
			// Tries last price, then open price, then close price, stopping at the first non-zero
			// one. If all three are zero or unparsable, nothing is posted.
			if (!postPrice(pack.getLastPrice()) && !postPrice(pack.getOpenPrice())) {
				postPrice(pack.getClosePrice());
			}
			break;
		case 9100:
			TradeQuery query = new TradeQuery(event.getMessageBody());
			// Only the first row is read here. Any further rows still reach the host inside event
			// 4100.
			query.setIndex(0);
			getTradeInfo().setTextOnUi(QueryField.name,
					query.getInfoByParam("option_name"));
			String exchangeType = query.getInfoByParam("exchange_type");
			String optionCode = query.getInfoByParam("option_code");
			getTradeInfo().setTextOnUi(QueryField.exchange_type, exchangeType);
			// The quote request needs the exchange type and option code from this reply, so a 395
			// reply can only follow a contract lookup that succeeded.
			TradeRequests.queryOptionQuote(exchangeType, optionCode, getHandler());

			Message message1 = new Message();
			message1.obj = query;
			MessageHolder holder = new MessageHolder(4100, message1);
			getTradeInfo().registerEvent(holder);
			break;
		case 9111:
			OptionEntrustPacket q3 = new OptionEntrustPacket(event.getMessageBody());
			String entrustNo = q3.getEntrustNo();
			String msg3 = "委托成功. "+(TextUtils.isEmpty(entrustNo) ? "" : "委托编号:"+entrustNo);
			CommonUtils.toastOnMainThread(getContext(), msg3);
			getTradeInfo().reset();
			break;
		default:
			break;
		}
	}

	@Override
	public void onModelResult(MessageHolder message) {
		String stockCode = message.message.getData().getString("option_code");
		getTradeInfo().setTextOnUi(QueryField.contract, stockCode);
	}

	@Override
	public void onModelResult(ActionType action) {
		if (action == ActionType.VIEW_INIT) {
			getTradeInfo().getCheckBox(QueryField.covered).setOnCheckedChangeListener(checkChangeListener);
			// The order of the entries is significant. submitEntrust maps positions 1 to 4 to
			// property codes and position 0 to "0", and getTitle shows the typed price only for
			// positions 0 and 1.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
					android.R.layout.simple_spinner_item, new String[] { "限价", "限价即时全部成交否则撤单", "市价即时成交剩余撤单", "市价即时全部成交否则撤单", "市价剩余转限价" });
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			getTradeInfo().setAdapter(QueryField.prop, adapter);

			getTradeInfo().getSpinner(QueryField.prop).setOnItemSelectedListener(propListener);

			getTradeInfo().findView(R.id.trade_submit).setVisibility(View.GONE);
			getTradeInfo().findView(R.id.trade_reset).setVisibility(View.GONE);
			LinearLayout.LayoutParams base = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			base.bottomMargin = 5;
			LinearLayout buttonBox = (LinearLayout) getTradeInfo().findView(R.id.trade_buttons);
			buttons = new Button[4];
			buttons[0] = createButton(base, "买入开仓", "1-O");
			buttons[1] = createButton(base, "卖出平仓", "2-C");
			buttons[2] = createButton(base, "卖出开仓", "2-O");
			buttons[3] = createButton(base, "买入平仓", "1-C");
			// Both columns share one zero-width LayoutParams with weight 1, so they split the row
			// equally. The 5-pixel paddings leave a gap between the columns.
			base = new LinearLayout.LayoutParams(
					0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			LinearLayout left = new LinearLayout(getContext());
			left.setLayoutParams(base);
			left.setOrientation(LinearLayout.VERTICAL);
			left.addView(buttons[0]);
			left.addView(buttons[1]);
			left.setPadding(0, 0, 5, 0);
			buttonBox.addView(left);
			LinearLayout right = new LinearLayout(getContext());
			right.setLayoutParams(base);
			right.setOrientation(LinearLayout.VERTICAL);
			right.addView(buttons[2]);
			right.addView(buttons[3]);
			right.setPadding(5, 0, 0, 0);
			buttonBox.addView(right);
		} else
		if (action == ActionType.QUERY_CODE) {
			String code = getTradeInfo().getTextView(QueryField.code).getText().toString();
			TradeRequests.queryStockEx(getHandler(), 4, code);
		} else
		if (action == ActionType.QUERY_CONTRACT) {
			TradeRequests.queryOptionCode(getTradeInfo().getFieldValue(QueryField.code),
					getTradeInfo().getFieldValue(QueryField.contract),
					getHandler());
		}
	}
	
	/**
	 * Reads every input from the form at call time. The price is sent whatever price type is
	 * selected, and an unchecked covered box sends an empty string. The account is looked up by
	 * the exchange type written by the 9100 reply, so a contract lookup must come first.
	 */
	public void submitEntrust(String primaryAction, String secondAction) {
		String optionCode = getTradeInfo().getFieldValue(QueryField.contract);
		String marketCode = getTradeInfo().getFieldValue(QueryField.exchange_type);
		String accountNo = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getAccount(marketCode, 0);
		String price = getTradeInfo().getFieldValue(QueryField.price);
		String amount = getTradeInfo().getFieldValue(QueryField.amount);
		String isCover = getTradeInfo().getCheckBox(QueryField.covered).isChecked() ? "1" : "";
		// Maps the selected price type to its entrust property code
		String profession;
		// Example: position 2 sends "OPB". Position 0, or no selection (position -1), falls
		// through to the default "0".
		switch (getTradeInfo().getSpinner(QueryField.prop).getSelectedItemPosition()) {
		case 1:
			profession = "OPA";
			break;
		case 2:
			profession = "OPB";
			break;
		case 3:
			profession = "OPC";
			break;
		case 4:
			profession = "OPD";
			break;
		default:
			profession = "0";
			break;
		}
		TradeRequests.entrustOption(marketCode, accountNo, optionCode,
				amount, price, primaryAction, secondAction, isCover,
				profession, getHandler());
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return new OptionEntrustView(getContext());
	}

	@Override
	public String getTitle() {
		// From position 2 onwards, the summary shows the selected price type in place of the price
		// field.
		QueryField priceOrProp = getTradeInfo().getSpinner(QueryField.prop).getSelectedItemPosition() < 2 ? QueryField.price : QueryField.prop;
		return getTradeInfo().buildSummary(
				new QueryField[] {
						QueryField.code, QueryField.contract,
						QueryField.name, priceOrProp,
						QueryField.amount});
	}

	/**
	 * Does nothing here. Unlike OptionCoveredPresenter, whose dismiss sends its transfer, this
	 * presenter builds its request only in submitEntrust.
	 */
	@Override
	public void dismiss() {
	}
	
}
