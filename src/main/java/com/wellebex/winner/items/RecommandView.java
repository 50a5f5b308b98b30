/*
 * Inflates the recommend-friend layout and wires its contacts and send buttons to separate
 * listener classes, which receive this view. positionDialog shows a dialog placed relative to this
 * view.
 */
package com.wellebex.winner.items;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.zxzqhd.R;

public class RecommandView extends LinearLayout {

	Button contactsButton;
	Button sendButton;
	EditText telNumInput;

	public RecommandView(Context context) {
		super(context);
		bindViews();
	}

	private void bindViews() {
		inflate(getContext(), R.layout.recommand_friend, this);
		contactsButton = (Button) findViewById(R.id.contacts);
		sendButton = (Button) findViewById(R.id.send);
		telNumInput = (EditText) findViewById(R.id.telNum);
		contactsButton.setOnClickListener(new RecommandClickListener(this));
		sendButton.setOnClickListener(new RecommandSendSmsListener(this));
	}

	/** Centre the dialog over this view and show it */
	final void positionDialog(Dialog tools) {
		WindowManager.LayoutParams lp = tools.getWindow().getAttributes();

		Display display = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();

		int sWidth = display.getWidth();
		int sHeight = display.getHeight();

		int[] location = new int[2];
		getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];

		int width = this.getWidth();
		int height = this.getHeight();
		int dWidth = 300;
		int dHeight = LayoutParams.WRAP_CONTENT;
		// lp.x and lp.y are offsets from the window's gravity position, and here they equal the
		// view's centre minus the screen's centre. For example, a view at x = 100 that is 600
		// wide, on a 1080-wide screen, gives 100 + (600 - 1080) / 2 = -140, which is 400 - 540.
		int xx = x + (width - sWidth) / 2;
		int yy = y + (height - sHeight) / 2;

		lp.x = xx;
		lp.y = yy;

		tools.getWindow().setAttributes(lp);
		tools.show();
		// The 300 px width and wrap-content height are set after show().
		tools.getWindow().setLayout(dWidth, dHeight);
	}
}
