/*
 * Sends report requests as JSON POSTs. openReport posts the id and author flag to updateUrl, and
 * ReportOpenCallback then navigates to the report. deleteReport posts the same parameters to
 * delUrl; DeleteReportCallback shows the server's message box, and its confirm button calls
 * loadReports. loadReports posts to historyUrl, and ReportListCallback passes the raw response to
 * updateUI as type 1.
 */
package com.bratato.divination.order.presenter;

import com.bratato.divination.common.base.BasePresenter;
import com.bratato.divination.common.base.BaseView;
import com.bratato.divination.common.config.ApiUrls;
import com.bratato.divination.common.net.HttpHelper;
import com.bratato.divination.common.net.RequestFactory;

import java.util.HashMap;
import java.util.Map;

public class ReportPresenter extends BasePresenter implements ReportActions {

    public ReportPresenter(BaseView view) {
        super(view);
    }

    @Override
    public void openReport(String reportId, boolean isAuthor) {
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("report_id", reportId);
        params.put("is_author", isAuthor);
        HttpHelper.enqueue(RequestFactory.createPostRequestJson(ApiUrls.updateUrl, params), new ReportOpenCallback(this, reportId, isAuthor));
    }

    @Override
    public void deleteReport(String reportId, boolean isAuthor) {
        Map<String, Object> params = new HashMap<>();
        params.put("report_id", reportId);
        params.put("is_author", isAuthor);
        HttpHelper.enqueue(RequestFactory.createPostRequestJson(ApiUrls.delUrl, params), new DeleteReportCallback(this));
    }

    @Override
    public void loadReports() {
        // The history request sends an empty parameter map as its body.
        Map<String, Object> params = new HashMap<>();

        HttpHelper.enqueue(RequestFactory.createPostRequestJson(ApiUrls.historyUrl, params), new ReportListCallback(this));
    }

}
