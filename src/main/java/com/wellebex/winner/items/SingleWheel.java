/*
 * A picker panel that wraps a WheelView with confirm and cancel buttons, inflated from
 * single_wheel by both constructors. showAsDropDown snapshots the wheel's current item into
 * selectedIndex, then puts this view into a new PopupWindow anchored below the given view. The
 * button listeners and the dismiss listener each receive this instance, so they can reach its
 * package-visible fields. isShowing reports false until the popup has been created.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.zxzqhd.R;

public class SingleWheel extends LinearLayout {
	Button confirmButton;
	Button cancelButton;
	public WheelView wheelView;

	/**
	 * 取消
	 */
	View.OnClickListener cancelListener;

	/**
	 * 确定
	 */
	View.OnClickListener confirmListener;

	PopupWindow popupWindow;

	/**
	 * Set from the wheel each time the popup opens, so it holds the index from before the user
	 * moves the wheel.
	 */
	int selectedIndex;

	boolean enabled = false;

	public SingleWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.single_wheel, this);

		initViews();
	}

	public SingleWheel(Context context) {
		super(context);
		inflate(getContext(), R.layout.single_wheel, this);

		initViews();
	}

	private void initViews() {
		wheelView = (WheelView) findViewById(R.id.wheel);

		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new WheelConfirmListener(this));

		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new WheelCancelListener(this));
	}

	/*
	 * set the confirm event listener
	 */
	public void setConfirmListener(OnClickListener listener) {
		// Only stored here. The listeners built in initViews hold this instance and can read the
		// field.
		this.confirmListener = listener;
	}

	public void showAsDropDown(View view) {
		selectedIndex = wheelView.getCurrentItem();

		// A fresh PopupWindow is built on every call, replacing the previous reference.
		popupWindow = new PopupWindow(getContext());
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// This view becomes the popup's content, so it must not already have another parent when
		// shown.
		popupWindow.setContentView(this);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setOnDismissListener(new WheelDismissListener(this));
		popupWindow.showAsDropDown(view);
	}

	public void setAdapter(WheelAdapter adapter) {
		wheelView.setAdapter(adapter);
	}

	public boolean isShowing() {
		// popupWindow is null before the first showAsDropDown.
		if (popupWindow != null) {
			return popupWindow.isShowing();
		}
		return false;
	}
}
