/*
 * Displays one fund-company row with name, fund count and code. setCodeAndHighlight also gives the
 * row a highlight background when its code matches FundListView.selectedFundCode.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public class FundSituationView extends BaseListItemView{
	
	private TextView fundNumText;

	private TextView codeText;

	private TextView nameText;

	public FundSituationView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.fundsituation_list_item, this, true);

		// 基金公司名称
		nameText = (TextView) findViewById(R.id.fundcompanynameTv);

		fundNumText = (TextView) findViewById(R.id.fundnumTv);

		// 公司代码
		codeText = (TextView) findViewById(R.id.fundcompanycode);

	}

	/**
	 * Returns the text currently shown, which is whatever the last setCodeAndHighlight wrote.
	 */
	public String getCode() {
		return codeText.getText().toString();
	}

	public void setCompanyName(String name) {
		nameText.setText(name);
	}

	public void setFundNum(String num) {
		fundNumText.setText(num);
	}

	public void setCodeAndHighlight(String code) {

		// code must not be null. It is trimmed before comparing, and a null selectedFundCode never
		// matches. A non-matching code clears any background set for an earlier code.
		if (code.trim().equals(FundListView.selectedFundCode))
			setBackgroundResource(R.drawable.s_list_highlight);
		else
			setBackgroundDrawable(null);

		codeText.setText(code);
	}

}
