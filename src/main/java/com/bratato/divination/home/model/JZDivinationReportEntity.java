/*
 * Holds one divination report as received from the server. Equality is by value over most fields,
 * including the nested content entity. The queue fields are left out of both equals and hashCode.
 */
package com.bratato.divination.home.model;

import com.bratato.divination.common.util.ObjectUtils;

public class JZDivinationReportEntity {

    /**
     * Set from the server reply. Part of the equality check.
     */
    public boolean complete;
    /**
     * Compared through JZDivinationReportContentEntity's own equals, so two reports match only
     * when their content matches field by field.
     */
    public JZDivinationReportContentEntity content;

    public String date;
    public String g_name_0;
    public String g_name_1;
    public String id;
    public boolean is_author;
    public String name;
    /**
     * queue_count and queue_content are in neither equals nor hashCode. Two reports that differ
     * only in these fields therefore count as equal.
     */
    public int queue_count;
    public String queue_content;
    public int report_type;
    public String title_img;
    public boolean update;
    public int version;

    public boolean pay;
    public long timestamp;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || JZDivinationReportEntity.class != obj.getClass()) {
            return false;
        }
        JZDivinationReportEntity report = (JZDivinationReportEntity) obj;
        // The primitive fields are compared first because they are cheap, then the strings, then
        // the nested content last.
        if (is_author != report.is_author)
            return false;
        if (update != report.update)
            return false;
        if (report_type != report.report_type)
            return false;
        if (complete != report.complete)
            return false;
        if (version != report.version)
            return false;
        if (pay != report.pay)
            return false;
        if (timestamp != report.timestamp)
            return false;
        if (!ObjectUtils.objectEquals(id, report.id))
            return false;
        if (!ObjectUtils.objectEquals(name, report.name))
            return false;
        if (!ObjectUtils.objectEquals(date, report.date))
            return false;
        if (!ObjectUtils.objectEquals(g_name_0, report.g_name_0))
            return false;
        if (!ObjectUtils.objectEquals(g_name_1, report.g_name_1))
            return false;
        if (!ObjectUtils.objectEquals(title_img, report.title_img))
            return false;
        if (!ObjectUtils.objectEquals(content, report.content))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Covers the same fourteen fields as equals, in a different order. Order does not matter
        // for consistency: equal reports still get equal hashes.
        return ObjectUtils.hashOf(id, is_author, name, date,
                update,report_type, title_img, version,
                pay, timestamp, content, g_name_0, g_name_1,
                complete);
    }

}
