/*
 * Counts down one question and writes the model's title with the whole seconds left into the
 * countdown view on each tick. When time runs out it clears view.counting, shows the title alone
 * and passes the title to countDownFinishListener, if one is set.
 */
package com.bratato.divination.home.widget;

import android.os.CountDownTimer;

import com.bratato.divination.home.model.question.QuestionModel;

import java.util.Locale;

class QuestionTimer extends CountDownTimer {

    final JZQuestionView view;
    final QuestionModel model;

    QuestionTimer(JZQuestionView view, long millisInFuture, long countDownInterval, QuestionModel model) {
        super(millisInFuture, countDownInterval);

        this.view=view;
        this.model=model;
    }

    @Override
    public void onFinish() {
        view.counting=false;
        view.countdownView.showText(String.format(Locale.CHINA,"%s。",model.title),false);

        if (null!=view.countDownFinishListener){
            view.countDownFinishListener.onFinish(model.title);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left shows as 4s.
        view.countdownView.showText(String.format(Locale.CHINA,"%s（%ds）。",model.title,millisUntilFinished/1000),false);
    }
}
