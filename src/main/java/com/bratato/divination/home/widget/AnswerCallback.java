/*
 * Receives the JSON result of an answer submission and passes the outcome to the wrapped Callback.
 * On failure it first turns answering off on the view and highlights a prompt in its countdown
 * view, then reports false. On success it reports true.
 */
package com.bratato.divination.home.widget;

import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.common.net.callback.JsonCallback;

class AnswerCallback extends JsonCallback<String> {

    final JZQuestionView view;
    final Callback callback;

    AnswerCallback(JZQuestionView view, Callback callback) {
        this.view=view;
        this.callback=callback;
    }

    @Override
    protected void onFailure(int code, Object message) {
        view.answerEnabled =false;
        view.countdownView.showText("请输入恰当的内容哦。",true)
                .highlight();

        if (null!=view.answersLayout
                &&view.answersLayout.getChildCount()>1
                &&view.answersLayout.getChildAt(1) instanceof RippleButton){
            RippleButton childAt = (RippleButton) view.answersLayout.getChildAt(1);
        }

        callback.accept(false);
    }

    @Override
    protected void onSuccess(String data, int code) {
        callback.accept(true);
    }
}
