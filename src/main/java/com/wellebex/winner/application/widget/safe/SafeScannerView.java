/*
 * Scan screen that shows progress, a score, status texts and the list of flagged apps. It looks up
 * its child views once from the safe_scanner layout. bindScanner then makes its
 * ScannerViewCallback the shared SafeScanManager's callback and requests a scan of the type given
 * to setScanType, so setScanType must be called first. The callback updates these package-private
 * fields as scan events arrive, and ScannerClickListener turns the stop and restart buttons into
 * manager calls.
 */
package com.wellebex.winner.application.widget.safe;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * 安全&杀毒扫描界面
 */
public class SafeScannerView extends LinearLayout {
	
	/**
	 * Holds the progress bar and stop button; onScanEnded hides it.
	 */
	View progressLayout;
	
	/**
	 * 进度条
	 */
	ProgressBar progressBar;
	
	/**
	 * 停止扫描按钮
	 */
	private Button stopButton;
	
	/**
	 * 安全评分
	 */
	TextView scoreText;
	
	/**
	 * 扫描状态说明
	 */
	TextView statusText;
	
	/**
	 * 安全提示
	 */
	TextView tipsText;
	
	/**
	 * Becomes visible, with an animation, once flagged apps pull the score below progress.
	 */
	TextView listTipsText;
	
	/**
	 * 再次扫描
	 */
	Button restartButton;
	
	/**
	 * 扫描程序列表
	 */
	ListView appListView;
	
	/**
	 * 程序列表适配器
	 */
	AppListAdapter appAdapter;
	/**
	 * 1 requests a scan of installed apps and any other value a process scan; it stays 0 until
	 * setScanType is called.
	 */
	int scanType;
	
	public SafeScannerView(Context context) {
		super(context);
		inflate(getContext(), R.layout.safe_scanner, this);
		this.scoreText = (TextView)this.findViewById(R.id.safe_scanner_value);
		this.statusText = (TextView)this.findViewById(R.id.safe_scanner_status);
		this.progressLayout = this.findViewById(R.id.safe_scanner_progress_layout);
		this.progressBar = (ProgressBar)this.findViewById(R.id.safe_scanner_progress);
		this.stopButton = (Button)this.findViewById(R.id.safe_scanner_stop);
		this.tipsText = (TextView)this.findViewById(R.id.safe_scanner_tips);
		this.listTipsText = (TextView)this.findViewById(R.id.safe_scanner_list_tips);
		this.restartButton = (Button)this.findViewById(R.id.safe_scanner_restart);
		this.appListView = (ListView)findViewById(R.id.safe_scanner_list);
		this.stopButton.setOnClickListener(clickListener);
		this.restartButton.setOnClickListener(clickListener);
		
		appAdapter = new AppListAdapter(getContext());
		appListView.setAdapter(appAdapter);
	}
	
	public void setScanType(int type) {
		this.scanType = type;
	}
	
	/**
	 * 绑定扫描管理器回调并请求扫描
	 */
	public void bindScanner() {
		// The callback is set before the request because requestScan may restore this view at once
		// from a running or finished scan.
		SafeScanManager.getInstance(getContext()).setCallback(this.scanCallback);
		SafeScanManager.getInstance(getContext()).requestScan(this.scanType);
	}
	/**
	 * 扫描管理器回调接口实现
	 */
	ScanCallback scanCallback = new ScannerViewCallback(this);
	
	OnClickListener clickListener = new ScannerClickListener(this);	
}
