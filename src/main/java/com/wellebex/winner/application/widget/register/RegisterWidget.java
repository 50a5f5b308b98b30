/*
 * Popup that registers a phone number with the server using MacsRegOrActivePacket requests.
 * preShow binds the views and picks one of two flows from config. In the direct flow, the
 * activation button sends an action 2 request and the carrier buttons text preset numbers. In the
 * code flow, "get code" sends an action 1 request and "verify" sends an action 2 request with the
 * code as password. Replies come back through RegisterResultHandler. After a successful
 * registration the phone and certificate are saved, the referrer may be sent, and
 * finishRegistration hides the popup and tells the callback.
 */
package com.wellebex.winner.application.widget.register;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.customer.CustomerUserInfoAccomplishPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.PopupWidget;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.CommonUtils;

public class RegisterWidget extends PopupWidget {
    private Button getCodeBtn;
    private Button activationBtn;
    private Button closeBtn;
    private TextView msgTextView;
    private TextView msgTextView2;
    private TextView confirmCodeTextView;
    private EditText phoneNumEdit; // 手机号
    private EditText referrerNumEdit; // 推荐人手机
    private EditText confirmCodeEdit; // 通讯码
    /**
     * Time in milliseconds of the last accepted code request. Zero means none yet;
     * requestLoginCode uses it for its 30 second wait.
     */
    private long lastCodeTime;
    /**
     * Read from "reg_recommend" in preShow. It hides the referrer field and decides whether the
     * referrer text goes into requests.
     */
    private boolean recommendEnabled;
    private RegisterCallback callback;
    private View.OnClickListener clickListener;
    private Button verifyBtn;
    private Button ydSendBtn;
    private Button ltSendBtn;
    private Button dxSendBtn;
    private CharSequence phoneText;
    private String verifyCode;
    /**
     * A single handler receives every request's reply here, so RegisterResultHandler tells them
     * apart by function id.
     */
    private Handler resultHandler;

    public RegisterWidget(Context ctx) {
        super(ctx);
        lastCodeTime = 0;
        phoneText = null;
        clickListener = new RegisterClickListener(this);
        resultHandler = new RegisterResultHandler(this);
        setBackgroundRes(R.drawable.transparent);
        // The popup is not dismissed by outside touches. Instead, OutsideTouchListener consumes
        // them while this widget is shown.
        outsideTouchable = false;
        setupOutsideTouch();
    }

    /**
     * Three outcomes. A nonzero error number shows a warning dialog with the server text. Success
     * with a non-blank certificate stores the data and finishes. Success with a blank certificate
     * does nothing, so the popup stays open.
     */
    void onRegisterResponse(INetworkEvent msg) {
        MacsRegOrActivePacket packet = new MacsRegOrActivePacket(msg.getMessageBody());
        if (packet.getErrorNo() != 0) {
            // register failed
            String errorMessage = packet.getErrorInfo();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(true).setTitle("警告")
                    .setMessage(errorMessage);
            builder.setPositiveButton(android.R.string.ok, null);
            // The dialog is built here but shown through runOnUiThread2, as the success path also
            // does for its toast and finish step.
            this.runOnUiThread2(new AlertShowRunnable(this, builder));
        } else if (!CommonUtils.isEmptyString(packet.getCertificate().trim())) {
            // register succeeded, save certificate
            String certificate = packet.getCertificate();
            EditText phone = (EditText) findView(R.id.phone_num_et);
            String phoneNum = phone.getText().toString();
            // The phone must be saved before submitReferrer, because that method reads
            // "user_telephone" back from settings.
            WinnerApplication.getInstance().getSettings().setValue("user_telephone", phoneNum);
            WinnerApplication.getInstance().getSettings().setValue("user_cert", certificate);
            this.runOnUiThread2(new RegisterSuccessRunnable(this));

            // submit referrer phone
            String referralPhone = referrerNumEdit.getText().toString();
            // The referrer request is sent only when the feature is on, and submitReferrer adds
            // its own empty check.
            if (this.recommendEnabled) {
                submitReferrer(referralPhone);
            }
            // Queued after the success toast, so finishing follows the toast.
            this.runOnUiThread2(new RegisterFinishRunnable(this));
        }
    }

