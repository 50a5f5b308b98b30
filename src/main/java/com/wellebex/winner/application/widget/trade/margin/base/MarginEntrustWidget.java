/*
 * Base widget for margin entrust orders: subclasses supply fillPacket and getBuySellDirection, and
 * this class builds the order, the confirm text and the contract selection. preShow looks up the
 * rows through initViews and starts with contracts hidden. setContractVisible(true) shows the
 * repayment spinner, and its choice enables or disables the contract spinner. queryContracts sends
 * function 706 or 720, and onNetworkEvent passes those replies to onDataReceived, which fills the
 * contract spinner; ContractItemListener then moves tradePacket to the chosen row. onEntrustReady
 * sends the order with the chosen serial number when distributeSellAmount is true, and a 704 reply
 * opens the success dialog.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.order2.StockEntrustWidget;
import com.wellebex.winner.labels.OrderLabels;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 融资融券委托基类
 */
public abstract class MarginEntrustWidget extends StockEntrustWidget {
	/**
	 * Looked up in initViews; this class only stores it for subclasses.
	 */
	protected TableRow decreaseRow;
	/** 上次选中的委托方式位置 */
	int selectedIndex3;
	private TableRow repaymentRow;
	private TextView repaymentLabel;
	/** 还款Spinner */
	private Spinner repaymentSpinner;
	private TableRow contractNoRow;
	private TextView contractNoLabel;
	/**
	 * 合约号Spinner
	 */
	Spinner contractNoSpinner;
	/** 是否显示还款及合约号 */
	private boolean buyEnabled;
	/** 还款下拉框Adapter */
	private ArrayAdapter<String> repaymentAdapter;
	/**
	 * Receives onContractSelected and onContractCleared from RepaymentTypeSelectListener; it may
	 * stay null, which that listener checks.
	 */
	ContractStateCallback callback;
	/**
	 * Null until the first non-empty contract reply, rebuilt by onDataReceived on each such reply,
	 * and emptied by the repayment listeners when their first item is chosen.
	 */
	ArrayAdapter<String> contractAdapter;
	/**
	 * Set through setCreditType; queryContracts and ContractItemListener branch on the "rq" and
	 * "rz" values.
	 */
	String creditType;
	/** 当前选中的合约序列号 */
	String selectedSerialNo;
	/** 合约信息查询返回结果 */
	TradePacket tradePacket;

	public MarginEntrustWidget(Context context, Widget parent, ViewGroup res) {
		super(context, parent, res);
	}

	/**
	 * Must run before setContractVisible or any spinner use, since those touch the views found
	 * here; the closing setContractVisible(false) leaves buyEnabled false until a caller turns
	 * contracts on.
	 */
	private void initViews() {
		repaymentRow = (TableRow)findView(R.id.repayment_row);
		decreaseRow = (TableRow)findView(R.id.decreaseTR);
		repaymentLabel = (TextView)findView(R.id.repayment_label);
		repaymentSpinner = (Spinner)findView(R.id.repayment_sp);
		contractNoRow = (TableRow)findView(R.id.contract_no_row);
		contractNoLabel = (TextView)findView(R.id.contract_no_label);
		contractNoSpinner = (Spinner) findView(R.id.contract_no_sp);
		contractNoSpinner.setPrompt("选择合约号");
		setContractVisible(false);
	}

	/**
	 * Hook called with true by RepaymentTypeSelectListener on every repayment selection. It does
	 * nothing here.
	 */
	void updateRows(boolean buy) {
	}

	/**
	 * 初始化还款下拉框
	 */
	public void initRepaymentAdapter() {
		// Each call replaces the adapter, so entries added earlier through addContract are no
		// longer in the spinner.
		if (buyEnabled) {
			repaymentAdapter = new ArrayAdapter<String>(getContext(),
					R.layout.spinner_item_mktbuy);
			repaymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			repaymentSpinner.setAdapter(repaymentAdapter);
			repaymentSpinner.setOnItemSelectedListener(new RepaymentTypeSelectListener(this));
		}
		
	}

