/*
 * Handler base class that sorts each incoming message into success, no data or one of several
 * network-error paths, and calls the subclass hooks onSuccess and onFinished to match. Every error
 * path ends with onFinished, while the success path calls only onSuccess.
 */
package com.wellebex.winner.tools;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

public abstract class NetworkEventHandler extends Handler{

    public abstract void onSuccess(Message msg);
    public abstract void onFinished();

    public void dispatchNetworkError(INetworkEvent event) {
        String errorNoStr = event.getErrorNo();
        // A missing or non-numeric error number is treated as bad server data.
        if (errorNoStr == null || !CommonUtils.isNumeric(errorNoStr)) {
            showDataError(event);
            return;
        }
        int errorNo = Integer.parseInt(errorNoStr);
        
        // -10500 and -10400 show a text looked up by number, -10300 and -10200 finish silently,
        // and any other number goes to the overridable handleErrorInfo.
        switch (errorNo) {
            case -10500:
            case -10400:
                // The toast is posted to this handler's queue, so it appears after onFinished has
                // already run.
                post(new ErrorNoToast(this, errorNo));
                onFinished();
                break;
            case -10300:
            case -10200:
                onFinished();
                break;
            default:
                handleErrorInfo(event);
                break;
        }

    }

    public void showNoData() {
        Toast.makeText(
                WinnerApplication.getInstance(),
                "无数据返回，请稍后再试！",
                Toast.LENGTH_SHORT)
                .show();
        onFinished();
    }

    /*
     * 默认显示error info
     */
    protected void handleErrorInfo(INetworkEvent event) {
        post(new ErrorInfoToast(this, event));
        onFinished();
    }

    /**
     * 服务器返回的无效错误码<br>
     * 提示"数据返回错误，请稍后再试！"
     * @param event 返回的信息
     *
     */
    protected void showDataError(INetworkEvent event){
        Toast.makeText(
                WinnerApplication.getInstance(),
                "数据返回错误，请稍后再试！",
                Toast.LENGTH_SHORT)
                .show();
        onFinished();
    }

    @Override
    public void handleMessage(Message msg) {
        // A null message, a null payload or a payload that is not an INetworkEvent all lead to the
        // no-data toast.
        if (msg == null || msg.obj == null) {
            showNoData();
            return;
        }
        
        //if error
        if (msg.obj instanceof INetworkEvent) {
            INetworkEvent e = (INetworkEvent)msg.obj;
            // Return code 0 means success; any other code is treated as an error.
            if(e.getReturnCode() != 0){
                dispatchNetworkError(e);
            }else{
                onSuccess(msg);
            }
            
        } else {
            showNoData();
            return;
        }
    }

}
