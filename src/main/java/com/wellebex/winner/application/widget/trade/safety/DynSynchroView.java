/*
 * Lets the user synchronize a dynamic-password token by entering its serial number and two
 * passwords. preShow finds the fields and buttons in the inflated layout and attaches one
 * SynchroClickListener, which routes OK to submit and Cancel to reset. submit checks the three
 * fields, then calls TradeRequests.synchronizeDynamic with account data, and SynchroHandler
 * reports success with a toast. preShow must run before either button action, since both read the
 * fields it sets.
 */
package com.wellebex.winner.application.widget.trade.safety;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 令牌同步
 */
public class DynSynchroView extends Widget {

	public DynSynchroView(Context context, Widget parentWidget,
			ViewGroup widgetLayout) {
		super(context, parentWidget, widgetLayout);
		
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_safety_dyn_synchro);
	}

	private EditText serialEt;
	private EditText dynPwd1Et;
	private EditText dynPwd2Et;
	private Button okButton;
	private Button cancelButton;
	
	@Override
	protected void preShow() {
		super.preShow();
		serialEt = (EditText) findView(R.id.lingpai_et);
		dynPwd1Et = (EditText) findView(R.id.dyn_pwd_1_et);
		dynPwd2Et = (EditText) findView(R.id.dyn_pwd_2_et);
		okButton = (Button) findView(R.id.ok_button);
		cancelButton = (Button) findView(R.id.cancel_button);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	/**
	 * One listener serves both buttons and tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new SynchroClickListener(this);
	protected Handler synchroHandler = new SynchroHandler(this);

	/**
	 * Fields are checked in screen order and only the first empty one is reported; for example,
	 * with the serial and first password filled but the second empty, one toast names the second
	 * password and nothing is sent.
	 */
	final void submit() {
		AccountInfo accountInfo = WinnerApplication.getInstance().getServiceManager().getAccountInfo();
		String serialStr = serialEt.getText().toString();
		if(TextUtils.isEmpty(serialStr)) {
			CommonUtils.toastOnMainThread(getContext(), "令牌序列号不能为空.");
			return;
		}
		String dynPwd1 = dynPwd1Et.getText().toString();
		if(TextUtils.isEmpty(dynPwd1)) {
			CommonUtils.toastOnMainThread(getContext(), "动态密码1不能为空.");
			return;
		}
		String dynPwd2 = dynPwd2Et.getText().toString();
		if(TextUtils.isEmpty(dynPwd2)) {
			CommonUtils.toastOnMainThread(getContext(), "动态密码2不能为空.");
			return;
		}
		TradeRequests.synchronizeDynamic(accountInfo.getAccountContent(), (String) accountInfo.getInfo().get("input_content"), (String) accountInfo.getInfo().get("content_type"), serialStr, dynPwd1, dynPwd2, synchroHandler);
		
	}

	final void reset() {
		serialEt.setText("");
		dynPwd1Et.setText("");
		dynPwd2Et.setText("");
	}

}
