/*
 * Drives a margin collateral trading form that logs in a second account when needed, checks a
 * chosen stock and submits a credit entrust. The margin_guarantee_submit setting is read into
 * guaranteeMode, and that mode decides whether this second account must log in, how the
 * stockholder account and seat are entered, and whether a freeze request must come before
 * submission. preShow wires the views, takes the current account's parent as accountInfo and sends
 * a login when one is needed; the login reply builds a new AccountInfo and starts a stockholder
 * query. Picking a stock leads to an assure check and enable-amount lookups, and every reply comes
 * back through onNetworkEvent or dispatchEvent, keyed by function id. These handlers share
 * accountInfo, exchangeType, seatNo, serialNo and enableAmount, and subclasses supply getGhType,
 * getTradeSuffix and onAccountReady.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysSeatInfoPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginCorssSysStocksQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEnabledAmountQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditUnfreezePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.StockCodeInputView;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.model.RiskLevelInfo;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.DebugLog;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 两融担保品交易界面的基类
 */
public abstract class MarginBaseView extends StockCodeInputView {

    /**
     * Stays -1 until an enable-amount reply has a row whose stock code matches the form. It is
     * parsed with Integer.parseInt, so the reply field must be a plain integer string, and any
     * value of 0 or less brings up the no-holding alert.
     */
    protected int enableAmount = -1;

    /**
     * Shows the seat number of the matched stockholder account. The 28035 reply and
     * selectStockAccount write to it, and submitCreditEntrust sends its text as the common seat
     * whenever the mode is not 2.
     */
    TextView seatNoView;

    /**
     * Holds the login account text. login sends it as the account content, and onLoginResult
     * copies it into the new AccountInfo.
     */
    private TextView clientIdView;
    
    /**
     * The second account used for the common side of each request. preShow takes it from the
     * current account's parent, and onLoginResult replaces it. sendFreezeRequest, unfreeze and
     * submitCreditEntrust dereference it without a null check, so it must be set before any of
     * them runs.
     */
    protected AccountInfo accountInfo;

    /** 资金账号 */
    protected TextView fundAccountView;

    /**
     * Its text goes out as the communication password when safety type "2" is selected, and as the
     * dynamic password for type "3".
     */
    EditText safetyPassword;

    EditText passwordInput;

    /**
     * isInputValid checks this text. It is then sent unchanged as occur_amount in the freeze, as
     * the occur amount in the submit and as the cancel amount in the unfreeze.
     */
    protected EditText amountInput;

    Button submitButton;

    /**
     * Backs the safety-type spinner adapter, so a spinner position is also an index into this
     * list; login relies on that to read the chosen type's value.
     */
    List<ContractItem> safetyItems = new ArrayList<ContractItem>(4);

    /** 转托管股票帐号行 */
    TableRow stockAccountRow;

    /** 用户输入转托管的股东账号 */
    private EditText stockAccountInput;

    /** table row for seat no */
    TableRow seatNoRow;

    TextView safetyPwdLabel;

    /** 是否显示可用数量行 */
    protected boolean showAmountRow = false;

    /** 显示可用数量,仅在 showAmountRow 为真时存在 */
    private TextView amountValueView;

    /** service handler of current widget */
    private NetworkEventHandler networkHandler = new StockholderHandler(this);

    /** spinner for stock account */
    protected Spinner stockAccountSpinner;

    /**
     * Only used in mode 2, where the user types the common seat number instead of having it filled
     * from the stockholder reply.
     */
    private EditText seatNoInput;

    AdapterView.OnItemSelectedListener contractSelectListener = new ContractSelectListener(this);

    private View.OnClickListener okClickListener = new OkClickListener(this);

    /**
     * safetyTypeRow and safetyPwdRow are both hidden by refreshSafetyTypes when no safety type
     * applies.
     */
    private TableRow safetyTypeRow;

    private TableRow safetyPwdRow;

    private Spinner safetyTypeSpinner;

    /**
     * tradeLayout and loginLayout are switched between by preShow, onLoginResult and the 200 case
     * of dispatchEvent.
     */
    private LinearLayout tradeLayout;

    private LinearLayout loginLayout;

    /**
     * Cached from the setting once in preShow, and it sets the layout. Mode 0 is direct mode with
     * a freeze first, modes 0 and 4 need a logged-in parent account and run the assure check, and
     * mode 2 takes a typed account and seat.
     */
    protected int guaranteeMode;

    /**
     * The first trade config, chosen in initAccountInfo. Its hint, label and option arrays fill
     * the login packet, and refreshSafetyTypes reads the hint.
     */
    private RiskLevelInfo riskLevelInfo;

    /** 记录登录的密码 */
    private String loginPassword = null;

    /**
     * Looked up at the end of initViews, which preShow runs before it makes the label bold.
     */
    protected TextView amountLabel;

    /** 席位号 */
    protected String seatNo;

    /**
     * request id of the stockholder query
     */
    private int queryId;

    /**
     * Only passes its arguments on; the views and account state are built later, in preShow.
     */
    public MarginBaseView(Context context, Widget parent, ViewGroup container) {
        super(context, parent, container);
    }

    /**
     * Empty until a 711 freeze reply supplies a serial number. applySerialNo copies it into the
     * submit packet and unfreeze sends it. The 718 reply clears it, so the next OK in direct mode
     * sends a new freeze.
     */
    protected String serialNo;

