/*
 * Shows a table of funds with a sign button on each row and handles the electronic contract of the
 * tapped fund. buildContractList rebuilds the 653 reply into a table with two header rows and a
 * readable type column. The 7439 reply is kept in ofundtablePacket and prunes the listed funds,
 * and the table is set only once both replies have arrived, in either order. A button tap records
 * selectedRow and opens a dialog of contract links whose Agree button stays off until every box is
 * ticked. ContractConfirmListener then sends its request, and a 7437 reply that has rows removes
 * the selected row.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.base.WinnerDialog;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

import java.util.ArrayList;
import java.util.List;

public class FundSignWidget extends TradeTableBase {
	com.wellebex.winner.application.widget.base.WinnerDialog dialog;
	private FundRiskController controller;
	/**
	 * Holds one box for each valid contract entry of the latest dialog; ContractCheckListener
	 * reads them all on each toggle.
	 */
	List<CheckBox> checkBoxes;
	private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new ContractCheckListener(
			this);
	private android.content.DialogInterface.OnClickListener mButtonClickListener = new ContractConfirmListener(
			this);
	private android.view.View.OnClickListener onClickListener = new ContractClickListener(
			this);

	public FundSignWidget(Context context, Widget parent, ViewGroup layout) {
		super(context, parent, layout);
	}

	private void showContractDialog() {
		dialog = new WinnerDialog(context);
		dialog.setTitle("电子合同相关介绍");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		String str = getWinnerApplication().getDataManager().getConfig(
				"trade_electronic_contract");
		// Cash-management funds (type "m") use their own contract config in place of the default.
		if (tradeQuery.getInfoByParam("ofund_type").equals("m")) {
			str = getWinnerApplication().getDataManager().getConfig(
					"trade_cash_financial_contract");
		}
		if (!TextUtils.isEmpty(str)) {
			// Entries are split on ";" and each has the form "title|link". Example:
			// "Terms|doc_xxxx" for fund code 000001 gives the title "Terms" and the link
			// "doc_000001". Empty entries, or entries without "|", are skipped.
			String contractGroups[] = str.split(";");
			checkBoxes = new ArrayList<CheckBox>(contractGroups.length);
			for (String contract : contractGroups) {
				if (TextUtils.isEmpty(contract))
					continue;

				String url[] = contract.split("\\|");
				if (url == null || url.length < 2)
					continue;

				String fundCode = tradeQuery.getInfoByParam("fund_code");
				url[1] = url[1].replace("xxxx", fundCode);
				View view = inflateView(R.layout.fund_etc_contract_item, null);
				TextView title = (TextView) view.findViewById(R.id.tract_title);
				title.setText(url[0]);
				// The link travels as the view tag, so the shared onClickListener can read it from
				// whichever title or read button was tapped.
				title.setTag(url[1]);

				title.setOnClickListener(onClickListener);
				Button readBtn = (Button) view.findViewById(R.id.tract_read);
				readBtn.setTag(url[1]);
				readBtn.setOnClickListener(onClickListener);
				CheckBox checkBox = (CheckBox) view
						.findViewById(R.id.tract_agree);
				checkBox.setOnCheckedChangeListener(mCheckedChangeListener);
				layout.addView(view);
				checkBoxes.add(checkBox);
			}
		}
		dialog.setContentView(layout);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "同意", mButtonClickListener);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (android.content.DialogInterface.OnClickListener) null);

		if (!dialog.isShowing()) {
			if (this.checkBoxes != null) {
				for (CheckBox check : checkBoxes) {
					check.setChecked(false);
				}
			}
			dialog.show();
			// Agree starts disabled, so the user must tick every box before
			// ContractConfirmListener can run.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(
					false);
		}
	}

	@Override
	protected void onDataReceived(int rspFunctionId, byte[] data) {
		if (rspFunctionId == functionId) {
			buildContractList(data, rspFunctionId);
		} else if (rspFunctionId == 7439) {
			ofundtablePacket = new TablePacket(data);
			// With no table yet, the packet is only kept, and buildContractList applies the same
			// pruning when the 653 reply arrives.
			if (tradeQuery == null) {
				return;
			}
			for (int i = 0; i < ofundtablePacket.getRowCount(); i++) {
				ofundtablePacket.setIndex(i);
				String tempCode = ofundtablePacket.getInfoByParam("fund_code");
				String tempStatus = ofundtablePacket
						.getInfoByParam("ofcash_status");
				String tempType = ofundtablePacket.getInfoByParam("ofund_type");
				// For each listed fund, the first row with a matching code is removed, unless that
				// fund is type "m" with a status other than "0", in which case the row stays.
				// Example: a listed 000001 of type "0" removes row 000001, while a listed type "m"
				// fund with status "1" removes nothing.
				for (int index = 0; index < tradeQuery.getRowCount(); index++) {
					tradeQuery.setIndex(index);
					String code = tradeQuery.getInfoByParam("fund_code");
					if (tempCode.equals(code)) {
						if (tempType.equals("m")) {
							if (tempStatus.equals("0"))
								tradeQuery.deleteRow(index);
						}else {
							tradeQuery.deleteRow(index);
						}
						// Stops after the first match, so deleteRow never shifts rows that this
						// inner loop still has to visit.
						break;
					}
				}
			}
			setQuery(tradeQuery);
		} else if (rspFunctionId == 7437) {
			// Missing data or zero rows count as failure, and the selected row is kept.
			if (data == null || new TradeQuery(data).getRowCount() == 0) {
				Toast.makeText(context, "签署失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(context, "签署成功！", Toast.LENGTH_SHORT).show();
			tradeQuery.deleteRow(selectedRow);
			setQuery(tradeQuery);
			selectedRow = -1;
		}
	}

	private void buildContractList(byte[] data, int functionId) {
		tradeQuery = new TradeQuery(data);
		tradeQuery.setFunctionId(functionId);
		String ss = "";
		// Two header rows are written in front of the fund rows
		TradeQuery quote = new TradeQuery(data);
		IDataset ids = quote.getDataset();
		ids.clear();
		for (int i = 0; i < 2; i++) {
			ids.appendRow();
			for (int j = 0; j < tradeQuery.getColumnCount(); j++) {
				switch (j) {
				case 0:
					ss = "基金代码";
					break;
				case 1:
					ss = "基金名称";
					break;
				case 2:
					ss = "公司代码";
					break;
				case 3:
					ss = "公司名称";
					break;
				default:
					ss = "";
					break;
				}
				ids.updateString(j + 1, ss);
			}
			// Only the first header row gets the type-column label; the second row keeps the blank
			// default in that column.
			if (i == 0) {
				ss = "基金类型";
				ids.updateString(tradeQuery.getColumnCount(), ss);
			}
		}
		quote.addPacket(tradeQuery);
		tradeQuery = quote;
		for (int i = 0; i < tradeQuery.getRowCount(); i++) {
			ids.setIndex(2 + i);
			tradeQuery.setIndex(i);

			String tempType = tradeQuery.getInfoByParam("ofund_type");
			// Types other than "m" and "0" keep whatever that column already holds.
			if (tempType.equals("m")) {
				ids.updateString(tradeQuery.getColumnCount(), "现金理财");
			} else if (tempType.equals("0")) {
				ids.updateString(tradeQuery.getColumnCount(), "普通基金");
			}
		}
		// setQuery runs here only when the 7439 reply is already stored; otherwise the 7439 branch
		// of onDataReceived shows the table.
		if (ofundtablePacket != null) {
			for (int i = 0; i < ofundtablePacket.getRowCount(); i++) {
				ofundtablePacket.setIndex(i);
				String tempCode = ofundtablePacket.getInfoByParam("fund_code");
				String tempStatus = ofundtablePacket
						.getInfoByParam("ofcash_status");
				String tempType = ofundtablePacket.getInfoByParam("ofund_type");
				for (int index = 0; index < tradeQuery.getRowCount(); index++) {
					tradeQuery.setIndex(index);
					String code = tradeQuery.getInfoByParam("fund_code");
					if (tempCode.equals(code)) {
						if (tempType.equals("m")) {
							if (tempStatus.equals("0"))
								tradeQuery.deleteRow(index);
						}else {
							tradeQuery.deleteRow(index);
						}
						break;
					}
				}
			}
			setQuery(tradeQuery);
		}
	}

	@Override
	protected void preShow() {
		functionId = 653;
		super.preShow();

		// Without the function, preShow sends nothing. With it, an is_choice value other than
		// "true" runs the start-up risk check, while "true" loads both lists at once.
		if (hasPermission()) {
			String isChoice = (String) WinnerApplication.getInstance()
					.getServiceManager().getCurrentSession().getInfo().get("is_choice");
			this.controller = new FundRiskController(context, null);
			if (isChoice == null || !isChoice.equals("true")) {
				controller.checkRiskOnStart();
			} else {
				TradeRequests.queryFundCompanyList(false, handler);
				if (tradeQuery == null) {
					TradeRequests.queryTrade653(handler);
				}
			}
		}
	}

	private boolean hasPermission() {
		return WinnerApplication.getInstance().getConnectionManager().isFunctionEnabled("1-21-5-13");
	}

	@Override
	protected void initData() {
		// The 653 request is skipped once a table exists, so repeat calls only refresh the fund
		// company list.
		TradeRequests.queryFundCompanyList(false, handler);
		if (tradeQuery == null) {
			TradeRequests.queryTrade653(handler);
		}
	}

	@Override
	protected boolean hasButtonColumn() {
		return true;
	}

	@Override
	protected String getDefaultButtonText() {
		return "签署";
	}

	@Override
	protected void onButtonClicked(int index) {
		super.onButtonClicked(index);
		// Sets the row that ContractConfirmListener reads and that a successful 7437 reply
		// deletes.
		tradeQuery.setIndex(index);
		selectedRow = index;
		showContractDialog();

	}

	private int selectedRow;
	private TablePacket ofundtablePacket;
}
