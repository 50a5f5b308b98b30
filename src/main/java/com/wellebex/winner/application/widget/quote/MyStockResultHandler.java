/*
 * Handles network replies for the watchlist upload (function 226) and download (227) on behalf of
 * QuoteListWidget. Each result is reported by posting a runnable to this handler's thread. On
 * failure the error text is first stored in the widget's headerTitle, which the posted runnable
 * then toasts. A successful download is saved to settings and sent to the widget as a type-3 event
 * before DownloadSuccessRunnable reloads the list.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.NetworkEventHandler;

class MyStockResultHandler extends NetworkEventHandler {
    final QuoteListWidget owner;

    MyStockResultHandler(QuoteListWidget quoteListWidget) {
        owner = quoteListWidget;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Message message) {
        INetworkEvent event = (INetworkEvent) message.obj;
        switch (event.getFunctionId()) {
            case 226:
                // Only the reply whose event id matches the pendingIndex stored at upload time, or
                // an id of 0, is handled; any other upload reply is ignored.
                if (owner.pendingIndex == event.getEventId() || event.getEventId() == 0) {
                    // Error number "0" means success; any other value gives the failure toast with
                    // the server's error info.
                    if (event.getErrorNo().equals("0")) {
                        post(new UploadSuccessRunnable(this));
                        return;
                    }
                    owner.headerTitle = "上传失败." + event.getErrorInfo();
                    post(new UploadErrorRunnable(this));
                    return;
                }
                return;
            case 227:
                if (event.getErrorNo().equals("0")) {
                    MacsDownloadMyStockPacket macsDownloadMyStockPacket = new MacsDownloadMyStockPacket(event.getMessageBody());
                    macsDownloadMyStockPacket.beforeFirst();
                    String str = "";
                    // Joins the rows as exchangeType-code entries with commas; for example, rows
                    // (1, 600000) and (2, 000001) give "1-600000,2-000001".
                    while (macsDownloadMyStockPacket.nextRow()) {
                        str = (str + macsDownloadMyStockPacket.getExchangeType() + "-") + macsDownloadMyStockPacket.getCode() + ",";
                    }
                    // Drops the trailing comma; with no rows the string stays empty and is still
                    // saved, which replaces the stored list.
                    if (str.length() > 0 && str.endsWith(",")) {
                        str = str.substring(0, str.length() - 1);
                    }
                    WinnerApplication.getInstance().getSettings().saveMyStockCodes(str);
                    Message message2 = new Message();
                    message2.obj = str;
                    message2.arg2 = 999;
                    // The widget gets the joined codes, with arg2 set to 999, before the success
                    // runnable clears the selection and reloads.
                    owner.dispatchEvent(new MessageHolder(3, message2));
                    post(new DownloadSuccessRunnable(this));
                    return;
                }
                owner.headerTitle = "下载自选失败。" + event.getErrorInfo();
                post(new DownloadErrorRunnable(this));
                return;
            default:
                return;
        }
    }
}
