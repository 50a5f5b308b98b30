/*
 * Shows network traffic figures in a full-size panel: a list of three rows, plus two
 * preference-style buttons to refresh and to reset the figures. The constructor inflates the
 * layout, looks up the children and fills the list once, then attaches the click listeners, each
 * of which gets this view. fillFluxList reads the current session total from NetworkSession, and
 * the stored history total and last reset time from the application settings. It builds a fresh
 * adapter on every call, so calling it again shows current values.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.FluxInfoAdapter;
import com.wellebex.winner.net.NetworkSession;

public class FluxView extends LinearLayout
{

	/**
	 * 流量展示的列表
	 */
	ListView fluxList;

	/**
	 * 更新流量按钮
	 */
	private PreferenceView updateFluxView;

	/**
	 * 重置流量按钮
	 */
	private PreferenceView resetFluxView;

	// 流量项的名称
	String currentFluxLabel = "本次访问流量:";
	/**
	 * Each label is placed in front of its value, so the text a row shows already includes its
	 * caption.
	 */
	String historyFluxLabel = "历史访问总流量:";
	String lastResetLabel = "上次重置时间:";

	public FluxView(Context context)
	{
		super(context);
		initViews();
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		// The listeners are attached only after initViews, because the two PreferenceView fields
		// are assigned there; attaching them earlier would dereference null.
		resetFluxView.setClickListener(new FluxResetClickListener(this));
		updateFluxView.setClickListener(new FluxRefreshClickListener(this));
	}

	/**
	 * 把流量表填充数据，每项格式为{标题,内容}
	 */
	final void fillFluxList()
	{
		// Division binds tighter than string concatenation, so each byte total is divided by 1024
		// before "KB" is appended. The history row adds the stored "flow_history" to the current
		// session total. For example, 2048 stored plus 1024 current gives 3072 / 1024 = 3, shown
		// as "3KB".
		String flowList[][] = { { "本次访问流量", currentFluxLabel + NetworkSession.getTotalFlux() / 1024 + "KB" }, { "历史访问总流量", historyFluxLabel + (WinnerApplication.getInstance().getSettings().getLong("flow_history") + NetworkSession.getTotalFlux()) / 1024 + "KB" },
				{ "上次重置时间", lastResetLabel + WinnerApplication.getInstance().getSettings().getString("flow_reset_time") } };
		FluxInfoAdapter adapter = new FluxInfoAdapter(getContext());
		adapter.setData(flowList);
		fluxList.setAdapter(adapter);
	}

	private void initViews()
	{
		// The layout must be inflated into this view before any findViewById below, or the lookups
		// return null.
		inflate(getContext(), R.layout.flux_info, this);
		fluxList = (ListView) findViewById(R.id.flux_info_list);

		updateFluxView = (PreferenceView) findViewById(R.id.updateFlux);
		updateFluxView.setTitle("更新流量");
		updateFluxView.setSubtitle("更新本次和历史已使用的流量");

		resetFluxView = (PreferenceView) findViewById(R.id.resetFlux);
		resetFluxView.setTitle("重置流量");
		resetFluxView.setSubtitle("重置已使用的流量统计");

		updateFluxView.setBackgroundResource(R.drawable.trade_reset_btn_selector);
		resetFluxView.setBackgroundResource(R.drawable.trade_reset_btn_selector);

		// Runs last because it needs fluxList to have been looked up already.
		fillFluxList();
	}

}
