/*
 * Shows an on-screen numeric keypad for trade inputs. An event of type 4098 binds the target field
 * and an input type. Each key click is then checked against a length limit for that type and, if
 * accepted, handed to KeyPressTask through runOnUiThread2. Event listening is registered in
 * preShow and removed in onAfterHide.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.event.action.Event4098Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.message.MessageHolder;

public class TradeKeyboardWidget extends Widget implements View.OnClickListener,
        Event4098Callback {
    public TradeKeyboardWidget(Context context, Widget parentWidget,
            ViewGroup parentLayout) {
        super(context, parentWidget, parentLayout);
    }

    /**
     * Stays null until an event binds a field, and clicks made before that are ignored.
     */
    EditText editText;
    /**
     * Starts at a value that no case in onClick matches, so no length limit applies until an event
     * sets the type.
     */
    private int inputType = Integer.MIN_VALUE;
    /**
     * Maximum field length for input type 0; longLimit plays the same role for type 1.
     */
    private final int shortLimit = 6;
    private final int longLimit = 10;

    @Override
    public void onEvent(MessageHolder holder) {
        // 显示键盘并绑定输入框
        if (holder.getType() == 4098) {
            // The field and its type arrive in one message: obj holds the EditText and arg1 holds
            // the input type.
            this.editText = (EditText) holder.message.obj;
            this.inputType = holder.message.arg1;
        }
    }

    @Override
    protected void onAfterHide() {
        super.onAfterHide();
        // 注销事件通知
        unregisterCallback(this);
    }

    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.trade_keyboard_widget);
    }

    @Override
    protected void preShow() {
        super.preShow();
        // Every key, including delete and enter, routes to onClick here, which decides whether the
        // press goes through.
        findView(R.id.key_btn0).setOnClickListener(this);
        findView(R.id.key_btn1).setOnClickListener(this);
        findView(R.id.key_btn2).setOnClickListener(this);
        findView(R.id.key_btn3).setOnClickListener(this);
        findView(R.id.key_btn4).setOnClickListener(this);
        findView(R.id.key_btn5).setOnClickListener(this);
        findView(R.id.key_btn6).setOnClickListener(this);
        findView(R.id.key_btn7).setOnClickListener(this);
        findView(R.id.key_btn8).setOnClickListener(this);
        findView(R.id.key_btn9).setOnClickListener(this);
        findView(R.id.key_btn_douhao).setOnClickListener(this);
        findView(R.id.key_btn_delete).setOnClickListener(this);
        findView(R.id.key_btn_enter).setOnClickListener(this);

        // 注册事件通知
        registerCallback(this);
    }

    // 超过长度限制时忽略按键，否则处理按键
    @Override
    public void onClick(View v) {
        if (editText != null) {
            Button b = (Button) v;
            String text = b.getText().toString();
            int selectionStart = -1;

            Editable editable = editText.getEditableText();
            // The limit test adds the button label's length to the current text length. For
            // example, type 0 with 6 characters and a one-character key gives 7 > 6, so the press
            // is dropped. Types other than 0 and 1 are never limited.
            switch (inputType) {
                case 0: {
                    selectionStart = editable.length();
                    if (selectionStart + text.length() > shortLimit) {
                        return;
                    }
                    break;
                }
                case 1: {
                    selectionStart = editable.length();
                    if (selectionStart + text.length() > longLimit) {
                        return;
                    }
                    break;
                }
            }

            // The edit itself happens in KeyPressTask, which reads the cursor position when it
            // runs.
            runOnUiThread2(new KeyPressTask(TradeKeyboardWidget.this, v));
        }
    }
}
