/*
 * A clickable row built from the my_preference layout, with a main title and a visible check box;
 * the second title is hidden. Title text, color and size come from StyleIds.commonSelectView
 * attributes. Callers then use setTitle and setChecked. setItemClickListener registers on the
 * whole row, not the check box.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.StyleIds;

/**
 * 该类封装了选择项目的视图
 * 屏蔽了子视图的细节，通过该类的接口进行选择
 *
 */
public class CommonSelectView extends LinearLayout {

	private TextView mainTitle;
	private TextView slaveTitle;
	private CheckBox selectBox;

	public CommonSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		// initViews must run first because the values go to mainTitle. Indexes 0, 2 and 4 are
		// positions in that attribute array, and the size defaults to 20 when unset.
		TypedArray array = context.obtainStyledAttributes(attrs, StyleIds.commonSelectView);
		mainTitle.setText(array.getString(0));
		setTitleColor(array.getColor(2,context.getResources().getColor(android.R.color.black)));
		setTitleTextSize(array.getInteger(4, 20));

		// The TypedArray must not be used after it is recycled.
		array.recycle();
		//为了确保按钮的可点击性
		this.setClickable(true);
		this.setFocusable(true);
		this.setBackgroundResource(android.R.drawable.btn_default);

	}

	private void initViews(){
		inflate(getContext(), R.layout.my_preference, this);
		mainTitle = (TextView) findViewById(R.id.mainTitle);
		slaveTitle = (TextView) findViewById(R.id.slaveTitle);
		slaveTitle.setVisibility(GONE);
		selectBox = (CheckBox) findViewById(R.id.selectBtn);
		selectBox.setVisibility(VISIBLE);
	}

	public void setTitleTextSize(float textSize){
		mainTitle.setTextSize(textSize);
	}

	public void setTitleColor(int color){
		mainTitle.setTextColor(color);
	}

	public void setItemClickListener(OnClickListener listener){
		this.setOnClickListener(listener);
	}

	public void setTitle(String text){
		mainTitle.setText(text);
	}

	public void setChecked(boolean checked){
		selectBox.setChecked(checked);
	}
}
