/*
 * Runs the startup screen. onCreate initializes the application, shows the version and progress,
 * and starts a ConnectThread. Responses arrive on MessageHandler (the handler field), which drives
 * quote initialization, registration and certificate checks. enterIndexIfReady opens IndexActivity
 * once the application reports everything loaded; initPending makes that happen at most once. The
 * two timeout tasks are removed whenever loading finishes, fails or the user leaves. Registration
 * goes through RegisterWidget, whose onFinished callback starts the message service and navigates
 * on.
 */
package com.wellebex.winner.application.hsactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsQueryStockType;
import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.message.MessageCenter;
import com.wellebex.winner.application.widget.register.RegisterCallback;
import com.wellebex.winner.application.widget.register.RegisterWidget;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

/**
 * 应用程序闪屏Activity.
 */
public class SplashActivity extends Activity implements RegisterCallback {

	private TextView versionText;
	ProgressBar progressBar;
	TextView loadingText;

	WinnerApplication app;

	final int retryLimit = 3;

	/**
	 * 是否尚未进入首页.
	 */
	boolean initPending = true;

	/** 进度条 */
	private final int progressStart = 1;
	private final int progressDone = 100;

	/**
	 * Posted elsewhere and removed here whenever initialization ends, fails or is abandoned.
	 */
	Runnable initTimeoutTask = new FinishInitTask(this);

	Runnable loadTimeoutTask = new ProgressTickTask(this);

	/** 消息处理类. */
	public Handler handler = new MessageHandler(this);

	/**
	 * 显示信息
	 */
	void showMessage(String text) {
		// The handler is created with the activity on the main thread, so ConnectThread and other
		// threads can call this safely.
		this.handler.post(new SetStatusTextTask(this, text));
	}

	/**
	 * 显示网络不可用的对话框
	 */
	void showNetworkDialog(boolean permitNetworkBoolean) {
		String message = "网络连接不可用,请到系统设置中打开网络连接!";

		// Passing true shows nothing. The buttons are handled by SplashNetworkSettingsListener.
		if (!permitNetworkBoolean) {

			if (isWapConnection(getApplicationContext())) {
				message = "当前连接为WAP连接，请到系统设置中打开移动网络设置，进入接入点名称，设置接入点为NET。";
			}
			try {
				AlertDialog.Builder netdialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle("网络不可用")
						.setMessage(message);

				DialogInterface.OnClickListener btnListener = new SplashNetworkSettingsListener(this);
				netdialog.setPositiveButton("设置", btnListener);
				netdialog.setNegativeButton(android.R.string.cancel, btnListener);

				netdialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断当前数据网络连接是否是wap方式。
	 */
	private boolean isWapConnection(Context context) {
		boolean isWap = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.getExtraInfo() != null) {
			if (networkInfo.isConnected() && networkInfo.getExtraInfo().toLowerCase().contains("wap")) {
				isWap = true;
			}
		}
		return isWap;
	}

	/**
	 * 从服务器加载数据入口.
	 */
	final void startLoading() {
		new ConnectThread(this).start();
	}

	/**
	 * 根据日期，判断快速行情初始化是否需要重新加载.
	 */
	final void checkQuoteInit() {
		// Cached quote data counts only when stored on today's formatted date. An older date or a
		// failed restore means registering the handler so the server's initialization packet
		// reaches it.
		final String nowDate = CommonUtils.formatCalendarDate(Calendar.getInstance());

		String quotedate = this.app.getDataManager().getString("quote_init_date");
		if (quotedate != null && quotedate.equals(nowDate)) {
			// 检查是否存在行情初始化数据
			if (restoreQuoteInit()) {
				enterIndexIfReady();
			} else {
				// 尝试从服务器获取行情初始化包
				this.app.registerHandler(this.handler);
			}
		} else {
			// 尝试重新获取行情初始化包
			this.app.registerHandler(this.handler);
		}
	}

	/**
	 * 恢复快速行情初始化数据.
	 */
	final boolean restoreQuoteInit() {
		String data = this.app.getDataManager().getString("quote_init_data");
		// An empty stored string still returns true and marks the data loaded. Only a parse
		// failure returns false.
		if (!TextUtils.isEmpty(data)) {
			try {
				byte[] packetBuf = CommonUtils.hexToBytes(data);
				// The packet is built only to check that the stored bytes parse, and the object is
				// discarded.
				new QuoteSimpleInitPacket(packetBuf);
			} catch (Exception e) {
				// 解析错误，需要重新初始化
				return false;
			}
		}
		this.app.markDataLoaded();
		return true;
	}

	/**
	 * 查询自选股ID.
	 */
	final void queryMyStocks() {
		SharedPreferences my_stock_key_sp = this.getSharedPreferences("pre_my_stock_key", Context.MODE_PRIVATE);
		String myStockStr = my_stock_key_sp.getString("my_stock_key", "");

		// A key string that is empty or only whitespace sends no query.
		if (myStockStr.trim().length() > 0) {
			MacsQueryStockType queryStockInfo = new MacsQueryStockType();
			queryStockInfo.setCodes(myStockStr);
			NetworkSession.sendBizPacket(queryStockInfo, this.handler);
		}
	}

	/**
	 * 如果所有操作均已执行完毕，则进入首页.
	 */
	final void enterIndexIfReady() {
		WinnerApplication app = WinnerApplication.getInstance();
		if (app.isAllLoaded() && this.initPending) {
			// 取消初始化超时监控
			this.initPending = false;
			this.handler.removeCallbacks(this.initTimeoutTask);

			this.progressBar.setProgress(this.progressDone);
			this.handler.removeCallbacks(this.loadTimeoutTask);

			// 加载完成，进入主首页
			this.runOnUiThread(new NavigateTask(this, app));
		}
	}

	/**
	 * 当认证失败时调用.
	 */
	final void onCertExpired() {
		// Clearing the stored certificate makes the next registerOrActivate take the
		// blank-credential path.
		WinnerApplication.getInstance().getSettings().putString("user_cert", (String) null);
		// The initialization timeout is stopped so it cannot fire while the user answers the
		// dialog.
		this.handler.removeCallbacks(this.initTimeoutTask);
		showCertExpiredDialog();
	}

	/**
	 * 显示重新录入证书的对话框.
	 */
	private void showCertExpiredDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("信息提示").setMessage("证书失效，请重新注册激活！");

		DialogInterface.OnClickListener certExpiredListener = new RegisterDialogClickListener(this);
		builder.setPositiveButton("确定", certExpiredListener);

		this.handler.post(new ShowDialogTask(this, builder));
	}

	/**
	 * 是否禁止重新注册激活.
	 */
	final boolean isRegForbidden() {
		return WinnerApplication.getInstance().getDataManager().getBoolean("is_forbidden_reg");
	}

	public void registerOrActivate() {
		WinnerApplication app = WinnerApplication.getInstance();
		String telephone = app.getSettings().getString("user_telephone");
		String cert = app.getSettings().getString("user_cert");
		// With no telephone or certificate there is nothing to send. Configuration is marked
		// loaded so enterIndexIfReady can still proceed.
		if (CommonUtils.isBlank((CharSequence) telephone) || CommonUtils.isBlank((CharSequence) cert)) {
			app.markConfigLoaded();
			enterIndexIfReady();
			return;
		}
		MacsRegOrActivePacket packet = new MacsRegOrActivePacket();
		packet.setMobileTel(telephone);
		packet.setActionIn(3L);
		packet.setCertificate(cert);

		packet.setClientVersion("Apd");
		packet.setVersion("5.4.2.7");

		TelephonyManager tm = (TelephonyManager) app.getApplicationContext().getSystemService(TELEPHONY_SERVICE);
		String imei = WinnerApplication.getInstance().getDeviceInfo().getImei();
		String ismi = WinnerApplication.getInstance().getDeviceInfo().getImsi();
		packet.setImei(imei);
		packet.setIsmi(ismi);
		NetworkSession.sendBizPacket(packet, this.handler);
	}

	protected void showConnectFailDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("信息提示").setMessage("连接服务器失败，再次尝试连接？");
		ExitDialogListener myListener = new ExitDialogListener(this);
		builder.setPositiveButton("连接", myListener);
		builder.setNegativeButton("退出", myListener);
		// The dialog is skipped when finishing, but the progress timeout is removed in both cases.
		if (!isFinishing()) {
			this.handler.post(new ShowUpdateDialogTask(this, builder));
		}

		handler.removeCallbacks(loadTimeoutTask);
	}