    /**
     * Rebuilds the safety-type choices from the pipe-separated hint. Types "1", "2" and "3" each
     * add an item, and empty or unknown entries are skipped. A "0" anywhere clears every item
     * already added and stops the scan, so "1|3" gives two items but "2|0|3" gives none. With no
     * items both safety rows are hidden and the spinner keeps its old adapter. An unset
     * riskLevelInfo is treated as an empty hint.
     */
    private void refreshSafetyTypes() {
        if (safetyItems.size() > 0) {
            safetyItems.clear();
        }
        String contract = riskLevelInfo != null ? riskLevelInfo.getHint() : null;
        if (!TextUtils.isEmpty(contract) && !contract.equals("0")) {
            String contracts[] = contract.split("\\|");
            for (String type : contracts) {
                HashMap<String, String> map = new HashMap<String, String>(2);
                ContractItem item = null;
                map.put("safety_type", type);

                if (TextUtils.isEmpty(type)) {
                    continue;
                }
                if (type.equals("0")) {// 0 密码,默认
                    if (safetyItems.size() > 0) {
                        safetyItems.clear();
                    }
                    break;
                } else if (type.equals("1")) {// 1 验证码
                    item = new ContractItem(this, "验证码", type);
                } else if (type.equals("2")) {// 2 通讯密码
                    item = new ContractItem(this, "通讯密码", type);
                } else if (type.equals("3")) {// 3 动态口令
                    item = new ContractItem(this, "动态口令", type);
                }
                if (item != null) {
                    safetyItems.add(item);
                }
            }
        } else {
            if (safetyItems.size() > 0) {
                safetyItems.clear();
            }
        }
        // The adapter wraps safetyItems itself, so the spinner position and the list index stay
        // equal for as long as this list is not changed.
        if (safetyItems.size() > 0) {
            ArrayAdapter<ContractItem> adapter = new ArrayAdapter<ContractItem>(context,
                    android.R.layout.simple_spinner_item, safetyItems);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            safetyTypeSpinner.setAdapter(adapter);
        } else {
            safetyTypeRow.setVisibility(View.GONE);
            safetyPwdRow.setVisibility(View.GONE);
        }
    }

    /**
     * Loads stockholder accounts, shows the client id if the current account has one, and picks
     * the first trade config as riskLevelInfo. With no trade config it only shows a toast and
     * riskLevelInfo stays null, so preShow later skips the login.
     */
    private void initAccountInfo() {
        fillStockAccountSpinner();
        // 如果已经登录,更新到界面上来
        if (WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getClientId() != null) {
            setClientIdText(WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getClientId());
        }
        if (WinnerApplication.getInstance().getServiceManager().getTradeConfigs().size() == 0) {
            Toast.makeText(context, "未配置交易！", Toast.LENGTH_SHORT).show();
        } else {
            riskLevelInfo = (RiskLevelInfo) WinnerApplication.getInstance().getServiceManager()
                    .getTradeConfigs().get(0);
            String hint = riskLevelInfo.getHint();
            // A hint of "1" is rewritten to "0". refreshSafetyTypes treats "0" as no safety type,
            // so both safety rows end up hidden, and login sends "0" as the entrust safety.
            if (!TextUtils.isEmpty(hint)) {
                if (hint.equals("1")) {
                    riskLevelInfo.setHint("0");
                }
            }
        }
    }

    /**
     * Looks up every widget, sends focus on the input fields to secondFocusListener in place of
     * the system keyboard, and sets the visible rows. It must run after guaranteeMode and
     * showAmountRow are set, because both choose what is shown.
     */
    private void initViews() {
        clientIdView = (TextView) findView(R.id.clientID);
        passwordInput = (EditText) findView(R.id.passwordet);
        submitButton = (Button) findView(R.id.ok_button);
        stockAccountRow = (TableRow) findView(R.id.com_stock_account);
        fundAccountView = (TextView) findView(R.id.duiFangZiJinAccount);
        stockAccountSpinner = (Spinner) findView(R.id.myStockAccountSp);
        seatNoView = (TextView) findView(R.id.duiFangXiWei);
        amountInput = (EditText) findView(R.id.shuLiang);
        // amountValueView is looked up only here, so a subclass has to set showAmountRow before
        // preShow runs. The writes to that view check the same flag.
        if (showAmountRow) {
            findView(R.id.buy_sell_amount_tablerow).setVisibility(View.VISIBLE);
            amountValueView = (TextView) findView(R.id.buy_sell_amount);
        } else {
            findView(R.id.buy_sell_amount_tablerow).setVisibility(View.GONE);
        }
        // 密码输入框屏蔽系统键盘，采用系统自定义的数字键盘
        CommonUtils.disableSoftInput(passwordInput);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordInput.setOnFocusChangeListener(this.secondFocusListener);
        // 数量输入框屏蔽系统键盘，采用系统自定义的数字键盘
        CommonUtils.disableSoftInput(amountInput);
        amountInput.setOnFocusChangeListener(this.secondFocusListener);
        // 非交易股东代码
        stockAccountInput = (EditText) findView(R.id.com_stockaccoutn_et);
        // 非交易席位号
        seatNoRow = (TableRow) findView(R.id.input_com_seat_no_row);
        seatNoInput = (EditText) findView(R.id.com_seat_no_et);
        stockAccountInput.setOnFocusChangeListener(this.secondFocusListener);
        // 交易席位号屏蔽系统键盘
        CommonUtils.disableSoftInput(seatNoInput);
        seatNoInput.setOnFocusChangeListener(this.secondFocusListener);

        // 安全类别选择
        safetyTypeRow = (TableRow) findView(R.id.safety_type_row);
        safetyTypeSpinner = (Spinner) findView(R.id.safety_type);
        safetyTypeSpinner.setOnItemSelectedListener(contractSelectListener);
        // 安全口令
        safetyPwdLabel = (TextView) findView(R.id.safety_pwd_label);
        safetyPwdRow = (TableRow) findView(R.id.safety_pwd_row);
        safetyPassword = (EditText) findView(R.id.safety_password);
        CommonUtils.disableSoftInput(safetyPassword);
        safetyPassword.setOnFocusChangeListener(this.secondFocusListener);

        // In mode 2 the account and seat are typed in. In mode 4 the spinner is shown with the
        // com_seat_no view, and every other mode shows the spinner alone.
        if (guaranteeMode == 2) {
            this.stockAccountSpinner.setVisibility(View.GONE);
            this.stockAccountInput.setVisibility(View.VISIBLE);
            this.seatNoRow.setVisibility(View.VISIBLE);
        } else if (guaranteeMode == 4) {
            this.stockAccountSpinner.setVisibility(View.VISIBLE);
            this.stockAccountInput.setVisibility(View.GONE);
            this.seatNoRow.setVisibility(View.GONE);
            findView(R.id.com_seat_no).setVisibility(View.VISIBLE);
        } else {
            this.stockAccountSpinner.setVisibility(View.VISIBLE);
            this.stockAccountInput.setVisibility(View.GONE);
            this.seatNoRow.setVisibility(View.GONE);
        }
        // Selecting a stockholder account is handled by SeatSelectListener, which is given this
        // view.
        stockAccountSpinner.setOnItemSelectedListener(new SeatSelectListener(this));
        
        amountLabel = (TextView) findView(R.id.buy_sell_amount_label);
    }