    private void submitReferrer(String referral) {
        // Null or empty text sends nothing; text made only of spaces is still sent.
        if ((referral == null) || referral.equals("")) {
            return;
        }
        CustomerUserInfoAccomplishPacket infoPacket = new CustomerUserInfoAccomplishPacket();
        String telephone = WinnerApplication.getInstance().getSettings().getValue("user_telephone");
        infoPacket.setMobileTel(telephone);
        infoPacket.setSalesMobile(referral);
        // The reply comes back as function 51206 and only leads to a toast if it fails.
        NetworkSession.sendBizPacket(infoPacket, this.resultHandler);
    }

    // 发送短信
    void sendSms(String dest, String content) {
        try {
            // No sent or delivery intents are passed, so the "done" toast means only that
            // SmsManager accepted the message. Any exception it throws leads to the failure toast
            // instead.
            SmsManager.getDefault().sendTextMessage(dest, null, content, null, null);
            Toast.makeText(context, "短信发送完成", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, "短信发送失败", Toast.LENGTH_LONG).show();
        }
    }

    // 直接注册
    private void sendRegisterRequest(String telephone, String imei, String ismi,
                                     String customer, String pwd, Handler handler, String recommend) {
        MacsRegOrActivePacket regPacket = new MacsRegOrActivePacket();
        // Action 2 is the registration action, the same value as ACTION_REGISTER.
        regPacket.setActionIn(2);
        regPacket.setMobileTel(telephone);
        if (pwd != null) {
            regPacket.setPwd(pwd);
        }

        // Use client version string
        String dataVersion = WinnerApplication.getInstance().getDataManager().getConfig("platfrom_full_name");
        // Falls back to a fixed client name when the config value is null or empty; the two other
        // request builders do the same.
        if (TextUtils.isEmpty(dataVersion)) {
            dataVersion = "Apd";
        }
        regPacket.setClientVersion(dataVersion);
        regPacket.setVersion("5.4.2.7");
        regPacket.setImei(imei);
        regPacket.setIsmi(ismi);
        // The referrer goes in only when the feature is on and the text is not blank after
        // trimming.
        if (this.recommendEnabled && recommend != null && !recommend.trim().equals("")) {
            regPacket.setContent(recommend);
        }
        NetworkSession.sendBizPacket(regPacket, handler);
    }

    // 登陆
    private void sendLoginRequest(String telephone, String recommend) {
        MacsRegOrActivePacket loginPacket = new MacsRegOrActivePacket();
        loginPacket.setMobileTel(telephone);
        // Action 1 is the request that starts the code message described in requestLoginCode's
        // dialog.
        loginPacket.setActionIn(1);
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = WinnerApplication.getInstance().getDeviceInfo().getImei();
        String ismi = WinnerApplication.getInstance().getDeviceInfo().getImsi();

        // Add certificate if available
        String cert = WinnerApplication.getInstance().getSettings().getValue("user_cert");
        // The certificate from an earlier successful registration, if any, is sent along.
        if (!CommonUtils.isBlank(cert)) {
            loginPacket.setCertificate(cert);
        }

        // Use client version string
        String dataVersion = WinnerApplication.getInstance().getDataManager().getConfig("platfrom_full_name");
        if (TextUtils.isEmpty(dataVersion)) {
            dataVersion = "Apd";
        }
        loginPacket.setClientVersion(dataVersion);
        loginPacket.setVersion("5.4.2.7");

        // Device identifiers are added only when not blank, so a missing identifier leaves the
        // field unset.
        if (!CommonUtils.isBlank(imei)) {
            loginPacket.setImei(imei);
        }
        if (!CommonUtils.isBlank(ismi)) {
            loginPacket.setIsmi(ismi);
        }
        // Add referrer phone if recommendation is enabled
        if (recommendEnabled) {
            // Unlike sendRegisterRequest, the referrer text is set whenever the feature is on,
            // even if it is empty.
            loginPacket.setContent(recommend);
        }
        NetworkSession.sendBizPacket(loginPacket, resultHandler);
    }

