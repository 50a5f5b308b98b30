/*
 * Shows the account's stored risk level, its level name and the assessment end date on a read-only
 * page. preShow finds the three text views in the inflated layout and fills them from the
 * application-wide AccountInfo. When no account info is available, the views keep whatever the
 * layout gave them.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.model.AccountInfo;

public class AdequacyInfoPage extends Widget {

    private TextView levelText;

    private TextView nameText;

    private TextView endDateText;

    public AdequacyInfoPage(Context context, Widget preWidget, ViewGroup viewGroup) {
        super(context, preWidget, viewGroup);
    }

    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.adequacy_query_activity);
    }

    @Override
    protected void preShow() {
        super.preShow();

        levelText = (TextView) findView(R.id.ade_level);
        nameText = (TextView) findView(R.id.ade_name);
        endDateText = (TextView) findView(R.id.ade_end_date);

        AccountInfo accountInfo = WinnerApplication
                .getInstance().getServiceManager().getAccountInfo();

        if (accountInfo != null) {
            // Appends 级 ("level") to the raw level value, so a stored level of 3 shows as "3级".
            levelText.setText(accountInfo.getCorpRiskLevel() + "级");
            nameText.setText(accountInfo.getCorpRiskLevelName());
            // The end date is embedded in a sentence asking the user to take the assessment again
            // before that date.
            endDateText.setText("风险评测到期日为" + accountInfo.getCorpEndDate()
                    + ",请于此日期前再次参加评测！");
        }
    }
}
