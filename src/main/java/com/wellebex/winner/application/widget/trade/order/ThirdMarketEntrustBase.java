/*
 * Shared form logic for third-market agreement entrust panels. The query button's request answers
 * with function 393, which onNetworkEvent parses into quoteQuery and a CodeInfo list before
 * requesting quote fields; the 1039 answer goes to onDataReceived, which rebuilds the static
 * stockNames map and posts AgreementChoiceTask to show the agreement dialog, whose pick fills the
 * form. A 4099 event from ThirdMarketQuery fills the form the same way from a TradeQuery.
 * onOkClick requires agreement number and seat before the base OK path, and onEntrustReady builds
 * the ThirdMarketEntrustPacket from the form.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;
import com.wellebex.stockwinner.zxzqhd.R;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ThirdMarketEntrustBase extends EntrustPanelBase {
	ThirdMarketNewQuoteQuery quoteQuery;
	/**
	 * While false, onRefresh does nothing; it is cleared only around setting the code text, so
	 * filling the form from a quote starts no refresh.
	 */
	protected boolean refreshEnabled = true;
	protected EditText agreementNoEdit;
	protected EditText counterpartySeatEdit;
	protected ImageButton quoteQueryButton;
	protected TableRow counterpartyAccountRow;
	protected EditText counterpartyAccountEdit;

	private View.OnClickListener queryClickListener = new QueryButtonClickListener(
			this);
	private NetworkEventHandler stockNameHandler = new StockNameHandler(this);
	// stock names of the agreement quotes, keyed by stock code
	static HashMap<String, String> stockNames;
	/**
	 * Codes of the last quote list, kept from the 393 answer to the 1039 answer so that each
	 * answer row can be matched to its code.
	 */
	private ArrayList<CodeInfo> codeInfos;

	public ThirdMarketEntrustBase(Context context, Widget owner,
			ViewGroup layout) {
		super(context, owner, layout);
	}

	@Override
	protected String getPriceValue() {
		return null;
	}

	public static String getStockName(String code) {
		return stockNames.get(code);
	}

	/**
	 * Opens a single-choice dialog over the quote rows with row 0 preselected, or shows a toast
	 * when the query is null or has no rows.
	 */
	void fillFromQuote(ThirdMarketNewQuoteQuery quote) {

		if (quote != null && quote.getRowCount() != 0) {
			final QuoteListAdapter adapter = new QuoteListAdapter(context,
					quote);
			new AlertDialog.Builder(context).setCancelable(true).setTitle(
					"请选择要交易的协议编号!").setSingleChoiceItems(adapter, 0,
					new AgreementSelectListener(this, quote)).show();
		} else {
			Toast.makeText(context, "今天没有协议行情", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onEntrustReady() {
		// Exchange type "9" and market flag "1" are fixed; the counterparty account is sent only
		// for entrust property "e", the same rule buildConfirmMessage uses.
		ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket();
		packet.setExchangeType("9");
		packet.setStockCode(getCodeText());
		packet.setEntrustAmount(getAmountText());
		packet.setEntrustPrice(getPriceText());
		packet.setEntrustProp(entrustProp);
		packet.setEntrustBs(entrustBs);
		packet.setStockAccount(getStockAccount());
		if (entrustProp.equals("e")) {
			packet.setOppoStkaccount(counterpartyAccountEdit.getText()
					.toString());
		}
		packet.setOppoSeatno(counterpartySeatEdit.getText().toString());
		packet.setConferNo(agreementNoEdit.getText().toString());
		packet.setMarketFlag("1");
		TradeRequests.sendPacket(packet, handler);
	}

	@Override
	protected String buildConfirmMessage() {
		String message = "股东代码：" + getStockAccount();
		message += "\n证券代码：" + getCodeText() + "\n委托价格：" + getPriceText()
				+ "\n委托数量：" + getAmountText();

		message += "\n买卖方向：" + this.getOrderTypeLabel(orderType);
		message += "\n协议编号：" + agreementNoEdit.getText().toString();
		message += "\n对方席位：" + counterpartySeatEdit.getText().toString();
		if (entrustProp.equals("e")) {
			message += "\n对方账号："
					+ counterpartyAccountEdit.getText().toString();
		}

		message += "\n" + "\n确定要发出该委托吗?";

		return message;
	}

	@Override
	protected boolean isInputReady() {
		super.isInputReady();
		if (orderType == OrderType.IS) {
			sendSellOrder(getStockAccount());
		} else if (orderType == OrderType.IB) {
			if (CommonUtils.isBlank(priceEdit.getText())) {
				sellBuyValue.setText("0");
				return false;
			}

			sendBuyOrder(getStockAccount());
		}

		if (orderType == OrderType.ES) {
			sendSellOrder(getStockAccount());
		} else if (orderType == OrderType.EB) {
			if (CommonUtils.isBlank(priceEdit.getText())) {
				sellBuyValue.setText("--");
				return false;
			}

			sendBuyOrder(getStockAccount());
		}


		return true;
	}

	@Override
	protected void applyStockInfo(StockInfo stockInfo) {
		if (stockAccountSpinner != null) {
			selectStockAccount();
		}
		super.applyStockInfo(stockInfo);
		// With codeInfos dropped, a 1039 answer that arrives later builds an empty name map but
		// still opens the dialog.
		this.codeInfos = null;
		isInputReady();
	}

	@Override
	protected void onTablePacket(TablePacket packet) {
		codeNameInput.setText(packet.getInfoByParam("yxzqdm"));
		priceEdit.setText(packet.getInfoByParam("yxsbjg"));
		amountEdit.setText(packet.getInfoByParam("yxsbsl"));

		// Code info is requested through the shared handler for the code just filled in.
		TradeRequests.queryCode(handler, 0, packet.getInfoByParam("yxzqdm"));
	}

	@Override
	protected void onNetworkEvent(INetworkEvent message) {
		int functionNo = message.getFunctionId();
		byte[] binary = message.getMessageBody();
		// 393: agreement quote list, 1039: quote fields of those codes
		if (functionNo == 393) {
			quoteQuery = new ThirdMarketNewQuoteQuery(binary);

			// Rewinding first makes the loop read from the first row; it stops at the row count or
			// when rows run out.
			quoteQuery.beforeFirst();
			int stockCount = quoteQuery.getRowCount();
			if (stockCount > 0) {

				codeInfos = new ArrayList<CodeInfo>();

				for (int i = 0; i < stockCount && quoteQuery.nextRow(); i++) {
					CodeInfo codeInfo = new CodeInfo();
					codeInfo.setCode(quoteQuery.getStockCode());
					codeInfo.setCodeType((short) 7173);
					codeInfos.add(codeInfo);
				}

				TradeRequests.requestFieldsQuoteList(codeInfos, new byte[] {
						1 }, null, handler);

			} else {
				// With no rows, no quote fields are requested, so no dialog opens.
				Toast.makeText(context, "今天没有协议行情", Toast.LENGTH_SHORT).show();
			}
		} else if (functionNo == 1039) {
			onDataReceived(binary);
		} else {
			super.onNetworkEvent(message);
		}
	}

	@Override
	public void onEvent(MessageHolder message) {
		// For type 4099 from the quote board (what ThirdMarketQuery.messageWhat), message.arg1
		// carries the row index (-1 means no row) and obj carries the TradeQuery.
		if (message.getType() == 4099 && message.message.what == ThirdMarketQuery.messageWhat) {
			int index = message.message.arg1;
			if (-1 != index) {
				TradeQuery query = (TradeQuery) message.message.obj;
				query.setIndex(index);
				// Refresh is off while the code text changes, as in AgreementSelectListener; the
				// name here comes back through StockNameHandler instead of the static map.
				refreshEnabled = false;
				codeNameInput.setText(query.getCode());
				refreshEnabled = true;
				TradeRequests.queryStockEx(stockNameHandler, 0, query
						.getCode());
				amountEdit.setText(query.getInfoByParam("entrust_amount"));
				priceEdit.setText(query.getInfoByParam("entrust_price"));
				counterpartySeatEdit.setText(query.getInfoByParam("seat_no"));
				agreementNoEdit.setText(query.getInfoByParam("confer_no"));
				selectStockAccount();
				stockInfo = new QuoteItem();
				isInputReady();
				isCodeValid();
			}
		} else
			super.onEvent(message);
	}

	protected void onDataReceived(byte[] binary) {
		QuoteFieldsPacket stockEXQuery = new QuoteFieldsPacket(binary);

		// The map is static and replaced on each answer, so every panel instance sees only the
		// names from the latest answer; a code absent from the answer gets no entry.
		ThirdMarketEntrustBase.stockNames = new HashMap<String, String>();
		if (codeInfos != null && codeInfos.size() > 0) {
			for (CodeInfo c : codeInfos) {
				if (stockEXQuery.setAnsCodeInfo(c)) {
					stockNames.put(c.getCode(), stockEXQuery.getStockName());
				}
			}
		}

		runOnUiThread2(new AgreementChoiceTask(this));
	}

	/**
	 * Only true acts: it shows the counterparty account row and hides the quote query button;
	 * false leaves both as they are.
	 */
	public void setQueryVisible(boolean visible) {
		if (visible) {
			counterpartyAccountRow.setVisibility(View.VISIBLE);
			quoteQueryButton.setVisibility(View.GONE);
		}
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_third_qd_buy);
	}

	/**
	 * Binds the agreement, seat and counterparty views after the base setup; subclasses run this
	 * first and then set entrustProp, orderType and their own field locks. The seat and code
	 * inputs stay disabled.
	 */
	@Override
	protected void preShow() {
		super.preShow();
		agreementNoEdit = (EditText) findView(R.id.agreementno_et);
		counterpartySeatEdit = (EditText) findView(R.id.duifangxiwei_et);
		quoteQueryButton = (ImageButton) findView(R.id.quote_query_bt);
		counterpartyAccountRow = (TableRow) findView(R.id.duifangaccountRow);
		counterpartyAccountEdit = (EditText) findView(R.id.duifang_stockAccount);

		quoteQueryButton.setOnClickListener(queryClickListener);
		CommonUtils.disableSoftInput(agreementNoEdit);
		agreementNoEdit.setOnFocusChangeListener(this.secondFocusListener);
		CommonUtils.disableSoftInput(counterpartySeatEdit);
		counterpartySeatEdit.setEnabled(false);
		counterpartySeatEdit.setOnFocusChangeListener(this.secondFocusListener);
		CommonUtils.disableSoftInput(counterpartyAccountEdit);
		counterpartyAccountEdit
				.setOnFocusChangeListener(this.secondFocusListener);
		codeNameInput.setEnabled(false);
		((TextView) findView(R.id.agree_no)).getPaint().setFakeBoldText(true);
		((TextView) findView(R.id.df_seat)).getPaint().setFakeBoldText(true);
	}

	@Override
	protected void onOkClick() {
		// Agreement number and seat must be non-blank after trimming; if either fails, a toast is
		// shown and the base OK handling is skipped.
		if (agreementNoEdit.getText().toString().trim().length() <= 0) {
			CommonUtils.showToast(context, "协议编号不能为空");
		} else if (counterpartySeatEdit.getText().toString().trim().length() <= 0) {
			CommonUtils.showToast(context, "对方席位不能为空");
		} else {
			super.onOkClick();
		}
	}

	@Override
	protected void onResetClick() {
		super.onResetClick();
		agreementNoEdit.setText("");
		counterpartySeatEdit.setText("");
		agreementNoEdit.requestFocus();
	}

	@Override
	protected void onRefresh() {
		if (refreshEnabled) {
			super.onRefresh();
		}
	}

}
