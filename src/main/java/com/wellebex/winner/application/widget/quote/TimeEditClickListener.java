/*
 * Click handler for an EditText holding a time: it stores the field as the owner's editText and
 * parses its colon-separated hour and minute. Each part keeps its default of 9 or 30 until parsed,
 * and a failed parse is printed and stops at that part.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;
import android.widget.EditText;

class TimeEditClickListener implements View.OnClickListener {

	final QuoteMingxiView owner;

	TimeEditClickListener(QuoteMingxiView arg1) {
		super();
		owner = arg1;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof EditText) {

			owner.editText = (EditText) v;
			int hourMinute[] = new int[2];
			String timeStr = owner.editText.getText().toString();

			String str[] = timeStr.split(":");

			hourMinute[0] = 9;
			hourMinute[1] = 30;

			try {
				hourMinute[0] = Integer.valueOf(str[0]);
				hourMinute[1] = Integer.valueOf(str[1]);
			} catch (Exception e1) {

				e1.printStackTrace();
			}
		}
	}

}
