/*
 * Handles a click on one of JZQuestionView's answer buttons, and does nothing unless the view has
 * a chooseClickListener. If an input field exists but is empty, it turns answering off and
 * highlights a prompt in the countdown view. If the field has text, it submits that text and tells
 * the listener only when the submit reports success. If there is no input field, it tells the
 * listener at once and passes an empty string.
 */
package com.bratato.divination.home.widget;

import android.text.TextUtils;
import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;
import com.bratato.divination.home.model.question.ButtonEntity;

class AnswerButtonClickListener extends SafeClickListener {

    final JZQuestionView view;
    final RippleButton button;
    final ButtonEntity entity;

    AnswerButtonClickListener(JZQuestionView view, RippleButton button, ButtonEntity entity) {
        this.view=view;
        this.button=button;
        this.entity=entity;
    }

    @Override
    public void onSafeClick(View v) {
        if (null!=view.chooseClickListener){

            // 输入框存在，且没内容，只需要提示一下
            if (view.inputView!=null&&TextUtils.isEmpty(view.inputView.getText())){
                view.answerEnabled =false;
                view.countdownView.showText("空白？但是，一定要写出来哦。",true)
                                .highlight();
            }else
            // 输入框存在，且有内容，提交回答
            if (view.inputView!=null&&!TextUtils.isEmpty(view.inputView.getText())){

                // The listener is called only inside the submit callback, and only when that
                // callback reports true. A false result leaves this handler with nothing more to
                // do.
                view.submitAnswer(view.inputView.getText().toString(),success -> {
                    if (success){
                        view.answerEnabled =true;
                        view.chooseClickListener.onChoose(button,entity, view.inputView ==null?"": view.inputView.getText().toString());
                    }
                });
            }else
            {
                // This branch is reached only when inputView is null, so the text passed to the
                // listener is always "".
                view.answerEnabled =true;
                view.chooseClickListener.onChoose(button,entity, view.inputView ==null?"": view.inputView.getText().toString());
            }



        }
    }
}
