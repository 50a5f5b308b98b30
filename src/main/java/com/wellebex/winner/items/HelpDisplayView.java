/*
 * Shows a help text in a full-size panel: it inflates the help layout into itself and keeps its
 * single text view, which setContent overwrites.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public class  HelpDisplayView extends LinearLayout{


	TextView contentView;

	public HelpDisplayView(Context context) {
		super(context);

		inflate(context,R.layout.help_show,this);
		contentView=((TextView)findViewById(R.id.content));
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	public void setContent(String content){
		contentView.setText(content);
	}
}
