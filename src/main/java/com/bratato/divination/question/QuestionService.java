/*
 * Contract for building the question and chat flow's screens asynchronously. Most methods deliver
 * the next QuestionModel through a Callback, and those taking a requestId or id send it to the
 * server. requestReport reports a status code together with the report, and pushReport returns a
 * report entity. createMessage is the only method that returns its result directly.
 */
package com.bratato.divination.question;

import com.bratato.divination.common.callback.Callback;
import com.bratato.divination.home.model.JZDivinationReportEntity;
import com.bratato.divination.home.model.question.QuestionModel;
import com.bratato.sdk.common.callback.PairCallback;

public interface QuestionService {

    void showLoginPrompt(Callback<QuestionModel> callback);

    void showReadyPrompt(Callback<QuestionModel> callback);

    void showQuestionInput(Callback<QuestionModel> callback);

    void fetchNextStep2(String requestId, Callback<QuestionModel> callback);

    void fetchNextStep3(String requestId, Callback<QuestionModel> callback);

    void fetchStartCalculating(String requestId, Callback<QuestionModel> callback);

    void showComputePay(Callback<QuestionModel> callback);

    void showStartCalculating(Callback<QuestionModel> callback);

    void showCalculating(Callback<QuestionModel> callback);

    void showLoginSuccess(Callback<QuestionModel> callback);

    void fetchCurrentTime(Callback<QuestionModel> callback);

    void showHomeMenu(Callback<QuestionModel> callback);

    void showWaitCountdown(Callback<QuestionModel> callback);

    void showUnlockSuccess(Callback<QuestionModel> callback);

    void showPayFailed(Callback<QuestionModel> callback);

    void fetchSolarTime(String requestId, Callback<QuestionModel> callback);

    void showChatList(Callback<QuestionModel> callback);

    void refreshReport(Callback<QuestionModel> callback);

    /**
     * The Integer in the pair is the response code and comes first, as ReportCallback passes it.
     */
    void requestReport(String reportId, boolean isAuthor, PairCallback<Integer, JZDivinationReportEntity> callback);

    /**
     * requestId comes first here, even though the implementation hands push the answer first.
     */
    void pushReport(String requestId, String answer, Callback<JZDivinationReportEntity> callback);

    void fetchChatReply(String id, Callback<QuestionModel> callback);

    QuestionModel createMessage(String message, String content, String type);
}
