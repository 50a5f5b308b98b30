/*
 * Checks the password form on submit and sends the change request. The checks run in order: old,
 * new and confirm must be non-empty, new must equal confirm, and new must differ from old. The
 * first failed check shows a short toast and stops, and the last two also clear the new and
 * confirm fields. When all pass, TradeRequests.changePassword is called with confirm, old, new,
 * the widget's businessType, account and handler.
 */
package com.wellebex.winner.application.widget.trade.password;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.wellebex.winner.net.TradeRequests;

class SubmitClickListener
  implements View.OnClickListener
{
  final PasswordWidget owner;

  SubmitClickListener(PasswordWidget paramPasswordWidget)
  {
    this.owner = paramPasswordWidget;
  }

  @Override
  public void onClick(View paramView)
  {
    String str1 = this.owner.oldPwdField.getText().toString();
    String str2 = this.owner.newPwdField.getText().toString();
    String str3 = this.owner.confirmPwdField.getText().toString();
    if (TextUtils.isEmpty(str1))
    {
      Toast.makeText(this.owner.context, "请输入旧密码!", Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.isEmpty(str2))
    {
      Toast.makeText(this.owner.context, "请输入新密码!", Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.isEmpty(str3))
    {
      Toast.makeText(this.owner.context, "请输入确认密码!", Toast.LENGTH_SHORT).show();
      return;
    }
    if (!str2.equals(str3))
    {
      Toast.makeText(this.owner.context, "密码输入不一致,请重试!", Toast.LENGTH_SHORT).show();
      this.owner.newPwdField.setText("");
      this.owner.confirmPwdField.setText("");
      return;
    }
    if (str2.equals(str1))
    {
      Toast.makeText(this.owner.context, "新旧密码不能相同,请重试!", Toast.LENGTH_SHORT).show();
      this.owner.newPwdField.setText("");
      this.owner.confirmPwdField.setText("");
      return;
    }
    // str3 equals str2 by this point, so the first argument holds the same text as the new
    // password.
    TradeRequests.changePassword(str3, str1, str2, this.owner.businessType, this.owner.account, this.owner.handler);
  }
}