	/**
	 * Always returns true, after cutting every session and both pending timeouts.
	 */
	public boolean cancelAndExit() {
		NetworkSession.disconnectAll();
		handler.removeCallbacks(initTimeoutTask);
		handler.removeCallbacks(loadTimeoutTask);
		return true;
	}

	/**
	 * Activity 跳转
	 */
	public void navigateToIndex() {
		this.handler.removeCallbacks(this.loadTimeoutTask);
		Intent it = new Intent();
		it.setClass(this, IndexActivity.class);
		String nextWidget = getIntent().getStringExtra("next_widget");
		// Forwarded so NextWidgetRunnable in IndexActivity can open the requested widget.
		it.putExtra("next_widget", nextWidget);
		startActivity(it);
		// Finishing keeps back on the home screen from returning to the splash.
		SplashActivity.this.finish();
	}

	public void showActivationDialog() {
		this.handler.removeCallbacks(this.loadTimeoutTask);
		RegisterWidget regWidget = new RegisterWidget(this);
		// This activity's onFinished runs when registration completes, which starts messaging and
		// navigates on.
		regWidget.setCallback(this);
		regWidget.show2();
	}

	@Override
	public void onFinished() {
		MessageCenter.startMessageService(this, handler);
		navigateToIndex();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Log.i("SplashActivity", "***START***");

		// 核心程序初始化
		this.app = (WinnerApplication) getApplication();
		// Must run before the data manager is read below.
		this.app.initialize(this);

		setContentView(R.layout.splash_activity);

		this.loadingText = (TextView) findViewById(R.id.splash_text3);
		this.versionText = (TextView) findViewById(R.id.splash_text1);
		this.progressBar = (ProgressBar) findViewById(R.id.progress);
		String ver = this.app.getDataManager().getString("version_client");
		this.versionText.setText("Version: " + ver);
		progressBar.setProgress(5);
		loadingText.setText("加载本地数据");

		String splashTextColor = app.getDataManager().getString("splash_text_color");

		// splash_text_color is stored without '#'. For example, "FFFFFF" becomes "#FFFFFF".
		// Color.parseColor throws on a value it cannot parse.
		loadingText.setTextColor(Color.parseColor("#" + splashTextColor));
		this.versionText.setTextColor(Color.parseColor("#" + splashTextColor));

		// The shortcut is created once: the flag is rewritten to "false" right after.
		if(this.app.getSettings().getString("first_time").equals("true")) {
			CommonUtils.createDesktopShortcut(this);
			this.app.getSettings().putString("first_time", "false");
		}
		startLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.initPending = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int _keyCode = keyCode;
		switch (_keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back stops the network and timers, then still passes to super, which by default
			// finishes the activity.
			cancelAndExit();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
