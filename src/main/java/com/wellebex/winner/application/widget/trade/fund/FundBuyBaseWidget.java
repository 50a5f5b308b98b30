/*
 * Shared base for fund buy and sell screens built on a code input view. When a code is present,
 * onRefresh clears the stored fund details and sends two queryFundCode requests, keeping the index
 * each one returns. onNetworkEvent compares getSelectedIndex() with those indices to tell the
 * function 7413 replies apart: one fills the quote fields and stores company, charge and risk
 * data, and the other is passed on as event 4100. Replies 405 and 7411 fill in the available
 * balance or shares. Subclasses turn on a risk check at show time through supportsChoice and
 * choiceHandler.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundAccountInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.StockCodeInputView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public abstract class FundBuyBaseWidget extends StockCodeInputView implements View.OnClickListener{

	public FundBuyBaseWidget(Context context, Widget parent, ViewGroup viewGroup) {
		super(context, parent, viewGroup);
	}
	
	/**
	 * Read by showFundQuote: in modes 1 and 2 the minimum investment shown depends on the
	 * session's client type.
	 */
	protected int tradeMode = 0;
	
	/**
	 * Passed to FundRiskController in onShow, so a subclass that returns true from supportsChoice
	 * has to set it before then.
	 */
	protected Handler choiceHandler;
	
	/**
	 * True only when the config value fund_dividend_flag is exactly "1"; "0" and any other value
	 * give false.
	 */
	protected boolean isDividendEnabled() {
		String flag = WinnerApplication.getInstance().getDataManager().getConfigValue("fund_dividend_flag");
		if (flag.equals("0")) {
			return false;
		} else {
			if (flag.equals("1")) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * The base returns false, so onShow skips the risk check unless a subclass overrides this.
	 */
	protected boolean supportsChoice() {
		return false;
	}
	
	/**
	 * Spinner position 1 is 现金分红 and maps to "1"; position 0, any other position, or a layout
	 * without the spinner gives "0".
	 */
	public String getDividendMode() {
		if (dividendSpinner == null) {
			return "0";
		}
		int index = dividendSpinner.getSelectedItemPosition();
		if (index == 1) {
			return "1";
		}
		return "0";
	}
	
	/**
	 * 查询资金账户信息
	 */
	protected void queryFundAccount() {
		// Uses the fund company stored by showFundQuote, which is null after onRefresh until a
		// quote reply is shown.
		FundAccountInfoQuery fundAccountInfoQuery = new FundAccountInfoQuery();
		fundAccountInfoQuery.setFundCompany(this.fundCompany);
		TradeRequests.queryFundAccountInfo(fundAccountInfoQuery, this.handler);
	}
	
	/**
	 * Returns null when the amount is usable, otherwise an error message that starts with action.
	 * Values within 0.0001 of zero count as zero: "0.00005" gives "不能为0.", "-2" gives "小于0" and
	 * "12.5" gives null.
	 */
	protected final String checkAmount(String action){
		String result =null;
		String temp = amountEdit.getText().toString();
		if(CommonUtils.isBlank(temp)){
			result = action+"不能为空";
		}else{
			temp = temp.trim().toLowerCase();
			// Double.parseDouble accepts a trailing d or f suffix, as in "5d", so such text is
			// rejected before parsing.
			if(temp.endsWith("d") || temp.endsWith("f")){
				result = action+"错误";
			}else{
				try{
					Double amount = Double.parseDouble(temp);//判断数量是否可以解析
					if(amount>-0.0001&&amount<0.0001){
						result = action+"不能为0.";
					}else if(amount <= -0.0001){
						result = action+"小于0";
					}
				}catch(NumberFormatException e){
					e.printStackTrace();
					result = action+"错误";
				}
			}
		}
		return result;
	}
	
	@Override
	protected void applyStockInfo(StockInfo stockInfo) {
		super.applyStockInfo(stockInfo);
		amountEdit.requestFocus();
	}
	
	protected void showFundQuote(FundQuoteQuery fundQuoteQuery) {
		// 无数据时清空当前的表单
		if (null == fundQuoteQuery || fundQuoteQuery.getRowCount() <= 0) {
			codeNameLabel.setText("");
			navText.setText("");
			sellBuyText.setText("");
			amountEdit.setText("");
			return;
		}
		fundQuoteQuery.setIndex(0);
		String balance = fundQuoteQuery.getInfoByParam("fund_name");
		codeNameLabel.setText(balance);
		balance = fundQuoteQuery.getInfoByParam("nav");
		navText.setText(balance);
		balance = fundQuoteQuery.getInfoByParam("person_invest");
		String pace = fundQuoteQuery.getInfoByParam("person_pace");

		// Outside modes 1 and 2, or with no client type, the person_invest and person_pace values
		// read above stay. Client type "0" picks the person values, and any other type picks the
		// mach values.
		String type = WinnerApplication.getInstance().getServiceManager().getCurrentSession().getClientType();
		if (tradeMode == 1 || tradeMode == 2) {
			if (type != null) {
				if ("0".equals(type)) {
					balance = fundQuoteQuery.getInfoByParam("person_invest");
					pace = fundQuoteQuery.getInfoByParam("person_pace");
				} else {
					balance = fundQuoteQuery.getInfoByParam("mach_invest");
					pace = fundQuoteQuery.getInfoByParam("mach_pace");
				}
			}
		}

		// A blank minimum leaves the field showing its earlier value.
		if (!TextUtils.isEmpty(balance) && balance.trim().length() > 0) {
			minInputText.setText(balance);
		}

		// Kept for queryFundAccount; a reply with no rows returns early above and leaves these
		// unchanged.
		this.fundCompany = fundQuoteQuery.getInfoByParam("fund_company");
		this.riskLevelName = fundQuoteQuery.getInfoByParam("fund_risklevel_name");
		this.chargeType = fundQuoteQuery.getInfoByParam("charge_type");
		this.riskLevel = fundQuoteQuery.getInfoByParam("fund_risklevel");
	}
	
	protected String fundCompany;
	protected String chargeType;
	protected String riskLevelName;
	protected String riskLevel;
	protected String pendingValue;
	protected Spinner dividendSpinner;
	protected FundRiskController choiceHelper;
	protected TextView navText, sellBuyText, sellBuyLabelText, amountLabelText;
	private TextView minInputText;
	protected EditText amountEdit;
	protected TableRow fundMinInputRow, amountRow, enableRow, dividendRow;
	/**
	 * Both start at -1 and are set from queryFundCode in onRefresh.
	 */
	private int enableIndex = -1, sharesIndex = -1; // 查询对应的index，来确定是哪支基金
	
	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		final int functionId = event.getFunctionId();
		final byte[] data = event.getMessageBody();
		if (data == null) {
			return;
		}
		if(functionId == 405){//资金查询
			TradeQuery query = new TradeQuery(data);
			if(query!=null&&query.getAnsDataObj()!=null){
				query.setIndex(0);
				String balance = query.getInfoByParam("enable_balance");
				// The balance reaches sellBuyText through BalanceUpdater on the UI thread.
				this.runOnUiThread2(new BalanceUpdater(this, balance));
			}
		}else if (functionId == 7413) {
			// Both fund-code replies share this function id. The index recorded in onRefresh
			// decides which reply this is, and a reply that matches neither is dropped.
			if (getSelectedIndex() == enableIndex) {
				TradeQuery tradeQuery = new TradeQuery(data);
				amountEdit.requestFocus();
				if (tradeQuery != null && tradeQuery.getAnsDataObj() != null
						&& tradeQuery.getRowCount() > 0) {
					tradeQuery.setIndex(0);
					// Row 0 of a non-empty reply is forwarded as event 4100 with what set to 0,
					// wrapping the query itself.
					Message message = new Message();
					message.what = 0;

					message.obj = tradeQuery;
					registerEvent(new MessageHolder(
							4100, message));
				}
			} else if (getSelectedIndex() == sharesIndex) { // 基金信息的
				FundQuoteQuery query = new FundQuoteQuery(
						data);
				showFundQuote(query);
			}
		}else if (functionId == 7411) {// 可卖额度查询
			TradeQuery query = new TradeQuery(data);
			if(query!=null&&query.getRowCount()>0){
				query.setIndex(0);
				// A null enable_shares leaves the field unchanged.
				String balance = query.getInfoByParam("enable_shares");
				if(balance!=null){
					sellBuyText.setText(balance);
				}
			}
		}

	}
	
	protected void onResetClick() {
		super.onResetClick();
		codeNameInput.setText("");
		codeNameLabel.setText("");
		navText.setText("");
		sellBuyText.setText("");
		amountEdit.setText(""); // 数量
		okButton.setEnabled(true);
	}
	
	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.fund_buy_base_widget);
	}
	
	@Override
	protected void onShow() {
		super.onShow();
		if (supportsChoice()) {
			// The risk check at start runs unless the session info holds is_choice equal to
			// "true"; a missing value also triggers it.
			String choiceFlag = (String) WinnerApplication.getInstance().getServiceManager().getCurrentSession().getInfo().get("is_choice");
			choiceHelper = new FundRiskController(context,choiceHandler);
			if (choiceFlag == null || !choiceFlag.equals("true")) {
				choiceHelper.checkRiskOnStart();
			}
		}
	}
	
	@Override
	protected void preShow() {
		focusOnInit = false;
		super.preShow();
		navText = (TextView) findView(R.id.nav_tv);
		sellBuyText = (TextView) findView(R.id.sell_buy_tv);
		sellBuyLabelText = (TextView) findView(R.id.sell_buy_label_tv);
		amountEdit = (EditText) findView(R.id.amount_et);
		amountLabelText = (TextView) findView(R.id.amount_label_tv);
		minInputText = (TextView) findView(R.id.fundMinInputTV);
		fundMinInputRow = (TableRow)findView(R.id.fundMinInputRow);
		amountRow = (TableRow) findView(R.id.amount_row);
		enableRow = (TableRow) findView(R.id.keyong_row);
		dividendRow = (TableRow) findView(R.id.fenhong_row);
		codeNameInput.setOnFocusChangeListener(null); // 去掉焦点改变事件，
		dividendSpinner = (Spinner) findView(R.id.fh_spinner);//分红方式
		if (dividendSpinner != null) {
			// Order matters: index 1 must stay 现金分红 for getDividendMode.
			String[] dividendMethods = { "红利转投资", "现金分红", };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					R.layout.simple_spinner_item_backtextcolor, dividendMethods);
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			dividendSpinner.setAdapter(adapter);
		}
		
		TextView textView = (TextView) findView(R.id.fundcode_tv); 
		textView.getPaint().setFakeBoldText(true);
		textView = (TextView) findView(R.id.fundname_tv); 
		textView.getPaint().setFakeBoldText(true);
		textView = (TextView) findView(R.id.fundnav_tv); 
		textView.getPaint().setFakeBoldText(true);
		sellBuyLabelText.getPaint().setFakeBoldText(true);
		textView = (TextView) findView(R.id.fund_mini_label_tv); 
		textView.getPaint().setFakeBoldText(true);
		amountLabelText.getPaint().setFakeBoldText(true);
		textView = (TextView) findView(R.id.fundfh_tv); 
		textView.getPaint().setFakeBoldText(true);
		
		
	}
	
	@Override
	protected void onRefresh() {
		super.onRefresh();
		// Cleared so that a stale company or charge type is not used before the new quote arrives.
		this.fundCompany = null;
		this.chargeType = null;
		if (getCodeText() != null && getCodeText().length() > 0) {
			// The returned indices let onNetworkEvent tell the two replies apart. With an empty
			// code nothing is sent and the old indices stay.
			this.sharesIndex = TradeRequests.queryFundCode(getCodeText(),this.handler,false);
			this.enableIndex = TradeRequests.queryFundCode(getCodeText(),this.handler, true);
		}
	}
}
