/*
 * Handles the button of the feedback result box. It finishes the activity, reached through the
 * FeedbackCallback's controller view.
 */
package com.bratato.divination.account;

import android.view.View;

import com.bratato.divination.common.callback.SafeClickListener;

class CloseActivityListener extends SafeClickListener {
    final FeedbackCallback owner;

    CloseActivityListener(FeedbackCallback feedbackCallback) {
        owner = feedbackCallback;
    }

    @Override
    public void onSafeClick(View view) {
        owner.controller.view.getActivity().finish();
    }
}
