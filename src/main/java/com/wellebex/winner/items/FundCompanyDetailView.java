/*
 * Displays one row of a fund company's fund list. The constructor inflates the row layout into
 * this view, caches its text views and wires the trade button to a listener that gets this view.
 * Plain setters write strings into the cached views. sendCodeMessage wraps a code in a Message
 * addressed by QuoteListWidget's simple class name and queues it on the application event queue.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;
import com.wellebex.winner.message.MessageHolder;

public class FundCompanyDetailView extends BaseListItemView {

	/**
	 * This field is package-private while the other views are private, so classes in this package
	 * can read it directly.
	 */
	TextView codeText;

	private TextView nameText;

	private TextView priceText;

	private TextView stateText;

	private TextView totalNavText;

	private TextView riskLevelText;

	private TextView riskLevelNameText;

	public FundCompanyDetailView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With attachToRoot true, the row layout's children become children of this view, which
		// lets the findViewById calls below find them.
		inflater.inflate(R.layout.funddetail_list_item, this, true);

		nameText = (TextView) findViewById(R.id.funddetailcompanynameTv);
		codeText = (TextView) findViewById(R.id.funddetailcompanycodeTv);
		priceText = (TextView) findViewById(R.id.funddetailcompanypriceTv);
		stateText = (TextView) findViewById(R.id.funddetailcompanystateTv);
		totalNavText = (TextView) findViewById(R.id.funddetailcompanystotalnavTv);
		riskLevelText = (TextView) findViewById(R.id.funddetailcompanysrisklevelTv);
		riskLevelNameText = (TextView) findViewById(R.id.funddetailcompanysrisklevelNameTv);

		Button fundTrade = (Button) findViewById(R.id.fund_totrade);
		fundTrade.setOnClickListener(new FundCompanyOrderClickListener(this));

	}

	/**
	 * Puts fundCode in the bundle under "id" and puts code in msg.obj as a CodeInfo built with -1.
	 * It tags the message with what 547 and wraps it in a MessageHolder with 513 and the simple
	 * name of QuoteListWidget. The message is then queued with WinnerApplication.enqueueEvent
	 * rather than delivered directly.
	 */
	final void sendCodeMessage(String code,String fundCode)
	{
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("id", fundCode);
		msg.obj = new CodeInfo(code, -1);
		msg.setData(bundle);
		msg.what = 547;
		MessageHolder holder = new MessageHolder(513, msg, QuoteListWidget.class.getSimpleName());

		WinnerApplication.enqueueEvent(holder);
	}
	
	
	/**
	 * Takes the View constants VISIBLE, INVISIBLE or GONE.
	 */
	public void setTotalNavVisibility(int visibility){
		totalNavText.setVisibility(visibility);
	}

	public void setCompanyName(String s) {
		nameText.setText(s);
	}

	public void setCompanyCode(String s) {
		codeText.setText(s);
	}

	public void setPrice(String s) {
		priceText.setText(s);
	}

	public void setState(String s) {
		stateText.setText(s);
	}

	public void setTotalNav(String s) {
		totalNavText.setText(s);
	}

	public void setRiskLevel(String s) {
		riskLevelText.setText(s);
	}

	public void setRiskLevelName(String s) {
		riskLevelNameText.setText(s);
	}
}
