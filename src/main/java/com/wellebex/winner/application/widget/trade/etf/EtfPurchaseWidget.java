/*
 * Form for an ETF subscription order. A linked code group looks up the entered code, and
 * PurchaseLinkageListener then sets exchangeType, picks the stock account, queries the balance and
 * feeds infoPanel. onOkClick validates code, amount and account, disables the OK button and shows
 * a confirm dialog whose listeners either call submitPurchase or re-enable the button.
 * onNetworkEvent sorts replies: 405 fills the balance text, 217 is ignored, and other ids are read
 * as purchase replies that show a result dialog or an error toast and re-enable OK.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;
import android.content.Context;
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
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfPurchasePacket;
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

public class EtfPurchaseWidget extends StockCodeInputView
    implements android.view.View.OnClickListener, Event4099Callback
{

    public EtfPurchaseWidget(Context context, Widget widget, ViewGroup viewgroup)
    {
        super(context, widget, viewgroup);
        savedIndex = -1;
        etfFunctionId = -1;
        // Starts empty and is replaced by each successful purchase reply before the result dialog
        // reads it.
        resultMessage = "";
    }

    @Override
    protected void dispatchEvent(INetworkEvent inetworkevent)
    {
        super.dispatchEvent(inetworkevent);
    }

    @Override
    protected void applyStockInfo(StockInfo stockinfo)
    {
        super.applyStockInfo(stockinfo);
        // Subclasses can override shouldSendCodeInfo to stop the code from being broadcast; the
        // stock info itself has already been applied by super.
        if(!shouldSendCodeInfo())
            return;
        if(stockinfo != null)
        {
            Message message = new Message();
            message.obj = new CodeInfo(stockinfo.getCode(), stockinfo.getCodeType());
            // Event 2 carries a CodeInfo built from the stock's code and code type; a null
            // stockinfo sends nothing.
            MessageHolder mh = new MessageHolder(2, message);
            registerEvent(mh);
        }
    }

    @Override
    protected void onNetworkEvent(INetworkEvent inetworkevent)
    {
        super.onNetworkEvent(inetworkevent);
        int i = inetworkevent.getFunctionId();
        byte abyte0[] = inetworkevent.getMessageBody();
        // 405: available balance response
        if(i == 405)
        {
            TradeQuery tradequery = new TradeQuery(abyte0);
            tradequery.setIndex(0);
            // Parsing happens here. Only the view update is handed to runOnUiThread2, which reads
            // row 0's enable_balance into sellBuyText.
            runOnUiThread2(new PurchaseBalanceTextUpdater(this, tradequery));
        } else
        if(i != 217)
        {
            if(etfFunctionId == i)
            {
                new EtfCodeInfoQuery(abyte0);
            } else
            {
                // Any reply id other than 405, 217 and etfFunctionId is read as a purchase reply.
                ShEtfPurchasePacket shetfpurchasepacket = new ShEtfPurchasePacket(inetworkevent.getMessageBody());
                // A blank error number or "0" counts as success. For example, errorNum "0" with
                // entrust number 12345 builds a message with a leading space, the fixed text, a
                // label, 12345 and a newline; an empty entrust number leaves only the fixed text.
                if(CommonUtils.isBlank(shetfpurchasepacket.getErrorNum()) || "0".equals(shetfpurchasepacket.getErrorNum()))
                {
                    String s = shetfpurchasepacket.getEntrustNo();
                    resultMessage = (new StringBuilder()).append(" ").append(CommonUtils.isBlank(s) ? "\u59D4\u6258\u63D0\u4EA4\u6210\u529F\uFF01" : (new StringBuilder()).append("\u59D4\u6258\u63D0\u4EA4\u6210\u529F\uFF01 \u59D4\u6258\u53F7\uFF1A").append(s).toString()).append("\n").toString();
                    runOnUiThread2(new PurchaseResultRunnable(this));
                } else
                if(!CommonUtils.isBlank(shetfpurchasepacket.getErrorInfo()))
                    CommonUtils.toastOnMainThread(context, shetfpurchasepacket.getErrorInfo());
                // Runs after success and failure alike, undoing the disable done in onOkClick; a
                // failure whose error text is blank shows no toast.
                setOkEnabled(true);
            }
        }
    }

    @Override
    public ViewGroup createContentView()
    {
        return inflateLayout(R.layout.trade_etf_shengou_widget);
    }

    @Override
    protected void onShow()
    {
        super.onShow();
    }

    @Override
    protected void preShow()
    {
        super.preShow();
        // The views bound below are read by PurchaseLinkageListener, the balance and result
        // runnables and onResetClick, so those paths assume this has run.
        okButton.setText("\u7533\u8D2D");
        codeGroup = (LinkageViewGroup)findView(R.id.LinkedGroup);
        codeGroup.setCodeLabel("\u7533\u8D2D\u4EE3\u7801");
        codeGroup.setNameLabel("\u80A1\u7968\u540D\u79F0");
        // Lookup results for the entered code arrive through this listener.
        codeGroup.setChangeListener(new PurchaseLinkageListener(this));
        sellBuyText = (TextView)findView(R.id.sell_buy_tv);
        sellBuyLabel = (TextView)findView(R.id.sell_buy_label_tv);
        availableRow = (TableRow)findView(R.id.keyong_row);
        amountInput = (EditText)findView(R.id.amount_et);
        amountLabel = (TextView)findView(R.id.amount_label_tv);
        amountRow = (TableRow)findView(R.id.amount_row);
        // The amount field gets no soft keyboard, and its focus changes go to the inherited
        // secondFocusListener.
        CommonUtils.disableSoftInput(amountInput);
        amountInput.setOnFocusChangeListener(secondFocusListener);
        ((TextView)findView(R.id.fundaccount_tv)).getPaint().setFakeBoldText(true);
        sellBuyLabel.getPaint().setFakeBoldText(true);
        amountLabel.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onAfterHide()
    {
        super.onAfterHide();
    }

    protected boolean shouldSendCodeInfo()
    {
        return true;
    }

    public String getAmount()
    {
        // Returns an empty string instead of failing when preShow has not bound the field yet.
        return amountInput != null ? amountInput.getText().toString() : "";
    }

    public void queryBalance()
    {
        // Each call creates a fresh requester that writes the reply into sellBuyText; without that
        // view nothing is requested. The 405 branch of onNetworkEvent also writes this view.
        if(sellBuyText != null)
        {
            PurchaseBalanceRequester purchasebalancerequester = new PurchaseBalanceRequester(this);
            purchasebalancerequester.setBalanceView(sellBuyText);
            purchasebalancerequester.requestBalance();
        }
    }

    protected String buildConfirmMessage()
    {
        // Builds four newline-separated lines: code, name, stock account and the raw amount text.
        // For example, code 123456 gives a first line ending in 123456.
        String s = (new StringBuilder()).append("\u80A1\u7968\u4EE3\u7801\uFF1A").append(codeGroup.getCode()).toString();
        s = (new StringBuilder()).append(s).append("\n\u80A1\u7968\u540D\u79F0:").append(codeGroup.getNameText()).toString();
        s = (new StringBuilder()).append(s).append("\n\u80A1\u4E1C\u8D26\u53F7:").append(getStockAccount()).toString();
        s = (new StringBuilder()).append(s).append("\n\u7533\u8D2D\u6570\u91CF:").append(amountInput.getText().toString()).toString();
        return s;
    }

    @Override
    public String getStockAccount()
    {
        return super.getStockAccount();
    }

    protected void submitPurchase()
    {
        ShEtfPurchasePacket packet = new ShEtfPurchasePacket();
        // exchangeType is set by PurchaseLinkageListener on each lookup result.
        packet.setExchangeType(exchangeType);
        packet.setStockAccount(getStockAccount());
        packet.setStockCode(getCodeText());
        // The same amount text fills both the entrust amount and the entrust balance.
        packet.setEntrustAmount(getAmount());
        packet.setEntrustBalance(getAmount());
        TradeRequests.submitEtfPurchase(packet, handler);
    }

    protected boolean validateAmount()
    {
        // Checks run in this order: empty, leading zero, not a number, zero. For example, "05" and
        // "0.5" stop at the leading-zero check, ".0" parses to 0.0 and hits the zero check, "abc"
        // lands in the catch, and "100" passes.
        String s = amountInput.getText().toString();
        if(TextUtils.isEmpty(s))
        {
            CommonUtils.showToastResId(context, R.string.amountisnull);
            return false;
        }
        try
        {
            if(s.startsWith("0"))
            {
                CommonUtils.showToastResId(context, R.string.amountiserror);
                return false;
            }
            Double double1 = Double.valueOf(s);
            if(double1.doubleValue() == 0.0D)
            {
                CommonUtils.showToastResId(context, R.string.amountiszero);
                return false;
            }
        }
        catch(NumberFormatException numberformatexception)
        {
            numberformatexception.printStackTrace();
            CommonUtils.showToastResId(context, R.string.amountiserror);
            return false;
        }
        return true;
    }

    @Override
    public void onEvent(MessageHolder messageholder)
    {
        super.onEvent(messageholder);
        // Expects a String code in message.obj; any other object type throws ClassCastException.
        String s = (String)messageholder.message.obj;
        codeGroup.setCode(s);
    }

    @Override
    protected void onOkClick()
    {
        // Checks run code, amount, then stock account, and the first failure returns before the
        // button is disabled.
        if(TextUtils.isEmpty(getCodeText()))
        {
            CommonUtils.showToastResId(context, R.string.codeisnull);
            return;
        }
        if(!validateAmount())
            return;
        String s = getStockAccount();
        // getStockAccount must return non-null here, since length() is called on the result
        // directly.
        if(s.length() <= 0)
        {
            Toast.makeText(context, "\u80A1\u4E1C\u8D26\u53F7\u4E0D\u5B58\u5728", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the dialog shows. PurchaseConfirmListener, PurchaseCancelListener and
        // the purchase reply each enable it again.
        okButton.setEnabled(false);
        String s1 = buildConfirmMessage();
        AlertDialog.Builder builder = (new AlertDialog.Builder(context)).setTitle(R.string.tradeconfirm_dialog_title).setPositiveButton("\u786E\u5B9A", new PurchaseConfirmListener(this)).setNegativeButton("\u53D6\u6D88", new PurchaseCancelListener(this)).setIcon(android.R.drawable.ic_menu_agenda);
        builder.setOnCancelListener(new EnableOkOnCancelListener(this));
        LinearLayout linearlayout = new LinearLayout(context);
        // -1 is MATCH_PARENT for width and height, and orientation 1 below is vertical.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        layoutparams.setMargins(5, 5, 5, 5);
        linearlayout.setLayoutParams(layoutparams);
        linearlayout.setOrientation(1);
        TextView textview = new TextView(context);
        textview.setText(s1);
        textview.setPadding(20, 10, 10, 0);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        textview.setTextColor(0xfff8f8f8);
        linearlayout.addView(textview);
        builder.setView(linearlayout);
        builder.show();
    }

    @Override
    protected void onOtherClick(View view)
    {
        super.onOtherClick(view);
    }

    @Override
    protected void onResetClick()
    {
        super.onResetClick();
        // These three fields must already be bound by preShow. PurchaseResultListener calls this
        // method after a successful purchase to clear the form.
        sellBuyText.setText("");
        amountInput.setText("");
        codeGroup.clearFields(true);
    }

    @Override
    protected int getSelectedIndex()
    {
        return super.getSelectedIndex();
    }

    @Override
    protected void fillStockAccountSpinner()
    {
        super.fillStockAccountSpinner();
    }

    @Override
    public String getCodeText()
    {
        // The code text always comes from the linked code group, not from the base class.
        return codeGroup.getCode();
    }

    @Override
    public void selectStockAccount()
    {
        super.selectStockAccount();
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
    }

    /**
     * Optional receiver of the quote item built on each lookup result; null skips it.
     */
    public DataCallback infoPanel;
    protected EditText amountInput;
    protected TextView amountLabel;
    private TableRow amountRow;
    private TableRow availableRow;
    private int savedIndex;
    /**
     * Latest ETF lookup result, set by PurchaseLinkageListener and cleared to null in its onClear;
     * stockQuery below follows the same rule for stock lookups.
     */
    EtfCodeInfoQuery etfCodeQuery;
    private int etfFunctionId;
    /**
     * Bound in preShow; supplies the code text for validation, the confirm text and the purchase
     * packet.
     */
    protected LinkageViewGroup codeGroup;
    TextView sellBuyText;
    private TextView sellBuyLabel;
    /**
     * Text shown by PurchaseResultRunnable; rebuilt on each successful purchase reply.
     */
    protected String resultMessage;
    MacsStockExQuery stockQuery;
}
