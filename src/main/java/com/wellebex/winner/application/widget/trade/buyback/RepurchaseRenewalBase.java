/*
 * Shows a trade table of buyback entrusts with one action button per row. A chosen action opens a
 * confirmation dialog, which then sends either a renewal-change request or a cancel-entrust
 * request. The row is chosen by moving tradeQuery's index, either in onItemClick or from a popup
 * menu for rows that allow several actions. Every dialog listener reads that current row, so the
 * index must be set before a dialog is shown. Whether the renewal dialogs ask for an end date
 * depends on getEndDateFlag, which looks up the row's code in a session-wide packet that
 * ensureDataLoaded requests when it is absent. A reply with function id 7703 or 7706 reloads the
 * table from its first page.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgRenewalChangePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

public class RepurchaseRenewalBase extends TradeTableBase  {

	/**
	 * Popup holding the per-row action menu. It is kept so that a later row click or menu pick can
	 * dismiss it before opening a dialog.
	 */
	PopupWindow actionPopup;
	
	public RepurchaseRenewalBase(Context ctx, Widget parent, ViewGroup container) {
		super(ctx, parent, container);
	}
	
	
	/**
	 * 显示续约对话框
	 */
   final void showRenewalDialog(){
	   // An end_date_flag of "0", which is also the fallback when the stock is not found, gives a
	   // plain confirmation that sends change type "1". Any other flag builds a dialog with a date
	   // selector, and that dialog sends change type "4" with the picked date.
	   if("0".equals(getEndDateFlag())) {
		   AlertDialog.Builder dialog = null;
		   dialog = new AlertDialog.Builder(context).setTitle("续约")
				   .setMessage("确定要进行续约操作?").setPositiveButton("确定",
						   new RepurchaseNoDateListener())
						   .setNegativeButton("取消", null)
						   .setIcon(android.R.drawable.ic_menu_agenda);
		   dialog.show();
	   }else {
	   AlertDialog.Builder dialog = null;
	   dialog = new AlertDialog.Builder(context).setTitle("续约")
			   .setPositiveButton("确定",
					   new RepurchaseDateListener())
			   .setNegativeButton("取消", null)
			   .setIcon(android.R.drawable.ic_menu_agenda);
	   LinearLayout layout = new LinearLayout(context);
	   LinearLayout.LayoutParams dt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
	   dt.setMargins(5, 5, 5, 5);
	   layout.setLayoutParams(dt);
	   layout.setOrientation(LinearLayout.VERTICAL);
	   layout.setGravity(Gravity.CENTER_HORIZONTAL);
	   // This reassigns dateEdit, so the date listener attached above reads the field of this
	   // dialog.
	   addDateSelector(layout);
	   dialog.setView(layout);
	   dialog.show();
   }
   }
	
	final void showRenewalChangeDialog(){
		   // Same split as showRenewalDialog: "0" sends change type "2" without a date. Any other
		   // flag sends change type "4" with a date, the same code the renewal date dialog sends.
		   if("0".equals(getEndDateFlag())) {
			   AlertDialog.Builder dialog = null;
			   dialog = new AlertDialog.Builder(context).setTitle("变更续约")
					   .setMessage("确定要进行变更续约操作?").setPositiveButton("确定",
							   new ReserveConfirmNoDateListener())
							   .setNegativeButton("取消", null)
							   .setIcon(android.R.drawable.ic_menu_agenda);
			   dialog.show();
		   } else {
		   AlertDialog.Builder dialog = null;
		   dialog = new AlertDialog.Builder(context).setTitle("变更续约")
				   .setPositiveButton("确定",
						   new ReserveConfirmDateListener())
				   .setNegativeButton("取消", null)
				   .setIcon(android.R.drawable.ic_menu_agenda);
		   LinearLayout layout = new LinearLayout(context);
		   LinearLayout.LayoutParams dt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
		   dt.setMargins(5, 5, 5, 5);
		   layout.setLayoutParams(dt);
		   layout.setOrientation(LinearLayout.VERTICAL);
		   layout.setGravity(Gravity.CENTER_HORIZONTAL);
		   addDateSelector(layout);
		   dialog.setView(layout);
		   dialog.show();
	   }
	 }
   
  /**
   * 显示取消续约对话框
   */
  final void showCancelRenewalDialog() {
	  AlertDialog.Builder dialog = null;
	  dialog = new AlertDialog.Builder(context).setTitle("取消续约")
			  .setMessage("确定要进行取消续约操作?").setPositiveButton("确定",
					  new RepurchaseDefaultListener())
					  .setNegativeButton("取消", null)
					  .setIcon(android.R.drawable.ic_menu_agenda);
	  dialog.show();
  }
   
  /**
   * 显示撤单对话框
   */
  final void showRevokeDialog() {
	  AlertDialog.Builder dialog = null;
	  dialog = new AlertDialog.Builder(context).setTitle("撤单")
			  .setMessage("确定要进行撤单操作?").setPositiveButton("确定",
					  new CancelEntrustListener())
					  .setNegativeButton("取消", null)
					  .setIcon(android.R.drawable.ic_menu_agenda);
	  dialog.show();
  }

  /**
   * Date field shared by addDateSelector, dateSetListener and the two date listeners. It is
   * replaced each time a date dialog is built, and it is null until the first one is built.
   */
  EditText dateEdit;	
  /**
	 * 添加续约日期控件
	 */
	private void addDateSelector(LinearLayout layout) {
		/**
		 * 提示词
		 */
		TextView textView = new TextView(context);
		textView.setText("请选择续约时间:");
		textView.setPadding(20, 10, 10, 10);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		textView.setTextColor(0xFFF8F8F8);
		layout.addView(textView);
		/**
		 * 日期输入框
		 */
		dateEdit = new EditText(context);
		// TYPE_NULL keeps the keyboard from editing the text, so the date comes only from the
		// picker opened on click.
		dateEdit.setInputType(InputType.TYPE_NULL);
		LinearLayout.LayoutParams tv = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		dateEdit.setLayoutParams(tv);
		// Starts with today's date, so confirming without opening the picker sends today.
		dateEdit.setText(CommonUtils.formatCalendarDate(Calendar.getInstance()));
		dateEdit.setPadding(20, 10, 20, 10);
		dateEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				// The picker always opens on today's date, not on the date already in the field.
				new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		layout.addView(dateEdit);
	}

	/**
	 * 发送续约变更请求
	 */
	void sendRenewalRequest(String changeType, String endDate) {
		BjhgRenewalChangePacket packet = new BjhgRenewalChangePacket();
		// The row's serial_no is used when present; otherwise entrust_no fills the serial slot.
		String serialNo = tradeQuery.getInfoByParam("serial_no");
		packet.setSerialNo(TextUtils.isEmpty(serialNo) ? tradeQuery.getInfoByParam("entrust_no") : serialNo);
		packet.setStockCode(tradeQuery.getInfoByParam("stock_code"));
		String entrustDate = tradeQuery.getInfoByParam("entrust_date");
		// entrust_date falls back to init_date. Hyphens are then stripped, so a yyyy-MM-dd value
		// becomes yyyyMMdd. A blank value is passed through unchanged.
		if (CommonUtils.isBlank(entrustDate)) {
			entrustDate = tradeQuery.getInfoByParam("init_date");
		}
		packet.setEntrustDate(!CommonUtils.isBlank(entrustDate) ? entrustDate.replace("-", "")
				: entrustDate);
		packet.setExchangeType(tradeQuery.getInfoByParam("exchange_type"));
		packet.setStockAccount(tradeQuery.getInfoByParam("stock_account"));
		packet.setEntrustNo(tradeQuery.getInfoByParam("entrust_no"));
		packet.setQrpChangeType(changeType);
		// The no-date dialogs pass null here, so the end date is set only for change type "4".
		if (!TextUtils.isEmpty(endDate)) {
			packet.setEndDate(endDate);
		}
		TradeRequests.sendRequest(packet, handler);
	}

	
  /**
   * 续约点击时的确定按钮
   */
	class RepurchaseNoDateListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			sendRenewalRequest("1", null);
		}
	}

  /**
   * 变更续约点击时的确定按钮
   */
	class ReserveConfirmNoDateListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			sendRenewalRequest("2", null);
		}

	}
	
	  /**
	   * 取消续约点击时的确定按钮
	   */
		class RepurchaseDefaultListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				sendRenewalRequest("3", null);
			}
		}
		
		 /**
		   * 变更续约点击时的确定按钮
		   */
		class ReserveConfirmDateListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// This assumes the field holds only digits and hyphens. After the hyphens are
				// removed, the int round trip sends the same digits back as a string.
				String postPo = dateEdit.getText().toString();
				int chooseDate = Integer.parseInt(postPo.replaceAll("-", ""));
				sendRenewalRequest("4", String.valueOf(chooseDate));
			}
			
		}
	/**
	 * 续约日期确认按钮
	 */
	class RepurchaseDateListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			String postPo = dateEdit.getText().toString();
			int chooseDate = Integer.parseInt(postPo.replaceAll("-", ""));
			sendRenewalRequest("4",String.valueOf(chooseDate));
		}
	}
	
	   /**
		 * 日期控件事件监听
		 */
		DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker datePicker, int y, int m, int d) {
				// DatePicker months are zero-based, hence the 1 + m. Month index 2 and day 7 give
				// y-03-07, which is the hyphenated form the date listeners strip.
				dateEdit.setText(new StringBuilder().append(y).append("-")
						.append(String.format("%02d", 1 + m)).append("-").append(String.format("%02d", d)).toString());
			}
		};
	@Override
	protected void addButtonRows() {
		// Each row gets one button label and action code. A blank flag is treated as "-1" so the
		// comparisons below need no null checks.
		int rows = tradeQuery.getRowCount();
		for (int i = 0; i < rows; i++) {
			tradeQuery.setIndex(i);
			String postPone = tradeQuery.getInfoByParam("can_postpone_flag");
			String isCancel = tradeQuery.getInfoByParam("cancel_flag");
			if (CommonUtils.isBlank(postPone))
				postPone = "-1";
			if (CommonUtils.isBlank(isCancel))
				isCancel = "-1";

			String btnString = "操作";
			int id = 0;
			// The action code is picked only when cancel_flag is "-1" or "0". can_postpone_flag
			// "1", "2" or "3" gives renewal, change or terminate (codes 1 to 3); any other
			// non-"-1" value, such as "13", keeps the generic label and code 0.
			if ("-1".equals(isCancel) || "0".equals(isCancel)) {
				if (!"-1".equals(postPone)) {
					if ("1".equals(postPone)) {
						btnString = "续约";
						id = 1;
					} else if ("2".equals(postPone)) {
						btnString = "变更";
						id = 2;
					} else if ("3".equals(postPone)) {
						btnString = "终止";
						id = 3;
					} else {
						btnString = "操作";
						id = 0;
					}
				}
			} else if ("1".equals(isCancel)) {
				if ("-1".equals(postPone) || CommonUtils.isEmptyString(postPone.trim())) {
					btnString = "撤单";
					id = 4;
				}
			}
			
			// A row with neither flag set is passed -1 instead of its index. Rows passed an index
			// keep their row number for the later click.
			if("-1".equals(postPone)&&("-1".equals(isCancel)||"0".equals(isCancel))) {
				addButtonRow(btnString, -1, id);
			} else {
				addButtonRow(btnString, i, id);
			}
		}
	}
	
	@Override
	protected boolean hasButtonColumn() {
		return true;
	}
	   
   /**
    * 取消委托的点击事件监听
    */
   class CancelEntrustListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			TradeQuery tradeData = tradeQuery;
			BjhgCancelEntrustPacket packet=new BjhgCancelEntrustPacket();
			String serialNo = tradeData.getInfoByParam("serial_no");
			if (TextUtils.isEmpty(serialNo)) {
				serialNo = tradeData.getInfoByParam("entrust_no");
			}
			packet.setEntrustNo(serialNo);
			packet.setBatchId(tradeData.getInfoByParam("batch_no"));
			String entrustDate = tradeData.getInfoByParam("entrust_date");
			if (CommonUtils.isBlank(entrustDate)) {
				entrustDate = tradeData.getInfoByParam("init_date");
			}
			packet.setEntrustDate(!CommonUtils.isBlank(entrustDate) ? entrustDate.replace("-", "")
					: entrustDate);
			packet.setStockCode(tradeData.getInfoByParam("stock_code"));
			packet.setExchangeType(tradeData.getInfoByParam("exchange_type"));
			packet.setStockAccount(tradeData.getInfoByParam("stock_account"));
			TradeRequests.sendRequest(packet, handler);
		}
	}
	
       
  
	@Override
	protected void onDataReceived(int aFunctionId, byte[] data) {
        super.onDataReceived(aFunctionId, data);
        // initData is overridden in subclasses, so the reload re-sends whichever list request the
        // concrete table uses.
        if(aFunctionId == 7703 || aFunctionId == 7706){
				CommonUtils.showToast(context, "委托提交成功！");
				resetToFirstPage();
				initData();
        }
	}
	
	@Override
	protected void onItemClick(View v) {
		super.onItemClick(v);
		
		// The tag holds the action code and the view id holds the row index. A negative tag does
		// nothing. Codes 1 to 4 match the cases below, and code 0 falls to the popup menu.
		int optPosition = (Integer) v.getTag();
		if(optPosition>=0){
			if (actionPopup != null && actionPopup.isShowing())
				actionPopup.dismiss();
			switch (optPosition) {
			case 1:
				tradeQuery.setIndex(v.getId());
				showRenewalDialog();
				break;
			case 2:
				tradeQuery.setIndex(v.getId());
				showRenewalChangeDialog();
				break;
			case 3:
				tradeQuery.setIndex(v.getId());
				showCancelRenewalDialog();
				break;
			case 4:
				tradeQuery.setIndex(v.getId());
				showRevokeDialog();
				break;
			default:
				// No index is set here because showActionPopup sets it from the same view id.
				showActionPopup(v);
			}
		}
	}
	
	/**
	 * 弹出菜单
	 */
	private void showActionPopup(View target) {
		tradeQuery.setIndex(target.getId());
		String canPostPoneFlag = tradeQuery.getInfoByParam("can_postpone_flag");
		String canCancelFlag = tradeQuery.getInfoByParam("cancel_flag");
		// Without a postpone flag no menu is built. A row like that is reached here only when its
		// tag is non-negative, for example cancel_flag "1" combined with a flag value that is not
		// "-1".
		if ("-1".equals(canPostPoneFlag) || canPostPoneFlag == null || CommonUtils.isEmptyString(canPostPoneFlag.trim())) {
			return;
		}
		LinearLayout actionView = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		actionView.setLayoutParams(lp);
		actionView.setGravity(Gravity.CENTER);
		actionView.setOrientation(LinearLayout.VERTICAL);
		// contains() lets one flag string enable several buttons. For example, "13" adds renewal
		// and terminate, and "2" adds change only.
		if (canPostPoneFlag.contains("1")) {
			Button but = createActionButton(R.string.bjhg_xuyue_btn);
			actionView.addView(but);
		}
		
		if(canPostPoneFlag.contains("2")) {
			Button but = createActionButton(R.string.bjhg_change_btn);
			actionView.addView(but);
		}
		
		if(canPostPoneFlag.contains("3")) {
			Button but = createActionButton(R.string.bjhg_cancel_btn);
			actionView.addView(but);
		}
			
		if("1".equals(canCancelFlag)) {
			Button but = createActionButton(R.string.bjhg_chedan_btn);
			actionView.addView(but);
		}
			
		// The last argument makes the popup focusable, so touches outside it close it.
		actionPopup = new PopupWindow(actionView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		actionPopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.s_searchbar_bgd));
		// Alpha 200 of 255 makes the background slightly see-through.
		actionPopup.getBackground().setAlpha(200);
		int location[] = new int[2];
		target.getLocationInWindow(location);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		int height = context.getResources().getDisplayMetrics().heightPixels;
		
		int popupHeight = CommonUtils.dipToPx(context, 180);

		// When the popup, estimated at 180dp, would pass the bottom of the screen, it is shifted
		// up by that height so it sits above the row, and it uses the second background.
		if (location[1] + popupHeight > height) {
			actionPopup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.s_searchbar_bgd_2));
			actionPopup.showAsDropDown(target, 0, -popupHeight);
		} else {
			actionPopup.showAsDropDown(target);
		}
	}
	
	/**
	 * 生成续约、撤单等按钮
	 */
	private Button createActionButton(int s) {
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.gravity = Gravity.CENTER;
		ll.setMargins(5, 5, 5, 5);
		Button actionBtn = new Button(context);
		actionBtn.setText(s);
		actionBtn.setId(s);
		actionBtn.setTextColor(0xFFF2F2F2);
		actionBtn.setBackgroundResource(R.drawable.btn_b_selector);
		actionBtn.setLayoutParams(ll);
		actionBtn.setGravity(Gravity.CENTER);
		actionBtn.setOnClickListener(buttonClickListener);
		return actionBtn;
	}

	private final View.OnClickListener buttonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (actionPopup != null && actionPopup.isShowing())
				actionPopup.dismiss();
			// 菜单按钮的 id 为其文字资源 id
			int id = v.getId();
			// tradeQuery's index was already moved to this row by showActionPopup, so the dialogs
			// act on it.
			if (id == R.string.bjhg_xuyue_btn) {
				showRenewalDialog();
			} else if (id == R.string.bjhg_change_btn) {
				showRenewalChangeDialog();
			} else if (id == R.string.bjhg_cancel_btn) {
				showCancelRenewalDialog();
			} else if (id == R.string.bjhg_chedan_btn) {
				showRevokeDialog();
			}
		}
	};
	
	
    @Override
    protected void preShow() {
	super.preShow();
	// The subclass sets its own id after calling super, so its value replaces this one.
	functionId = 7720;
    }

    @Override
    protected void initData() {
    	ensureDataLoaded();
    	// 103 and 7720 are passed straight to the query. The final true argument is handed on to
    	// sendQuery as it stands.
    	TradeQuery query = new TradeQuery(103, 7720);
    	TradeRequests.sendQuery(query, handler, true);
    }
    protected void ensureDataLoaded() {
    	// This requests the session's stock packet only when it is missing. Until the reply
    	// arrives, getEndDateFlag falls back to "0".
    	if(null == getWinnerApplication().getServiceManager().getCurrentSession().getBjhgQuery()) {
			TradeRequests.requestRepurchaseStocks(handler);
		}
    }
    
	/**
	 * 获取此标的的 end_date_flag，未找到时返回 "0"。
	 */
	public String getEndDateFlag(){
		// The search starts from the first row each time. It skips rows whose stock code does not
		// match and matching rows whose flag is empty, and returns the first non-empty flag for
		// the code. It returns "0" when the rows run out or the packet is absent.
		String code = tradeQuery.getCode();
    	TablePacket packet = getWinnerApplication().getServiceManager().getCurrentSession().getBjhgQuery();
		if(packet != null){
			packet.beforeFirst();
			String stockCode;
			String flag;
			do {
				if (!packet.nextRow()) {
					return "0";
				}
				stockCode = packet.getInfoByParam("stock_code");
				flag = packet.getInfoByParam("end_date_flag");
			} while (stockCode == null || !stockCode.equals(code) || CommonUtils.isEmptyString(flag));
			return flag;
		}
		return  "0";
	}

}
