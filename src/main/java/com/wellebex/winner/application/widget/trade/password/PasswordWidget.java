/*
 * Shows the change-password form and reports the result. preShow installs a PasswordMessageHandler
 * as this widget's handler, reads the account type from the current session, and binds the fields
 * and buttons. The submit listener reads the package-private fields, businessType, account and
 * handler, and handleResult is called back with the reply. The reply is decoded with the packet
 * class that matches businessType and the function id; on success a dialog shows and all three
 * fields are cleared.
 */
package com.wellebex.winner.application.widget.trade.password;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginChangeUserPwdPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsModifyClientPasswdPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.ModifyPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;

public class PasswordWidget extends Widget
{
  private Button cancelButton;

  @SuppressWarnings("unused")
  CharSequence[] companys = null;
  // 1: stock account, 2: futures account, 3: margin account
  int businessType = 1;
  EditText confirmPwdField;
  private Button submitButton;
  /**
   * Set by setAccount and read by the submit listener at click time; it stays null until
   * setAccount is called.
   */
  String account;
  EditText newPwdField;
  EditText oldPwdField;
  /**
   * Text put in front of the success message; if setPrefix was never called, the concatenation
   * inserts the word null.
   */
  private CharSequence prefix = null;

  public PasswordWidget(Context context, Widget parent, ViewGroup viewGroup)
  {
    super(context, parent, viewGroup);
  }

  void handleResult(Message msg)
  {
    // msg.obj must be an INetworkEvent, since any other object makes this cast throw
    // ClassCastException.
    INetworkEvent event = (INetworkEvent)msg.obj;
    int functionId = event.getFunctionId();
    byte[] body = event.getMessageBody();
    // A reply with no body ends handling without any message to the user.
    if (body == null)
      return;
    // Types 1 and 3 share function id 201, so businessType alone picks between ModifyPacket and
    // MarginChangeUserPwdPacket. A reply whose id does not match the current type's id is ignored;
    // for example type 2 with id 201 falls through every branch.
    if ((this.businessType == 1) && (functionId == 201))
    {
	     if (body != null)
	      {
	        ModifyPacket packet = new ModifyPacket(body);
	        // A reply without answer data is dropped without any message to the user.
	        if ((packet == null) || (packet.getAnsDataObj() == null))
	          return;
	        // Success requires the error number to be exactly "0"; any other value shows the
	        // server's error text in a long toast and keeps what the user typed.
	        if (!packet.getErrorNum().equals("0"))
	        	Toast.makeText(this.context, packet.getErrorInfo(), Toast.LENGTH_LONG).show();
	        else
	        {
	            // The success dialog has only a close button, and the fields are cleared right
	            // after it is shown.
	            String str = (String)this.prefix + "修改成功";
	            new AlertDialog.Builder(this.context).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("密码修改").setMessage(str).show();
	            this.oldPwdField.setText("");
	            this.newPwdField.setText("");
	            this.confirmPwdField.setText("");
	        }
	      }
     }else if((this.businessType == 2) && (functionId == 28018)){
      if (body != null)
      {
        FutsModifyClientPasswdPacket packet = new FutsModifyClientPasswdPacket(body);
        if ((packet == null) || (packet.getAnsDataObj() == null))
          return;
        if (!packet.getErrorNum().equals("0"))
        	Toast.makeText(this.context, packet.getErrorInfo(), Toast.LENGTH_LONG).show();
        else
         {
            String str = (String)this.prefix + "修改成功";
            new AlertDialog.Builder(this.context).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("密码修改").setMessage(str).show();
            this.oldPwdField.setText("");
            this.newPwdField.setText("");
            this.confirmPwdField.setText("");
          }
       	}
    }else if((this.businessType == 3) && (functionId == 201)){
        if (body != null){
	       MarginChangeUserPwdPacket packet = new MarginChangeUserPwdPacket(body);
	        if ((packet == null) || (packet.getAnsDataObj() == null))
	          return;
	        // The margin packet exposes its error code through getErrorNo rather than getErrorNum.
	        if (!packet.getErrorNo().equals("0"))
	        	Toast.makeText(this.context, packet.getErrorInfo(), Toast.LENGTH_LONG).show();
	        else
	      	{
	      		String str = (String)this.prefix + "修改成功";
	      		new AlertDialog.Builder(this.context).setIcon(android.R.drawable.ic_menu_agenda).setNegativeButton("关闭", null).setTitle("密码修改").setMessage(str).show();
	      		this.oldPwdField.setText("");
	      		this.newPwdField.setText("");
	      		this.confirmPwdField.setText("");
            }
      	}
     }
  }

  private void bindViews()
  {
    // Views are looked up in the layout inflated by createContentView.
    this.oldPwdField = ((EditText)findView(R.id.oldpwd));
    this.newPwdField = ((EditText)findView(R.id.newpwd));
    this.confirmPwdField = ((EditText)findView(R.id.checkpwd));
    this.cancelButton = ((Button)findView(R.id.cancel));
    // Both listeners keep this widget and read its fields when clicked, so the fields assigned
    // here must be set before any click.
    this.cancelButton.setOnClickListener(new ClearClickListener(this));
    this.submitButton = ((Button)findView(R.id.submit_ok_button));
    this.submitButton.setOnClickListener(new SubmitClickListener(this));
  }

  public void setPrefix(CharSequence prefix)
  {
    this.prefix = prefix;
  }

  public void setAccount(String account)
  {
    this.account = account;
  }

  @Override
  public ViewGroup createContentView()
  {
    return inflateLayout(R.layout.trade_password_widget);
  }

  @Override
  protected void preShow()
  {
    super.preShow();
    // A new handler is created on each show and replaces any earlier one.
    this.handler = new PasswordMessageHandler(this);
    // Reset to 1 before the session lookup, so a show without a current session does not keep an
    // account type from an earlier show.
    this.businessType = 1;
    if (WinnerApplication.getInstance().getServiceManager().getCurrentSession() != null)
      this.businessType = WinnerApplication.getInstance().getServiceManager().getCurrentSession().getLevelInfo().getAccountType();
    // Views are bound again on each show, and new listeners are attached each time.
    bindViews();
  }
}
