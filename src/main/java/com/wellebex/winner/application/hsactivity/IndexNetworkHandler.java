/*
 * Handles network results for IndexActivity. A nonzero return code posts an error toast and, for
 * some error numbers, opens the connect-failure or network dialog on the activity. A successful
 * event with function id 300 loads the server configuration, then compares the built-in version
 * string with the forced and suggested update versions to choose an upgrade dialog.
 */
package com.wellebex.winner.application.hsactivity;

import android.app.AlertDialog;
import android.os.Message;
import android.util.Log;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class IndexNetworkHandler extends NetworkEventHandler {
    final IndexActivity activity;

    IndexNetworkHandler(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;

        if (event.getReturnCode() != 0) {
            // The toast is posted for every failure, including error numbers the switch below does
            // not handle.
            post(new ErrorToastRunnable(this, event));

            // getErrorNo must hold a decimal integer, because parseInt throws on anything else.
            // Numbers other than the four listed get only the toast.
            switch (Integer.parseInt(event.getErrorNo())) {
                case -10500:
                case -10300:
                case -10200:
                    Log.e("Error Message", "ErrorConstant.other");
                    activity.showConnectFailDialog();
                    break;
                case -10400:
                    Log.e("Error Message", "ErrorConstant.MOBILE_NETWORK_DISABLE");
                    activity.showNetworkDialog(false);
                    break;
            }
        } else if (event.getFunctionId() == 300) {
            activity.winnerApp.getDataManager().loadServerConfig(event);
            String force_update_version = activity.winnerApp.getDataManager().getString("c_update_force_ver");
            String suggest_url_version = activity.winnerApp.getDataManager().getString("c_update_sug_ver");
            // The forced check comes first, so when both versions qualify, only the forced dialog
            // appears.
            if(CommonUtils.compareVersion("5.4.2.7", force_update_version) < 0) {
            	AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("版本升级");
				dialog.setMessage("有版本更新");
				// The forced dialog cannot be cancelled and sessions are cut before it shows, so
				// the only way out is the upgrade button.
				dialog.setCancelable(false);
				NetworkSession.disconnectAll();
				dialog.setNegativeButton("升级版本",new UpgradeClickListener(this));
				dialog.show();
            }else if (CommonUtils.compareVersion("5.4.2.7", suggest_url_version) < 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("版本升级");
                dialog.setMessage("有版本更新");
                dialog.setCancelable(false);
                dialog.setPositiveButton("升级版本",new UpgradeClickListener(this));

                dialog.setNegativeButton("继续使用", new DismissClickListener(this));
                dialog.show();
            } 
        }
    }

    @Override
    public void onFinished() {
    }
}
