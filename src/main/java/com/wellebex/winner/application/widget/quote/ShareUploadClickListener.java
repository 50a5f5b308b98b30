/*
 * Dialog click handler that uploads the locally stored watchlist. Stored codes are parsed into
 * CodeInfo objects, skipping any that fail to parse, and sent with a device identifier. The
 * request id goes into the widget's pendingIndex so MyStockResultHandler can match the reply. When
 * nothing is stored, the user is also told that the server list was cleared.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;
import android.net.wifi.WifiManager;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class ShareUploadClickListener implements DialogInterface.OnClickListener {
    final QuoteListWidget owner;

    ShareUploadClickListener(QuoteListWidget quoteListWidget) {
        owner = quoteListWidget;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String[] codes = WinnerApplication.getInstance().getSettings().getMyStockCodes();
        List<CodeInfo> arrayList = new ArrayList<>();
        if (codes != null) {
            for (String code : codes) {
                CodeInfo parseCodeInfo = CommonUtils.parseCodeInfo(code);
                if (parseCodeInfo != null) {
                    arrayList.add(parseCodeInfo);
                }
            }
        }
        String deviceId = WinnerApplication.getInstance().getDeviceInfo().getDeviceId();
        // Fall back to the Wi-Fi MAC address when no device id is available
        if (CommonUtils.isEmptyString(deviceId)) {
            deviceId = ((WifiManager) owner.context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
        }
        // A custom id, when one is set, replaces both the device id and the MAC address.
        if (WinnerApplication.getInstance().getSettings().hasCustomId()) {
            deviceId = WinnerApplication.getInstance().getSettings().getCustomId();
        }
        owner.pendingIndex = TradeRequests.uploadMyStock(arrayList, deviceId, owner.stockListener);
        // An empty list still uploads and so empties the server list; the null array, the
        // zero-length array and the single empty string all count as empty, and the notice runs on
        // the UI thread.
        if (codes == null || codes.length == 0 || (codes.length == 1 && codes[0].equals(""))) {
            owner.runOnUiThread2(new ClearedNoticeRunnable(this));
        }
    }
}
