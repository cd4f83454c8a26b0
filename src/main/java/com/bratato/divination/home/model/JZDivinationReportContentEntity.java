/*
 * Holds the report's display content: per-key colours, a default colour, font sizes, text lines
 * and a symbol. Two instances are equal when all five fields are equal, so whole reports can
 * compare their content.
 */
package com.bratato.divination.home.model;

import com.bratato.divination.common.util.ObjectUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class JZDivinationReportContentEntity implements Serializable {

    /**
     * Each key maps to a list of integers, like color_default.
     */
    public Map<String, List<Integer>> color;
    public List<Integer> color_default;
    public Map<String, Integer> font_size;
    public List<String> lines;
    public String symbol;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so an instance of a subclass never equals an instance of
        // this class.
        if (obj == null || JZDivinationReportContentEntity.class != obj.getClass()) {
            return false;
        }
        JZDivinationReportContentEntity mRender = (JZDivinationReportContentEntity) obj;
        // Every field is compared through ObjectUtils.objectEquals, including the nested map and
        // lists.
        if (!ObjectUtils.objectEquals(font_size, mRender.font_size))
            return false;
        if (!ObjectUtils.objectEquals(lines, mRender.lines))
            return false;
        if (!ObjectUtils.objectEquals(symbol, mRender.symbol))
            return false;
        if (!ObjectUtils.objectEquals(color, mRender.color))
            return false;
        if (!ObjectUtils.objectEquals(color_default, mRender.color_default))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so objects that are equal give equal
        // hashes.
        return ObjectUtils.hashOf(font_size, lines, symbol, color, color_default);
    }
}
