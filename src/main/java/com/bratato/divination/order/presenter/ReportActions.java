package com.bratato.divination.order.presenter;

/**
 * Report operations that run as asynchronous requests. Their results come back through the
 * presenter's view.
 */
public interface ReportActions {
    void openReport(String reportIds, boolean isAuthor);

    void sendComplaint(String reportId, boolean isAuthor);

    void loadReasons();
}
