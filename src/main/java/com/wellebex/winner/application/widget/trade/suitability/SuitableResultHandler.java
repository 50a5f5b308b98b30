/*
 * Routes the suitability replies by function id. Question query replies are parsed and passed to
 * loadQuestions. Answer submit replies store the scored risk level and open a result dialog.
 * Level-set replies store the hand-picked level and request the date again. Date replies store the
 * new end date. Each step triggers the next through ReloadValidDateListener,
 * ShowLevelDialogListener or a direct sendPacket, all of which use the page's resultHandler.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableLevelSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableQuesQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableSubmitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class SuitableResultHandler extends NetworkEventHandler {

    final AdequacyQuestionPage page;

    SuitableResultHandler(AdequacyQuestionPage page) {
        this.page = page;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(Message msg) {
        final INetworkEvent event = (INetworkEvent) msg.obj;
        byte[] buff = event.getMessageBody();

        int functionId = event.getFunctionId();
        // In this branch and the next two, a reply without an answer object is dropped silently.
        if (functionId == 28339) {
            TradeSuitableQuesQuery packet = new TradeSuitableQuesQuery(buff);
            if (packet == null || packet.getAnsDataObj() == null) {
                return;
            }
            // 加载问题
            page.loadQuestions(packet);
        } else if (functionId == 28340) {
            TradeSuitableSubmitPacket packet = new TradeSuitableSubmitPacket(
                    buff);

            if (packet == null || packet.getAnsDataObj() == null) {
                return;
            }

            AccountInfo accountInfo = WinnerApplication
                    .getInstance().getServiceManager().getAccountInfo();

            accountInfo.putInfo("valid_flag", null);

            String totalScore = packet.getTotalScore();
            String riskLevelAdvice = packet.getInvestAdvice();
            String riskLevel = packet.getCorpRiskLevel();

            // The message joins the advice text, the score and the level name, then asks whether
            // the user accepts; per its own text, "否" jumps to the level settings.
            String msgText = riskLevelAdvice + "\n您的得分为" + totalScore + "分，风险等级为"
                    + CommonUtils.getRiskTypeName(riskLevel) + "。您是否认可？（点否直接跳转到设置界面）";

            accountInfo = WinnerApplication
                    .getInstance().getServiceManager().getAccountInfo();
            // The scored level is stored before the user answers the dialog; choosing "否" and
            // setting a level later overwrites it.
            accountInfo.setCorpRiskLevel(riskLevel);
            accountInfo.setCorpRiskLevelName(CommonUtils
                    .getRiskTypeName(riskLevel));
            // "是" requests the end date again, and "否" opens the page's level dialog.
            Dialog dialog = new AlertDialog.Builder(page.context).setTitle("风险测评结果")
                    .setMessage(msgText)
                    .setPositiveButton("是", new ReloadValidDateListener(this))
                    .setNegativeButton("否", new ShowLevelDialogListener(this)).create();

            dialog.show();

            WinnerApplication.getInstance()
                    .getServiceManager().getAccountInfo().getInfo().put("corp_valid_flag", "0");
        } else if (functionId == 240) {
            TradeSuitableLevelSetPacket packet = new TradeSuitableLevelSetPacket(
                    buff);

            if (packet == null || packet.getAnsDataObj() == null) {
                return;
            }

            AccountInfo info = WinnerApplication
                    .getInstance().getServiceManager().getAccountInfo();
            // selectedLevel still holds the index picked in the dialog, so this stores the same
            // code that the level-set request carried.
            info.setCorpRiskLevel(AdequacyQuestionPage.levelCodes[page.selectedLevel]);
            info.setCorpRiskLevelName(CommonUtils
                    .getRiskTypeName(AdequacyQuestionPage.levelCodes[page.selectedLevel]));

            // The success toast is posted through this handler rather than shown directly.
            post(new LevelSetSuccessToast(this));

            // Requests the date again, the same request as the result dialog's "是", so the stored
            // end date gets refreshed.
            TradeRequests.sendPacket(
                    new TablePacket(103, 7424), page.resultHandler);
        } else if (functionId == 7424) {
            TablePacket packet = new TablePacket(buff);
            String date = packet.getInfoByParam("valid_date");

            // A missing or blank valid_date leaves the previous end date in place.
            if (date != null && date.trim().length() > 0) {
                AccountInfo account = WinnerApplication
                        .getInstance().getServiceManager().getAccountInfo();
                account.setCorpEndDate(date);
            }
        }
    }
}
