/*
 * Fund subscription form built on EtfPurchaseWidget, overriding the packet sent, the amount check,
 * the confirmation text and the reply handling. submitPurchase sends a FundMonetarySubPacket with
 * the typed amount as the entrust balance. A reply with id 28527 sets resultMessage and posts a
 * SubscribeResultDialog to the UI thread; other ids go to the superclass. preShow relabels the
 * amount field as an entrust amount.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetarySubPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class FundSubscribeWidget extends EtfPurchaseWidget
{
	public FundSubscribeWidget(Context context, Widget parentWidget, ViewGroup parentView)
	{
		super(context, parentWidget, parentView);
	}

	@Override
	protected void submitPurchase()
	{
		FundMonetarySubPacket subPacket = new FundMonetarySubPacket();
		subPacket.setExchangeType(exchangeType);
		subPacket.setStockAccount(getStockAccount());
		subPacket.setStockCode(getCodeText());
		subPacket.setEntrustBalance(getAmount());
		
		TradeRequests.sendPacket(subPacket, handler);
	}

	@Override
	protected boolean validateAmount()
	{
		boolean result = false;
		String amountStr = amountInput.getText().toString();
		if (!CommonUtils.isBlank(amountStr))
		{
			// Each dot-separated part must pass CommonUtils.isNumeric, so "100.5" is checked as
			// "100" and "5". The first failing part shows balanceiserror.
			String[] s = amountStr.split("\\.");
			for (int i = 0; i < s.length; i++)
			{
				if (!CommonUtils.isNumeric(s[i]))
				{
					CommonUtils.showToastResId(context, R.string.balanceiserror);
					return result;
				}
			}
			try
			{
				double value = Double.parseDouble(amountStr);
				// Values within 0.0001 of zero count as zero, e.g. 0.00005. Values of -0.0001 and
				// below count as negative, so only values of at least 0.0001 pass.
				if (value < 0.0001 && value > -0.0001)
				{
					CommonUtils.showToastResId(context, R.string.balanceiszero);
					return result;
				}
				if (value <= -0.0001)
				{
					CommonUtils.showToastResId(context, R.string.balanceisnegative);
					return result;
				}
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
				CommonUtils.showToastResId(context, R.string.balanceiserror);
				return result;
			}
		}
		else
		{
			CommonUtils.showToastResId(context, R.string.balanceisnull);
			return result;
		}
		return true;
	}

	@Override
	protected String buildConfirmMessage()
	{
		// Uses the same four-line layout as the cash purchase confirmation, but labels the amount
		// as a 申购 amount.
		String confirmMessage = "股票代码：" + codeGroup.getCode();
		confirmMessage += ("\n股票名称:" + codeGroup.getNameText());
		confirmMessage += "\n股东账号:" + getStockAccount();
		confirmMessage += "\n申购金额:" + amountInput.getText().toString();
		return confirmMessage;

	}

	/** 处理委托返回 */
	@Override
	protected void onNetworkEvent(INetworkEvent event)
	{
		if (28527 == event.getFunctionId())
		{
			FundMonetarySubPacket packet = new FundMonetarySubPacket(event.getMessageBody());
			String errorNo = packet.getErrorNum();
			if (CommonUtils.isBlank(errorNo) || "0".equals(errorNo))
			{
				String entrustSerial = packet.getEntrustNo();
				String tradeResultMessage = "";
				if (!CommonUtils.isBlank(entrustSerial))
					tradeResultMessage += ("委托提交成功！ 委托号：" + entrustSerial);
				else
					tradeResultMessage += "委托提交成功！";
				tradeResultMessage+="\n";
				// Success text gets a leading space and a trailing newline. On error below,
				// errorInfo is stored as is.
				resultMessage = ' ' + tradeResultMessage;
				runOnUiThread2(new SubscribeResultDialog(this));
			}
			else
			{
				String errorInfo = packet.getErrorInfo();
				// A blank error shows no dialog, though OK is still re-enabled afterwards.
				if (!CommonUtils.isBlank(errorInfo))
				{
					resultMessage = errorInfo;
					runOnUiThread2(new SubscribeResultDialog(this));
				}
			}
			setOkEnabled(true);
		}
		else
		{
			super.onNetworkEvent(event);
		}
	}

	@Override
	protected void preShow()
	{
		super.preShow();
		// Runs after super.preShow, which has to bind amountLabel and amountInput first.
		amountLabel.setText("委托金额");
		amountInput.setHint("请输入委托金额");
	}
}
