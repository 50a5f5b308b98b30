/*
 * Shows the basic terms of an option contract: underlying name and code, contract unit, exercise
 * price, and exercise and expiry dates. When a type-2 event carries a qualifying code, the widget
 * stores it in codeInfo, and requestData sends a fields request with handler7 as the reply target.
 * ContractInfoHandler parses the reply, and updateFields hands it to a ContractInfoUpdater through
 * runOnUiThread2. Event registration and auto-push subscription last from onShow until onHidden.
 * Views are bound in preShow.
 */
package com.wellebex.winner.application.widget.quote.option;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event2Callback;
import com.wellebex.winner.application.quote.AutoPushListener;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：期权品种基本信息
 * 
 */
public class OptionContractWidget extends Widget implements AutoPushListener,
		Event2Callback {

	/**
	 * 价格单位
	 */
	static int priceUnit = 1000;

	/**
	 * 股票代码
	 */
	public CodeInfo codeInfo = null;

	/**
	 * 行情字段
	 */
	public byte[] dataTypes = { 117 };

	/**
	 * 合约单位值
	 */
	TextView contractUnitView;

	/**
	 * 代码值
	 */
	TextView codeView;

	/**
	 * 名称值
	 */
	TextView nameView;

	/**
	 * 行权价格值
	 */
	TextView priceView;

	/**
	 * 开始日期值
	 */
	TextView startDateView;

	/**
	 * 结束日期值
	 */
	TextView endDateView;

	/**
	 * 
	 * 描述：构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param parent
	 *            基于
	 * @param widgetId
	 *            视图容器
	 */
	public OptionContractWidget(Context context, Widget parent,
			ViewGroup widgetId) {
		super(context, parent, widgetId);
	}

	/**
	 * Created when the widget is constructed, so this Handler is tied to the Looper of the
	 * constructing thread. requestData names it as the reply target.
	 */
	public Handler handler7 = new ContractInfoHandler(this);

	/**
	 * 
	 * 描述：初始化视图
	 * 
	 */
	private void bindViews() {
		// Runs from preShow, and ContractInfoUpdater writes to all six of these views, so they are
		// null until preShow has run.
		nameView = (TextView) findView(R.id.TV_name_value);
		codeView = (TextView) findView(R.id.TV_code_value);
		contractUnitView = (TextView) findView(R.id.TV_contract_unit_value);
		priceView = (TextView) findView(R.id.TV_price_value);
		startDateView = (TextView) findView(R.id.TV_startdate_value);
		endDateView = (TextView) findView(R.id.TV_enddate_value);

	}

	// 合约信息不处理自动推送
	@Override
	public void onPacket(QuoteRtdAutoPacket packet) {
	}

	/**
	 * 
	 * 描述：更新固定的信息
	 * 
	 * @param packet
	 *            数据包
	 */
	public void updateFields(QuoteFieldsPacket packet) {
		// The packet is not applied here. It is wrapped in a ContractInfoUpdater, and
		// runOnUiThread2 decides when the views change.
		runOnUiThread2(new ContractInfoUpdater(this, packet));
	}

	@Override
	public void onEvent(MessageHolder holder) {
		// Only type 2 with an option code (as StockViewPagerWidget shows the table for) changes the
		// code and sends a request. Any other payload keeps the current code and requests nothing.
		switch (holder.getType()) {
		case 2: // 设置股票详细
			if (holder.message.obj instanceof CodeInfo && CommonUtils.isIndexMarket(((CodeInfo) holder.message.obj).getCodeType())) {
				codeInfo = (CodeInfo) holder.message.obj;
				requestData();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 描述：返回自动推送的代码列表
	 * 
	 */
	@Override
	public List<CodeInfo> getCodeInfos() {
		// Returns null, not an empty list, when no code is set. Otherwise the list holds exactly
		// the one current code.
		List<CodeInfo> ci = null;
		if (codeInfo != null) {
			ci = new ArrayList<CodeInfo>();
			ci.add(codeInfo);
		}
		return ci;
	}

	@Override
	public ViewGroup createContentView() {
		// The layout is inflated with a null root, so it picks up no layout params from a
		// container.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup view = (ViewGroup) inflater.inflate(
				R.layout.quote_option_contract, null);
		return view;
	}

	public void onEventRefresh(MessageHolder holder) {
		// Unlike onEvent, this path calls show2 first and accepts any CodeInfo for type 2 without
		// the market check. A refresh with a code therefore always replaces it and requests fields
		// again.
		super.show2();

		switch (holder.getType()) {
		case 2: // 设置股票详细
			if (holder.message.obj instanceof CodeInfo) {
				codeInfo = (CodeInfo) holder.message.obj;
				requestData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onShow() {
		super.onShow();
		// Registration here is undone in onHidden, so events and pushes reach the widget only
		// between those two calls.
		registerEvent(this);
		AutoPushManager.subscribe(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		bindViews();
	}

	/**
	 * 
	 * 描述：请求行情字段数据
	 * 
	 */
	public void requestData() {
		// With no code set, nothing is sent. dataTypes holds the single field id 117, and
		// ContractInfoHandler handles the reply through handler7.
		if (codeInfo != null) {
			TradeRequests.requestFieldsQuote(codeInfo, dataTypes,
					null, handler7);
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		unregisterEvent(this);
		AutoPushManager.unsubscribe(this);
	}

	@Override
	public void show2() {
		super.show2();
	}
}
