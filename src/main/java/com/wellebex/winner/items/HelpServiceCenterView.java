/*
 * Shows service-center help text and a hotline button in a full-size panel. The button's listener
 * gets this view, and setPhoneNumber puts the number on the button.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public class HelpServiceCenterView extends LinearLayout {

	private TextView contentView;
	Button phoneButton;

	public HelpServiceCenterView(Context context) {
		super(context);

		inflate(context, R.layout.help_service_center, this);
		contentView = ((TextView) findViewById(R.id.content));
		phoneButton = (Button) findViewById(R.id.help_phone_num);
		phoneButton.setOnClickListener(new HotlineClickListener(this));
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	public void setContent(String content) {
		contentView.setText(content);
	}


	/**
	 * The visible text carries the "热线：" prefix while the hint holds the bare number. A hint is
	 * drawn only when the text is empty, so the hint stays hidden here.
	 */
	public void setPhoneNumber(String phoneNum){
		phoneButton.setText("热线：" + phoneNum);
		phoneButton.setHint(phoneNum);
	}
}
