/*
 * Pops two wheel pickers with confirm and cancel buttons in a PopupWindow anchored under a given
 * view. showAsDropDown snapshots both wheels' current indexes into masterIndex and slaveIndex and
 * clears selectionChanged. It then builds a fresh popup, whose dismissal goes to
 * DoubleWheelDismissListener. The button listeners from bindViews are given this view, and callers
 * supply confirmListener.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * 自定义双滚轮视图，调用showAsDropDown()方法显示该视图。
 */
public class DoubleWheel extends LinearLayout{

	public WheelView masterWheel, slaveWheel;
	Button confirmButton, cancelButton;
	PopupWindow
	popupWindow;
	int
	/** 主滚轮的当前选中的索引值 */
	masterIndex,
	/** 副滚轮的当前选中的索引值 */
	slaveIndex;
	OnClickListener
	/** 确认按钮的点击监视器 */
	confirmListener,
	/** 取消按钮的点击监视器 */
	cancelListener;

	boolean selectionChanged = false;

	/**
	 * 构造函数，创建主/从滚轮视图，调用showAsDropDown()方法的时候显示
	 */
	public DoubleWheel(Context context) {
		super(context);
		inflate(getContext(), R.layout.double_wheel, this);
		// Only the code-built instance sets wrap-content params; the XML constructor gets them
		// from its parent layout.
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		bindViews();
	}

	public DoubleWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.double_wheel, this);
		bindViews();
	}

	private void bindViews(){
		masterWheel = (WheelView) findViewById(R.id.wheel_master);
		slaveWheel = (WheelView) findViewById(R.id.wheel_slave);
		confirmButton = (Button) findViewById(R.id.confirm);
		cancelButton = (Button) findViewById(R.id.cancel);
		confirmButton.setOnClickListener(new DoubleWheelConfirmListener(this));
		cancelButton.setOnClickListener(new DoubleWheelCancelListener(this));
	}

	/**
	 * 设置确认按钮的点击监视器
	 * @param listener
	 */
	public void setOnConfirmListener(OnClickListener listener) {
		confirmListener = listener;
	}

	/**
	 * 显示主/从滚轮
	 * @param dropDownView 弹出窗口所依附的视图
	 */
	public void showAsDropDown(View dropDownView) {
		masterIndex = masterWheel.getCurrentItem();
		slaveIndex = slaveWheel.getCurrentItem();
		selectionChanged = false;
		// A new popup is made on every call, so isShowing tracks only the latest one.
		popupWindow = new PopupWindow(getContext());
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setContentView(this);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setTouchable(true);

		// Not focusable, so key events and the soft keyboard stay with the underlying window while
		// the popup still takes touches.
		popupWindow.setFocusable(false);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setOnDismissListener(new DoubleWheelDismissListener(this));
		popupWindow.showAsDropDown(dropDownView);
	}

	/**
	 * False before the first showAsDropDown, while popupWindow is still null.
	 */
	public boolean isShowing() {
		if ( popupWindow != null)
			return  popupWindow.isShowing();
		return false;
	}

	/**
	 * Changes only this view's visibility. INVISIBLE keeps its space, and the popup is not
	 * dismissed.
	 */
	public void setShown() {
		this.setVisibility(View.VISIBLE);
	}

	public void setHidden() {
		this.setVisibility(View.INVISIBLE);
	}

}
