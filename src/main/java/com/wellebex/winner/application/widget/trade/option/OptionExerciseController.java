/*
 * Drives the option exercise entrust form. VIEW_INIT attaches the contract listener and calls
 * queryOptionHold, and a 9123 reply is kept as tradeQuery, which ContractSelectListener also
 * reads. A 217 reply filters tradeQuery rows by stock_code into spinner rows.
 * ContractAdapterUpdater applies these through the handler and then selects any pendingOptionCode
 * set by onModelResult(MessageHolder). dismiss submits the selected contract with the typed
 * amount, and a 9111 reply toasts the entrust number and resets the form.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustAmountPacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeResultView;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.OptionExerciseView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionExerciseController extends TradeEntrustHolder implements TradeView, TradeResultView {
	/**
	 * Option code to select once contract rows exist; set by a model result and cleared after each
	 * selection attempt.
	 */
	private String pendingOptionCode;
	/**
	 * Latest table from a 9123 reply; while it is null, a 217 reply builds no rows.
	 */
	TradeQuery tradeQuery;
	private AdapterView.OnItemSelectedListener contractListener = new ContractSelectListener(this);

	public OptionExerciseController(TradeEntrustWidget host) {
		super(host);
	}

	/**
	 * Selects the first adapter row whose option_code equals pendingOptionCode; with no adapter or
	 * no match, nothing is selected.
	 */
	final void selectPendingContract() {
		if (pendingOptionCode != null) {
			SimpleAdapter adapter = (SimpleAdapter) getTradeInfo().getSpinner(QueryField.contract).getAdapter();
			if (adapter != null) {
				for (int i = 0; i < adapter.getCount(); i++) {
					// adapter rows are maps keyed by "option_code"
					if (pendingOptionCode.equals(((Map<?, ?>) adapter.getItem(i)).get("option_code"))) {
						getTradeInfo().setSelectionOnUi(QueryField.contract, i);
						break;
					}
				}
			}
			// Cleared even when no row matched, so a later adapter change will not retry it.
			pendingOptionCode = null;
		}
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		SimpleAdapter adapter = null;
		int functionId = event.getFunctionId();
		if (functionId == 217) {
			// Keeps every tradeQuery row whose stock_code equals the replied code; for example,
			// rows with codes 600000, 600001 and 600000 and a reply of 600000 give two spinner
			// rows.
			MacsStockExQuery query = new MacsStockExQuery(event.getMessageBody());
			String stockCode = query.getStockCode();
			if (tradeQuery != null) {
				tradeQuery.beforeFirst();
			}
			List<Map<String, String>> data = null;
			while (tradeQuery != null && tradeQuery.nextRow()) {
				if (tradeQuery.getInfoByParam("stock_code").equals(stockCode)) {
					// data stays null when nothing matches, so null is posted as the adapter.
					if (data == null) {
						data = new ArrayList<Map<String, String>>();
					}
					// The adapter shows only option_code; option_name is read on selection and
					// exchange_type by dismiss.
					Map<String, String> map = new HashMap<String, String>(2);
					map.put("option_code", tradeQuery.getInfoByParam("option_code"));
					map.put("option_name", tradeQuery.getInfoByParam("option_name"));
					map.put("exchange_type", tradeQuery.getInfoByParam("exchange_type"));
					data.add(map);
				}
			}
			if (data != null) {
				adapter = new SimpleAdapter(getContext(), data, android.R.layout.simple_spinner_item, new String[] { "option_code" },
						new int[] { android.R.id.text1 });
			}
			// Run through the handler's queue so the adapter change and the reselection happen
			// together and in order.
			getHandler().post(new ContractAdapterUpdater(this, adapter));
		} else if (functionId == 9122) {
			OptionAssetsQuery query = new OptionAssetsQuery(event.getMessageBody());
			getTradeInfo().getTextView(QueryField.available_funds).setText(query.getEnableBalance());
		} else if (functionId == 9110) {
			OptionEntrustAmountPacket packet = new OptionEntrustAmountPacket(event.getMessageBody());
			getTradeInfo().getTextView(QueryField.available_buy_amount).setText(packet.getEnableAmount());
		} else if (functionId == 9111) {
			// An empty entrust number gives a toast without the number part.
			String no = new OptionEntrustPacket(event.getMessageBody()).getEntrustNo();
			CommonUtils.toastOnMainThread(getContext(), "委托成功." + (TextUtils.isEmpty(no) ? "" : " 委托编号:" + no));
			getTradeInfo().reset();
		} else if (functionId == 9123) {
			// Replaces the cursor used by the 217 branch and by ContractSelectListener; earlier
			// rows are not kept.
			tradeQuery = new TradeQuery(event.getMessageBody());
		}
	}

	@Override
	public void onModelResult(MessageHolder holder) {
		String stockCode = holder.message.getData().getString("stock_code");
		// pendingOptionCode is stored first. If the code field already holds this stock, the rows
		// are present and selection happens now; otherwise the code is written and selection waits
		// for the next ContractAdapterUpdater run.
		pendingOptionCode = holder.message.getData().getString("option_code");
		if (getTradeInfo().getFieldValue(QueryField.code).equals(stockCode)) {
			selectPendingContract();
		} else {
			getTradeInfo().setTextOnUi(QueryField.code, holder.message.getData().getString("stock_code"));
		}
	}

	@Override
	public void onModelResult(ActionType type) {
		if (type == ActionType.VIEW_INIT) {
			// tradeQuery stays null until a 9123 reply arrives, so contract lists built before
			// then are empty.
			getTradeInfo().getSpinner(QueryField.contract).setOnItemSelectedListener(contractListener);
			TradeRequests.queryOptionHold(getHandler());
		} else if (type == ActionType.QUERY_AVAILABLE_FUNDS) {
			TradeRequests.queryOptionAssets("0", getHandler());
		} else if (type == ActionType.QUERY_CODE) {
			// Sends queryStockEx with the typed code as it is shown in the code field.
			String code = getTradeInfo().getTextView(QueryField.code).getText().toString();
			TradeRequests.queryStockEx(getHandler(), 4, code);
		}
	}

	@Override
	public View getView() {
		// There is no separate view; the form comes from getMainView, which builds a new
		// OptionExerciseView on each call.
		return null;
	}

	@Override
	public TradeEntrustMainView getMainView() {
		return new OptionExerciseView(getContext());
	}

	@Override
	public String getTitle() {
		// Summary of code, contract, name and amount for confirmation text. The contract spinner
		// holds row maps, so its line is written from the row's option_code.
		Map<String, String> map = (Map<String, String>) getTradeInfo().getSpinner(QueryField.contract).getSelectedItem();
		String name = getTradeInfo().buildSummary(new QueryField[] { QueryField.code })
				+ getTradeInfo().getFieldName(QueryField.contract) + ":" + (map == null ? "" : map.get("option_code")) + "\r\n"
				+ getTradeInfo().buildSummary(new QueryField[] { QueryField.name, QueryField.amount });
		return name;
	}

	@Override
	public void dismiss() {
		Map<String, String> map = (Map<String, String>) getTradeInfo().getSpinner(QueryField.contract).getSelectedItem();
		// No request is sent without a selected contract; the toast asks the user to choose one.
		if (map == null) {
			CommonUtils.toastOnMainThread(getContext(), "请选择合约.");
			return;
		}
		String exchangeType = map.get("exchange_type");
		// The account for the row's exchange_type, index 0, from the current account goes into the
		// request.
		String exchangeName = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getAccount(exchangeType, 0);

		TradeRequests.entrustOption(exchangeType, exchangeName, map.get("option_code"), getTradeInfo().getFieldValue(QueryField.amount),
				"0", "2",
				"X", "", "OTE", getHandler());
	}
}
