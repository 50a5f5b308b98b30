/*
 * Runs the risk-suitability questionnaire. It requests the questions from the trade server, groups
 * the returned option rows by question number, and builds a label plus a radio group or check
 * boxes for each question inside one container. The listener and handler classes in this package
 * read and write radioGroups, the static questionMap, levelCodes, selectedLevel and resultHandler
 * directly. SuitableResultHandler feeds replies into loadQuestions. The submit button, added last,
 * hands off to SubmitAnswersListener. showLevelDialog lets the user pick a level by hand.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.TradeSuitableQuesQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.QueryParams;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class AdequacyQuestionPage extends Widget {

    /**
     * Holds one radio group per single-choice question, in display order. SubmitAnswersListener
     * reads them back by position, so the order here must match the order in which it walks the
     * questions.
     */
    ArrayList<RadioGroup> radioGroups = new ArrayList<RadioGroup>();

    /**
     * Holds the check boxes of multiple-choice questions, each tagged with its question's loop
     * index.
     */
    private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();

    private LinearLayout questionContainer;

    /**
     * Receives the replies to every request this page and its listeners send: question query,
     * answer submit, level set and date reload.
     */
    NetworkEventHandler resultHandler = new SuitableResultHandler(this);

    /**
     * Static, so the parsed questionnaire outlives a page instance; preShow only queries the
     * server while it is null. Each key is a question number string, and its list holds that
     * question's option rows in server order.
     */
    static HashMap<String, ArrayList<QueryParams>> questionMap;

    /**
     * Maps the level dialog's selected index to the code sent to the server. For example, index 3
     * (the fourth label) sends "5". The five codes pair up with the five labels in
     * showLevelDialog.
     */
    static String[] levelCodes = { "1", "2", "3", "5", "6" };

    /**
     * Index picked in the level dialog; it stays -1 until the user picks one.
     */
    int selectedLevel = -1;

    public AdequacyQuestionPage(Context context, Widget preWidget,
            ViewGroup viewGroup) {
        super(context, preWidget, viewGroup);
    }

    /**
     * Receives the question query reply, in which each row is one option and the rows of all
     * questions are flattened together.
     */
    void loadQuestions(TradeSuitableQuesQuery packet) {
        if (packet == null || packet.getAnsDataObj() == null
                || packet.getRowCount() <= 0) {
            // On an empty or missing reply this shows the missing-questionnaire toast and returns
            // before questionMap is replaced, so any earlier questions stay.
            runOnUiThread2(new QuestionMissingToast(this));
            return;
        }

        // A fresh map on each successful load keeps questions from an earlier load from mixing
        // with the new ones.
        questionMap = new HashMap<String, ArrayList<QueryParams>>();

        int size = packet.getRowCount();

        for (int i = 0; i < size; i++) {

            // The packet works as a cursor: setIndex selects the row that the getters below read.
            packet.setIndex(i);

            String numberStr = packet.getQuestionNo();

            String title = packet.getQuestionText();

            String typeStr = packet.getQuestionKind();

            String idStr = packet.getQuestionChoice();

            String value = packet.getChoiceScore();

            String option = packet.getChoiceText();

            QueryParams params = new QueryParams();

            params.setQuestionChoice(idStr);
            params.setQuestionNo(numberStr);
            params.setQuestionText(title);
            params.setQuestionKind(typeStr);
            params.setChoiceText(option);
            params.setChoiceScore(value);

            // Rows that share a question number are appended in arrival order, so an option's
            // position becomes its radio button id. For example, the third row for question "2"
            // gets id 2.
            if (questionMap.containsKey(numberStr)) {
                ArrayList<QueryParams> list = questionMap.get(numberStr);
                list.add(params);
                questionMap.put(numberStr, list);
            } else {
                ArrayList<QueryParams> list = new ArrayList<QueryParams>();
                list.add(params);
                questionMap.put(numberStr, list);
            }

        }

        renderQuestions();
    }

    private void queryQuestions() {
        TradeSuitableQuesQuery queryPacket = new TradeSuitableQuesQuery();
        queryPacket.setOrganFlag("0");

        TradeRequests.sendPacket(queryPacket, resultHandler);
    }

    /**
     * Opens a single-choice dialog with nothing preselected (-1). Tapping an item stores its index
     * through LevelChoiceListener, and the OK button passes it to LevelSubmitListener.
     */
    final void showLevelDialog() {
        Dialog dialog = new AlertDialog.Builder(context).setTitle("风险等级设置")
                .setSingleChoiceItems(new String[] { "保守型", "稳健型", "积极型", "进取型", "激进型" }, -1, new LevelChoiceListener(this))
                .setPositiveButton("确定", new LevelSubmitListener(this)).create();

        dialog.show();
    }

    private void renderQuestions() {

        // Nothing is built until questions have loaded.
        if (questionMap == null || questionMap.size() <= 0) {
            return;
        }

        // Clearing the lists and views first lets this run on every preShow without duplicating
        // questions or keeping stale radio groups.
        radioGroups.clear();
        checkBoxes.clear();

        questionContainer.removeAllViews();

        // Questions are looked up by the keys "1" up to the map size, in that order, so display
        // follows question number rather than map order.
        for (int i = 0; i < questionMap.size(); i++) {

            ArrayList<QueryParams> list = questionMap.get((i + 1) + "");

            if (list == null || list.size() <= 0) {
                continue;
            }

            // The question's number, text and kind are taken from its first option row.
            QueryParams questionParams = (QueryParams) list.get(0);

            String type = questionParams.getQuestionKind();

            TextView textView = new TextView(context);
            textView.setTextColor(Color.BLACK);
            textView.setText(questionParams.getQuestionNo() + "."
                    + questionParams.getQuestionText());

            questionContainer.addView(textView);

            // Kind "0" becomes a single-choice radio group and kind "1" becomes separate check
            // boxes; any other kind shows only the title.
            if (type.equals("0")) {

                RadioGroup radioGroup = new RadioGroup(context);

                for (int j = 0; j < list.size(); j++) {
                    QueryParams answerParams = (QueryParams) list.get(j);

                    RadioButton radioButton = new RadioButton(context);

                    radioButton.setTextColor(Color.BLACK);

                    radioButton.setText(answerParams.getChoiceText());
                    // the button id is the option's index in the list
                    radioButton.setId(j);

                    radioGroup.addView(radioButton);

                }

                radioGroups.add(radioGroup);

                questionContainer.addView(radioGroup);

            } else if (type.equals("1")) {
                for (int j = 0; j < list.size(); j++) {
                    QueryParams answerParams = (QueryParams) list.get(j);

                    CheckBox checkBox = new CheckBox(context);

                    checkBox.setText(answerParams.getChoiceText());
                    checkBox.setTextColor(Color.BLACK);
                    // The tag is the loop index i, which is one less than the question number used
                    // to look the question up.
                    checkBox.setTag(i);

                    checkBoxes.add(checkBox);

                    questionContainer.addView(checkBox);
                }
            }
        }

        // The submit button is added last, below all questions.
        Button button = new Button(context);
        button.setText("确定");
        button.setOnClickListener(new SubmitAnswersListener(this));
        questionContainer.addView(button);
    }

    @Override
    public ViewGroup createContentView() {
        return inflateLayout(R.layout.adequacy_question_activity);
    }

    @Override
    protected void preShow() {
        super.preShow();

        questionContainer = (LinearLayout) findView(R.id.ade_question_lin);

        // A questionnaire cached from an earlier visit is redrawn without a new request.
        if (questionMap == null) {
            queryQuestions();
        } else {
            renderQuestions();
        }
    }
}