	/**
	 * 查询合约号
	 */
	public void queryContracts() {
		// The "rq" branch switches to 706, while the "rz" branch and any other value keep 720.
		int funcNo = 720;
		if(buyEnabled){
			if (creditType == "rq") {
				//融券还券
				funcNo = 706;
			} else if (creditType == "rz") {
				//融资还款
			}
			// The reply comes back through onNetworkEvent, which hands both function numbers to
			// onDataReceived.
			TradeQuery tq = new TradeQuery(112,
					funcNo);
			tq.setInfoByParam("query_type", "0");
			TradeRequests.sendPacketWithPaging(tq, this.handler, false);
		}
	}
	/**
	 * 根据交易市场设置委托属性
	 */
	@Override
	protected void refreshEntrustPropSpinner() {
		// Exchange types "1"/"D" get three entrust options and "2"/"H" get six. Any other type
		// keeps the current adapter. Position 0 is labelLimit in every list, and the class treats it
		// as the limit-price option.
		if ("1".equals(this.exchangeType) || "D".equals(this.exchangeType)) {
			ArrayAdapter<CharSequence> mktbuyAdapter = new ArrayAdapter<CharSequence>(
					context, R.layout.trade_mktbuy_item, new CharSequence[] {
							OrderLabels.labelLimit, OrderLabels.labelBestFiveToLimit,
							OrderLabels.labelBestFiveCancel });
			entrustPropSpinner.setSelection(0);
			mktbuyAdapter
					.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			entrustPropSpinner.setAdapter(mktbuyAdapter);
		} else if ("2".equals(exchangeType) || "H".equals(exchangeType)) {
			ArrayAdapter<CharSequence> mktbuyAdapter = new ArrayAdapter<CharSequence>(
					context,
					R.layout.trade_mktbuy_item,
					new CharSequence[] { OrderLabels.labelLimit, OrderLabels.labelCounterpartyBest,
							OrderLabels.labelOwnBest, OrderLabels.labelImmediateCancel,
							OrderLabels.labelBestFiveCancel,OrderLabels.labelFillOrKill });
			mktbuyAdapter
					.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			entrustPropSpinner.setSelection(0);
			entrustPropSpinner.setAdapter(mktbuyAdapter);
		}
	}

