/*
 * Operations offered on reports: open one, delete one, and reload the list.
 */
package com.bratato.divination.order.presenter;

public interface ReportActions {
    void openReport(String reportId, boolean isAuthor);

    void deleteReport(String reportId, boolean isAuthor);

    void loadReports();
}
