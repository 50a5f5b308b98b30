/*
 * Drives a popup login form for trading accounts. preShow binds the views and calls
 * loadTradeTypes, which picks the current menu item and hands off to calcCenter to fill the branch
 * and account-type spinners, restore remembered inputs and, through loadSafetyTypes, build the
 * safety options. login validates the inputs and sends a securities, futures or margin login
 * packet chosen by the menu item's level, and the replies go to networkListener. handleLoginResult
 * forwards either the pending message or a result message and hides the popup. updateSavedAccount
 * keeps a comma-separated list of account keys in AccountStore.
 */
package com.wellebex.winner.application.widget.trade;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuLoginPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSpecialUserVerifyPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeUserMobileNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.PopupWidget;
import com.wellebex.winner.application.widget.trade.base.ImageAffix;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.RiskLevelInfo;
import com.wellebex.winner.model.TradeKey;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.AccountStore;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradeLoginWidget extends PopupWidget implements View.OnClickListener {
	Spinner branchSpinner;
	Spinner accountTypeSpinner;
	Spinner safetyTypeSpinner;
	EditText accountEditText;
	EditText passwordEditText;
	EditText validateEditText;
	ImageAffix validateImage;
	CheckBox rememberCheckBox;
	TextView safetyPwdLabel;
	TableRow safetyTypeRow;
	TableRow safetyPwdRow;
	SecuLoginPacket secuLogin;
	MarginLoginPacket marginLogin;
	FutsLoginPacket futsLogin;
	String fundAccountType;
	String idKind;
	String mobileNo;
	/**
	 * Set back to false by login once a packet has been sent.
	 */
	boolean submitting;
	/**
	 * Id returned by TradeRequests.sendPacket for the latest mobile-number query or login packet.
	 */
	int requestId;
	/**
	 * True when the last sent login used level 4, which shares the securities packet with level 1.
	 */
	boolean isSpecialType;

	/**
	 * Menu item of the chosen trade type. Its level selects the login packet. The rows of
	 * getOptions() are indexed by account-type position: [0] labels, [1] input-content codes, [2]
	 * content types. The rows of getExtraOptions() are indexed by branch position: [0] branch
	 * labels, [1] branch numbers.
	 */
	RiskLevelInfo currentConfig;

	/** 交易登陆按钮 */
	private Button loginButton;
	/** 交易账号重置按钮 */
	private Button resetButton;
	/** 成功登录账号按钮 */
	private Button successAccountButton;

	private Button getSmsButton;
	private LinearLayout validateLayout;

	private Spinner tradeTypeSpinner;
	/** 交易的帐号类型下标 */
	int tradeTypeIndex;

	/**
	 * When true, login leaves the account string null and fills no branch or safety fields, so the
	 * empty-input alert is shown.
	 */
	private boolean skipAccountInput;

	/** 暂存的跳转信息 */
	private Message bufferedMessage;
	/**
	 * Read by handleLoginResult: "1-21", "1-24" and "1-25" map to result codes 5002, 5004 and
	 * 5005.
	 */
	private String bufferedErrorCode;

	Dialog tipDialog;
	Dialog loginDialog;

	/**
	 * Set to true only after a level-3 margin packet is sent, and reset to false at the start of
	 * each send.
	 */
	boolean isLoginMAccount = false;

	public TradeLoginWidget(Context activity) {
		super(activity);
	}

	AdapterView.OnItemSelectedListener safetyTypeListener = new SafetyModeSelectListener(this);

	/**
	 * Adds or removes the key for the current inputs in the "winner_trade_account" list. The key
	 * is built from the level, the account-type code, the branch number and the typed account.
	 */
	void updateSavedAccount(boolean add) {
		int level = currentConfig.getLevel();
		String type = currentConfig.getOptions()[1][accountTypeSpinner
				.getSelectedItemPosition()];
		// The branch number stays empty when no branch is selected or the config has no branch
		// table.
		String branchNo = "";
		if (branchSpinner.getSelectedItemPosition() != AdapterView.INVALID_POSITION
				&& currentConfig.getExtraOptions() != null) {
			branchNo = currentConfig.getExtraOptions()[1][branchSpinner
					.getSelectedItemPosition()];
		}
		String account = TradeKey.buildKey(level, type, branchNo,
				accountEditText.getText().toString());
		AccountStore storer = AccountStore.getInstance(getContext());
		String accountList = storer
				.getValue("winner_trade_account");
		// Entries are matched whole by wrapping both list and key in commas, so key "ab" is not
		// found inside "xab,c".
		if (add) {
			if (accountList == null) {
				storer.putValue("winner_trade_account", account, null);
			} else {
				if (("," + accountList + ",").indexOf("," + account + ",") == -1) {
					// The list is comma-separated with the newest key first. Collapsing ",," keeps
					// empty entries out of the stored list: removing "b" from "a,b,c" gives "a,c".
					String newList = account + "," + accountList;
					newList = newList.replace(",,", ",");
					storer.updateValue("winner_trade_account",
							newList, null);
				}
			}
		} else {
			if (accountList != null && ("," + accountList + ",").indexOf("," + account + ",") != -1) {
				String newList = ("," + accountList + ",").replace("," + account + ",", ",");
				newList = newList.replace(",,", ",");
				// Strips the wrapping commas. When the only entry is removed, ",a," becomes ","
				// and the stored list becomes empty rather than a lone comma.
				newList = newList.length() > 1 ? newList.substring(1, newList.length() - 1) : "";
				storer.updateValue("winner_trade_account",
						newList, null);
			}
		}
	}

	/**
	 * Lists saved accounts in a light-themed single-choice dialog. Picking an entry is handled by
	 * SpinnerChoiceListener with the same array, and Cancel is handled by DismissDialogListener.
	 */
	private void showAccountChooser(final String[] list) {
		ContextThemeWrapper wrapper = new ContextThemeWrapper(context,
				android.R.style.Theme_Light);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(wrapper,
				android.R.layout.simple_list_item_1, list);
		AlertDialog.Builder builder = new AlertDialog.Builder(wrapper)
				.setTitle("选择账号").setSingleChoiceItems(adapter, -1,
						new SpinnerChoiceListener(this, list))
				.setNegativeButton("取消", new DismissDialogListener(this));
		builder.create().show();
	}

	/**
	 * Options in the order their codes appear in the config hint; positions match the safety-type
	 * spinner's adapter, which login and onSpecialVerify index into.
	 */
	List<TradeOption> safetyTypes = new ArrayList<TradeOption>(5);

	/**
	 * Parses "|"-separated codes: 1 captcha, 2 communication password, 3 dynamic password, 6 SMS
	 * password. For example, "1|3|6" yields three options.
	 */
	void loadSafetyTypes(String typeString) {
		if (safetyTypes.size() > 0) {
			safetyTypes.clear();
		}
		// An empty string or "0" means the config offers no safety check.
		if (!TextUtils.isEmpty(typeString) && !typeString.equals("0")) {
			for (String value : typeString.split("\\|")) {
				TradeOption option = null;
				HashMap<String, String> item = new HashMap<String, String>(2);
				item.put("safety_type", value);
				// Empty segments, as in "1||3", are skipped.
				if (TextUtils.isEmpty(value)) {
					continue;
				}
				// A "0" anywhere wipes the options already added and stops parsing, so "1|0|3"
				// gives no options.
				if (value.equals("0")) {
					if (safetyTypes.size() > 0) {
						safetyTypes.clear();
					}
					break;
				} else if (value.equals("1")) {
					// validate code
					option = new TradeOption(this,"验证码", value);
				} else if (value.equals("2")) {
					// commu password
					option = new TradeOption(this,"通讯密码", value);
				} else if (value.equals("3")) {
					// dyn password
					option = new TradeOption(this,"动态口令",  value);
				} else if (value.equals("6")) {
					// sms password
					option = new TradeOption(this,"短信密码", value);
				}
				// Codes other than 1, 2, 3 and 6 are ignored, so "1|5" gives one option.
				if (option != null) {
					safetyTypes.add(option);
				}
			}
		} else {
			if (safetyTypes.size() > 0) {
				safetyTypes.clear();
			}
		}

		// Both the safety-type row and the safety-password row are shown only if at least one
		// option was parsed.
		if (safetyTypes.size() > 0) {
			ArrayAdapter<TradeOption> adapter = new ArrayAdapter<TradeOption>(
					context,
					R.layout.simple_spinner_item_backtextcolor,
					safetyTypes);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			safetyTypeSpinner.setAdapter(adapter);
			safetyTypeRow.setVisibility(View.VISIBLE);
			safetyPwdRow.setVisibility(View.VISIBLE);
		} else {
			safetyTypeRow.setVisibility(View.GONE);
			safetyPwdRow.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the mobile number and id type from a mobile-number query reply. Getting the code is
	 * handed to ConfirmOrderListener along with the id-number field.
	 */
	void showMobileCodeDialog(INetworkEvent event) {
		TradeUserMobileNoQuery mobile = new TradeUserMobileNoQuery(event.getMessageBody());
		AlertDialog.Builder mobileDialog = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mobileView = inflater.inflate(R.layout.trade_user_mobile_query, null);
		TextView phoneView = (TextView) mobileView.findViewById(R.id.phone);
		EditText idNum = (EditText) mobileView.findViewById(R.id.id_num);
		TextView idType = (TextView) mobileView.findViewById(R.id.id_type);
		// Kept in fields so that onSpecialVerify can send them with the login SMS request.
		mobileNo = mobile.getMobiletelephone();
		idKind = mobile.getIdKind();
		// mask the middle digits of the phone number
		char[] str = mobileNo.toCharArray();
		// Masks indexes 3 to 6 only for numbers longer than 8 characters: "12345678901" is shown
		// as "123****8901", while an 8-digit number is shown unchanged.
		if (str.length > 8) {
			str[6] = '*';
			str[5] = '*';
			str[4] = '*';
			str[3] = '*';
		}
		String number = new String(str);
		phoneView.setText(number);
		idType.setText(CommonUtils.getIdCardTypeName(idKind));
		mobileDialog.setTitle("获取短信密码")
				 .setView(mobileView)
				 .setNegativeButton("取消", null)
				 .setPositiveButton("获取验证码", new ConfirmOrderListener(this, idNum))
				 .create().show();
	}

	/**
	 * Fills the trade-type spinner from the service manager's menu items and chooses
	 * currentConfig.
	 */
	private void loadTradeTypes() {
		// With no menu items the popup closes at once and calcCenter is never reached.
		if (WinnerApplication.getInstance().getServiceManager().getMenuItems().size() == 0) {
			Toast.makeText(context, "未配置交易！", Toast.LENGTH_SHORT).show();
			hide();
			return;
		}
		currentConfig = WinnerApplication.getInstance().getServiceManager().getMenuItems().get(0);
		if (WinnerApplication.getInstance().getServiceManager().getMenuItems().size() > 0) {
			CharSequence[] tradeOptions = new CharSequence[WinnerApplication
					.getInstance().getServiceManager().getMenuItems().size()];
			for (int i = 0; i < WinnerApplication.getInstance().getServiceManager().getMenuItems().size(); i++) {
				tradeOptions[i] = WinnerApplication.getInstance().getServiceManager().getMenuItems().get(i).getTitle();
			}
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
					context, R.layout.spinner_item_mktbuy,
					tradeOptions);
			adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			tradeTypeSpinner.setAdapter(adapter);
			AccountStore storer = AccountStore.getInstance(context);
			// A saved value that is not a number leaves tradeTypeIndex unchanged.
			String savedType = storer.getValue("tradetype");
			if (savedType != null) {
				try {
					tradeTypeIndex = Integer.parseInt(savedType);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			// A pending target message always starts on the first trade type. Otherwise the saved
			// index is used if the spinner has that many entries; a saved 3 with only 2 entries
			// falls back to 0.
			if (bufferedMessage != null) {
				tradeTypeSpinner.setSelection(0);
				currentConfig = WinnerApplication.getInstance().getServiceManager().getMenuItems().get(0);
			} else if (tradeTypeSpinner.getCount()>tradeTypeIndex) {
				tradeTypeSpinner.setSelection(tradeTypeIndex);
				currentConfig = WinnerApplication.getInstance().getServiceManager().getMenuItems().get(tradeTypeIndex);
			} else {
				tradeTypeSpinner.setSelection(0);
				currentConfig = WinnerApplication.getInstance().getServiceManager().getMenuItems().get(0);
			}
			tradeTypeSpinner.setOnItemSelectedListener(new TradeItemSelectListener(this));
		} else {
			findView(R.id.trade_type_tableRow).setVisibility(View.GONE);
		}
		// Rebuilds the branch, account-type and safety controls for whichever config was chosen.
		calcCenter();
	}

	/**
	 * Asks for the mobile number tied to the typed account, identified by the same account-type
	 * codes that login uses; the reply goes to networkListener.
	 */
	private void requestMobileCode() {
		TradeUserMobileNoQuery sendCode = new TradeUserMobileNoQuery();
		int index = accountTypeSpinner.getSelectedItemPosition();
		sendCode.setInputContent(currentConfig.getOptions()[1][index]);
		sendCode.setContentType(currentConfig.getOptions()[2][index]);
		sendCode.setAccountContent(accountEditText.getText().toString());
		requestId = TradeRequests.sendPacket(sendCode, networkListener);
	}

	/**
	 * Validates the form and sends one login packet; each failed check shows an alert instead of
	 * sending.
	 */
	private void login() {
		// default branch number, replaced by the selected branch if any
		String branchNo = "1001";
		// Levels 1 and 4 share the securities packet; a level outside 1 to 4 creates no packet.
		if (1 == currentConfig.getLevel()||4 == currentConfig.getLevel()) {
			secuLogin = new SecuLoginPacket();
		} else if (2 == currentConfig.getLevel()) {
			futsLogin = new FutsLoginPacket();
		} else if (3 == currentConfig.getLevel()) {
			marginLogin = new MarginLoginPacket();
		}
		String safetyCode = "";
		// Uses the spinner's selection and falls back to the first option. It stays empty when
		// there are no safety options, so no safety check applies.
		if (safetyTypeSpinner.getSelectedItemPosition() >= 0 && safetyTypes.size() > 0) {
			safetyCode = safetyTypes.get(safetyTypeSpinner.getSelectedItemPosition()).getValue();
		} else if (safetyTypes.size() > 0) {
			safetyCode = safetyTypes.get(0).getValue();
		}
		String accountStr = null;
		if (!skipAccountInput) {
			accountStr = accountEditText.getText().toString();
			int index = branchSpinner.getSelectedItemPosition();
			if (index != AdapterView.INVALID_POSITION
					&& currentConfig.getExtraOptions() != null) {
				branchNo = currentConfig.getExtraOptions()[1][index];
			}
			if (1 == currentConfig.getLevel()||4 == currentConfig.getLevel()) {
				secuLogin.setEtstSafety(safetyCode);
				secuLogin.setEntrustWay(currentConfig.getLabel());
				secuLogin.setBranchNum(branchNo);
			} else if (2 == currentConfig.getLevel()) {
				futsLogin.setEtstSafety(safetyCode);
				futsLogin.setEntrustWay(currentConfig.getLabel());
				futsLogin.setBranchNum(branchNo);
			} else if (3 == currentConfig.getLevel()) {
				marginLogin.setEntrustSafety(safetyCode);
				marginLogin.setOpEntrustWay(currentConfig.getLabel());
				marginLogin.setBranchNo(branchNo);
			}
		}
		// validateEditText is bound in preShow; before that, login does nothing.
		if (validateEditText == null) {
			return;
		}
		String pswStr = passwordEditText.getText().toString();
		String validateStr = validateEditText.getText().toString();
		// Account and password are always required, but the safety input is required here only for
		// code 1. Codes 3 and 6 are checked below with their own messages, and code 2 may be sent
		// empty.
		if (accountStr == null || accountStr.length() == 0
				|| pswStr == null
				|| pswStr.length() == 0
				|| (safetyCode.equals("1") && (validateStr == null || validateStr
						.length() == 0))) {
			new AlertDialog.Builder(context)
					.setMessage(R.string.longin_invalid_dialog_text)
					.setPositiveButton(R.string.dialog_ok_btn_text,dialogOkListener).show();
		} else {
			// The typed captcha must equal validateImage.getCode(). On a mismatch the password and
			// captcha are cleared so both must be typed again.
			if (safetyCode.equals("1")&& !validateEditText.getText().toString()
					.equals(validateImage.getCode())) {
				passwordEditText.setText("");
				passwordEditText.requestFocus();
				validateEditText.setText("");
				new AlertDialog.Builder(context)
						.setMessage(R.string.longin_invalid_captcha_text)
						.setPositiveButton(R.string.dialog_ok_btn_text,
								dialogOkListener).show();
			} else if (safetyCode.equals("3")
					&& TextUtils.isEmpty(validateStr)) {
				new AlertDialog.Builder(context)
						.setMessage(R.string.safety_dyn_is_null)
						.setPositiveButton(R.string.dialog_ok_btn_text, null)
						.show();
			} else if (safetyCode.equals("6")
					&& TextUtils.isEmpty(validateStr)) {
				new AlertDialog.Builder(context)
						.setMessage(R.string.safety_sms_is_null)
						.setPositiveButton(R.string.dialog_ok_btn_text, null)
						.show();
			} else {
				// The account-type position indexes options rows 1 and 2 for the packet's input
				// content and content type.
				int currentItem = accountTypeSpinner.getSelectedItemPosition();
				isLoginMAccount = false;
				isSpecialType = (4 == currentConfig.getLevel());
				if (1 == currentConfig.getLevel()||4 == currentConfig.getLevel()) {
					secuLogin.setInputContent(currentConfig.getOptions()[1][currentItem]);
					secuLogin.setContentType(currentConfig.getOptions()[2][currentItem]);
					secuLogin.setAccountContent(accountStr);
					secuLogin.setPassword(pswStr);
					String opStation = WinnerApplication.getInstance().getDeviceInfo().getOpStation();
					secuLogin.setOPStation(opStation);
					// The one safety input carries the communication password, dynamic password or
					// SMS code depending on the safety code. Only securities logins pass an SMS
					// code.
					if (safetyCode.equals("2")) {
						secuLogin.setCommPwd(validateStr);
						secuLogin.setCommpassWord(validateStr);
					} else if (safetyCode.equals("3")) {
						secuLogin.setDynPwd(validateStr);
					} else if (safetyCode.equals("6")) {
						secuLogin.setMobCkCode(validateStr);
					}
					requestId = TradeRequests.sendPacket(secuLogin, networkListener);
				} else if (2 == currentConfig.getLevel()) {
					// The futures packet gets the input-content code but no content type.
					futsLogin.setInputContent(currentConfig.getOptions()[1][currentItem]);
					futsLogin.setAccountContent(accountStr);
					futsLogin.setPassword(pswStr);
					String opStation = WinnerApplication.getInstance().getDeviceInfo().getOpStation();
					futsLogin.setOPStation(opStation);
					if (safetyCode.equals("2")) {
						futsLogin.setCommPwd(validateStr);
					} else if (safetyCode.equals("3")) {
						futsLogin.setDynPwd(validateStr);
					}
					requestId = TradeRequests.sendPacket(futsLogin, networkListener);
				} else if (3 == currentConfig.getLevel()) {
					marginLogin.setInputContent(currentConfig.getOptions()[1][currentItem]);
					marginLogin.setContentType(currentConfig.getOptions()[2][currentItem]);
					marginLogin.setAccountContent(accountStr);
					marginLogin.setPassword(pswStr);
					String opStation = WinnerApplication.getInstance().getDeviceInfo().getOpStation();
					marginLogin.setOPStation(opStation);
					if (safetyCode.equals("2")) {
						marginLogin.setCommPwd(validateStr);
						marginLogin.setCommpassword(validateStr);
					} else if (safetyCode.equals("3")) {
						marginLogin.setDynPwd(validateStr);
					}
					requestId = TradeRequests.sendPacket(marginLogin, networkListener);
					isLoginMAccount = true;
				}
				submitting = false;
			}
		}

	}

	final void onHidden2() {
	}

	/**
	 * Receives the replies to every request this widget sends, including login SMS requests.
	 */
	public NetworkEventHandler networkListener = new LoginHandler(this);

	/**
	 * Used as the OK button handler for the empty-input and wrong-captcha alerts.
	 */
	private DialogInterface.OnClickListener dialogOkListener = new InvalidateDialogListener(this);

	/**
	 * Ensures a session manager exists, posts the next navigation message and closes the popup.
	 */
	final void handleLoginResult() {
		WinnerApplication.getInstance().ensureSessionManager();
		// A pending message is forwarded once with holder code 513, then dropped so a later login
		// does not replay it.
		if (bufferedMessage != null) {
			Message tmp = new Message();
			tmp = bufferedMessage;
			MessageHolder msgHolder = new MessageHolder(513, tmp);
			registerEvent(msgHolder);
			bufferedMessage = null;
		} else {
			if(bufferedErrorCode!=null){
				Message msg = new Message();
				if (bufferedErrorCode.equals("1-21")) {
					msg.what =  5002;
				} else if (bufferedErrorCode.equals("1-25")) {
					msg.what =5005;
				} else if (bufferedErrorCode.equals("1-24")) {
					msg.what = 5004;
				}
				// An unrecognised error code leaves what at its default 0, so nothing is posted.
				if (msg.what != 0) {
					MessageHolder msgHolder = new MessageHolder(
							1, msg);
					registerEvent(msgHolder);
				}
			}else{
				// Without an error code, the default result 5002 is posted.
				Message msg = new Message();
				msg.what = 5002;
				MessageHolder msgHolder = new MessageHolder(1, msg);
				registerEvent(msgHolder);
			}
		}
		// The popup closes in every branch.
		hide();
	}

	/**
	 * Spinner selections are left as they are; only the typed fields, the captcha view and the
	 * remember box are reset.
	 */
	private void clearInputs() {
		accountEditText.setText("");
		passwordEditText.setText("");
		validateEditText.setText("");
		validateImage.invalidate();
		rememberCheckBox.setChecked(false);
	}

	/**
	 * 跳转到此界面前,先保存目标跳转信息
	 */
	public void setPendingMessage(Message tmpMessage) {
		// The message also makes loadTradeTypes select the first trade type, and handleLoginResult
		// forwards it once.
		this.bufferedMessage = tmpMessage;
	}

	
	
	/**
	 * Sends the login SMS request. It uses idKind and mobileNo stored by showMobileCodeDialog, the
	 * fixed "H1" argument, the selected safety code, and the fund account and client id from this
	 * reply. It needs a valid safety-spinner selection.
	 */
	protected void onSpecialVerify(INetworkEvent message) {
		TradeSpecialUserVerifyPacket verify = new TradeSpecialUserVerifyPacket(message.getMessageBody());
		TradeRequests.sendLoginSms(fundAccountType, idKind, mobileNo, "H1", safetyTypes.get(safetyTypeSpinner.getSelectedItemPosition()).getValue(),
				verify.getFundAccount(), verify.getClientId(), networkListener);
	}

	/**
	 * Sets the safety input's visibility for a safety code: code 1 shows the captcha image and
	 * hides the SMS button, and code 6 shows the SMS button instead.
	 */
	public void updateSafetyType(String value) {
		validateImage.setVisibility(View.GONE);
		// Empty values and every code other than 1 and 6, including 2 and 3, hide the whole input
		// layout.
		if (TextUtils.isEmpty(value)) {
			validateLayout.setVisibility(View.GONE);
		} else if (value.equals("1")) {
			validateLayout.setVisibility(View.VISIBLE);
			validateImage.setVisibility(View.VISIBLE);
			getSmsButton.setVisibility(View.GONE);
		} else if(value.equals("6")) {
			validateLayout.setVisibility(View.VISIBLE);
			validateImage.setVisibility(View.GONE);
			getSmsButton.setVisibility(View.VISIBLE);
		}else{
			validateLayout.setVisibility(View.GONE);
		}
	}

	protected void onSmsSent(INetworkEvent message) {
		CommonUtils.showToast(context, "短信已发送");
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_login_widget);
	}

	/**
	 * Binds and wires the views before anything reads them.
	 */
	@Override
	protected void preShow() {
		super.preShow();
		loginButton = (Button) findView(R.id.login_button);
		resetButton = (Button) findView(R.id.reset_button);
		branchSpinner = (Spinner) findView(R.id.branch_spinner);
		tradeTypeSpinner = (Spinner) findView(R.id.trade_type_spinner);
		accountTypeSpinner = (Spinner) findView(R.id.account_type_spinner);
		accountEditText = (EditText) findView(R.id.account_editText);
		passwordEditText = (EditText) findView(R.id.password_editText);
		validateEditText = (EditText) findView(R.id.validate_editText);
		validateImage = (ImageAffix) findView(R.id.validate_textview);
		getSmsButton = (Button) findView(R.id.get_sms_button);
		rememberCheckBox = (CheckBox) findView(R.id.remember_checkbox);
		validateImage.invalidate();
		successAccountButton = (Button) findView(R.id.success_account);
		successAccountButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		validateImage.setOnClickListener(this);
		getSmsButton.setOnClickListener(this);
		safetyTypeRow = (TableRow) findView(R.id.safety_type_row);
		safetyTypeSpinner = (Spinner) findView(R.id.safety_type);
		safetyTypeSpinner.setOnItemSelectedListener(safetyTypeListener);
		safetyPwdRow = (TableRow) findView(R.id.safety_pwd_row);
		safetyPwdLabel = (TextView) findView(R.id.safety_pwd_label);
		validateLayout = (LinearLayout) findView(R.id.validate_layout);
		// The trade connection and view binding come before loadTradeTypes, which reads the
		// spinners and may hide the popup.
		NetworkSession.ensureTradeConnection();
		loadTradeTypes();
		setBackgroundRes(R.drawable.transparent);
		// Height is 68% of the screen and width 90% of that; on a 1920-pixel screen this gives
		// 1305 by 1174.
		int currentHeight = (int) (getContext().getResources()
				.getDisplayMetrics().heightPixels * 0.68);
		setSize(currentHeight * 9 / 10, currentHeight);
		// On dismissal without a login, LoginRequiredListener posts code 9.
		setDismissCallback(new LoginRequiredListener(this));
		// These listeners are attached only after calcCenter has filled the account-type and
		// branch adapters.
		accountTypeSpinner.setOnItemSelectedListener(new AccountSelectListener(this));
		branchSpinner.setOnItemSelectedListener(new BranchSelectListener(this));
	}

	/**
	 * Refreshes the branch and account-type spinners, remembered inputs and safety options for
	 * currentConfig.
	 */
	public void calcCenter() {
		// The branch row is hidden when the config's isEnabled() is true or when it has no branch
		// labels.
		if (currentConfig.isEnabled() || currentConfig.getExtraOptions()==null || currentConfig.getExtraOptions().length<1 || currentConfig.getExtraOptions()[0].length<1) {
			findView(R.id.branch_tableRow).setVisibility(View.GONE);
			findView(R.id.split_branch).setVisibility(View.GONE);
		} else {
			findView(R.id.branch_tableRow).setVisibility(View.VISIBLE);
			findView(R.id.split_branch).setVisibility(View.VISIBLE);
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context,
					R.layout.spinner_item_mktbuy,
					currentConfig.getExtraOptions()[0]);
			adapter1.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			branchSpinner.setAdapter(adapter1);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item_mktbuy, currentConfig.getOptions()[0]);
		adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		accountTypeSpinner.setAdapter(adapter);
		AccountStore storer = AccountStore.getInstance(context);
		// Remembered values use keys suffixed with tradeTypeIndex, such as "remember2" and
		// "account2" for the third trade type.
		String remember = storer
				.getValue("remember" + tradeTypeIndex);
		boolean remmeberPasword = "true".equals(remember);
		rememberCheckBox.setChecked(remmeberPasword);
		if (remmeberPasword) {
			String account = storer.getValue("account" + tradeTypeIndex);
			accountEditText.setText(account);
			// The password is never restored, even when the account is remembered.
			passwordEditText.setText("");
			String branchNo = storer.getValue("branchno" + tradeTypeIndex);
			String type = storer.getValue("acctype" + tradeTypeIndex);
			// Branch and account-type selections are stored as positions. Missing or non-numeric
			// values fall back to position 0.
			int selIndex = 0;
			if (branchNo != null) {
				try {
					selIndex = Integer.parseInt(branchNo);
				} catch (NumberFormatException ex) {
				}
			}
			int accTypeIndex = 0;
			if (type != null) {
				try {
					accTypeIndex = Integer.parseInt(type);
				} catch (NumberFormatException ex) {
				}
			}
			branchSpinner.setSelection(selIndex);
			accountTypeSpinner.setSelection(accTypeIndex);
			passwordEditText.requestFocus();
		} else {
			accountEditText.setText("");
			branchSpinner.setSelection(0);
			accountTypeSpinner.setSelection(0);
			passwordEditText.setText("");
		}
		// The config hint holds the "|"-separated safety codes.
		loadSafetyTypes(currentConfig.getHint());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.reset_button:
			clearInputs();
			break;
		case R.id.login_button:
			login();
			break;
		case R.id.validate_textview:
			validateImage.invalidate();
			break;
		case R.id.get_sms_button:
			requestMobileCode();
			break;
		case R.id.success_account:
			// Saved accounts are read as a "|"-separated string; a missing or blank value shows no
			// chooser.
			SharedPreferences pref = context.getSharedPreferences("trade_account",Context.MODE_PRIVATE);
			String saved = pref.getString("success_account",null);
			if (saved != null && saved.trim().length() > 0) {
				showAccountChooser(saved.split("\\|"));
			}
			break;
		}
	}

}
