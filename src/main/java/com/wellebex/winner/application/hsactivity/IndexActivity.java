/*
 * Hosts the home screen and keeps the trading idle timeout. While trading is logged in, each touch
 * re-arms tradeTimeoutTask. When it fires, TradeExpiryChecker locks trading. onCreate builds the
 * HomeWidget, stores the static instance, installs TradeTimeoutRestarter as the application's
 * pending action and posts the push-service start. Each resume posts NextWidgetRunnable two
 * seconds later to open a widget named by the launching intent. Back asks for confirmation, and
 * confirming runs onDestroy, which persists traffic totals and kills the process.
 */
package com.wellebex.winner.application.hsactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wellebex.hybrid.BaseActivity;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.entry.HomeWidget;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.NetworkEventHandler;
import com.wellebex.winner.tools.SessionManager;

public class IndexActivity extends BaseActivity {
    /**
     * Set in onCreate after the content view is built, so getInstance returns null before then.
     */
    private static IndexActivity app;

    Handler handler = new Handler();

    public static IndexActivity getInstance() {
        return app;
    }

    WinnerApplication winnerApp;

    Runnable tradeTimeoutTask;

    private boolean first_resume = true;

    /**
     * Also used as a plain Handler here: startPushService and onResume post runnables through it.
     */
    public NetworkEventHandler networkHandler = new IndexNetworkHandler(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Remove-then-post keeps at most one pending timeout from this path. For example,
        // trade_timeinterval 300 gives 300 * 1000 = 300000 ms of idle time before the lock.
        if (WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn()) {
            handler.removeCallbacks(tradeTimeoutTask);
            handler.postDelayed(tradeTimeoutTask, WinnerApplication.getInstance().getDataManager().getInt("trade_timeinterval") * 1000);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.winnerApp = (WinnerApplication) getApplication();

        // TradeTimeoutRestarter reads tradeTimeoutTask when it runs, not when it is constructed,
        // so assigning that field further down is enough.
        WinnerApplication.setPendingAction(new TradeTimeoutRestarter(this));

        getIntent().putExtra("backgroundColor", Color.WHITE);

        HomeWidget hsWidget = new HomeWidget(this);
        setContentView(hsWidget.getView());

        hsWidget.show2();

        app = this;

        tradeTimeoutTask = new TradeExpiryChecker(this);

        // 启动消息服务
        startPushService();
    }

    /**
     * 启动消息服务
     */
    private void startPushService() {
        Log.i("startPushService", "startPushService");
        networkHandler.post(new StartPushServiceRunnable(this));
    }

    /**
     * 显示连接服务器失败的对话框
     */
    protected void showConnectFailDialog() {
        // Both buttons share one ConnectFailListener, which tells them apart by the button index.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("信息提示").setMessage("连接服务器失败，再次尝试连接？");
        ConnectFailListener myListener = new ConnectFailListener(this);
        builder.setPositiveButton("连接", myListener);
        builder.setNegativeButton("退出", myListener);
        // Showing a dialog on the window of a finishing activity fails, so the dialog is skipped
        // then.
        if (!isFinishing()) {
            builder.show();
        }

    }

    /**
     * The order matters: traffic is saved while the session still counts it, the session closes,
     * then resources are released. The process is killed at the end, so nothing after killProcess
     * runs. ExitConfirmListener also calls this directly.
     */
    @Override
    protected void onDestroy() {
        // flow_history is stored as a string and read as a long. For example, 1000 stored plus 250
        // this session is written back as "1250".
        long down_flow = WinnerApplication.getInstance().getSettings().getLong("flow_history") + NetworkSession.getTotalFlux();
        WinnerApplication.getInstance().getSettings().putString("flow_history", String.valueOf(down_flow));
        SessionManager.getInstance().close();

        WinnerApplication.getInstance().releaseResources();

        AutoPushManager.shutdown();
        super.onDestroy();

        NetworkSession.disconnectAll();
        finish();
        Process.killProcess(Process.myPid()); // 退出系统
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back is always consumed, so the activity is not finished by default. Leaving happens
        // only through ExitConfirmListener.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                new AlertDialog.Builder(this)
                        .setTitle("退出")
                        .setMessage("是否确定退出")
                        .setPositiveButton("确定", new ExitConfirmListener(this))
                        .setNegativeButton("取消", new CancelDialogListener(this))
                        .show();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    /**
     * 显示网络不可用的对话框
     */
    void showNetworkDialog(boolean permit) {
        // permit true shows nothing. For false, the message switches to the WAP variant when the
        // active connection reports WAP.
        String message = "网络连接不可用,请到系统设置中打开网络连接!";

        if (!permit) {

            if (isWapConnection(getApplicationContext())) {
                message = "当前连接为WAP连接，请到系统设置中打开移动网络设置，进入接入点名称，设置接入点为NET。";
            }

            // Any exception while building or showing the dialog is printed and swallowed, so the
            // caller continues.
            try {
                AlertDialog.Builder netdialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(true).setTitle("网络不可用")
                        .setMessage(message);

                DialogInterface.OnClickListener btnListener = new NetworkSettingsListener(this);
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
        // Returns false when there is no connectivity service, no active network, no extra info,
        // or the network is not connected. Otherwise it checks for "wap" in the lowercased extra
        // info.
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

    @Override
    protected void onResume() {
        super.onResume();
        // initActivity runs only on the first resume. The flag is cleared below after the post.
        if (first_resume) {// 第一次resume
            WinnerApplication.getInstance().initActivity(this);
        }

        // Runs on every resume, so the next_widget extra is acted on again each time the activity
        // returns to the foreground.
        networkHandler.postDelayed(new NextWidgetRunnable(this), 2000);

        first_resume = false;
    }
}
