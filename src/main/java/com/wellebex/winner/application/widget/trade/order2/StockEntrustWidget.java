/*
 * Drives an order-entry form for buying or selling a stock, and leaves the confirm text and
 * onEntrustReady to subclasses. preShow binds the views and click targets. applyStockInfo requests
 * a quote. onNetworkEvent routes each reply by function id to fill the price, the buyable or
 * sellable amount, the available balance and the per-seat sellable counts. onOkClick picks a
 * delisting notice, a risk-warning dialog or the plain confirm dialog. Agreement dialogs send sign
 * packets, and their replies record the agreement on the current account and reopen
 * showConfirmDialog. For multi-seat sells, distributeSellAmount fills seatAmounts before
 * confirmation, and each confirm reply pops the next non-zero seat until the map is empty,
 * collecting text in resultMessage.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginDelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginRiskSignPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.DelistingSubscribePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustPricePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustStockPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuSignRiskPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.StockPositionQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event4102Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.StockCodeInputView;
import com.wellebex.winner.labels.OrderLabels;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.application.widget.trade.base.EnableOkOnCancelListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 买入/卖出证券
 */
public abstract class StockEntrustWidget extends StockCodeInputView implements
		Event4102Callback {

	/**
	 * Price input. preShow disables its soft keyboard and attaches priceWatcher. setPriceText and
	 * the 4102 event in onEvent only write to it while it is enabled.
	 */
	public EditText priceEdit;
	/**
	 * Amount input. validateAmount reads it, distributeSellAmount reads it through getAmountText,
	 * and fillAmountByRatio writes it.
	 */
	public EditText amountEdit;
	/**
	 * Shows the buyable or sellable amount from trade replies. onOtherClick parses it for the
	 * quick-fill ratios and treats blank text or "--" as 0.
	 */
	protected TextView sellBuyValue;

	/**
	 * The four quick-fill buttons get this widget as their click listener in preShow, and their
	 * clicks are handled in the ratio cases of onOtherClick.
	 */
	private Button halfBtn;
	private Button oneThirdBtn;
	private Button oneFourBtn;
	private Button totalBtn;
	/**
	 * preShow labels it "刷新" in both buy and sell modes, and its click reaches the
	 * trade_refresh_btn case of onOtherClick.
	 */
	protected Button refreshBtn;

	/**
	 * Starts with the two-option adapter set in preShow, which matches spinnerMode's initial value
	 * of 1. refreshEntrustPropSpinner swaps it later by exchange type.
	 */
	protected Spinner entrustPropSpinner;

	/** 可买/可卖数量标签 */
	protected TextView sellBuyLabel;

	protected TableRow sellBuyRow;

	protected TableRow entrustPropRow;

	protected TableRow priceRow;

	/**
	 * availableRow, availableLabel and availableValue are bound in preShow. availableValue is
	 * filled from the enable_balance column of the 405 reply.
	 */
	public TableRow availableRow;

	protected TextView availableLabel;

	protected TextView availableValue;

	protected TextView codeLabel;

	protected TextView codeNameLabel2;

	protected TextView amountLabel;

	protected LinearLayout quickAmountRow;

	protected TableRow priceButtonsRow;

	/**
	 * Taken from the EntrustPricePacket in the non-margin 301 reply, and reset to "" by onRefresh.
	 */
	protected String riskMatchFlag;

	/**
	 * Holds the DigitInputWatcher created in preShow, which is added to priceEdit as a text
	 * listener.
	 */
	protected TextWatcher priceWatcher;

	/**
	 * Six step buttons in the order decrease_big … add_big. The null check in preShow builds and
	 * wires them only once, even if preShow runs again.
	 */
	private Button[] priceAdjustButtons;

	protected String stockCodeHint;

	protected String stockNameHint;

	/** 股票类别（是否风险警示股，是否退市整理股） */
	protected String stockPlate;

	/** 摘牌日期 */
	protected String delistDate;

	/** 退市整理期天数 */
	protected String residualDays;

	/** 警示信息 */
	protected String warningInfo;

	/** 委托属性Spinner当前使用的选项集 */
	protected int spinnerMode = 1;

	/** 各席位可卖张数 */
	protected HashMap<String, Integer> seatSellableCounts = new HashMap<String, Integer>();

	/** 各席位委卖张数 */
	private HashMap<String, Integer> seatAmounts = new HashMap<String, Integer>();

	/**
	 * Collects result text across the per-seat confirm replies and appendTradeLog calls, and is
	 * shown in the final result dialog. onResetClick clears it; nothing else shown here does.
	 */
	String resultMessage = "";

	/**
	 * Read from the "trade_more_seat" config in preShow. When it is true and isBuyMode() is false,
	 * showConfirmDialog splits the sell amount across seats.
	 */
	protected boolean moreSeatEnabled = false;

	/**
	 * Set only as a side effect of getPriceTick. setPriceText calls getPriceTick first so the text
	 * is formatted with the current stock's decimal places.
	 */
	private DecimalFormat priceFormat;

	public StockEntrustWidget(Context context, Widget parent, ViewGroup root) {
		super(context, parent, root);
	}

	/**
	 * Needs a code longer than three characters, so "600" is rejected and "6000" is accepted; a
	 * null code is rejected too. refreshEntrustPropSpinner uses it to skip partial codes.
	 */
	private boolean isCodeValid() {
		String code = getCodeText();
		if (code == null || code.length() <= 3) {
			return false;
		}
		return true;
	}

	/**
	 * 获取当前价格
	 */
	private double getPriceValue() {
		// If the field is empty or not a number, the stack trace is printed and 0 is returned. A
		// price step on an empty field therefore starts from 0, so add_small gives 0.01.
		double value = 0;
		try {
			if (priceEdit != null) {
				value = Double.valueOf(priceEdit.getText().toString())
						.doubleValue();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * Takes the decimal-place count from QuoteSimpleInitPacket for the loaded stock, or uses 2
	 * with a "0.00" format when none is loaded. It maps 1 to 0.1, 2 to 0.01 and 3 to 0.001, and
	 * returns 0 for any count the branches do not match. setPriceText calls it for the priceFormat
	 * it stores.
	 */
	private double getPriceTick() {
		double priceTick = 0;
		int decimalPointSize = 2;
		if (this.stockInfo != null) {
			priceFormat = QuoteSimpleInitPacket
					.getDecimalFormat(stockInfo.getCodeInfo());
			decimalPointSize = QuoteSimpleInitPacket
					.getDecimalPointSize(stockInfo.getCodeInfo());
		} else {
			priceFormat = new DecimalFormat("0.00");
			decimalPointSize = 2;
		}

		if (decimalPointSize == 1)
			priceTick = 0.1;
		else if (decimalPointSize == 2)
			priceTick = 0.01;
		else if (decimalPointSize == 3)
			priceTick = 0.001;
		else if (decimalPointSize == 3)
			priceTick = 0.0001;
		return priceTick;
	}

	/**
	 * Needs stockInfo to be loaded because it reads its code. The dialog cannot be cancelled: "取消"
	 * goes to DismissAndRefreshListener and OK goes to BuySignCheckListener, and warningInfo comes
	 * from loadStockInfo.
	 */
	private void showRiskWarningDialog() {
		String code;
		String name;
		String warningInfo;
		code = stockInfo.getCode();
		name = codeNameLabel.getText().toString().trim();
		warningInfo = this.warningInfo;
		AlertDialog alert = new AlertDialog.Builder(context)
				.setTitle("风险警示股票通知")
				.setMessage(
						"股票代码：" + code + "\n" + "股票名称：" + name + "\n"
								+ warningInfo).setCancelable(false)
				.setNegativeButton("取消", new DismissAndRefreshListener(this))
				.setPositiveButton(android.R.string.ok,
						new BuySignCheckListener(this)).create();
		alert.show();
	}

	/**
	 * Seat keys in seatSellableCounts hold per-seat sellable counts, and "can_sell_count" holds
	 * their total. Other seats are filled greedily in HashMap iteration order, so which seat fills
	 * first is not fixed, and any remainder goes to the active seat. Example: sell 500 with
	 * non-active seats A=200 and B=400. A gets 200 (counter 200); B gives counter 600 ≥ 500, so B
	 * gets 500−600+400=300 and the loop breaks. Selling 700 instead gives A 200, B 400 and the
	 * active seat 100.
	 */
	private void distributeSellAmount() {
		// 按席位依次分配卖出数量
		if (seatAmounts.size() > 0) {
			seatAmounts.clear();
		}

		// With no per-seat counts from a 403 reply, seatAmounts stays empty. The confirm dialog
		// then shows no multi-seat note, and popPendingSeatEntrust returns false.
		if (seatSellableCounts.size() == 0) {
			return;
		}
		int sellAmount = 0;

		try {
			// Blank or non-numeric text leaves sellAmount at 0. The first non-zero seat then gets
			// 0−counter+original = 0 and the loop stops, leaving one zero entry that
			// popPendingSeatEntrust skips.
			sellAmount = Integer.parseInt(getAmountText());
		} catch (Exception e) {
		}

		int counter = 0;

		String activeSeat = getWinnerApplication().getServiceManager().getCurrentAccount()
				.getSeatNo(exchangeType, getStockAccount());
		Iterator<String> iterator = seatSellableCounts.keySet().iterator();
		while (iterator.hasNext()) {
			String seat = iterator.next();
			// The active seat is handled after the loop, and "can_sell_count" is the total, not a
			// seat.
			if (seat.equals(activeSeat) || seat.equals("can_sell_count")) {
				continue;
			}

			int seatOriginalAmount = seatSellableCounts.get(seat).intValue();
			if (seatOriginalAmount == 0) {
				continue;
			}

			counter = counter + seatOriginalAmount; // 已累计的可卖数量
			if (counter >= sellAmount) {
				// 累计已满足卖出数量，为该席位分配剩余部分后退出循环
				seatAmounts.put(seat, sellAmount - counter
						+ seatOriginalAmount);
				break;
			}

			// 没占满，为这个席位分配该席位可卖的所有数量
			seatAmounts.put(seat, seatOriginalAmount);
		}
		// Whatever the other seats could not cover is assigned to the active seat.
		if (counter < sellAmount) {
			seatAmounts.put(activeSeat, sellAmount - counter);
		}
	}

	private void handleDelistPacket(DelistingSubscribePacket packet) {
		// Success requires blank error info and an errorNo that is blank or "0". When that fails,
		// nothing is shown.
		if (CommonUtils.isBlank(packet.getErrorInfo())
				&& (CommonUtils.isBlank(packet.getErrorNo())
						|| packet.getErrorNo().equals("0"))) {
			// An errorCode of "0" or blank records the delist agreement under
			// "stockAccount-exchangeType", the same key checkDelistSign reads, then reopens the
			// confirm dialog. Any other code re-enables OK and shows the error result.
			if ("0".equals(packet.getErrorCode())
					|| CommonUtils.isBlank(packet.getErrorCode())) {
				WinnerApplication.getInstance()
						.getServiceManager()
						.getCurrentAccount()
						.setDelistAgreed(
								getStockAccount() + "-" + exchangeType);
				showConfirmDialog();
			} else {
				setOkEnabled(true);
				CommonUtils.showToast(context, packet.getErrorResult());
			}
		}
	}

	private void handleSignRiskPacket(SecuSignRiskPacket packet) {
		// Same rule as the delist reply, but it records the risk agreement that checkBuySign reads
		// through isRiskAgreed.
		if ("0".equals(packet.getErrorCode())
				|| CommonUtils.isBlank(packet.getErrorCode())) {
			WinnerApplication.getInstance()
					.getServiceManager()
					.getCurrentAccount()
					.setRiskAgreed(
							getStockAccount() + "-" + exchangeType);
			showConfirmDialog();
		} else {
			setOkEnabled(true);
			CommonUtils.showToast(context, packet.getErrorResult());
		}
	}

	private void setPriceText(double price) {
		// A disabled price field is left alone. Negative results are clamped, so 0.50 with
		// decrease_big (−1) becomes 0.00.
		if (priceEdit.isEnabled()) {

			if (price < 0.0) {
				price = 0.0;
			}

			// 刷新价格格式
			getPriceTick();
			priceEdit.setText(priceFormat.format(price));
		}

	}

	/**
	 * 处理获取行情事件
	 */
	private void handleQuoteEvent(INetworkEvent event) {
		// 根据行情是否成功来设置委托价格
		if (stockInfo != null) {
			// Only a combo reply with exactly two answers is used, which matches the two requests
			// added in requestQuote. Each answer is identified by its packet type, not its
			// position.
			QuoteComboPacket comboPacket = new QuoteComboPacket(
					event.getMessageBody());

			int packetCount = comboPacket.getAnsSize();
			if (packetCount == 2) {
				QuoteRealTimePacket quoteRealTimePacket = null;
				QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket = null;
				for (int i = 0; i < packetCount; i++) {
					QuotePacket quotePacket = QuoteReponsePacketFactory
							.getQuotePacket(comboPacket.getAnsPacket(i));
					if (quotePacket instanceof QuoteRealTimePacket) {
						quoteRealTimePacket = (QuoteRealTimePacket) quotePacket;
						if (stockInfo != null)
							quoteRealTimePacket.setAnsCodeInfo(stockInfo.getCodeInfo());
					} else if (quotePacket instanceof QuoteSimpleStockInfoPacket) {
						quoteSimpleStockInfoPacket = (QuoteSimpleStockInfoPacket) quotePacket;
					}
				}
				if (quoteSimpleStockInfoPacket != null) {
					// The previous close is copied only when setAnsCodeInfo returns true for the
					// loaded stock's code info.
					if (quoteSimpleStockInfoPacket.setAnsCodeInfo(this.stockInfo
							.getCodeInfo()))
						this.stockInfo.setPreClosePrice(quoteSimpleStockInfoPacket
								.getPrevClose());
				}
				if (quoteRealTimePacket != null
						&& quoteRealTimePacket.getAnsDataObj() != null) {
					if (stockInfo != null
							&& quoteRealTimePacket.setAnsCodeInfo(stockInfo.getCodeInfo())) {
						// The new price is stored on stockInfo, and the packet is passed to
						// PriceRefreshTask through runOnUiThread2 to update the view.
						this.stockInfo.setNewPrice(quoteRealTimePacket.getNewPrice());
						runOnUiThread2(new PriceRefreshTask(this, quoteRealTimePacket));
					}
				}

			}
		}

	}

	/**
	 * 根据选择的交易市场刷新委托属性Spinner
	 */
	protected void refreshEntrustPropSpinner() {
		// Exchange types "1" or "D" get the two-option set (spinnerMode 1), and "2" or "H" get the
		// five-option set (spinnerMode 2). The spinnerMode check skips replacing an adapter that
		// is already in use, which would reset the selection. Other exchange types leave the
		// spinner unchanged.
		if (!isCodeValid()) {
			return;
		}
		if (("1".equals(exchangeType) || "D".equals(exchangeType))
				&& spinnerMode != 1) {
			ArrayAdapter<CharSequence> mktBuyAdapter = new ArrayAdapter<CharSequence>(
					context, R.layout.trade_mktbuy_item, new CharSequence[] {
							OrderLabels.labelBestFiveToLimit, OrderLabels.labelBestFiveCancel });
			mktBuyAdapter
					.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			spinnerMode = 1;
			entrustPropSpinner.setAdapter(mktBuyAdapter);

		} else if (("2".equals(exchangeType) || "H".equals(exchangeType))
				&& spinnerMode != 2) {
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					context, R.layout.trade_mktbuy_item, new CharSequence[] {
							OrderLabels.labelCounterpartyBest, OrderLabels.labelOwnBest,
							OrderLabels.labelImmediateCancel, OrderLabels.labelBestFiveCancel,
							OrderLabels.labelFillOrKill });
			adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);

			spinnerMode = 2;
			entrustPropSpinner.setAdapter(adapter);
		}
	}

	protected abstract void onEntrustReady();

	/**
	 * 校验价格是否合法
	 */
	protected boolean validatePrice() {
		// Runs only while the price field is shown. Empty text, a value of 0 or non-numeric text
		// fails with a toast; any other number passes.
		boolean flag = true;
		if (priceEdit.isShown()) {
			String priceStr = priceEdit.getText().toString();
			if (TextUtils.isEmpty(priceStr)) {
				CommonUtils.showToastResId(context, R.string.priceisnull);
				flag = false;
			} else {
				try {
					double price = Double.parseDouble(priceStr);
					if (price == 0) {
						CommonUtils.showToast(context, "委托价格不能为0");
						return false;
					}
					if (price == 0) {
						CommonUtils.showToastResId(context, R.string.priceiserror);
						flag = false;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					CommonUtils.showToastResId(context, R.string.priceiserror);
					flag = false;
				}
			}
		}
		return flag;
	}

	/**
	 * 获取确认提示窗口内容
	 */
	protected abstract String buildConfirmMessage();

	/**
	 * 判断输入是否准备好
	 */
	protected boolean isInputReady() {
		// Needs a non-blank code, a loaded stockInfo and, when the price field is shown, non-empty
		// price text. The amount is not checked here.
		boolean result = false;
		String code = getCodeText();
		if (code == null || code.trim().equals("") || stockInfo == null)
			return false;

		if (priceEdit.isShown()) {
			String priceStr = priceEdit.getText().toString();
			if (priceStr == null || priceStr.length() == 0)
				return false;
		}
		result = true;
		return result;
	}

	/**
	 * 判断窗口是不是买入窗口
	 */
	protected boolean isBuyMode() {
		// The sell-only paths run only when an override returns false. These are the seat split,
		// the multi-seat note, the "可卖数量" label and accepting a zero amount.
		return true;
	}

	/**
	 * The simple stock-info request is added before the real-time request. handleQuoteEvent tells
	 * the answers apart by type and needs both of them.
	 */
	protected void requestQuote() {
		if (stockInfo != null) {
			// 实时行情
			QuoteRealTimePacket realtimePacket = new QuoteRealTimePacket();
			realtimePacket.setReqCodeInfo(stockInfo.getCodeInfo());

			// 简单个股信息
			QuoteSimpleStockInfoPacket simplePacket = new QuoteSimpleStockInfoPacket();
			simplePacket.setReqCodeInfo(stockInfo.getCodeInfo());

			QuoteComboPacket comboPacket = new QuoteComboPacket();
			comboPacket.addReqPacket(simplePacket);
			comboPacket.addReqPacket(realtimePacket);

			NetworkSession.sendBizPacket(comboPacket, handler);
		}

	}

	/**
	 * 当合约发生变化时，是否自动请求相关的查询信息来刷新界面
	 */
	protected boolean isAutoQuery() {
		return true;
	}

	/**
	 * 显示下单确认窗口
	 */
	protected void showConfirmDialog() {
		// Checks run in this order: code, price, amount, stock account. A failure returns before
		// the OK button is disabled, so it stays usable.
		if (TextUtils.isEmpty(getCodeText())) {
			CommonUtils.showToastResId(context, R.string.codeisnull);
			return;
		}

		if (!validatePrice() || !validateAmount()) {
			return;
		}

		// 判断股东账号是否存在
		String account = getStockAccount();
		if (account.length() <= 0) {
			Toast.makeText(context, "股东账号不存在", Toast.LENGTH_SHORT).show();
			return;
		}

		// The split runs before the dialog is built, so the check below reads the current
		// seatAmounts.
		if (!isBuyMode() && moreSeatEnabled) {
			distributeSellAmount();
		}

		// The OK button stays disabled until one of the dialog's listeners handles it, or the
		// dialog is cancelled.
		okButton.setEnabled(false);

		// OK goes to EnableAfterResetListener and "取消" goes to DismissAndRetryListener, while the
		// cancel listener re-enables OK when the dialog is dismissed by back or outside touch.
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(R.string.tradeconfirm_dialog_title)
				.setPositiveButton("确定", new EnableAfterResetListener(this))
				.setNegativeButton("取消", new DismissAndRetryListener(this))
				.setIcon(android.R.drawable.ic_menu_agenda);
		builder.setOnCancelListener(new EnableOkOnCancelListener(this));

		String message = this.buildConfirmMessage();
		LinearLayout innerLayout = new LinearLayout(context);
		// -1 is MATCH_PARENT in both directions, with weight 1.
		LinearLayout.LayoutParams llayoutParams = new LinearLayout.LayoutParams(-1, -1, 1);
		llayoutParams.setMargins(5, 5, 5, 5);
		innerLayout.setLayoutParams(llayoutParams);
		innerLayout.setOrientation(LinearLayout.VERTICAL);

		TextView messageTxt = new TextView(this.context);
		messageTxt.setText(message);
		messageTxt.setPadding(20, 10, 10, 0);
		messageTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// Opaque near-white ARGB text colour, used for both message views.
		messageTxt.setTextColor(0xfff8f8f8);
		innerLayout.addView(messageTxt);

		// The multi-seat note appears only in sell mode when more than one seat received an
		// amount.
		if (!isBuyMode() && seatAmounts != null && seatAmounts.size() > 1) {
			TextView mess = new TextView(context);
			mess.setText(R.string.trade_more_entrust);
			mess.setPadding(20, 10, 10, 0);
			mess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			mess.setTextColor(0xfff8f8f8);
			innerLayout.addView(mess);
		}

		builder.setView(innerLayout);
		builder.show();
	}

	/**
	 * 校验数量是否合法
	 */
	protected boolean validateAmount() {
		// "05" and "0.5" are rejected by the leading-zero rule, while a single "0" passes it. Zero
		// is then rejected only in buy mode, so a sell of "0" passes. "1.5" parses and is
		// accepted; only non-numeric text reaches the catch.
		boolean flag = true;
		String amountStr = amountEdit.getText().toString();
		if (TextUtils.isEmpty(amountStr)) {
			// 数量为空检查
			CommonUtils.showToastResId(context, R.string.amountisnull);
			flag = false;
		} else {
			try {
				// 判断数值是否正确
				if (amountStr.startsWith("0") && amountStr.length() > 1) {
					CommonUtils.showToastResId(context, R.string.amountiserror);
					return false;
				}

				Double amount = Double.valueOf(Double.parseDouble(amountStr));
				if (amount.doubleValue() == 0 && isBuyMode()) {
					CommonUtils.showToastResId(context, R.string.amountiszero);
					flag = false;
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
				// 委托数量应是整数
				CommonUtils.showToastResId(context, R.string.amountiserror);
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Returns "" instead of failing when called before preShow has bound priceEdit.
	 */
	public String getPriceText() {
		if (priceEdit == null)
			return "";
		return priceEdit.getText().toString();
	}

	/**
	 * Returns "" before preShow binds amountEdit; distributeSellAmount then parses it as 0 through
	 * its catch.
	 */
	public String getAmountText() {
		if (amountEdit == null)
			return "";
		return amountEdit.getText().toString();
	}

	/**
	 * Removes entries through the iterator while walking the map. Zero amounts are discarded, and
	 * the first non-zero seat is removed, logged through appendTradeLog and reported with true.
	 * The 302 handlers return early on true, so the result dialog appears only once the map holds
	 * no non-zero entry.
	 */
	protected boolean popPendingSeatEntrust() {
		// 取出下一个委托数量不为0的席位，没有则返回false

		if (seatAmounts == null || seatAmounts.size() == 0) {
			return false;
		}

		Iterator<String> iterator = seatAmounts.keySet().iterator();
		while (iterator.hasNext()) {
			String seat = iterator.next();
			int seatAmount = seatAmounts.get(seat).intValue();
			iterator.remove();

			if (seatAmount == 0) {
				continue;
			}

			// 记录该席位的委托信息
			this.appendTradeLog(seat, seatAmount);

			return true;
		}

		return false;
	}

	/**
	 * 是否检查退市整理股和风险警示股
	 */
	protected boolean supportsDelisting() {
		// With the default false, onOkClick goes straight to showConfirmDialog and skips the
		// stock-plate checks.
		return false;
	}

	/**
	 * 验证签署风险示协议信息
	 */
	protected void checkBuySign() {
		// needRisk is true when the agreement is already recorded under
		// "stockAccount-exchangeType". If trade_forbidden_sign is blank, the agreement text or URL
		// is read from the _s config key for market 4352 or 4608. Any other market leaves bizUrl
		// as "", which shows as an empty message. A non-blank value is shown as-is and OK is
		// re-enabled.
		boolean needRisk = WinnerApplication.getInstance().getServiceManager().getCurrentAccount()
				.isRiskAgreed(getStockAccount() + "-" + exchangeType);
		if (needRisk) { // 已签署协议
			showConfirmDialog();
		} else { // 未签署协议
			String forbidden = WinnerApplication.getInstance().getDataManager()
					.getConfigValue("trade_forbidden_sign");
			if (CommonUtils.isBlank(forbidden)) {
				String bizUrl = "";
				int sbMarketType = MarketTypeUtils.MakeBourseMarket(stockInfo
						.getCodeType());
				if (sbMarketType == 4352) {
					bizUrl = WinnerApplication.getInstance().getDataManager()
							.getConfigValue("special_block_sh_s");
				} else if (sbMarketType == 4608) {
					bizUrl = WinnerApplication.getInstance().getDataManager()
							.getConfigValue("special_block_sz_s");
				}
				showBuyRiskDialog(bizUrl);

			} else {
				setOkEnabled(true);
				AlertDialog alertDialog = new AlertDialog.Builder(context)
						.setTitle("协议签署提示").setMessage(forbidden)
						.setPositiveButton("确定", new DismissOnlyAltListener(this))
						.create();
				alertDialog.show();
			}
		}
	}

	protected void sendRiskSign() {
		// isAuthorized chooses the margin packet over the securities packet. Both carry
		// "exchangeType,stockAccount" as batch info and report back to this widget's handler.
		if (isAuthorized) {
			MarginRiskSignPacket packet = new MarginRiskSignPacket();
			packet.setBatchInfo(exchangeType + "," + getStockAccount());
			TradeRequests.sendTradePacket(packet, handler);
		} else {
			SecuSignRiskPacket packet = new SecuSignRiskPacket();
			packet.setBatchInfo(exchangeType + "," + getStockAccount());
			TradeRequests.sendTradePacket(packet, handler);
		}
	}

	protected void showDelistNotice() {
		// A non-cancelable notice whose only button dismisses it; unlike showDelistConfirm, it
		// offers no way on to signing or confirming.
		String code = stockInfo.getCode();
		String name = codeNameLabel.getText().toString().trim();
		String delistDate = this.delistDate;
		AlertDialog alert = new AlertDialog.Builder(context)
				.setTitle("退市股票通知")
				.setMessage(
						"股票代码：" + code + "\n" + "股票名称：" + name + "\n" + "最后交易日："
								+ delistDate + "\n" + "不允许进行委托！")
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new DismissOnlyListener(this)).create();
		alert.show();
	}

	protected String buildDelistMessage() {
		// Builds the four lines code, name, last trading day and warningInfo. It needs stockInfo
		// to be loaded, and delistDate and warningInfo come from loadStockInfo.
		String code = stockInfo.getCode();
		String name = codeNameLabel.getText().toString().trim();
		String delistDate = this.delistDate;
		String warningInfo = this.warningInfo;

		String m = "股票代码：" + code + "\n" + "股票名称：" + name + "\n" + "最后交易日："
				+ delistDate + "\n" + warningInfo;
		return m;
	}

	/**
	 * 显示退市整理期通知窗口
	 */
	protected void showDelistConfirm() {
		// Non-cancelable: "取消" goes to DismissAndRequeryListener, and OK goes to
		// SellSignCheckListener to continue toward the delist agreement.
		String message = buildDelistMessage();

		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("退市股票通知")
				.setMessage(message)
				.setNegativeButton("取消", new DismissAndRequeryListener(this))
				.setPositiveButton(android.R.string.ok,
						new SellSignCheckListener(this));
		builder.setCancelable(false);
		builder.show();
	}

	protected void fillAmountByRatio(double maxAmount) {
		// The amount is truncated to an int and, in buy mode with mode > 0, rounded down to a
		// multiple of mode. Example: buyable 1050 with the half button gives 525.0, then 525, and
		// with mode 100 that becomes 500. Sell mode keeps 525.
		int maxAmountInt = (int) maxAmount;
		int maxAmount2 = maxAmountInt;
		if (isBuyMode() && mode > 0) {
			maxAmount2 = maxAmountInt / mode * mode;
		}

		amountEdit.setText(Integer.toString(maxAmount2));
	}

	@Override
	protected void bindHandler(Handler handler) {
		// Issues queryStockEx with type 4 and the current code text on the handler passed in.
		TradeRequests.queryStockEx(handler, 4, getCodeText());
	}

	@Override
	protected void applyStockInfo(StockInfo stockInfo) {
		// super runs first so stockInfo is set before requestQuote reads it. A MessageHolder of
		// type 2 carrying the CodeInfo is registered only when a stock is present, then focus
		// moves to the amount field.
		super.applyStockInfo(stockInfo);

		if (isAutoQuery()) {
			requestQuote();

			if (stockInfo != null) {
				Message msg = new Message();
				msg.obj = new CodeInfo(stockInfo.getCode(),
						stockInfo.getCodeType());
				registerEvent(new MessageHolder(2, msg));
			}
		}
		amountEdit.requestFocus();
	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		// super handles the event first. The two if-chains below are separate, so a function id is
		// checked against both of them.
		super.onNetworkEvent(event);

		int functionId = event.getFunctionId();
		byte[] messageBody = event.getMessageBody();

		// 36862 replies are quote combos; every other id is treated as a trade reply.
		if (functionId == 36862) {
			handleQuoteEvent(event);
		} else {
			// Non-margin 301 replies give the enable amount (shown with trailing zero decimals
			// trimmed), the risk-match flag and the stock-plate fields used by onOkClick.
			if (!isAuthorized && functionId == 301) {
				EntrustPricePacket packet;
				packet = new EntrustPricePacket(messageBody);
				if (packet != null && packet.getAnsDataObj() != null) {
					sellBuyValue.setText(CommonUtils
							.trimZeroDecimals(packet.getEnableAmount()));
					riskMatchFlag = packet.getEligRiskmatchFlag();
					loadStockInfo(packet);
				}
			} else if (isAuthorized
					&& functionId == 301) {
				MarginEnabledAmountQuery rpacket;
				rpacket = new MarginEnabledAmountQuery(messageBody);
				if (rpacket != null && rpacket.getAnsDataObj() != null) {
					sellBuyValue.setText(CommonUtils
							.trimZeroDecimals(String.valueOf(rpacket.getEnableAmount())));
				}
				// Called even when the reply has no data; loadStockInfo ignores a packet that is
				// null or has no rows.
				this.loadStockInfo(rpacket);
			} else if (!isAuthorized
					&& functionId == 302) {
				EntrustConfirmPacket packet = new EntrustConfirmPacket(
						messageBody);
				if (packet != null && packet.getAnsDataObj() != null) {
					String entrustNo = packet.getEntrustNo();
					String message;
					if (entrustNo != null && entrustNo.trim().length() > 0) {
						message = "委托成功,委托编号：" + entrustNo;
					} else {
						message = "委托成功";
					}
					// Non-margin results end with a newline, so the final dialog lists one entrust
					// per line.
					resultMessage = resultMessage + " " + message + "\n";

					// Another seat is still pending, so the summary dialog waits for a later
					// reply.
					if (popPendingSeatEntrust()) {
						return;
					}

					new AlertDialog.Builder(context)
							.setTitle(R.string.trade_dialog_title)
							.setNegativeButton("确定",
									new ResultMessageListener(this))
							.setIcon(android.R.drawable.ic_menu_agenda)
							.setMessage(resultMessage).show();
				}

			} else if (isAuthorized
					&& functionId == 302) {
				MarginEntrustConfirmPacket packet = new MarginEntrustConfirmPacket(
						messageBody);
				if (packet != null && packet.getAnsDataObj() != null) {
					String entrustNo = packet.getEntrustNo();
					String message;
					if (entrustNo != null && entrustNo.trim().length() > 0) {
						message = "委托成功,委托编号：" + entrustNo;
					} else {
						message = "委托成功";
					}
					// Margin results are separated only by a leading space, with no newline.
					resultMessage = resultMessage + " " + message;

					if (popPendingSeatEntrust()) {
						return;
					}
					new AlertDialog.Builder(context)
							.setTitle(R.string.trade_dialog_title)
							.setNegativeButton("确定",
									new ResultMessageListenerAlt(this))
							.setIcon(android.R.drawable.ic_menu_agenda)
							.setMessage(resultMessage).show();
				}
			} else if (functionId == 300) {
				// No rows shows "0"; otherwise the first row's enable amount is shown as received.
				SellablePacket packet = new SellablePacket(messageBody);
				if (packet != null && packet.getAnsDataObj() != null) {
					if (packet.getRowCount() <= 0) {
						sellBuyValue.setText("0");
					} else {
						packet.setIndex(0);
						String sellableValue = packet.getEnableAmount();
						sellBuyValue.setText(sellableValue);
					}
				}
			}
		}

		if (functionId == 405) {
			TradeQuery packet = new TradeQuery(messageBody);

			if (packet != null && packet.getAnsDataObj() != null) {
				packet.setIndex(0);
				String available_balance = packet
						.getInfoByParam("enable_balance");
				availableValue.setText(available_balance);
			}
		} else if (262 == functionId) {
			handleDelistPacket(new DelistingSubscribePacket(messageBody));
		} else if (264 == functionId) {
			handleSignRiskPacket(new SecuSignRiskPacket(messageBody));
		} else if (403 == functionId) {
			// Position rows are rebuilt from scratch on each reply, so seats absent from the new
			// reply lose their counts.
			StockPositionQuery rpacket = new StockPositionQuery(messageBody);
			rpacket.beforeFirst();
			seatSellableCounts.clear();
			String activeSeat = getWinnerApplication().getServiceManager()
					.getCurrentAccount().getSeatNo(exchangeType, getStockAccount());

			int rowCount = rpacket.getRowCount();
			// No rows, or a single row, where getSeat() equals the active seat, means there are no
			// other seats to split across, so the quantity is requested directly for the current
			// seat instead.
			if (rowCount < 1 || (rowCount == 1 && activeSeat.equals(rpacket.getSeat()))) {
				// 没有其他席位的持仓，按当前席位查询可卖数量
				String price = priceEdit.getText().toString();
				// Without a price no request is sent, and sellBuyValue keeps its previous text.
				if (!TextUtils.isEmpty(price)) {
					EntrustStockPacket packet = new EntrustStockPacket();

					if (isAuthorized) {
						// Subsystem 112 is set only for the margin (isAuthorized) path.
						packet.setSubSystemNo(112);
					}

					packet.setStockAccount(getStockAccount());
					packet.setExchangeType(exchangeType);
					packet.setStockCode(getCodeText());
					packet.setEntrustPrice(price);
					packet.setEntrustProp("0");
					packet.setEntrustBs("2");
					TradeRequests.sendTradePacket(packet, handler);
				}
			} else {
				// 统计该股票在各席位的可卖数量
				int can_sell_count = 0;
				// Only rows for the current code count, and a non-null pendingCode limits them to
				// that one seat. Rows whose amount does not parse as an integer are skipped. The
				// total is kept under "can_sell_count", a key distributeSellAmount skips.
				while (rpacket.nextRow()) {
					if (getCodeText()
							.equals(rpacket.getStockCode())) {
						String seat = rpacket.getSeat();

						if (pendingCode != null
								&& !pendingCode.equals(seat)) {
							continue;
						}

						try {
							int sellableCount = Integer.parseInt(rpacket
									.getEnableAmount());
							can_sell_count = can_sell_count + sellableCount;

							seatSellableCounts.put(seat, sellableCount);
						} catch (Exception e) {
						}

					}
				}
				seatSellableCounts.put("can_sell_count", can_sell_count);
				sellBuyValue.setText(String.valueOf(can_sell_count));
			}
		}
	}

	/**
	 * 处理界面消息
	 */
	@Override
	public void onEvent(MessageHolder mHolder) {
		super.onEvent(mHolder);

		// Type 4102 carries a price string for the price field. Type 4099, accepted only when
		// pendingObject is null and not fromFocusEvent, sets pendingCode to the bundle's "seat"
		// value, which then filters the 403 tally, and clears the amount.
		if (mHolder.getType() == 4102) {
			// 将传来的价格填入委托价格
			if (priceEdit.isEnabled()) {
				String price = (String) mHolder.message.obj;
				priceEdit.setText(price);
			}
		} else if (mHolder.getType() == 4099 && pendingObject == null && !fromFocusEvent) {
			pendingCode = mHolder.message.getData().getString("seat");
			amountEdit.setText("");
		}
	}

	protected void appendTradeLog(String seat, int amount) {
		// Appended with no separator. TextUtils.isEmpty is true for null, so a null resultMessage
		// becomes "" first instead of being concatenated as "null".
		String message = "席位号:" + seat + " " + "交易数量:" + amount;
		if (TextUtils.isEmpty(resultMessage)) {
			resultMessage = "";
		}

		resultMessage = resultMessage + message;
	}

	/**
	 * 验证退市整理协议签署信息
	 */
	protected void checkDelistSign() {
		// Mirrors checkBuySign but uses the delist agreement, the _z config keys and
		// showSellRiskDialog. The forbidden-text dialog's OK goes to EnableButtonListener.
		boolean needRisk = WinnerApplication.getInstance().getServiceManager().getCurrentAccount()
				.isDelistAgreed(getStockAccount() + "-" + exchangeType);
		if (needRisk) {// 已签署协议
			showConfirmDialog();
		} else {// 未签署协议
			String forbidden = WinnerApplication.getInstance().getDataManager()
					.getConfigValue("trade_forbidden_sign");
			if (CommonUtils.isBlank(forbidden)) {
				String bizUrl = "";
				int sbMarketType = MarketTypeUtils.MakeBourseMarket(stockInfo
						.getCodeType());
				if (sbMarketType == 4352) {
					bizUrl = WinnerApplication.getInstance().getDataManager().getConfigValue(
							"special_block_sh_z");
				} else if (sbMarketType == 4608) {
					bizUrl = WinnerApplication.getInstance().getDataManager().getConfigValue(
							"special_block_sz_z");
				}
				showSellRiskDialog(bizUrl);
			} else {
				setOkEnabled(true);
				AlertDialog alertDialog = new AlertDialog.Builder(context)
						.setTitle("协议签署提示")
						.setMessage(forbidden)
						.setPositiveButton("确定",
								new EnableButtonListener(this)).create();
				alertDialog.show();
			}
		}
	}

	protected void sendDelistSubscribe() {
		// Same packet choice and batch-info format as sendRiskSign, but for the delisting
		// subscription.
		if (isAuthorized) {
			MarginDelistingSubscribePacket packet = new MarginDelistingSubscribePacket();
			packet.setBatchInfo(exchangeType + "," + getStockAccount());
			TradeRequests.sendTradePacket(packet, handler);
		} else {
			DelistingSubscribePacket packet = new DelistingSubscribePacket();
			packet.setBatchInfo(exchangeType + "," + getStockAccount());
			TradeRequests.sendTradePacket(packet, handler);
		}
	}

	@Override
	protected void onOtherClick(View v) {
		// The price steps are fixed at 1, 0.1 and 0.01 whatever the stock's tick. Quick-fill
		// buttons act only when the shown amount is above 0; for example, 900 with one-third fills
		// 300 through fillAmountByRatio.
		double sellBuyAmount = 0.0;
		if (sellBuyValue.getText().toString().trim().length() > 0
				&& !sellBuyValue.getText().toString().equals("--")) {
			sellBuyAmount = Double.parseDouble(sellBuyValue.getText()
					.toString());
		}

		switch (v.getId()) {
		case R.id.decrease_big:
			setPriceText(getPriceValue() - 1);
			break;
		case R.id.decrease_middle:
			setPriceText(getPriceValue() - 0.1);
			break;
		case R.id.decrease_small:
			setPriceText(getPriceValue() - 0.01);
			break;
		case R.id.add_small:
			setPriceText(getPriceValue() + 0.01);
			break;
		case R.id.add_middle:
			setPriceText(getPriceValue() + 0.1);
			break;
		case R.id.add_big:
			setPriceText(getPriceValue() + 1);
			break;
		case R.id.trade_half_btn:
			if (sellBuyAmount > 0)
				fillAmountByRatio(sellBuyAmount / 2);
			break;
		case R.id.trade_one_third_btn:
			if (sellBuyAmount > 0)
				fillAmountByRatio(sellBuyAmount / 3);
			break;
		case R.id.trade_one_four_btn:
			if (sellBuyAmount > 0)
				fillAmountByRatio(sellBuyAmount / 4);
			break;
		case R.id.trade_total_btn:
			if (sellBuyAmount > 0)
				fillAmountByRatio(sellBuyAmount);
			break;
		case R.id.trade_refresh_btn:
			isInputReady();
			break;
		default:
			break;
		}
	}

	protected void loadStockInfo(TablePacket packet) {
		// A null packet or one with no rows keeps the previously loaded plate, delist date,
		// residual days and warning text.
		if (packet != null && packet.getRowCount() > 0) {
			stockPlate = packet.getInfoByParam("stock_plate");
			delistDate = packet.getInfoByParam("delist_date");
			residualDays = packet.getInfoByParam("residual_days");
			warningInfo = packet.getInfoByParam("warning_info");
		}
	}

	@Override
	protected void dispatchEvent(INetworkEvent event) {
		super.dispatchEvent(event);
	}

	@Override
	public ViewGroup createContentView() {
		// The same layout serves both buy and sell modes; preShow changes the labels.
		return inflateLayout(R.layout.trade_buy_stock_widget);
	}

	@Override
	protected void preShow() {
		// super.preShow runs before any findView lookups here.
		super.preShow();

		// 全局变量初始化
		priceEdit = (EditText) findView(R.id.price_et);
		amountEdit = (EditText) findView(R.id.amount_et);
		sellBuyValue = (TextView) findView(R.id.sell_buy_tv);

		refreshBtn = (Button) findView(R.id.trade_refresh_btn);
		halfBtn = (Button) findView(R.id.trade_half_btn);
		oneThirdBtn = (Button) findView(R.id.trade_one_third_btn);
		oneFourBtn = (Button) findView(R.id.trade_one_four_btn);
		totalBtn = (Button) findView(R.id.trade_total_btn);
		refreshBtn.setOnClickListener(this);
		halfBtn.setOnClickListener(this);
		oneThirdBtn.setOnClickListener(this);
		oneFourBtn.setOnClickListener(this);
		totalBtn.setOnClickListener(this);

		priceWatcher = new DigitInputWatcher(this);
		// Both inputs have their soft keyboard disabled and share the focus listener, while only
		// the price field gets the digit watcher.
		CommonUtils.disableSoftInput(priceEdit);
		priceEdit.setOnFocusChangeListener(secondFocusListener);
		priceEdit.addTextChangedListener(this.priceWatcher);
		CommonUtils.disableSoftInput(amountEdit);
		amountEdit.setOnFocusChangeListener(secondFocusListener);

		sellBuyRow = (TableRow) findView(R.id.sellbuyRow);
		sellBuyLabel = (TextView) findView(R.id.sell_buy_label_tv);
		entrustPropRow = (TableRow) findView(R.id.entrustPropRow);
		priceRow = (TableRow) findView(R.id.priceRow);
		entrustPropSpinner = (Spinner) this
				.findView(R.id.entrustPropSpinner);

		codeLabel = (TextView) findView(R.id.code_label);
		codeNameLabel2 = (TextView) findView(R.id.code_name_label);
		amountLabel = (TextView) findView(R.id.amount_label);
		quickAmountRow = (LinearLayout) findView(R.id.quick_amount_row);
		priceButtonsRow = (TableRow) findView(R.id.price_buttons_layout);

		// This two-option set matches spinnerMode's initial value of 1, so
		// refreshEntrustPropSpinner leaves it in place for exchange types "1" and "D".
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				context, R.layout.trade_mktbuy_item, new CharSequence[] {
						OrderLabels.labelBestFiveToLimit, OrderLabels.labelBestFiveCancel });
		adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		entrustPropSpinner.setAdapter(adapter);

		if (this.priceAdjustButtons == null) {
			priceAdjustButtons = new Button[6];
			priceAdjustButtons[0] = (Button) findView(R.id.decrease_big);
			priceAdjustButtons[1] = (Button) findView(R.id.decrease_middle);
			priceAdjustButtons[2] = (Button) findView(R.id.decrease_small);
			priceAdjustButtons[3] = (Button) findView(R.id.add_small);
			priceAdjustButtons[4] = (Button) findView(R.id.add_middle);
			priceAdjustButtons[5] = (Button) findView(R.id.add_big);
			for (int i = 0, size = priceAdjustButtons.length; i < size; i++) {
				priceAdjustButtons[i].setOnClickListener(this);
			}
		}

		if (isBuyMode()) {
			sellBuyLabel.setText("可买数量");
			refreshBtn.setText("刷新");
		} else {
			sellBuyLabel.setText("可卖数量");
			refreshBtn.setText("刷新");
		}

		availableRow = (TableRow) findView(R.id.ke_yong_row);
		availableLabel = (TextView) findView(R.id.ke_yong_label);
		availableValue = (TextView) findView(R.id.ke_yong_tv);

		TextView stockAccountLabel = (TextView) this
				.findView(R.id.stockaccount_tv);

		stockAccountLabel.getPaint().setFakeBoldText(true);
		availableLabel.getPaint().setFakeBoldText(true);
		codeLabel.getPaint().setFakeBoldText(true);
		codeNameLabel2.getPaint().setFakeBoldText(true);
		amountLabel.getPaint().setFakeBoldText(true);
		TextView stockPriceLabel = (TextView) this
				.findView(R.id.stockprice_tv);
		stockPriceLabel.getPaint().setFakeBoldText(true);
		TextView entrustPropLabel = (TextView) this
				.findView(R.id.entrustprop_tv);
		entrustPropLabel.getPaint().setFakeBoldText(true);
		sellBuyLabel.getPaint().setFakeBoldText(true);

		// Account changes go to SpinnerSelectionListener.
		stockAccountSpinner
				.setOnItemSelectedListener(new SpinnerSelectionListener(this));

		// Read after the views are bound, and used by showConfirmDialog to decide whether to split
		// a sell across seats.
		moreSeatEnabled = getWinnerApplication().getDataManager().isConfigEnabled("trade_more_seat");
	}

	/**
	 * 显示风险警示协议签署弹出框
	 */
	protected void showBuyRiskDialog(String bizUrl) {
		// Non-cancelable: OK goes to RiskSignListener and "取消" goes to DismissAndReloadListener. A
		// bizUrl starting with "http" is loaded in a WebView with UrlLoadingClient; any other
		// text, including "", becomes the message.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle("风险警示协议签署").setCancelable(false)
				.setNegativeButton("取消", new DismissAndReloadListener(this))
				.setPositiveButton("确定", new RiskSignListener(this)).create();
		if (bizUrl.startsWith("http")) {
			WebView webView = new WebView(context);
			webView.setWebViewClient(new UrlLoadingClient(this));
			webView.loadUrl(bizUrl);
			dialog.setView(webView);
		} else {
			dialog.setMessage(bizUrl);
		}
		dialog.show();
	}

	@Override
	protected void onOkClick() {
		// Plate checks apply only when supportsDelisting() is true and function "1-27" is enabled.
		// "Z" leads to the delist confirm or, when trade_enable_delist is off, the blocking
		// notice. "S" leads to the risk-warning dialog, and anything else goes straight to
		// confirmation.
		if (supportsDelisting()) {
			if (WinnerApplication.getInstance().getConnectionManager().isFunctionEnabled(
					"1-27")
					&& "Z".equals(stockPlate)) {
				if (WinnerApplication.getInstance().getDataManager().isConfigEnabled(
						"trade_enable_delist")) {
					showDelistConfirm();
				} else {
					showDelistNotice();
				}
			} else {
				if (WinnerApplication.getInstance().getConnectionManager().isFunctionEnabled(
						"1-27")
						&& "S".equals(stockPlate)) {
					showRiskWarningDialog();
				} else {
					showConfirmDialog();
				}
			}
		} else {
			showConfirmDialog();
		}
	}

	/**
	 * 显示协议签署弹出框
	 */
	protected void showSellRiskDialog(String bizUrl) {
		// Same layout as showBuyRiskDialog, but OK goes to DelistSubscribeListener, "取消" to
		// ReloadThenDismissListener, and the WebView uses UrlLoadingWebClient.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle("风险协议签署").setCancelable(false)
				.setNegativeButton("取消", new ReloadThenDismissListener(this))
				.setPositiveButton("确定", new DelistSubscribeListener(this)).create();
		if (bizUrl.startsWith("http")) {
			WebView webView = new WebView(context);
			webView.setWebViewClient(new UrlLoadingWebClient(this));
			webView.loadUrl(bizUrl);
			dialog.setView(webView);
		} else {
			dialog.setMessage(bizUrl);
		}
		dialog.show();
	}

	@Override
	protected void onResetClick() {
		// Clears the code, quote and amount fields and drops stockInfo. It then registers a 4103
		// MessageHolder, returns focus to the code input and empties resultMessage so the next
		// order's summary starts fresh.
		super.onResetClick();

		// 重置界面
		codeNameInput.setText("");
		sellBuyValue.setText("");
		priceEdit.setText("");
		amountEdit.setText("");

		codeNameLabel.setText("");
		this.stockInfo = null;

		Message msg = new Message();
		registerEvent(new MessageHolder(4103, msg));
		codeNameInput.requestFocus();
		resultMessage = "";
	}

	@Override
	protected void onRefresh() {
		// Unlike onResetClick, codeNameInput is not cleared here, and queryStockEx is sent again
		// with getCodeText() after the other fields and riskMatchFlag are reset.
		super.onRefresh();

		sellBuyValue.setText("");
		priceEdit.setText("");
		amountEdit.setText("");
		codeNameLabel.setText("");
		this.stockInfo = null;
		riskMatchFlag = "";
		TradeRequests.queryStockEx(handler, 4, getCodeText());
	}

}