	/**
	 * 做价格校验
	 * 
	 * @return boolean true 合法，false 非法
	 */
	@Override
	protected boolean validatePrice() {
		// Only position 0, the limit option, is checked, and market positions always pass. For
		// example, "0" and "-1" fail the price > 0 test, "abc" fails parsing and "10.5" passes.
		String entrustPrice = priceEdit.getText().toString();
		// 限价委托时校验价格
		if (entrustPropSpinner.getSelectedItemPosition() == 0) {
			if (TextUtils.isEmpty(entrustPrice)) {
				CommonUtils.showToastResId(context, R.string.priceisnull);
				return false;
			} else {
				try {
					final double price = Double
							.parseDouble(entrustPrice);
					if (price <= 0) {

						CommonUtils.showToastResId(context, R.string.priceiserror);
						return false;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					CommonUtils.showToastResId(context, R.string.priceiserror);
					return false;
				}

			}
		}
		return true;
	}

	/**
	 * 合约号可用时重新查询合约号
	 */
	protected void getPriceTick() {
		// Re-queries only while the contract spinner is usable, so the rebuilt list can reselect
		// selectedSerialNo.
		if(distributeSellAmount()){
			queryContracts();
		}
	}

	/**
	 * 发委托信息
	 */
	@Override
	protected void onEntrustReady() {
		// The common fields are filled first, and subclasses add theirs in fillPacket just before
		// sending.
		MarginEntrustPacket tp = new MarginEntrustPacket();
		tp.setStockAccount(getStockAccount());
		tp.setStockCode(getCodeText().toString());
		tp.setExchangeType(exchangeType);
		tp.setEntrustAmount(getAmountText());
		if (entrustPropSpinner.getSelectedItemPosition() == 0) {// 限价委托
			String entrustPrice = getPriceText();
			// 限价委托时价格合法性校验
			if (!validatePrice()) {
				return;
			}
			tp.setEntrustPrice(entrustPrice);
			tp.setEntrustProp("0");
		} else {// 市价委托
			CharSequence entrustMode = ((TextView) entrustPropSpinner
					.getSelectedView()).getText();
			// Market orders send the fixed price "1" and take the entrust property from the
			// displayed mode label through CommonUtils.getMarketCodeLetter.
			tp.setEntrustPrice("1");
			tp.setEntrustProp(CommonUtils.getMarketCodeLetter(entrustMode));
		}

		if (distributeSellAmount()) {// 合约号可用时带上合约序列号
			// showRiskWarningDialog returns the contract spinner's selected serial number;
			// distributeSellAmount has already confirmed buyEnabled.
			tp.setSerialNo(showRiskWarningDialog());
		}

		fillPacket(tp);

		// The reply arrives in onNetworkEvent as function 704.
		TradeRequests.sendMarginEntrust(tp, handler);
	}

	/**
	 * 填写委托报文包
	 * @param entrustPacket
	 */
	public abstract void fillPacket(MarginEntrustPacket entrustPacket);

	/**
	 * 返回当前选中的合约序列号
	 */
	public String showRiskWarningDialog() {
		// Returns an empty string when contracts are hidden; otherwise it returns the selected
		// item, which is null if the spinner has no items.
		return buyEnabled ? (String) contractNoSpinner
				.getSelectedItem() : "";
	}

	/**
	 * 合约号下拉框当前是否可用
	 */
	public boolean distributeSellAmount() {
		// True only when contracts are turned on, the spinner is on screen and the repayment
		// choice has enabled it, which happens for any item but the first.
		return buyEnabled && contractNoSpinner.isShown() && contractNoSpinner.isEnabled();
	}

	/**
	 * 组装委托信息
	 * @return String
	 */
	@Override
	protected String buildConfirmMessage() {
		// For a limit order the text holds account, optional name, code, price, amount and
		// direction, one per line; a market order shows the selected mode label instead of the
		// price.
		String msg = "股东代码：" + getStockAccount();
		String name2Show = null;
		// The name line is added only when stockInfo and its name are both non-null.
		if (stockInfo != null && (name2Show = stockInfo.getName()) != null) {
			msg += "\n证券名称：" + name2Show;
		}
		msg += "\n证券代码：" + getCodeText();
		if (entrustPropSpinner.getSelectedItemPosition() == 0) {
			// 限价委托
			msg += "\n委托价格：" + getPriceText();

		} else {
			// 市价委托
			msg += "\n委托方式："
					+ ((TextView) entrustPropSpinner.getSelectedView())
							.getText().toString();
		}
		msg += "\n委托数量：" + getAmountText();
		msg += "\n买卖方向：" + getBuySellDirection();
		return msg;
	}

	/**
	 * 子类需要实现此方法来返回买卖方向
	 * @return String 
	 */
	public abstract String getBuySellDirection();

	/**
	 * override to set entrust mode
	 */
	@Override
	protected void applyStockInfo(StockInfo info) {
		// Runs after super, so the option list follows whatever exchangeType holds once the stock
		// info is applied.
		super.applyStockInfo(info);
		refreshEntrustPropSpinner();
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int funcNo = event.getFunctionId();
		byte[] data = event.getMessageBody();
		// Function 704 is the entrust reply; its dialog button resets the form and re-queries
		// through EntrustDialogClickListener.
		if (funcNo == 704) {
			MarginEntrustPacket tp = new MarginEntrustPacket(data);
			if (tp != null && tp.getAnsDataObj() != null) {
				String msg = "委托成功！委托号为：" + tp.getEntrustNo();
				new AlertDialog.Builder(context)
						.setTitle(R.string.trade_dialog_title)
						.setNegativeButton("确定",
								new EntrustDialogClickListener(this))
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(msg).show();
			}
		} else if (706 == funcNo || 720 == funcNo) {
			// Both contract query numbers used by queryContracts end up here.
			onDataReceived(data);
		}
	}

	/**
	 * 设置状态回调
	 * @param callback ContractStateCallback
	 */
	public void setCallback(ContractStateCallback callback) {
		this.callback = callback;
	}

	/**
	 * 添加合约
	 * @param text String
	 */
	public void addContract(String text) {
		// Ignored until setContractVisible(true) has created the adapter.
		if (buyEnabled && repaymentAdapter != null) {
			repaymentAdapter.add(text);
		}
	}

	/**
	 * 接收到数据后更新界面
	 * 
	 * @param buffer byte[]
	 */
	protected void onDataReceived(byte[] buffer) {
		TradePacket pkt = new TradePacket(buffer);
		// tradePacket is replaced even when the reply has no rows, while the spinner keeps its old
		// list.
		tradePacket = pkt;
		if(pkt.getRowCount() > 0){
			// 填充合约号列表
			contractAdapter = new ArrayAdapter<String>(
					MarginEntrustWidget.this.getContext(),
					R.layout.spinner_item_mktbuy);
			contractAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Adds one entry per row in row order, so spinner position equals packet row; the loop
			// leaves the packet index on the last row.
			for (int i = 0; i < pkt.getRowCount(); i++) {
				tradePacket.setIndex(i);
				contractAdapter
						.add(tradePacket.getInfoByParam("serial_no"));
			}
			contractNoSpinner.setAdapter(contractAdapter);
			// 恢复之前选中的合约号
			if (selectedSerialNo != null) {
				// An earlier serial number still in the list is reselected through a posted
				// SelectPositionTask; one that is missing leaves the default selection.
				int position = contractAdapter.getPosition(selectedSerialNo);
				if (position >= 0) {
					runOnUiThread(new SelectPositionTask(this,position));
				}
			}
			// A new ContractItemListener is attached after setAdapter on every non-empty reply.
			contractNoSpinner
					.setOnItemSelectedListener(new ContractItemListener(this));			
		}
	}
	/**
	 * 动态设置还款的文字
	 * @param text String
	 */
	public void setRepaymentText(String text) {
		repaymentLabel.setText(text);
	}

	/**
	 * 设置还款行及合约号行的可见性
	 * @param visible boolean
	 */
	public void setContractVisible(boolean visible) {
		// buyEnabled gates queries, adapters and serial numbers across the class, so it is set
		// before initRepaymentAdapter reads it.
		buyEnabled = visible;
		if (visible) {
			repaymentRow.setVisibility(View.VISIBLE);
			contractNoRow.setVisibility(View.VISIBLE);
			initRepaymentAdapter();
		} else {
			repaymentRow.setVisibility(View.GONE);
			contractNoRow.setVisibility(View.GONE);
		}
	}
	@Override
	public void onResetClick() {
		super.onResetClick();
	}

	@Override
	protected boolean isInputReady() {
		return super.isInputReady();
	}

	/**
	 * 融资融券使用单独的布局
	 */
	@Override
	public ViewGroup createContentView() {
		// The layout must contain every view that initViews looks up.
		return inflateLayout(R.layout.trade_margin_buy_stock_widget);
	}
	/**
	 * 设定信用类型
	 * @param sign String
	 */
	public void setCreditType(String sign) {
		creditType = sign;
	}
	/**
	 * 设置负债的文字
	 * @param text String
	 */
	public void setDebitText(String text) {
		// Blank text shows "--": "  " becomes "--", and "1200.00" is shown as given. The text must
		// not be null, because trim is called on it.
		if (text.trim().length() > 0) {
			availableValue.setText(text);
		} else {
			availableValue.setText("--");
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		initViews();
		// These three options stay until applyStockInfo calls refreshEntrustPropSpinner for the
		// stock's exchange.
		CharSequence[] labels = new CharSequence[] { OrderLabels.labelLimit,
				OrderLabels.labelBestFiveToLimit, OrderLabels.labelBestFiveCancel };
		ArrayAdapter<CharSequence> mktbuyAdapter = new ArrayAdapter<CharSequence>(
				context, R.layout.trade_mktbuy_item, labels);
		mktbuyAdapter
				.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		entrustPropSpinner.setAdapter(mktbuyAdapter);
		entrustPropSpinner.setOnItemSelectedListener(new PriceTypeListener(this));
		// The button text comes from the subclass direction, and sell mode also gets the sell
		// background.
		okButton.setText(getBuySellDirection());
		if (!this.isBuyMode()) {
			okButton.setBackgroundResource(R.drawable.trade_sale_btn_selector);
		}
	}

	/** True for text that parses as a number other than 0; text that is not a number is false. */
	protected static boolean isNonzeroNumber(String text) {
		try {
			// For example, "0.00" gives false and "3" gives true.
			return Float.parseFloat(text) != 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
