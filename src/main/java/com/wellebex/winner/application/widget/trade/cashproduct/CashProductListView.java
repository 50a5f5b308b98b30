/*
 * Table of cash-product registrations with an operation button column; tapping a row selects it in
 * tradeQuery and opens a popup with modify and cancel buttons. OperationClickListener routes those
 * buttons to showModifyDialog or showCancelDialog. Those dialogs' confirm listeners build packets
 * from the selected row and send them through the inherited handler. onDataReceived reports each
 * reply as a toast and reloads the list with initData. Because the dialogs and listeners read
 * tradeQuery's current row, onItemClick must set the index before any of them run.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductCancelPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductInfoEditPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class CashProductListView extends TradeTableBase
{
	/**
	 * Shared by both popup buttons; it tells them apart by view id, which createOperationButton
	 * sets to the string resource id.
	 */
	private final View.OnClickListener operationListener;
	PopupWindow popupWindow;
	/**
	 * Message code posted to the inherited handler with the popup's overflow. PopupDismissListener
	 * hard-codes the same 101, so the two must change together.
	 */
	private final int dismissWhat = 101;
	/**
	 * Stays 0 until preShow fills it. A popup opened before then computes a negative height and
	 * always takes the overflow branch.
	 */
	private int screenHeight = 0;

	public CashProductListView(Context context, Widget widget, ViewGroup viewGroup)
	{
		super(context, widget, viewGroup);
		operationListener = new OperationClickListener(this);
	}

	@Override
	protected String getDefaultButtonText()
	{
		return "操作";
	}

	@Override
	protected boolean hasButtonColumn()
	{
		return true;
	}

	@Override
	protected void onDataReceived(int funcId, byte[] bytes)
	{
		super.onDataReceived(funcId, bytes);
		// Reply to the cancel packet sent by ProductCancelConfirmListener. Only an error number of
		// exactly "0" counts as success; any other value, including null, shows the error info.
		if (funcId == 7476) {   //取消
			CashProductCancelPacket p = new CashProductCancelPacket(bytes);
			if (!"0".equals(p.getErrorNum())) {
				CommonUtils.toastOnMainThread(context, "注销失败,错误信息：" + p.getErrorInfo());
			} else {
				CommonUtils.toastOnMainThread(context, "注销成功");
			}
			// Reloads the list either way, so the table matches the server after the attempt.
			initData();
		} else if (funcId == 7471) {   //修改
			CashProductInfoEditPacket p = new CashProductInfoEditPacket(bytes);
			if (!"0".equals(p.getErrorNum())) {
				CommonUtils.toastOnMainThread(context, "修改失败,错误信息：" + p.getErrorInfo());
			} else {
				CommonUtils.toastOnMainThread(context, "修改成功");
			}
			initData();
		}
	}

	@Override
	protected void onItemClick(View view)
	{
		int d = view.getId();
		// The clicked view's id is used as the row index. For example, with 3 rows an id of 3
		// fails the check (3 < 4) and nothing happens.
		if (tradeQuery == null || tradeQuery.getRowCount() < d + 1) {
			return;
		}
		// Makes this row current, so later getInfoByParam calls in the dialogs and listeners read
		// it.
		tradeQuery.setIndex(view.getId());
		showPopupMenu(view);
	}

	@Override
	protected void preShow()
	{
		super.preShow();
		// Function id of the registration query that initData sends.
		functionId = 7470;

		//获得屏幕高度
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display ds = wm.getDefaultDisplay();
		screenHeight = (int) ds.getHeight();
	}

	@Override
	protected void initData()
	{
		CashProductRegQuery regQuery = new CashProductRegQuery();
		// Requests the registration list with paging. The reply arrives on the inherited handler.
		TradeRequests.sendPacketWithPaging(regQuery, handler, true);
	}

	private void showPopupMenu(View view)
	{
		LinearLayout buttonLayout = new LinearLayout(context);
		LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT, 1);
		linearParams.setMargins(0, 0, 0, 0);
		buttonLayout.setLayoutParams(linearParams);
		buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

		Button button;
		button = createOperationButton(R.string.xjb_cash_query_opera_modify);
		buttonLayout.addView(button);

		button = createOperationButton(R.string.xjb_cash_query_opera_cancel);
		buttonLayout.addView(button);

		// Focusable popup sized to its two buttons.
		popupWindow = new PopupWindow(buttonLayout,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.s_searchbar_bgd));
		// Sets the background to 245 of 255, nearly opaque.
		popupWindow.getBackground().setAlpha(245);

		int offsets[] = new int[2];
		view.getLocationInWindow(offsets);
		// Space left below the row after reserving 70dp. Example: screen 1280px, row top at 1100,
		// row height 80, 70dp = 140px at density 2, giving 1280-1100-80-140 = -40.
		int height = screenHeight - offsets[1] - view.getHeight()
				- CommonUtils.dipToPx(view.getContext(), 70.0F);

		if (height < 0) {
			// With the -40 example, this posts what 101 with arg1 40. The dismiss listener later
			// posts 101 with arg1 -40.
			Message.obtain(handler, dismissWhat, -height, 0).sendToTarget();
			popupWindow.setOnDismissListener(new PopupDismissListener(this, height));

		}
		// Places the popup's top-left at the row view's right edge and bottom, in window
		// coordinates; NO_GRAVITY makes x and y plain offsets.
		int x = view.getWidth() + offsets[0];
		int y = offsets[1] + view.getHeight();
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
	}

	private Button createOperationButton(int operationName)
	{
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1);
		params.gravity = Gravity.CENTER;
		params.topMargin = 6;
		params.leftMargin = 2;
		params.rightMargin = 2;
		params.bottomMargin = 3;
		Button button = new Button(context);
		button.setText(operationName);
		// The string id doubles as the view id; OperationClickListener switches on these same
		// resource ids.
		button.setId(operationName);
		button.setTextColor(0xffffffff);
		button.setBackgroundResource(R.drawable.s_trade_operate);
		button.setLayoutParams(params);
		button.setOnClickListener(operationListener);
		button.setSingleLine(true);
		return button;
	}

	final void showModifyDialog()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.cash_query_activity, null);
		final EditText et_money = (EditText) view.findViewById(R.id.cash_register_money);
		final EditText et_code = (EditText) view.findViewById(R.id.cash_register_code);
		final TextView et_name = (TextView) view.findViewById(R.id.cash_register_name);
		final Spinner spin_pro = (Spinner) view.findViewById(R.id.cash_register_status);
		ArrayAdapter adapter = new ArrayAdapter<CharSequence>(context,
				android.R.layout.simple_spinner_item, new String[] { "正常", "停止" });
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin_pro.setAdapter(adapter);

		view.findViewById(R.id.reset_btn).setVisibility(View.GONE);
		view.findViewById(R.id.ok_btn).setVisibility(View.GONE);
		// The fund code is shown but locked, so only the balance and status can change.
		et_code.setEnabled(false);

		String code = tradeQuery.getInfoByParam("fund_code");
		et_code.setText(code);
		String money = tradeQuery.getInfoByParam("ofcash_balance");
		et_money.setText(money);
		String name = tradeQuery.getInfoByParam("fund_name");
		et_name.setText(name);
		String status = tradeQuery.getInfoByParam("ofcash_status");
		// Spinner position 0 stands for status "0" and position 1 for "1". ModifyInfoClickListener
		// sends the position back as the status, so this order must match. Any other status leaves
		// the default position 0.
		if ("0".equals(status)) {
			spin_pro.setSelection(0);
		} else if ("1".equals(status)) {
			spin_pro.setSelection(1);
		}

		AlertDialog.Builder modifyBuilder = new AlertDialog.Builder(context);
		modifyBuilder.setTitle("是否进行修改？");
		modifyBuilder.setIcon(android.R.drawable.ic_dialog_info);
		modifyBuilder.setView(view);
		// The listener keeps references to the amount field and the spinner and reads them only
		// when confirm is pressed.
		modifyBuilder.setPositiveButton("确定", new ModifyInfoClickListener(this, et_money, spin_pro));
		modifyBuilder.setNegativeButton("取消", new ModifyDialogCancelListener(this));
		modifyBuilder.show();
	}

	final void showCancelDialog()
	{
		AlertDialog.Builder cancelBuilder = new AlertDialog.Builder(context);
		cancelBuilder.setTitle("是否进行注销？");
		cancelBuilder.setMessage("分红日前解约当季只能享受活期利率，请谨慎操作。");
		cancelBuilder.setIcon(android.R.drawable.ic_dialog_info);
		// Confirm sends the cancel packet for the row selected in onItemClick.
		cancelBuilder.setPositiveButton("确定", new ProductCancelConfirmListener(this));
		cancelBuilder.setNegativeButton("取消", new CancelDialogCancelListener(this));
		cancelBuilder.show();
	}
}
