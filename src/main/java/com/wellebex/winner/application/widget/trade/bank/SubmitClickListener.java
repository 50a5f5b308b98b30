/*
 * Submit handler for the bank balance form. It reads both password fields and the bank and
 * currency spinners from BankBalanceWidget and checks the currency choice against bankNames. It
 * then checks that the passwords required by the chosen bank's center mode were entered, and on
 * the first problem it shows a toast or an alert and stops. When every check passes it sends a
 * single queryBankBalance request, and the widget's handler receives the reply.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.ViewConfig;
import com.wellebex.winner.net.TradeRequests;

class SubmitClickListener implements View.OnClickListener {
    final BankBalanceWidget outer;

    SubmitClickListener(BankBalanceWidget outer){
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        String bankPwd = this.outer.bankPwdEdit.getText().toString();
        String pwd = this.outer.securitiesPwdEdit.getText().toString();
        int bankPosition = this.outer.bankTypeSpinner.getSelectedItemPosition();
        String bankMoneyType = "";
        // A currency is only required when BankSelectedListener has filled bankNames; otherwise an
        // empty money type is sent.
        if (this.outer.bankNames != null && this.outer.bankNames.size() > 0) {
            int position = this.outer.moneyTypeSpinner.getSelectedItemPosition();
            // The position must be a valid index into bankNames; for example, with one entry only
            // position 0 passes.
            if (position == Spinner.INVALID_POSITION || (this.outer.bankNames != null && position > this.outer.bankNames.size() - 1)) {
                Toast.makeText(this.outer.context, "币种选择错误！", 0).show();
                return;
            }
            bankMoneyType = this.outer.bankNames.get(position);
        }
        if (bankPosition == Spinner.INVALID_POSITION) {
            Toast.makeText(this.outer.context, "银行选择错误！", Toast.LENGTH_SHORT).show();
        } else {
            // bankPosition indexes bankInfos directly, so the bank spinner must follow the order
            // of that array.
            ViewConfig bankConfig = this.outer.bankInfos[bankPosition];
            String outBankNo = bankConfig.getName();
            // Before the data is loaded, the session's fund account takes the place of the bank's
            // tag, so that path needs a current session.
            String accountType = this.outer.dataLoaded ? bankConfig.getTag() : WinnerApplication.getInstance().getServiceManager().getCurrentSession().getFundAccount();
            String bankCode = bankConfig.getFormat();
            // Which passwords the bank requires: 1 fund, 2 bank, 3 both
            int intCenterFlag = bankConfig.getCenterMode();
            String msg = "";
            // Mode 2 needs only the bank password and mode 1 only the fund password.
            if (intCenterFlag == 2) {
                msg = "请输入银行密码！";
                if (bankPwd == null || bankPwd.equals("")) {

                    new AlertDialog.Builder(this.outer.context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(msg).show();

                    return;
                }
            } else if (intCenterFlag == 1) {
                msg = "请输入资金密码！";
                if (pwd == null || pwd.equals("")) {

                    new AlertDialog.Builder(this.outer.context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(msg).show();

                    return;
                }
            } else if (intCenterFlag == 3) {
                msg = "请输入银行和资金密码！";
                // In mode 3, if both passwords are empty the alert asks for both; otherwise it
                // names whichever one is empty.
                if ((bankPwd == null || bankPwd.equals("")) && (pwd == null || pwd.equals(""))) {

                    new AlertDialog.Builder(this.outer.context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(msg).show();

                    return;

                } else if (bankPwd == null || bankPwd.equals("")) {
                    msg = "请输入银行密码！";

                    new AlertDialog.Builder(this.outer.context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(msg).show();

                    return;
                } else if (pwd == null || pwd.equals("")) {
                    msg = "请输入资金密码！";

                    new AlertDialog.Builder(this.outer.context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(msg).show();

                    return;
                }
            }
            // A center mode other than 1, 2 or 3 skips every password check and sends the request
            // at once.
            TradeRequests.queryBankBalance(outBankNo, bankPwd, pwd, bankMoneyType, this.outer.businessType, this.outer.handler, intCenterFlag, bankCode, accountType);

        }
    }
}
