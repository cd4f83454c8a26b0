/*
 * Value object for a list item's styled content: a colour map, a default colour, font sizes, text
 * lines and a symbol. Equality and hashing both run over all five public fields through
 * ObjectUtils, so two instances with equal field contents compare equal and hash alike. The fields
 * are public and mutable, so changing one after the object is placed in a hash-based collection
 * changes its hash.
 */
package com.bratato.divination.list.model;

import com.bratato.divination.common.util.ObjectUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class JZDivinationReportContentListEntity implements Serializable {
  public Map<String, List<Integer>> color;
  public List<Integer>              color_default;
  public Map<String, Integer>       font_size;
  public List<String>               lines;
  public String                     symbol;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (null != o) {
      Class<?> oClass = o.getClass();

      // Requires the exact class rather than using instanceof, so an instance of a subclass never
      // equals an instance of this type.
      if (JZDivinationReportContentListEntity.class == oClass) {
        JZDivinationReportContentListEntity entity = (JZDivinationReportContentListEntity) o;

        return ObjectUtils.objectEquals(font_size, entity.font_size) &&
            ObjectUtils.objectEquals(lines, entity.lines) &&
            ObjectUtils.objectEquals(symbol, entity.symbol) &&
            ObjectUtils.objectEquals(color, entity.color) &&
            ObjectUtils.objectEquals(color_default, entity.color_default);
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so objects that are equal also get equal
    // hashes.
    return ObjectUtils.hashOf(font_size, lines, symbol, color, color_default);
  }
}
