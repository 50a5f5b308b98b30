/*
 * Click handler for the main safety screen's buttons that does nothing until a callback is set. A
 * scan button refuses to start while the other scan type is running and shows a toast instead.
 * Otherwise it stores today's day string under last_sacnner_time and asks the callback to start
 * the scan.
 */
package com.wellebex.winner.application.widget.safe;

import android.view.View;
import android.widget.Toast;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

class SafeViewClickListener implements View.OnClickListener
{
    final SafeView safeView;

    SafeViewClickListener(SafeView safeview)
    {
        this.safeView = safeview;
    }

    public void onClick(View view)
    {
        if (safeView.listener != null)
        {
            // The day string is built for every click but is written to settings only when a scan
            // actually starts.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
            String s = simpledateformat.format(new Date());
            switch (view.getId())
            {
                case R.id.safe_scanner_all:
                	// Type 0 is the quick scanner, so a full scan is blocked while a quick scan
                	// runs. The quick button below checks type 1 the same way.
                	if (safeView.listener.isScanning(0)) 
	                {
	                    Toast.makeText(safeView.getContext(), "快速扫描正在扫描中, 请先停止.", Toast.LENGTH_SHORT).show();
	                } else {
	                    WinnerApplication.getInstance().getSettings().putString("last_sacnner_time", s);
	                    safeView.listener.startFullScan();
	                }
                break;
                case R.id.safe_scanner_quick:
                    if (safeView.listener.isScanning(1))
                    {
                        Toast.makeText(safeView.getContext(), "安全扫描正在扫描中, 请先停止.", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        WinnerApplication.getInstance().getSettings().putString("last_sacnner_time", s);
                        safeView.listener.startQuickScan();
                        break;
                    }
                case R.id.safe_update:
                    safeView.listener.showUpdate();
                    break;
            }
        }
    }
}