    /**
     * Reads the setting live on every call. isInputValid, submitCreditEntrust and onResetClick use
     * it, while the layout follows the guaranteeMode copy taken in preShow.
     */
    private int getGuaranteeMode() {
        return WinnerApplication.getInstance().getDataManager().getInt("margin_guarantee_submit");
    }

    /**
     * 根据交易所类型选择
     */
    final void selectSpinnerByExchange() {
        if (stockAccountSpinner == null || accountInfo == null) {
            return;
        }
        CharSequence[][] arrays = accountInfo.getAccountArrays();
        if (arrays == null) {
            return;
        }
        for (int i = 0; i < arrays[0].length; i++) {
            if (arrays[0][i].equals(exchangeType)) {
                stockAccountSpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Runs only when isInputValid passes. The request carries function 711, and its reply is
     * handled in onNetworkEvent: there a non-blank serial number is stored and onOkClick runs
     * again. Because serialNo is then set, that second onOkClick shows the confirm dialog instead
     * of sending another freeze.
     */
    private void sendFreezeRequest() {
        if (isInputValid()) {
            TradeQuery query = new TradeQuery(103, 711);
            query.setInfoByParam("stock_code", getCodeText());
            query.setInfoByParam("exchange_type", this.exchangeType);
            query.setInfoByParam("UserCode", (String) accountInfo.getInfo().get("UserCode"));
            query.setInfoByParam("stock_account", getSelectedStockAccount());
            query.setInfoByParam("occur_amount", this.amountInput.getText().toString());
            // The valid date is the init_date of the current account, not of the second account,
            // while the other identity fields come from accountInfo.
            query.setInfoByParam("valid_date", (String) WinnerApplication.getInstance()
                    .getServiceManager().getCurrentAccount().getInfo().get("init_date"));
            query.setInfoByParam("op_entrust_way", WinnerApplication.getInstance()
                    .getDataManager().getString("entrust_way_secu"));
            query.setInfoByParam("client_id", accountInfo.getClientId());
            query.setInfoByParam("fund_account", accountInfo.getFundAccount());
            query.setInfoByParam("branch_no", accountInfo.getBranchNo());
            query.setInfoByParam("password", accountInfo.getPassword());
            query.setInfoByParam("op_station", WinnerApplication.getInstance().getSettings()
                    .getOpStation());
            query.setInfoByParam("SessionNo", (String) accountInfo.getInfo().get("SessionNo"));
            NetworkSession.sendQuery(query, handler, false);
        }
    }

    /**
     * Registers a MessageHolder of type 4112 whose message carries R.id.dbp_login as its what
     * value; the widget's event handling takes it from there.
     */
    private void showLoginPanel() {
        Message msg = new Message();
        MessageHolder holder = new MessageHolder(4112, msg);
        msg.what = R.id.dbp_login;
        msg.setData(msg.getData());
        registerEvent(holder);
    }

    /**
     * Builds and sends the login packet for the second account. Position -1 means no safety type
     * is selected, which leaves safetyContract empty so no extra password is sent. The branch
     * number falls back to "1001" unless riskLevelInfo has extra options. If the account text or
     * the password is empty, a dialog is shown and nothing is sent. The password is kept in
     * loginPassword so onLoginResult can store it in the new AccountInfo.
     */
    private void login(String password) {
        String safetyContract = "";
        if (safetyTypeSpinner.getSelectedItemPosition() != -1) {
            safetyContract = safetyItems.get(safetyTypeSpinner.getSelectedItemPosition())
                    .getValue();
        }

        String safetyPwdContent = safetyPassword.getText().toString();

        String content = clientIdView.getText().toString();

        SecuLoginPacket packet = new SecuLoginPacket();

        packet.setEntrustSafety(this.riskLevelInfo.getHint());
        packet.setOpEntrustWay(this.riskLevelInfo.getLabel());
        String defaultBranch = "1001";
        // extraOptions[1][0] is read without a length check, so any extra options array must have
        // at least two rows.
        String[][] extraOptions = this.riskLevelInfo.getExtraOptions();
        if (extraOptions != null) {
            defaultBranch = extraOptions[1][0];
        }
        packet.setBranchNo(defaultBranch);

        if (content.length() == 0 || password.length() == 0) {
            new AlertDialog.Builder(this.context).setMessage(R.string.longin_invalid_dialog_text)
                    .setPositiveButton(R.string.dialog_ok_btn_text, null)
                    .show();
            return;
        }

        String[][] options = this.riskLevelInfo.getOptions();
        if (options == null) {
            packet.setContentType("1");
            packet.setContentType("0");
        } else {
            packet.setContentType(options[1][0]);
            packet.setContentType(options[2][0]);
        }

        // Type "2" fills both communication password fields, type "3" fills the dynamic password,
        // and type "1" or no selection adds no extra password.
        if (safetyContract.equals("2")) {
            packet.setCommPwd(safetyPwdContent);
            packet.setCommpassWord(safetyPwdContent);
        } else if (safetyContract.equals("3")) {
            packet.setDynPwd(safetyPwdContent);
        }

        packet.setPassword(password);

        packet.setInputContent("6");

        packet.setAccountContent(content);

        String opStation = WinnerApplication.getInstance().getSettings().getOpStation();

        // A blank op station from the settings is replaced by a fixed string, so the packet always
        // carries a non-blank value.
        if (CommonUtils.isBlank(opStation)) {
            opStation = "11111111111";
        }

        packet.setOpStation(opStation);

        // Stored before sending, because the reply is handled separately in onLoginResult, which
        // reads this field.
        this.loginPassword = password;

        TradeRequests.sendSecuLogin(packet, handler);
    }

    /**
     * Lists the raw stockholder account strings from the 28035 reply, without the market prefix
     * that fillAccountSpinner adds, and sets the adapter on stockAccountSpinner.
     */
    private void fillSpinner(ArrayList<String> seatNos, Spinner spinner) {
        // 设置股东账号的下拉列表
        CharSequence[] strings = new CharSequence[seatNos.size()];
        for (int i = 0; i < seatNos.size(); i++) {
            strings[i] = seatNos.get(i);
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context,
                R.layout.spinner_item_mktbuy,
                strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.stockAccountSpinner.setAdapter(adapter);
    }

    /**
     * With isMCE false it shows the non-cancelable notice, resets the form and moves focus back to
     * the code input. Every call shown here passes false.
     */
    private void showHoldingAlert(boolean isMCE, String stockCode, String stockName) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        String msg = "代码为:" + stockCode + "的股票 " + stockName + " 当前没有持仓,不能做" + this.getTradeSuffix();
        dialog.setTitle("温馨提示");
        dialog.setIcon(android.R.drawable.ic_dialog_info);
        dialog.setMessage(msg);
        dialog.setNegativeButton("确定", null);
        dialog.setCancelable(false);
        if (!isMCE) {
            dialog.show();
            onResetClick();
            codeNameInput.requestFocus();
            codeNameInput.requestFocusFromTouch();
        }
    }

    /**
     * Handles the 714 assure reply. With rows, status "0" calls the onAccountReady hook, status
     * "1" shows the ratios and the suspended note without resetting, and any other status does
     * nothing. With no rows it says the stock cannot be used as collateral and resets the form.
     */
    private void onAssureInfo(byte[] bytes) {
        MarginSecuAssureInfoQuery qry = new MarginSecuAssureInfoQuery(bytes);

        if (qry != null && qry.getAnsDataObj() != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            if (qry.getRowCount() > 0) {
                String stockCode = qry.getStockCode();
                String stockName = qry.getStockName();
                String assureRatio = qry.getAssureRatio();
                String assureRatioStd = qry.getAssureRatioStd();
                String assureStatus = qry.getAssureStatus();
                // getAssureStatus is compared with equals on the returned value, so a row without
                // a status cannot reach either branch.
                if (assureStatus.equals("0")) {
                    onAccountReady();
                } else if (assureStatus.equals("1")) {
                    String show = "股票代码:" + stockCode;
                    show += "\n股票名称:" + stockName;
                    show += "\n担保比率:" + assureRatio;
                    show += "\n标准担保比率:" + assureRatioStd;
                    show += "\n当前状态为暂停担保";
                    dialog.setTitle("温馨提示");
                    dialog.setIcon(android.R.drawable.ic_dialog_info);
                    dialog.setMessage(show);
                    dialog.setNegativeButton("确定", null);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } else {
                dialog.setTitle("验证失败");
                dialog.setIcon(android.R.drawable.ic_dialog_info);
                dialog.setMessage("该股票不具备担保资格!");
                dialog.setNegativeButton("确定", null);
                dialog.setCancelable(false);
                dialog.show();
                onResetClick();
            }
        }
    }

    /**
     * Builds one entry per index as market name, a hyphen, then the account: exchange arrays[0][i]
     * with account arrays[1][i] gives "<market>-<account>". Row 0 sets the length, so row 1 must
     * be at least as long, and a null array leaves the spinner unchanged.
     */
    void fillAccountSpinner(CharSequence[][] arrays, Spinner spinner) {
        if (arrays != null) {
            int len = arrays[0].length;
            CharSequence strings[] = new CharSequence[len];
            for (int i = 0; i < len; i++) {
                strings[i] = CommonUtils.getMarketName(arrays[0][i]).toString() + "-" + arrays[1][i];
            }
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context,
                    R.layout.spinner_item_mktbuy,
                    strings);
            adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
        }
    }

    // 设置客户号
    private void setClientIdText(String text) {
        clientIdView.setText(text);
    }

    /**
     * Handles the 403 reply. Every row whose stock_code equals the form's code updates
     * enableAmount and the amount row, so the last match wins, and rows for other codes are
     * ignored. For example, with code B and rows A=100 and B=0, enableAmount becomes 0 and the
     * no-holding alert appears. A reply with no rows also shows the alert, but rows with no match
     * show nothing.
     */
    private void onEnableAmount(byte[] bytes) {
        TradeQuery qry = new TradeQuery(bytes);
        if (qry != null && qry.getAnsDataObj() != null) {
            String stockCode = getCodeText();
            String stockName = codeNameLabel.getText().toString();
            if (qry.getRowCount() > 0) {
                for (int i = 0; i < qry.getRowCount(); i++) {
                    qry.setIndex(i);
                    if (qry.getInfoByParam("stock_code").equals(stockCode)) {
                        String amount = qry.getInfoByParam("enable_amount");
                        this.enableAmount = Integer.parseInt(amount);
                        if (this.showAmountRow) {
                            amountValueView.setText(amount);
                        }
                        if (this.enableAmount <= 0) {
                            showHoldingAlert(false, stockCode, stockName);
                        }
                    }
                }
            } else {
                showHoldingAlert(false, stockCode, stockName);
            }
        }
    }

    /**
     * 担保检查
     * 
     * @param stockCode
     */
    void queryAssure(String stockCode) {
        MarginSecuAssureInfoQuery packet = new MarginSecuAssureInfoQuery();
        packet.setStockCode(stockCode);
        packet.setExchangeType(this.exchangeType);
        TradeRequests.sendAssureInfoQuery(packet, handler);
    }

    // 处理跨系统股份信息
    private void onCrossSysStocks(byte[] bytes) {
        MarginCorssSysStocksQuery query = new MarginCorssSysStocksQuery(bytes);
        if (query != null && query.getAnsDataObj() != null) {
            String stockCode = getCodeText();
            String stockName = codeNameLabel.getText().toString();
            if (query.getRowCount() > 0) {
                for (int i = 0; i < query.getRowCount(); i++) {
                    query.setIndex(i);
                    if (query.getStockCode().equals(stockCode)) {
                        String amount = query.getEnableAmount();
                        this.enableAmount = Integer.parseInt(amount);
                        if (this.showAmountRow) {
                            amountValueView.setText(amount);
                        }
                        if (this.enableAmount <= 0) {
                            showHoldingAlert(false, stockCode, stockName);
                        }
                    }
                }
            } else {
                showHoldingAlert(false, stockCode, stockName);
            }
        }
    }

    /**
     * 登录 处理 登录结果
     * 
     * @param bytes
     */
    private void onLoginResult(byte[] bytes) {
        SecuLoginPacket packet = new SecuLoginPacket(bytes);

        Map<String, String> maps = new HashMap<String, String>();

        String fundAccount = packet.getFundAccount();

        if (fundAccount == null || fundAccount.trim().length() <= 0) {
            Toast.makeText(context, "柜台没有返回资金账号！", Toast.LENGTH_SHORT).show();
            return;
        }

        String branchNO = packet.getBranchNo();

        if (branchNO == null || branchNO.trim().length() <= 0) {
            // 添加防止帐户未录入营业部号
            String[][] extraOptions = this.riskLevelInfo.getExtraOptions();
            branchNO = extraOptions != null ? extraOptions[1][0] : "1001";
        }

        String sessionNo = packet.getSessionNo();
        if (CommonUtils.isBlank(sessionNo)) {
            sessionNo = packet.getSessionNum();
        }
        if (sessionNo == null || sessionNo.trim().length() <= 0) {
            sessionNo = null;
        }
        maps.put("SessionNo", sessionNo);

        String userCode = packet.getUserCode();
        if (userCode == null || userCode.trim().length() <= 0) {
            userCode = null;
        }

        if (userCode == null) {
            maps.put("UserCode", fundAccount);
        } else {
            maps.put("UserCode", userCode);
        }

        String clientID = packet.getClientId();
        if (clientID == null || clientID.trim().length() <= 0) {
            clientID = null;
        }
        String lastOpTime = CommonUtils.joinNonEmpty(packet.getLoginDate(), packet.getLoginTime());

        AccountInfo ai = new AccountInfo();
        ai.setInfo(maps);
        ai.setFundAccount(fundAccount);
        ai.setBranchNo(branchNO);
        ai.setOpBranchNo(branchNO);
        ai.setLoginDate(lastOpTime);
        ai.setClientId(clientID);
        ai.setAccountContent(clientIdView.getText().toString());
        // 放入登录的密码
        ai.setPassword(this.loginPassword);
        // 放入相应的riskleveinfo
        ai.setLevelInfo(this.riskLevelInfo);

        // accountInfo is replaced even when the answer data check below fails. In that case the
        // new object is not installed as the current account's parent, so needLogin still returns
        // true.
        accountInfo = ai;

        if (packet != null && packet.getAnsDataObj() != null) {
            // Installing the new account as the parent makes needLogin return false from now on,
            // and the 28035 handler loads seat info into this same object.
            WinnerApplication.getInstance().getServiceManager().getCurrentAccount().setParent(ai);
            if (this.guaranteeMode != 0 && this.guaranteeMode != 4) {
                Toast.makeText(context, "登录成功！", Toast.LENGTH_SHORT).show();
            }

            // 切换到显示交易界面
            this.loginLayout.setVisibility(View.GONE);
            this.tradeLayout.setVisibility(View.VISIBLE);

            if (!this.showAmountRow) {
                showLoginPanel();
            }

            // The stockholder query goes through networkHandler; its seat and account rows come
            // back as function 28035 in onNetworkEvent.
            queryId = TradeRequests.queryStockholder(this.networkHandler, ai);
        }
    }

    /**
     * Reads the setting live. It is true only in modes 0 or 4 while the current account has no
     * parent; mode 2, for example, always gives false.
     */
    public boolean needLogin() {
        int submit = WinnerApplication.getInstance().getDataManager().getInt("margin_guarantee_submit");
        if (submit == 0 || submit == 4) {
            AccountInfo ai = WinnerApplication.getInstance().getServiceManager()
                    .getCurrentAccount().getParent();
            if (ai == null) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * A hook for subclasses, called after an assure status of "0" and after the 28035 reply finds
     * a matching stockholder account.
     */
    protected void onAccountReady() {
    }

    /**
     * isInputValid fails while this returns an empty string, so a subclass must return text here
     * before anything can be frozen, confirmed or submitted; the text also ends the no-holding
     * message.
     */
    protected String getTradeSuffix() {
        return "";
    }

    /**
     * Fills the credit-side fields from the current account and the common-side fields from
     * accountInfo, and sends the packet only when isInputValid passes. The credit stockholder
     * account comes from getStockAccount, and its seat from the current account's lookup for this
     * exchange and account.
     */
    public void submitCreditEntrust() {
        if (isInputValid()) {
            MarginSecuCreditSubmitPacket packet = new MarginSecuCreditSubmitPacket();
            TradeRequests.fillCreditCommonInfo(packet);
            packet.setStockCode(getCodeText());
            packet.setExchangeType(this.exchangeType);
            String stockAccount = getStockAccount();
            packet.setStockAccountCrdt(stockAccount);
            packet.setOccurAmount(amountInput.getText().toString());
            packet.setSeatNoCrdt(WinnerApplication.getInstance().getServiceManager().getCurrentAccount()
                    .getSeatNo(this.exchangeType, stockAccount));
            packet.setBranchNoCrdt(WinnerApplication.getInstance().getServiceManager().getCurrentAccount()
                    .getBranchNo());
            applySerialNo(packet);
            packet.setClientIdCrdt(WinnerApplication.getInstance().getServiceManager().getCurrentAccount()
                    .getClientId());
            packet.setFundAccountComm(accountInfo.getFundAccount());
            // In mode 2 the common account and seat come from the typed fields. An empty account
            // is refused unless exchangeType is "1" or "D", and in the other modes the spinner and
            // seat text are used.
            if (getGuaranteeMode() == 2) {
                if (stockAccountInput.getText().toString().trim().length() <= 0
                        && !this.exchangeType.equals("1") && !this.exchangeType.equals("D")) {
                    Toast.makeText(context, "普通股东账号不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                packet.setStockAccountComm(stockAccountInput.getText().toString());
                packet.setSeatNoComm(seatNoInput.getText().toString());
            } else {
                packet.setStockAccountComm(getSelectedStockAccount());
                packet.setSeatNoComm(seatNoView.getText().toString());
            }
            packet.setClientIdComm(accountInfo.getClientId());
            packet.setGhType(getGhType());
            packet.setBranchNoComm(accountInfo.getBranchNo());
            NetworkSession.sendQuery(packet, handler, false);
        }
    }

    /**
     * Supplies the value that submitCreditEntrust passes to setGhType.
     */
    protected abstract String getGhType();
    
    /**
     * Returns false silently when the code or the trade suffix is empty, or, in mode 2, when a
     * visible account or seat row is empty. The amount must be non-empty, must not start with "0"
     * and must parse as an int. "100" passes, "0100" and "abc" fail with a toast, "99999999999"
     * overflows int and fails the same way, and "" fails with no toast.
     */
    public boolean isInputValid() {
        if (TextUtils.isEmpty(getCodeText())
                || TextUtils.isEmpty(this.getTradeSuffix())) {
            return false;
        }

        if (getGuaranteeMode() == 2) {
            String stockAccount = stockAccountInput.getText().toString();
            if (stockAccountRow.getVisibility() == View.VISIBLE
                    && TextUtils.isEmpty(stockAccount)) {
                return false;
            }
            String seatNo = seatNoInput.getText().toString();
            if (seatNoRow.getVisibility() == View.VISIBLE
                    && TextUtils.isEmpty(seatNo)) {
                return false;
            }
        }

        String amount = amountInput.getText().toString();
        if (!TextUtils.isEmpty(amount)) {
            if (amount.startsWith("0")) {
                CommonUtils.showToastResId(context,
                        R.string.amountiserror);
                return false;
            }
            try {
                Integer.parseInt(amount);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                CommonUtils.showToastResId(context,
                        R.string.amountiserror);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns "" when there is no spinner; otherwise the selected entry is passed to
     * CommonUtils.parseStockAccount. Both fill methods build String entries, so the cast holds.
     */
    public String getSelectedStockAccount() {
        if (this.stockAccountSpinner == null) {
            return "";
        }
        return CommonUtils.parseStockAccount((String) stockAccountSpinner
                .getSelectedItem());
    }

    /**
     * Sends the serialNo from the 711 freeze reply along with the amount now typed. The fund
     * account is read from the on-screen text filled by the 28035 reply, not from accountInfo. The
     * 718 reply shows the result and clears serialNo.
     */
    public void unfreeze() {
        SecuCreditUnfreezePacket packet = new SecuCreditUnfreezePacket();
        packet.setSerialNo(this.serialNo);
        packet.setCancelAmount(amountInput.getText().toString());
        packet.setOccurDate((String) WinnerApplication.getInstance()
                .getServiceManager().getCurrentAccount().getInfo().get("init_date"));
        packet.setFundAccount(this.fundAccountView.getText().toString());
        packet.setPassword(accountInfo.getPassword());
        packet.setBranchNo(accountInfo.getBranchNo());
        packet.setClientId(accountInfo.getClientId());
        packet.setSessionNo((String) accountInfo.getInfo().get("SessionNo"));
        packet.setInfoByParam("UserCode", (String) accountInfo.getInfo()
                .get("UserCode"));
        packet.setInfoByParam("op_entrust_way", WinnerApplication.getInstance()
                .getDataManager().getString("entrust_way_secu"));
        packet.setInfoByParam("op_station", WinnerApplication.getInstance()
                .getSettings().getOpStation());
        NetworkSession.sendQuery(packet, handler, false);
    }

    /**
     * 担保提交方式为0时为直接模式
     */
    protected boolean isDirectMode() {
        return this.guaranteeMode == 0;
    }

    /**
     * 弹出确认对话框
     */
    protected void showConfirmDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.tradeconfirm_dialog_title)
                .setPositiveButton("确定", new SpinnerEnableListener(this))
                .setNegativeButton("取消", new DismissOnceListener(this))
                .setIcon(android.R.drawable.ic_menu_agenda);
        String confirmMsg = buildConfirmMessage();
        LinearLayout mLayoutLL = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1);
        layoutParams.setMargins(5, 5, 5, 5);
        mLayoutLL.setLayoutParams(layoutParams);
        mLayoutLL.setOrientation(LinearLayout.VERTICAL);
        TextView tv = new TextView(context);
        tv.setText(confirmMsg);
        tv.setPadding(20, 10, 10, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(Color.rgb(248, 248, 248));
        mLayoutLL.addView(tv);
        dialog.setView(mLayoutLL);
        if (isInputValid()) {
            dialog.show();
        } else {
            CommonUtils.showToast(context, "请输入完整信息");
        }
    }

    /**
     * Builds lines such as "股东代码：A", then "证券名称：N", "证券代码：C" and "委托数量：100", separated by
     * newlines. A blank stock account leaves the message starting with a newline, and the name
     * line appears only when stockInfo has a name.
     */
    protected String buildConfirmMessage() {
        String confirmMessage = "";
        if (!CommonUtils.isBlank(getStockAccount())) {
            confirmMessage = "股东代码：" + getStockAccount();
        }

        if (stockInfo != null) {
            String name = stockInfo.getName();
            if (name != null) {
                confirmMessage += "\n证券名称：" + name;
            }
        }

        confirmMessage += "\n证券代码：" + getCodeText();

        confirmMessage += "\n委托数量：" + amountInput.getText().toString();
        return confirmMessage;
    }

    /**
     * A non-cancelable one-button dialog; with a null listener the button simply dismisses it.
     */
    public void showDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("温馨提示");
        dialog.setPositiveButton(R.string.dialog_ok_btn_text, listener);
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.show();
    }

    @Override
    protected void applyStockInfo(StockInfo stockInfo) {
        super.applyStockInfo(stockInfo);

        if (stockInfo != null) {
            Message msg = new Message();
            CodeInfo c = new CodeInfo(stockInfo.getCode(),
                    stockInfo.getCodeType());
            msg.obj = c;
            registerEvent(new MessageHolder(2, msg));
        }

        // 担保检查
        if (this.guaranteeMode == 0 || this.guaranteeMode == 4) {
            if (stockInfo != null) {
                queryAssure(getCodeText());
            }
        }
    }

    /**
     * 用查到的股票填充页面
     */
    @Override
    protected void applyQuery(MacsStockExQuery query) {
        StockInfo stockInfo = new StockInfo(query.getStockCode(),
                (short) query.getStockType());
        stockInfo.setStockName(query.getStockName());

        TradeRequests.queryStockByCode(handler, query.getStockCode(),
                isAuthorized);
        this.exchangeType = query.getExchangeType();

        // 股票名称和交易类别都为空时不再继续
        if (query.getStockName().trim().length() <= 0
                && this.exchangeType.trim().length() <= 0) {
            return;
        }

        runOnUiThread2(new EnabledAmountRunnable(this, stockInfo));
    }

    /**
     * 有流水号时填入提交包
     */
    protected void applySerialNo(MarginSecuCreditSubmitPacket packet) {
        if (serialNo != null && serialNo.trim().length() > 0) {
            packet.setSerialNo(serialNo);
        }
    }

    /**
     * 处理特殊网络事件。
     * 
     * @param event
     */
    @Override
    protected void onNetworkEvent(INetworkEvent event) {
        super.onNetworkEvent(event);
        int function = event.getFunctionId();
        byte[] bytes = event.getMessageBody();
        if (function == 28035) {
            MarginCorssSysSeatInfoPacket query = new MarginCorssSysSeatInfoPacket(
                    bytes);
            if (query != null && query.getAnsDataObj() != null) {
                if (query.getRowCount() == 0) {
                    Toast.makeText(context, "该资金账号不存在股东帐号！", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    int count = query.getRowCount();
                    WinnerApplication.getInstance().getServiceManager().getCurrentAccount()
                            .getParent().loadFromSeatInfo(query);
                    ArrayList<String> stockAcounts = new ArrayList<String>(count);
                    // match becomes true at the first usable row, and only that row sets seatNo
                    // and the fund account. Every row's stockholder account still goes into the
                    // list. For example, with rows (1,A), (2,B), (2,C) and exchangeType "2", B's
                    // seat is shown and the spinner lists A, B and C.
                    boolean match = false;
                    for (int i = 0; i < count; i++) {
                        query.setIndex(i);
                        String exchange = query.getExchangeType();
                        if (this.exchangeType == null) {
                            // 未选中股票时显示第一个股东账号的席位号
                            if (i == 0) {
                                this.seatNo = query.getSeatNo();
                                seatNoView.setText(seatNo);
                                DebugLog.debug("700 set SeatNo:" + seatNo);

                                accountInfo.setFundAccount(query.getFundAccount());
                                fundAccountView.setText(query.getFundAccount());
                            }
                            match = true;
                        } else if (exchange.equals(this.exchangeType)) {
                            // 若选中了股票，则显示对应股东账号的席位号
                            if (!match) {
                                this.seatNo = query.getSeatNo();
                                seatNoView.setText(seatNo);

                                accountInfo.setFundAccount(query.getFundAccount());
                                fundAccountView.setText(query.getFundAccount());
                                match = true;
                            }
                        }
                        String stockAcount = query.getStockAccount();
                        stockAcounts.add(stockAcount);
                    }
                    // With no match the spinner is not refilled and onAccountReady is not called,
                    // so the form keeps its earlier accounts.
                    if (!match) {
                        Toast toast = Toast.makeText(context, "该股票找不到对应股东账号！",
                                Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        fillSpinner(stockAcounts,
                                stockAccountSpinner);
                        selectSpinnerByExchange();
                        this.onAccountReady();
                    }
                }
            }
        } else if (function == 200) {
            this.onLoginResult(bytes);
        } else if (function == 714) {
            this.onAssureInfo(bytes);
        } else if (function == 28036) {
            this.onCrossSysStocks(bytes);
        } else if (function == 403) {
            this.onEnableAmount(bytes);
        } else if (function == 301) {
            // Shows the reply's enable amount in the amount row, formatted by
            // CommonUtils.formatAmount.
            MarginEnabledAmountQuery query = new MarginEnabledAmountQuery(bytes);
            if (query != null && query.getAnsDataObj() != null) {
                amountValueView.setText(CommonUtils.formatAmount(query.getEnableAmount()));
            }
        } else if (function == 711) {

            // A freeze reply with a non-blank serial number stores it and runs onOkClick again.
            // Since serialNo is now set, that call shows the confirm dialog. A blank serial number
            // or an empty reply only shows a message, and serialNo stays as it was.
            SecuCreditFreezePacket p = new SecuCreditFreezePacket(bytes);
            if (p != null && p.getAnsDataObj() != null) {
                AlertDialog.Builder dlg = new AlertDialog.Builder(context);

                if (p.getRowCount() > 0) {
                    String serialNo = p.getSerialNo();
                    if (serialNo == null || serialNo.trim().length() <= 0) {
                        dlg.setMessage("担保物冻结返回流水号失败!");
                        dlg.show();
                    } else {
                        this.serialNo = serialNo;
                        onOkClick();
                    }
                } else {
                    dlg.setMessage("担保物冻结失败!");
                    dlg.show();
                }
            }
        } else if (function == 718) {
            // Blank current or enable amounts are shown as "0". A reply with no rows shows the
            // packet's error text, and serialNo is cleared either way, so the next OK in direct
            // mode starts with a new freeze.
            SecuCreditUnfreezePacket packet = new SecuCreditUnfreezePacket(bytes);
            if (packet != null && packet.getAnsDataObj() != null) {
                String message = null;
                if (packet.getRowCount() > 0) {
                    String unfreeze_serial_no = packet.getSerialNo();
                    String buy_amount = packet.getCurrentAmount();
                    String fund_balance = packet.getEnableAmount();
                    message = "解冻成功!";
                    if (unfreeze_serial_no != null
                            && !"".equals(unfreeze_serial_no)) {
                        message = message + "\n解冻序列号:" + unfreeze_serial_no;
                    }
                    if (buy_amount == null || "".equals(buy_amount)) {
                        message += "\n当前数量:" + "0";
                    } else {
                        message += "\n当前数量:" + buy_amount;
                    }
                    if (fund_balance == null || "".equals(fund_balance)) {
                        message += "\n可用数量:" + "0";
                    } else {
                        message += "\n可用数量:" + fund_balance;
                    }
                } else {
                    message = "解冻失败!" + "\n错误原因:" + packet.getErrorInfo();
                }
                this.showDialog(context, message, null);
                serialNo = "";
            }
        }
    }
    
    /**
     * 712 triggers an unfreeze only in direct mode. 718 clears the serial number, and 200 switches
     * back to the login layout; any other refusal shows its error text.
     */
    @Override
    protected void dispatchEvent(INetworkEvent event) {
        int function = event.getFunctionId();
        switch (function) {
        case 712:
            // Outside direct mode nothing was frozen by this form, so no unfreeze is sent.
            if (this.isDirectMode()) {
                unfreeze();
            }
            break;
        case 718:
            this.serialNo = "";
            break;
        case 200:
            this.loginLayout.setVisibility(View.VISIBLE);
            this.tradeLayout.setVisibility(View.GONE);
            break;
        default:
            super.dispatchEvent(event);
            break;
        }
    }

    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.trade_margin_dbp_widget);
    }
    
    /**
     * The order matters here. The mode is read first because needLogin, initViews and the spinner
     * fill depend on it. Views exist before the account is applied, and initAccountInfo sets
     * riskLevelInfo before refreshSafetyTypes reads it. Login runs last, with the current
     * account's password, and only when a trade config set riskLevelInfo.
     */
    @Override
    protected void preShow() {
        super.preShow();

        this.guaranteeMode = getGuaranteeMode();

        tradeLayout = (LinearLayout) findView(R.id.dbp_trade);

        loginLayout = (LinearLayout) findView(R.id.dbp_login);
        // The login layout starts hidden in every mode; the 200 case of dispatchEvent is the only
        // code here that shows it again.
        loginLayout.setVisibility(View.GONE);

        // When no login is needed the trade layout is shown at once, and showLoginPanel runs here
        // instead of after a login reply.
        if (!needLogin()) {
            loginLayout.setVisibility(View.GONE);
            tradeLayout.setVisibility(View.VISIBLE);
            if (!this.showAmountRow) {
                showLoginPanel();
            }
        }

        initViews();

        this.accountInfo = WinnerApplication.getInstance().getServiceManager()
                .getCurrentAccount().getParent();

        // When a login is still pending this is null, and the account spinner is filled later from
        // the 28035 stockholder reply.
        if (accountInfo != null) {
            if (this.guaranteeMode == 0 || this.guaranteeMode == 4) {
                fillAccountSpinner(accountInfo.getAccountArrays(),
                        stockAccountSpinner);
            }
        }

        initAccountInfo();
        refreshSafetyTypes();

        // Only the label style changes from here on; no state is set.
        TextView cus_no = (TextView) findView(R.id.cus_no);
        cus_no.getPaint().setFakeBoldText(true);

        TextView cus_pwd = (TextView) findView(R.id.cus_pwd);
        cus_pwd.getPaint().setFakeBoldText(true);

        TextView stock_account_tv = (TextView) findView(R.id.stock_account_tv);
        stock_account_tv.getPaint().setFakeBoldText(true);

        TextView stock_code = (TextView) findView(R.id.stock_code);
        stock_code.getPaint().setFakeBoldText(true);

        TextView code_name_tv = (TextView) findView(R.id.code_name_tv);
        code_name_tv.getPaint().setFakeBoldText(true);

        TextView df_account = (TextView) findView(R.id.df_account);
        df_account.getPaint().setFakeBoldText(true);

        TextView my_account = (TextView) findView(R.id.my_account);
        my_account.getPaint().setFakeBoldText(true);

        TextView df_seat = (TextView) findView(R.id.df_seat);
        df_seat.getPaint().setFakeBoldText(true);

        amountLabel.getPaint().setFakeBoldText(true);
        
        TextView dbp_amount = (TextView) findView(R.id.dbp_amount);
        dbp_amount.getPaint().setFakeBoldText(true);

        TextView input_com_seat_no = (TextView) findView(R.id.input_com_seat_no);
        input_com_seat_no.getPaint().setFakeBoldText(true);

        TextView safety_type_label = (TextView) findView(R.id.safety_type_label);
        safety_type_label.getPaint().setFakeBoldText(true);

        TextView safety_pwd_label = (TextView) findView(R.id.safety_pwd_label);
        safety_pwd_label.getPaint().setFakeBoldText(true);

        // 初始化账户后登录
        if (needLogin() && riskLevelInfo != null) {
            login(WinnerApplication.getInstance()
                    .getServiceManager().getCurrentAccount().getPassword());
        }
    }

    @Override
    protected void onOkClick() {
        super.onOkClick();
        if (isDirectMode() && TextUtils.isEmpty(serialNo)) {
            sendFreezeRequest();
        } else {
            showConfirmDialog();
        }
    }

    @Override
    public void onResetClick() {
        super.onResetClick();
        codeNameInput.setText("");
        codeNameLabel.setText("");
        amountInput.setText("");
        if (showAmountRow) {
            amountValueView.setText("");
        }
        
        if (getGuaranteeMode() == 2) {
            stockAccountInput.setText("");
            seatNoInput.setText("");
        }
        seatNoView.setText("");
    }

    @Override
    protected void onRefresh() {
        if (needLogin()) {
            CommonUtils.showToast(getContext(), "普通交易未登录");
        } else {
            super.onRefresh();
            TradeRequests.queryStockEx(this.networkHandler, 4, this.getCodeText());
        }
    }

    @Override
    public void selectStockAccount() {
        DebugLog.debug("selectStockAccount");
        super.selectStockAccount();
        if (stockAccountSpinner == null) {
            return;
        }
        if (accountInfo == null) {
            return;
        }
        CharSequence[][] arrays = accountInfo.getAccountArrays();
        if (arrays == null) {
            return;
        }
        for (int i = 0; i < arrays[0].length; i++) {
            if (arrays[0][i].equals(exchangeType)) {
                DebugLog.debug("selectStockAccount:" + i);
                this.seatNoView.setText(accountInfo.getSeatNo(this.exchangeType, this.accountInfo
                        .getAccountArrays()[1][i].toString()));
                DebugLog.debug("spiner set:"
                        + accountInfo.getSeatNo(this.exchangeType, this.accountInfo
                                .getAccountArrays()[1][i].toString()));
                stockAccountSpinner.setSelection(i);
                break;
            }
        }
    }
}
