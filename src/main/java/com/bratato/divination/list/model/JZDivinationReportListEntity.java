/*
 * One list entry that pairs entry metadata (id, names, flags, type, version, timestamp) with its
 * nested styled content entity. Equality compares the primitive fields first, then the strings,
 * then the nested content by value. hashCode covers the same set of fields. title_img is not part
 * of either, so two entries that differ only in title_img are equal.
 */
package com.bratato.divination.list.model;

import com.bratato.divination.common.util.ObjectUtils;

public class JZDivinationReportListEntity {
  public JZDivinationReportContentListEntity content;
  public boolean                             complete;
  public String                              date;
  public String                              g_name_0;
  public String                              g_name_1;
  public String                              id;
  public boolean                             is_author;
  public String                              name;
  public boolean                             pay;
  public int                                 report_type;
  public long                                timestamp;
  public String                              title_img;
  public boolean                             update;
  public int                                 version;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (null != o) {
      Class<?> oClass = o.getClass();

      // Requires the exact class, so an instance of a subclass never compares equal to this type.
      if (JZDivinationReportListEntity.class == oClass) {
        JZDivinationReportListEntity entity = (JZDivinationReportListEntity) o;

        // The cheap primitive comparisons come first, so the && chain stops before any string or
        // nested content comparison as soon as one flag or number differs; the content comparison
        // runs last because it walks the nested maps and lists.
        return is_author == entity.is_author &&
            update == entity.update &&
            complete == entity.complete &&
            report_type == entity.report_type &&
            version == entity.version &&
            pay == entity.pay &&
            timestamp == entity.timestamp &&
            ObjectUtils.objectEquals(id, entity.id) &&
            ObjectUtils.objectEquals(name, entity.name) &&
            ObjectUtils.objectEquals(date, entity.date) &&
            ObjectUtils.objectEquals(g_name_0, entity.g_name_0) &&
            ObjectUtils.objectEquals(g_name_1, entity.g_name_1) &&
            ObjectUtils.objectEquals(content, entity.content);
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the thirteen fields that equals compares, in a different order. Agreement
    // with equals is the only requirement, so the order does not matter.
    return ObjectUtils.hashOf(id, is_author, name, date, update, complete, report_type, version, pay, timestamp, content, g_name_0, g_name_1);
  }
}
