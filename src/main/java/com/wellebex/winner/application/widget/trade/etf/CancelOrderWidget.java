/*
 * Shows a table of entrusts with a button on each row and cancels the row the user picks. initData
 * chooses one of three list queries from businessType, and their replies replace the table's
 * TradeQuery. A row button stores the row index, moves the query cursor there and asks for
 * confirmation. Confirming calls submitCancel, whose reply is checked in onDataReceived, where a
 * non-null answer removes the row and reloads the list.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class CancelOrderWidget extends TradeTableBase
{

    public CancelOrderWidget(Context context, Widget widget, ViewGroup viewgroup)
    {
        super(context, widget, viewgroup);
        dialogTitle = "\u63D0\u793A";
    }

    @Override
    protected String getDefaultButtonText()
    {
        return "\u64A4\u5355";
    }

    @Override
    protected boolean hasButtonColumn()
    {
        return true;
    }

    @Override
    protected void onDataReceived(int i, byte abyte0[])
    {
        switch(i)
        {
        // List replies: the whole body becomes the new query, so the table shows the latest full
        // list.
        case 7723: 
        case 9836: 
        case 9838: 
            query = new TradeQuery(abyte0);
            setQuery(query);
            break;

        // Cancel replies: a non-null answer object counts as accepted. On that branch the selected
        // row is removed locally and initData requests the list again; the other branch only shows
        // a toast.
        case 7404: 
        case 7711: 
        case 28430: 
        case 28431: 
            TablePacket tablepacket = new TablePacket(abyte0);
            if(tablepacket.getAnsDataObj() != null)
            {
                Toast.makeText(context, "\u64A4\u5355\u59D4\u6258\u63D0\u4EA4\u6210\u529F\uFF01", Toast.LENGTH_SHORT).show();
                // entrustIndex holds the most recently clicked row, so a click between sending the
                // cancel and receiving the reply changes which row is removed.
                query.deleteRow(entrustIndex);
                setQuery(query);
                initData();
            } else
            {
                Toast.makeText(context, "\u64A4\u5355\u59D4\u6258\u63D0\u4EA4\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
            }
            break;

        default:
            break;
        }
    }

    // maps the menu code to the entrust query type
    public void setBusinessType(String s)
    {
        // Any code other than the two listed, including unknown ones, selects "1", which initData
        // handles in its default branch; a null code throws NullPointerException.
        if(s.equals("1-21-13-2-7"))
            businessType = "4";
        else
        if(s.equals("1-21-13-2-8"))
            businessType = "5";
        else
            businessType = "1";
    }

    @Override
    protected void preShow()
    {
        super.preShow();
        // Assigned after super.preShow(), so it replaces any value the base call assigned.
        functionId = 7723;
    }

    @Override
    protected void initData()
    {
        // setBusinessType must run first, because Integer.valueOf on a null businessType throws
        // NumberFormatException.
        int i = Integer.valueOf(businessType).intValue();
        switch(i)
        {
        case 4:
            TradeRequests.queryEtfSharePurchase(handler, null);
            break;

        case 5:
            TradeRequests.queryEtfCashPurchase(handler, null);
            break;

        default:
            TradeRequests.queryEtfEntrust(handler, null);
            break;
        }
    }

    @Override
    protected void onButtonClicked(int i)
    {
        super.onButtonClicked(i);
        entrustIndex = i;
        // Moving the cursor makes every later getInfoByParam call, here and in submitCancel, read
        // the clicked row.
        query.setIndex(entrustIndex);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("\u63D0\u793A");
        String s = query.getInfoByParam("entrust_no");
        if(s != null && s.trim().length() > 0)
            s = "\u662F\u5426\u64A4\u5355? \u59D4\u6258\u53F7\uFF1A" + s;
        else
            s = "\u662F\u5426\u64A4\u5355?";
        builder.setMessage(s);
        builder.setPositiveButton("\u786E\u5B9A", new CancelConfirmListener(this));
        // A null listener just closes the dialog without sending anything.
        builder.setNegativeButton("\u53D6\u6D88", null);
        builder.show();
    }

    /**
     * The entrust number is checked before the fund code, so when both are blank only the
     * entrust-number toast appears. Arguments go to cancelFundEntrust as company, entrust number,
     * code, amount; company and amount are not checked.
     */
    protected void submitCancel()
    {
        String s = query.getInfoByParam("fund_code");
        String s1 = query.getInfoByParam("entrust_no");
        String s2 = query.getInfoByParam("amount");
        String s3 = query.getInfoByParam("fund_company");
        if(s1 != null && !s1.trim().equals(""))
            if(s != null && !s.trim().equals(""))
            {
                TradeRequests.cancelFundEntrust(s3, s1, s, s2, (Handler) handler);
                dialogTitle = "\u786E\u8BA4\u64A4\u5355\uFF1F";
                s1 = query.getInfoByParam("entrust_no");
                if(s1 != null && s1.trim().length() > 0)
                    dialogTitle += "\u59D4\u6258\u53F7\uFF1A" + s1;
            } else
            {
                Toast.makeText(context, "\u4EE3\u7801\u4E3A\u7A7A\uFF01", Toast.LENGTH_SHORT).show();
            }
        else
            Toast.makeText(context, "\u59D4\u6258\u7F16\u53F7\u4E3A\u7A7A\uFF01", Toast.LENGTH_SHORT).show();
    }

    public TradeQuery query;
    private String businessType;
    public String dialogTitle;
    private int entrustIndex;
}
