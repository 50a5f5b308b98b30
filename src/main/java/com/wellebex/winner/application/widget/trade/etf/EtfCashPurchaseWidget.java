/*
 * Runs a cash subscription form in which the user picks a code in a LinkageViewGroup and types an
 * amount. EtfSelectionListener reacts to the code lookup: it sets exchangeType, selects a stock
 * account and requests the balance shown in sellBuyTv. onOkClick checks the code, amount and
 * account, disables OK and opens a confirmation dialog. submitPurchase sends an
 * EntrustConfirmPacket on handler. onNetworkEvent sorts replies by function id into balance
 * updates and purchase results. preShow binds every view field, so most methods need it to have
 * run first.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchasePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4099Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DataCallback;
import com.wellebex.winner.application.widget.trade.base.LinkageViewGroup;
import com.wellebex.winner.application.widget.trade.base.StockCodeInputView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.application.widget.trade.base.EnableOkOnCancelListener;

public class EtfCashPurchaseWidget extends StockCodeInputView implements View.OnClickListener, Event4099Callback {

    /**
     * Balance view handed to BalanceRequester. It is cleared on reset and by
     * EtfSelectionListener.onClear.
     */
    TextView sellBuyTv;
    EditText amountEt;
    /**
     * Last lookup results stored by EtfSelectionListener. Both are set to null when the linked
     * group is cleared.
     */
    MacsStockExQuery stockQuery;
    EtfCodeInfoQuery etfQuery;
    /**
     * Optional. When set, EtfSelectionListener passes it a QuoteItem for each lookup result.
     */
    public DataCallback accountSelector;

    private TextView sellBuyLabelTv;
    private TableRow keyongRow;
    private TextView amountLabelTv;
    private TableRow amountRow;
    private LinkageViewGroup linkedGroup;
    private int index = -1;


    private int etfQueryFunctionId = -1;
    /**
     * Purchase result text, with a leading space and a trailing newline, built in the reply branch
     * for ResultDialogRunnable.
     */
    String entrustResultMsg = "";

    public EtfCashPurchaseWidget(Context context, Widget parentWidget, ViewGroup parentView) {
        super(context, parentWidget, parentView);
    }

    /**
     * Exchange type, code, account and amount come from the form, while entrust bs, prop and type
     * are fixed codes. The reply lands in the last branch of onNetworkEvent.
     */
    final void submitPurchase() {
        EntrustConfirmPacket requestPacket = new EntrustConfirmPacket();
        requestPacket.setExchangeType(exchangeType);
        requestPacket.setStockCode(getCodeText());
        requestPacket.setStockAccount(getStockAccount());
        requestPacket.setEntrustAmount(getAmount());
        requestPacket.setEntrustPrice(getAmount());
        requestPacket.setEntrustBs("1");
        requestPacket.setEntrustProp("3");
        requestPacket.setEntrustType("0");

        TradeRequests.sendPacket((TablePacket) requestPacket, (Handler) handler);

    }

    /**
     * Reads linkedGroup and amountEt, so preShow must have run first. The amount is shown exactly
     * as typed.
     */
    private String buildConfirmText() {
        String message = "股票代码：" + linkedGroup.getCode();
        message += "\n股票名称:" + linkedGroup.getNameText();
        message += "\n股东账号:" + getStockAccount();
        message += "\n认购金额:" + amountEt.getText().toString();
        return message;
    }

    /**
     * 股东账号
     */
    @Override
    public String getStockAccount() {
        return super.getStockAccount();
    }

    /**
     * Asks a BalanceRequester to fill sellBuyTv, whatever the method name says. It does nothing
     * before preShow binds that view.
     */
    public void showAccountSelector() {
        if (sellBuyTv != null) {
            BalanceRequester requester = new BalanceRequester(this);
            requester.setBalanceView(sellBuyTv);
            requester.requestBalance();
        }
    }

    /** 检查数量输入 */
    protected boolean checkAmount() {
        boolean result = false;
        String amount = amountEt.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            CommonUtils.showToastResId(context, R.string.amountisnull);
        } else {
            try {
                // Any input starting with 0 fails here before parsing, so both "0.5" and "05" show
                // amountiserror.
                if (amount.startsWith("0")) {
                    CommonUtils.showToastResId(context, R.string.amountiserror);
                } else {
                    double amountValue = Double.valueOf(Double.parseDouble(amount))
                            .doubleValue();
                    // Reached by text such as ".0", which has no leading zero but parses to 0.0.
                    if (amountValue == 0.0) {
                        CommonUtils.showToastResId(context, R.string.amountiszero);
                    } else {
                        result = true;
                    }
                }
            } catch (NumberFormatException e) {
                // Non-numeric text such as "12a" ends up here and shows the same error as a
                // leading zero.
                e.printStackTrace();
                CommonUtils.showToastResId(context, R.string.amountiserror);
            }
        }
        return result;
    }

    /**
     * Returns "" before preShow binds amountEt; otherwise returns the raw text with no validation.
     */
    public String getAmount() {
        if (amountEt == null)
            return "";
        else
            return amountEt.getText().toString();
    }

    /**
     * Always true here, so applyStockInfo forwards every non-null StockInfo. A subclass can
     * override this to skip that step.
     */
    protected boolean isConfirmRequired() {
        return true;
    }

    @Override
    protected void applyStockInfo(StockInfo stockInfo) {
        if (isConfirmRequired()) {
            if (stockInfo != null) {
                Message msg = new Message();
                msg.obj = new CodeInfo(stockInfo.getCode(), stockInfo.getCodeType());
                // Sends message code 2 carrying the code and code type as a CodeInfo. A null
                // stockInfo sends nothing.
                MessageHolder holder = new MessageHolder(2, msg);
                sendMessage(holder);
            }
        }
    }

    /** 处理查询 */
    @Override
    protected void onNetworkEvent(INetworkEvent event) {
        // The superclass sees every event first; this method then branches on the function id.
        super.onNetworkEvent(event);
        int functionID = event.getFunctionId();
        byte[] data = event.getMessageBody();
        // A 405 reply is read as a table positioned at row 0 and handed to BalanceTextUpdater on
        // the UI thread.
        if (functionID == 405) {
            TradeQuery query = new TradeQuery(data);
            query.setIndex(0);
            runOnUiThread2(new BalanceTextUpdater(this, query));
        } else if (functionID == 217) {
        } else if (etfQueryFunctionId == functionID) {
            new EtfCodeInfoQuery(data);

        } else {
            // Every id not matched above is parsed as a purchase reply. A blank or "0" error
            // number means success, and the entrust number is added to the message when present.
            EtfCashPurchasePacket packet = new EtfCashPurchasePacket(event.getMessageBody());
            String errorNo = packet.getErrorNum();
            if (CommonUtils.isBlank(errorNo) || "0".equals(errorNo)) {
                String entrustSerial = packet.getEntrustNo();
                String tradeResultMessage = "";
                if (!CommonUtils.isBlank(entrustSerial)) {
                    tradeResultMessage += ("委托提交成功！ 委托号：" + entrustSerial);
                } else {
                    tradeResultMessage += "委托提交成功！";
                }

                tradeResultMessage = tradeResultMessage + "\n";
                entrustResultMsg = ' ' + tradeResultMessage;
                runOnUiThread2(new ResultDialogRunnable(this));
            } else {
                // On error only the error text is toasted, and nothing appears when that text is
                // blank. OK is re-enabled below in both cases.
                String errorInfo = packet.getErrorInfo();
                if (!CommonUtils.isBlank(errorInfo)) {
                    CommonUtils.toastOnMainThread(context, errorInfo);
                }
            }
            setOkEnabled(true);
        }
    }

    /**
     * 接收消息并设置代码
     */
    @Override
    public void onEvent(MessageHolder holder) {
        super.onEvent(holder);
        // Expects holder.message.obj to be a String code, which is written into linkedGroup; any
        // other type throws ClassCastException.
        String code = (String) holder.message.obj;
        linkedGroup.setCode(code);
    }

    @Override
    protected void onAfterHide() {
        super.onAfterHide();
    }

    @Override
    protected void onOtherClick(View view) {
        super.onOtherClick(view);
    }

    @Override
    protected void dispatchEvent(INetworkEvent event) {
        super.dispatchEvent(event);
    }

    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.trade_etf_rengou_widget);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void preShow() {
        // Views are looked up only after super.preShow. Until then linkedGroup, sellBuyTv and
        // amountEt are null, and getCodeText, buildConfirmText and onResetClick would throw.
        super.preShow();
        okButton.setText("认购");
        linkedGroup = (LinkageViewGroup) findView(R.id.LinkedGroup);
        linkedGroup.setCodeLabel("认购代码");
        linkedGroup.setNameLabel("股票名称");
        // When the linked code lookup returns, this listener fills exchangeType, the stock account
        // and the balance.
        linkedGroup.setChangeListener(new EtfSelectionListener(this));

        sellBuyTv = (TextView) findView(R.id.sell_buy_tv);

        sellBuyLabelTv = (TextView) findView(R.id.sell_buy_label_tv);
        keyongRow = (TableRow) findView(R.id.keyong_row);
        amountEt = (EditText) findView(R.id.amount_et);
        amountLabelTv = (TextView) findView(R.id.amount_label_tv);
        amountRow = (TableRow) findView(R.id.amount_row);
        // The system keyboard is disabled for the amount field, and its focus changes go to the
        // inherited secondFocusListener.
        CommonUtils.disableSoftInput(amountEt);
        amountEt.setOnFocusChangeListener(secondFocusListener);


        // 标题加粗
        ((TextView) findView(R.id.fundaccount_tv)).getPaint().setFakeBoldText(true);
        sellBuyLabelTv.getPaint().setFakeBoldText(true);
        amountLabelTv.getPaint().setFakeBoldText(true);

    }

    /** 响应确定 */
    @Override
    protected void onOkClick() {
        // Checks run in the order code, amount, account and stop at the first failure. checkAmount
        // shows its own toast, which is why its branch is empty.
        if (TextUtils.isEmpty(getCodeText()))
            CommonUtils.showToastResId(context, R.string.codeisnull);
        else if (!checkAmount())
            ;
        else if (getStockAccount().length() <= 0) {
            Toast.makeText(context, "股东账号不存在", Toast.LENGTH_SHORT).show();
        } else {
            // OK stays disabled while the confirmation is open. The purchase reply branch of
            // onNetworkEvent calls setOkEnabled(true).
            okButton.setEnabled(false);
            AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(context)
                    .setTitle(R.string.tradeconfirm_dialog_title).setPositiveButton("确定",
                            new ConfirmDealListener(this)).setNegativeButton("取消",
                            new DismissEnableListener(this)).setIcon(
                            android.R.drawable.ic_menu_agenda);
            confirmBuilder.setOnCancelListener(new EnableOkOnCancelListener(this));
            String confirmMessage = buildConfirmText();
            // The dialog body is a vertical layout holding a single TextView with the lines from
            // buildConfirmText.
            LinearLayout dialogView = new LinearLayout(context);
            LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0F);
            dialogParams.setMargins(5, 5, 5, 5);
            dialogView.setLayoutParams(dialogParams);
            dialogView.setOrientation(LinearLayout.VERTICAL);
            TextView confirmLabel = new TextView(context);
            confirmLabel.setText(confirmMessage);
            confirmLabel.setPadding(20, 10, 10, 0);
            confirmLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
            confirmLabel.setTextColor(-460552);
            dialogView.addView(confirmLabel);
            confirmBuilder.setView(dialogView);
            confirmBuilder.show();
        }
    }

    @Override
    protected void onResetClick() {
        // After the superclass reset, this clears the balance text, the amount and the linked code
        // fields; it needs preShow to have run.
        super.onResetClick();
        sellBuyTv.setText("");
        amountEt.setText("");
        linkedGroup.clearFields(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected int getSelectedIndex() {
        return super.getSelectedIndex();
    }

    @Override
    protected void fillStockAccountSpinner() {
        super.fillStockAccountSpinner();
    }

    @Override
    public String getCodeText() {
        // The code comes from linkedGroup, so submitPurchase, onOkClick and SubmitAction-style
        // queries all use whatever the linked group holds.
        return linkedGroup.getCode();
    }

    @Override
    public void selectStockAccount() {
        super.selectStockAccount();
    }
}
