/*
 * Dialog with a fixed frame: title icon, title text and close button, a message text, a content
 * area and up to three buttons. setButton stores, for each button, a Message from the dialog's
 * handler that carries the listener; DialogButtonClickListener sends a copy on click and dismisses
 * the dialog. The setContentView overrides add views into the content area instead of replacing
 * the frame, and setTitle switches the dialog back to the message text.
 */
package com.wellebex.winner.application.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

public class WinnerDialog extends Dialog {
    /**
     * setButton obtains its Messages from this handler, with what set to the button constant and
     * obj to the listener.
     */
    Handler handler = new DialogHandler(this);
    private ImageView iconView;
    private TextView titleView;
    private ImageButton closeButton;
    private LinearLayout contentLayout;
    private LinearLayout buttonLayout;
    private Button yesButton;
    private Button noButton;
    private Button cancelButton;
    private TextView messageView;
    /**
     * One listener serves all four buttons and tells them apart by view id.
     */
    private View.OnClickListener buttonListener = new DialogButtonClickListener(this);
    /**
     * null when the button was given no listener; a click on it then only dismisses.
     */
    Message positiveMessage;
    Message negativeMessage;
    Message neutralMessage;

    public WinnerDialog(Context context) {
        super(context, R.style.WinnerDialog);
        // super is called because this class's setContentView adds into contentLayout, which is
        // still null at this point.
        super.setContentView(R.layout.winner_dialog);
        iconView = (ImageView) findViewById(R.id.winner_dialog_title_icon);
        titleView = (TextView) findViewById(R.id.winner_dialog_title_text);
        closeButton = (ImageButton) findViewById(R.id.winner_dialog_title_close);
        messageView = (TextView) findViewById(R.id.winner_dialog_message);
        contentLayout = (LinearLayout) findViewById(R.id.winner_dialog_content);
        buttonLayout = (LinearLayout) findViewById(R.id.winner_dialog_button_layout);
        yesButton = (Button) findViewById(R.id.winner_dialog_button_yes);
        noButton = (Button) findViewById(R.id.winner_dialog_button_no);
        cancelButton = (Button) findViewById(R.id.winner_dialog_button_cancel);

        // The close button shares the listener but matches no case there, so it only dismisses.
        closeButton.setOnClickListener(buttonListener);
        yesButton.setOnClickListener(buttonListener);
        noButton.setOnClickListener(buttonListener);
        cancelButton.setOnClickListener(buttonListener);
    }

    /**
     * BUTTON1, BUTTON2 and BUTTON3 are the constants inherited from DialogInterface; any other
     * value returns null.
     */
    public Button getButton(int whichButton) {
        switch (whichButton) {
            case BUTTON1:
                return yesButton;
            case BUTTON2:
                return noButton;
            case BUTTON3:
                return cancelButton;
            default:
                return null;
        }
    }

    public void setButton(int whichButton, CharSequence text, final DialogInterface.OnClickListener listener) {
        Message message = null;
        if (listener != null) {
            // what holds the button constant and obj the listener, so the handler receives both.
            message = handler.obtainMessage(whichButton, listener);
        }
        // Each known button is made visible together with the button row; calling again for the
        // same button replaces its text and its message.
        switch (whichButton) {
            case BUTTON1:
                yesButton.setText(text);
                yesButton.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                positiveMessage = message;
                break;
            case BUTTON2:
                noButton.setText(text);
                noButton.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                negativeMessage = message;
                break;
            case BUTTON3:
                cancelButton.setText(text);
                cancelButton.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                neutralMessage = message;
                break;
            default:
                // An unknown constant throws without changing any button.
                throw new IllegalArgumentException("Button does not exist");
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout root's XML layout params. Views
        // accumulate: each call adds another child to the content area and hides the message text.
        View view = getLayoutInflater().inflate(layoutResID, null);
        contentLayout.addView(view);
        contentLayout.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void setContentView(View view) {

        contentLayout.addView(view);
        contentLayout.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.addView(view, params);
        contentLayout.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
        // Setting a title hides the content area and shows the message text, so setContentView
        // must come after setTitle for custom content to stay visible.
        contentLayout.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        contentLayout.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

}