    /**
     * Parses the "reg_no" config, a comma-separated list of type:destination:body entries. Entries
     * without exactly three parts, or with an unknown type, are skipped. For example,
     * "1:A:B,3:C:D" sets ydNumbers to [A, B] and dxNumbers to [C, D] and shows those two buttons.
     * A later entry of the same type overwrites an earlier one.
     */
    private void calcCenter() {
        String phones = WinnerApplication.getInstance().getDataManager().getConfig("reg_no");
        if (phones == null || phones.trim().length() <= 0) {
            return;
        }

        String[] regNos = phones.split(",");
        if (regNos != null && regNos.length > 0) {
            for (int i = 0; i < regNos.length; i++) {
                String[] nos = regNos[i].split(":");
                if (nos == null || nos.length != 3) {
                    continue;
                }
                // Type "0" gives all three carriers the same pair and shows all three buttons. The
                // break ignores every entry after it, but entries before it have already been
                // overwritten.
                if (nos[0].equals("0")) { // 三合一
                    ydNumbers = new String[2];
                    ltNumbers = new String[2];
                    dxNumbers = new String[2];
                    for (int j = 0; j < 2; j++) {
                        this.ydNumbers[j] = nos[j + 1];
                        this.ltNumbers[j] = nos[j + 1];
                        this.dxNumbers[j] = nos[j + 1];
                    }

                    this.ydSendBtn.setVisibility(View.VISIBLE);
                    this.ltSendBtn.setVisibility(View.VISIBLE);
                    this.dxSendBtn.setVisibility(View.VISIBLE);
                    // Stops the scan after a type "0" entry.
                    break;
                } else if (nos[0].equals("1")) { // 移动
                    ydNumbers = new String[2];
                    for (int j = 0; j < 2; j++) {
                        this.ydNumbers[j] = nos[j + 1];
                    }
                    this.ydSendBtn.setVisibility(View.VISIBLE);
                } else if (nos[0].equals("2")) { // 联通
                    ltNumbers = new String[2];
                    for (int j = 0; j < 2; j++) {
                        this.ltNumbers[j] = nos[j + 1];
                    }
                    this.ltSendBtn.setVisibility(View.VISIBLE);
                } else if (nos[0].equals("3")) { // 电信
                    dxNumbers = new String[2];
                    for (int j = 0; j < 2; j++) {
                        this.dxNumbers[j] = nos[j + 1];
                    }
                    this.dxSendBtn.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private static final String VERSION = "5.4.2.7";
    private static final String CUSTOMER_FLAG = "1";
    private static final long ACTION_REGISTER = 2;
    /**
     * Null until calcCenter fills them; RegisterClickListener checks for null before sending.
     */
    String[] dxNumbers;
    String[] ltNumbers;
    String[] ydNumbers;

    final int typeYd = 1;
    final int typeLt = 2;
    final int typeDx = 3;

    /**
     * Checks the phone first, then the code, and stops at the first failure with a toast. The
     * phone check is length only, at least 11 characters. The code is sent as the password, the
     * customer argument is "0", and the referrer text comes from its field.
     */
    final void submitRegister() {
        phoneText = ((EditText) this.phoneNumEdit).getText();
        if (TextUtils.isEmpty(phoneText)
                || phoneText.length() < 11) {
            CommonUtils.showToast(this.context, "手机号码输入不正确！");
            return;
        }
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = WinnerApplication.getInstance().getDeviceInfo().getImei();
        String ismi = WinnerApplication.getInstance().getDeviceInfo().getImsi();
        verifyCode = ((EditText) this.confirmCodeEdit).getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            CommonUtils.showToast(this.context, "请输入验证码！");
            return;
        }
        String recommendPhone = ((EditText) this.referrerNumEdit).getText().toString();
        sendRegisterRequest(phoneText.toString(), imei, ismi, "0", verifyCode, resultHandler, recommendPhone);
    }

    final boolean requestLoginCode() {
        // Example: a code was requested at 100000 ms and it is now 120000 ms. The gap is 20000,
        // under 30000, so the request is refused and lastCodeTime is left as it was.
        if (this.lastCodeTime != 0
                && System.currentTimeMillis() - this.lastCodeTime < 30000L) {
                /*
				 * If the last time the code was obtained is less than 30s ago,
				 * the current button does nothing.
	               */
            Toast.makeText(this.getContext(), "刚刚获取请等待", Toast.LENGTH_SHORT).show();
            return false;
        }
        String telephone = ((EditText) this.findView(R.id.phone_num_et)).getText().toString();
        if (TextUtils.isEmpty(telephone)
                || telephone.length() < 11) {
            Toast.makeText(this.getContext(), "手机号码输入不正确！", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The time is recorded only after the phone passes its check, so an invalid number does
        // not start the wait.
        this.lastCodeTime = System.currentTimeMillis();
        String recommend = ((EditText) this.referrerNumEdit).getText().toString();
        sendLoginRequest(telephone, recommend);
        // The notice dialog is shown as soon as the request is queued, before any reply arrives.
        new AlertDialog.Builder(this.context)
                .setTitle("登陆提示")
                .setNegativeButton("确定", null)
                .setMessage("已经发送登陆申请，请等待包含通讯码的短信，如未收到短信，请再次发送登陆申请。")
                .show();
        return true;
    }

    /**
     * Builds an action 2 request with customer flag "1" from the on-screen phone and code fields.
     * Like the other builders, it adds the stored certificate and the device identifiers only when
     * they are not blank. The code becomes the password only when it is not blank.
     */
    final void submitActivation() {
        String phoneNum = ((EditText) this.findView(R.id.phone_num_et)).getText().toString();
        if (TextUtils.isEmpty(phoneNum)
                || phoneNum.length() < 11) {
            Toast.makeText(this.getContext(), "手机号码输入不正确！", Toast.LENGTH_SHORT).show();
            return;
        }
        String confirmCode = ((EditText) this.findView(R.id.confirm_code_et)).getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this.getContext(), "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        MacsRegOrActivePacket activePacket = new MacsRegOrActivePacket();
        TelephonyManager tm = (TelephonyManager) this.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = WinnerApplication.getInstance().getDeviceInfo().getImei();
        String isi = WinnerApplication.getInstance().getDeviceInfo().getImsi();
        String cert = WinnerApplication.getInstance().getSettings().getValue("user_cert");
        if (!CommonUtils.isBlank(cert)) {
            activePacket.setCertificate(cert);
        }
        // Use client version string
        String dataVersion = WinnerApplication.getInstance().getDataManager().getConfig("platfrom_full_name");
        if (TextUtils.isEmpty(dataVersion)) {
            dataVersion = "Apd";
        }
        activePacket.setClientVersion(dataVersion);
        activePacket.setVersion(VERSION);

        if (!CommonUtils.isBlank(imei)) {
            activePacket.setImei(imei);
        }
        if (!CommonUtils.isBlank(isi)) {
            activePacket.setIsmi(isi);
        }
        activePacket.setCustomer(CUSTOMER_FLAG);
        activePacket.setActionIn(ACTION_REGISTER);
        activePacket.setMobileTel(phoneNum);
        if (!CommonUtils.isBlank(confirmCode)) {
            activePacket.setPwd(confirmCode);
        }
        NetworkSession.sendBizPacket(activePacket, this.resultHandler);
    }

    /**
     * Clears the outside-touch listener and hides the popup first, then calls the callback if one
     * was set.
     */
    final void finishRegistration() {
        this.setTouchListener(null);
        this.hide();
        if (this.callback != null) {
            this.callback.onFinished();
        }
    }

    private void setupOutsideTouch() {
        setTouchListener(new OutsideTouchListener(this));
    }

    @Override
    public void setTouchListener(View.OnTouchListener listener) {
        // Only delegates to PopupWidget; it is kept so the listener classes here can call it.
        super.setTouchListener(listener);
    }

    public void setCallback(RegisterCallback cb) {
        callback = cb;
    }

    @Override
    public ViewGroup createContentView() {
        ViewGroup layout = (ViewGroup) inflateLayout(R.layout.register_activity);
        return layout;
    }

    /**
     * Binds the view fields and click listeners that the click handlers and submit methods use, so
     * it must run before any button can be pressed. It then reads config to pick the flow and fill
     * the help text.
     */
    @Override
    protected void preShow() {
        super.preShow();
        getCodeBtn = ((Button) findView(R.id.get_code_btn));
        getCodeBtn.setOnClickListener(clickListener);
        getCodeBtn.setFocusable(true);
        activationBtn = ((Button) findView(R.id.activation_btn));
        activationBtn.setOnClickListener(clickListener);
        activationBtn.setFocusable(true);
        closeBtn = ((Button) findView(R.id.register_close));
        closeBtn.setOnClickListener(clickListener);

        phoneNumEdit = ((EditText) findView(R.id.phone_num_et));
        referrerNumEdit = ((EditText) findView(R.id.referrer_num_et));
        confirmCodeEdit = ((EditText) findView(R.id.confirm_code_et));
        verifyBtn = ((Button) findView(R.id.verify));
        msgTextView = ((TextView) findView(R.id.phoneregist_msg2));
        msgTextView2 = ((TextView) findView(R.id.phoneregist_msg2));
        confirmCodeTextView = ((TextView) findView(R.id.confirm_code_tv));
        ydSendBtn = ((Button) findView(R.id.yd_send_btn));
        ltSendBtn = ((Button) findView(R.id.lt_send_btn));
        dxSendBtn = ((Button) findView(R.id.dx_send_btn));

        verifyBtn.setOnClickListener(clickListener);
        ydSendBtn.setOnClickListener(clickListener);
        ltSendBtn.setOnClickListener(clickListener);
        dxSendBtn.setOnClickListener(clickListener);

        // When the feature is off, both the referrer label and its field are hidden.
        recommendEnabled = WinnerApplication.getInstance().getDataManager().getConfigBoolean("reg_recommend");
        if (!recommendEnabled) {
            ((TextView) findView(R.id.referrer_num_tv)).setVisibility(View.GONE);
            ((EditText) findView(R.id.referrer_num_et)).setVisibility(View.GONE);
        }

        // "1" selects direct registration. The code widgets are hidden and calcCenter runs, which
        // needs the send buttons bound just above. Any other value hides the activation button and
        // the row of send buttons.
        if (WinnerApplication.getInstance().getDataManager().getConfig("reg_support").equals("1")) { // 直接注册方式
            verifyBtn.setVisibility(View.GONE);
            getCodeBtn.setVisibility(View.GONE);
            confirmCodeEdit.setVisibility(View.GONE);
            confirmCodeTextView.setVisibility(View.GONE);
            calcCenter();
        } else {
            activationBtn.setVisibility(View.GONE);
            findView(R.id.send_msg_row).setVisibility(View.GONE);
        }
        String help = WinnerApplication.getInstance().getDataManager().getConfig("reg_help");
        // replaceAll treats the telephone text as a replacement pattern, where $ and \ are
        // special; the later replace calls work on literal text.
        help = help.replaceAll("#servicetelephone", WinnerApplication.getInstance().getDataManager().getConfig("sercices_telephone"));
        help = help.replace("#textsize", "4");
        // The color's alpha byte is masked off before hex conversion, so 0xFFCCCCCC becomes
        // "#cccccc". Leading zero digits are dropped, so 0xFF0000FF becomes "#ff".
        help = help.replace(
                "#totalcolor",
                "#"
                        + Integer.toHexString(context.getResources()
                        .getColor(R.color.background_gray)
                        & 0xFFFFFF));
        msgTextView.setText(help);
    }

}
