package com.bratato.divination.account;

/**
 * Contract for sending feedback text with an optional contact id; FeedbackController implements
 * it.
 */
public interface FeedbackSubmitter {
    void submitFeedback(String content, String wechatId);
}
