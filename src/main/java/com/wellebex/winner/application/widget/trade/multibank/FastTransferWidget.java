/*
 * Lists the user's accounts with checkboxes and gathers available funds from the selected ones in
 * one step. preShow wires the views and sends the account query. The reply builds a
 * CheckableListAdapter and later ticks select-all. gatherSelected puts the checked rows with
 * positive collect_balance into failedIndexes and asks for confirmation. During the batch,
 * FastTransferHandler and handleResponse count each reply, drop succeeded rows from failedIndexes
 * and save error texts. showResult reports once successCount equals totalCount.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.multibank.adapter.CheckableListAdapter;
import com.wellebex.winner.application.widget.trade.multibank.item.MultiListItemView;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FastTransferWidget extends Widget {

	/**
	 * Last parsed account reply with one shared cursor, so every reader calls setIndex before
	 * getInfoByParam.
	 */
	TradeQuery queryResult;
	
	/**
	 * True only until SelectAllRunnable's first run; after that, reloads untick select-all
	 * instead.
	 */
	boolean allChecked = true;

	CheckableListAdapter accountAdapter;

	ListView accountListView;

    CheckBox selectAllCheckBox;

	private TextView[] balanceViews;

	private Button gatherButton;

	/**
	 * Maps a request's event ID to the account row it was sent for, for one batch.
	 */
	HashMap<Integer, Integer> requestIndexMap;

	HashMap<Integer, String> errorInfoMap;

	/**
	 * Replies counted in the current batch, successes and errors alike; the batch ends when this
	 * equals totalCount.
	 */
	int successCount;

	int totalCount;

	/**
	 * Rows still pending or failed in the current batch; successes are removed, so whatever
	 * remains at the end is reported as failed.
	 */
	ArrayList<Integer> failedIndexes;

	public FastTransferWidget(Context context, Widget parentWidget, ViewGroup bindView) {
		super(context, parentWidget, bindView);
	}

	/**
	 * 列表Item点击监听
	 */
	CompoundButton.OnCheckedChangeListener itemCheckedListener = new ItemCheckListener(this);
	
	/**
	 * 全选监听
	 */
    CompoundButton.OnCheckedChangeListener selectAllListener = new SelectAllCheckListener(this);	

    /**
     * 可用余额只接受大于0的判断
     */
	private void collectIfPositive(int index,ArrayList<Integer> failList) {
		// Adds the row only if collect_balance is non-empty and above zero, e.g. "0.00" is skipped
		// and "12.5" is added; non-numeric text throws NumberFormatException.
		queryResult.setIndex(index);
		String collect_balance = queryResult.getInfoByParam("collect_balance");
		if(!CommonUtils.isEmptyString(collect_balance) && Double.parseDouble(collect_balance) > 0){
			failList.add(index);
		}
	}

	void handleResponse(Message msg) {
		INetworkEvent networkEvent = (INetworkEvent) msg.obj;
		int functionId = networkEvent.getFunctionId();
		byte[] buffer = networkEvent.getMessageBody();
		// Replies without a body are ignored and leave successCount unchanged.
		if(buffer==null){
			return;
		}
		if (functionId == 9602) {
			queryResult = new TradeQuery(buffer);
			accountAdapter = new CheckableListAdapter(context, MultiListItemView.class);
			// Passing the item listener makes each row's checkbox report to ItemCheckListener.
			accountAdapter.loadPacket(queryResult, getItemCheckedListener());
			accountListView.setAdapter(accountAdapter);
			// 绑定标头
			bindTitles(queryResult);
			// An empty reply only adds a toast. In every case select-all is then posted 200 ms
			// later, because checkAll reaches only child views the ListView has already created.
			if(queryResult.getRowCount()==0){
				Toast.makeText(WinnerApplication.getInstance(), "无账户数据！", Toast.LENGTH_SHORT).show();
			}
			//绑定数据后执行勾选所有
			getHandler().postDelayed(new SelectAllRunnable(this), 200);
		} else if (functionId == 9603) {
			// A transfer reply counts toward the batch even if its event ID is unknown; only a
			// known row leaves failedIndexes.
			successCount++;
			Integer index = requestIndexMap.get(networkEvent.getEventId());
			if (index != null) {
				// index is an Integer, so remove(Object) drops that row value; an int would remove
				// by position instead.
				failedIndexes.remove(index);
			}
			showResult();
		}
	}

	/**
	 * Bind titles from packet.标头动态刷新
	 *
	 * @param queryPacket 加载的原始数据集合
	 */
	private void bindTitles(TradeQuery queryPacket) {
		// Titles are bound only once per widget, so later reloads keep the first reply's headers.
		if (balanceViews == null) {
			balanceViews = new TextView[3];
			balanceViews[0] = (TextView) findView(R.id.tt_01);
			balanceViews[1] = (TextView) findView(R.id.tt_02);
			balanceViews[2] = (TextView) findView(R.id.tt_03);

			int[] listIndexs = queryPacket.getListIndexs();
			// Pairs of column titles fill the three header views as "A/B". With five list indexes,
			// i = 0 and 2 fill two views, and i = 4 stops because 5 is not below 5.
			for (int i = 0; i < 6 && i + 1 < listIndexs.length; i += 2) {
				String buff = queryPacket.getShortTitle(listIndexs[i]).trim() + "/"
						+ queryPacket.getShortTitle(listIndexs[i + 1]).trim();
				balanceViews[i / 2].setText(buff);
			}
		}
	}

	final void showResult() {
		// Called after every reply; it reports only when the batch is complete.
		if (successCount == totalCount) {
			if (failedIndexes.size() == 0) {
				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭",new FastTransferCloseListener(this))
				.setTitle("主辅资金划转").setMessage("转账成功").show();
			} else {
				// Each remaining row adds its bank name, its fund account in parentheses and its
				// saved error text.
				String dialogMessage = "以下账号转账失败:\r\n";
				for (int i : failedIndexes) {
					queryResult.setIndex(i);
					dialogMessage += queryResult.getInfoByParam("bank_name") + "("
							+ queryResult.getInfoByParam("fund_account") + ")"
							+ errorInfoMap.get(i) + "\r\n";
				}
				new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭",new EmptyDialogClickListener(this))
				.setTitle("主辅资金划转").setMessage(dialogMessage).show();
			}
			requestIndexMap.clear();
		}
	}

	private void initViews() {
		selectAllCheckBox = (CheckBox) findView(R.id.choiceAll);
		gatherButton = (Button) findView(R.id.huiji);
		accountListView = (ListView) findView(R.id.account_list);
		
		selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
		gatherButton.setOnClickListener(new QueryClickListener(this));
		accountListView.setOnItemClickListener(new ItemClickListener(this));
	}

	public CompoundButton.OnCheckedChangeListener getItemCheckedListener() {
		return itemCheckedListener;
	}
	
	final void checkAll() {
		// Walks only the child views the ListView currently holds, not every adapter row.
		int count = accountListView.getChildCount();
		for (int i = 0; i < count; i++) {
			accountAdapter.selectItem(i, (MultiListItemView) accountListView.getChildAt(i));
		}
	}

	final void uncheckAll() {
		int count = accountListView.getChildCount();
		for (int i = 0; i < count; i++) {
			accountAdapter.deselectItem(i, (MultiListItemView) accountListView.getChildAt(i));
		}
	}

	final void gatherSelected() {
		// Unlike checkAll, this checks every adapter row, visible or not, and starts a fresh
		// failedIndexes and errorInfoMap for the new batch.
		int count = accountListView.getCount();
		failedIndexes = new ArrayList<Integer>();
		errorInfoMap = new HashMap<Integer, String>();
		for(int i = 0;i < count;i++){
			if(accountAdapter.isSelected(i)){
				collectIfPositive(i, failedIndexes);
			}
		}
		// An empty list means no selected row has funds to gather, so only a notice is shown.
		if(failedIndexes.size() > 0){
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
			.setPositiveButton("确定",new ConfirmSelectionListener(this))
			.setNegativeButton("取消",null)
			.setTitle("一键汇集")
			.setMessage("确定要归集选择的账号?").show();
		}else{
			new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
			.setNegativeButton("确定",null)
			.setTitle("一键汇集").setMessage("请选择需要归集可用资金大于零的账号").show();
		}
	}
	
	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_multi_bank_fast_transfer);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		// Views must exist before the query is sent, since its reply fills accountListView;
		// requestIndexMap must exist before any transfer reply is handled.
		initViews();
		requestIndexMap = new HashMap<Integer, Integer>();
		// Replacing the handler makes replies and errors reach this widget through
		// FastTransferHandler.
		handler = new FastTransferHandler(this);
		TradeRequests.queryTrade9602(handler);
	}
}
