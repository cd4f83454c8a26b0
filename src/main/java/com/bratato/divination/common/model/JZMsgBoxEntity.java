/*
 * Holds a message box's text, icon key, background fields and an end-time string, and maps the
 * icon key to a drawable id. Value equality covers all five string fields, while toString prints
 * only ico, bg and text.
 */
package com.bratato.divination.common.model;

import com.bratato.divination.common.DrawableIds;
import com.bratato.divination.common.util.ObjectUtils;

/**
 * 提示语
 */
public class JZMsgBoxEntity {
    public String ico;


    public String bg;


    public String bg_url;

    /**
     * 签语
     */
    public String text;

    /**
     * 结束时间
     */
    public String countdownDate;

	public JZMsgBoxEntity() {
		
	}
    /**
     * The one-argument form defaults the icon key to face_0, the same drawable getIcon gives for a
     * null key.
     */
    public JZMsgBoxEntity(String text) {
        this.text = text;
        this.ico = "face_0";
    }

    /**
     * Unlike the one-argument form, a null ico is kept here, and getIcon then falls back to
     * face_0.
     */
    public JZMsgBoxEntity(String text, String ico) {
        this.text = text;
        this.ico = ico;
    }

    public JZMsgBoxEntity(String text, String ico, String bg) {
        this.ico = ico;
        this.bg = bg;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a JZMsgBoxEntity, even
        // with the same field values.
        if (o == null || JZMsgBoxEntity.class != o.getClass()) {
            return false;
        }
        JZMsgBoxEntity msgBox = (JZMsgBoxEntity) o;

        return ObjectUtils.objectEquals(ico, msgBox.ico)
                && ObjectUtils.objectEquals(bg, msgBox.bg)
                && ObjectUtils.objectEquals(bg_url, msgBox.bg_url)
                && ObjectUtils.objectEquals(text, msgBox.text)
                && ObjectUtils.objectEquals(countdownDate, msgBox.countdownDate);
    }

    /**
     * Draws on the same five fields as equals, so any field added to one must be added to the
     * other.
     */
    @Override
    public int hashCode() {
        return ObjectUtils.hashOf(ico, bg, bg_url, text, countdownDate);
    }

    /**
     * Returns the fixed face_bg drawable whatever bg or bg_url hold.
     */
    public int getBg() {
        return DrawableIds.face_bg;
    }

    /**
     * Maps the ico key to a drawable id: the twenty keys face_0 to face_19 each pick their
     * same-named drawable, and a null or unknown key keeps the face_0 default. For example, face_7
     * yields DrawableIds.face_7, while face_20 yields face_0.
     */
    public int getIcon() {
        int resId = DrawableIds.face_0;
        if (this.ico == null) {
            return resId;
        } else {
            // String matching is exact and case-sensitive, so FACE_1 also falls back to face_0.
            switch (this.ico) {
                case "face_0":
                    resId = DrawableIds.face_0;
                    break;
                case "face_1":
                    resId = DrawableIds.face_1;
                    break;
                case "face_2":
                    resId = DrawableIds.face_2;
                    break;
                case "face_3":
                    resId = DrawableIds.face_3;
                    break;
                case "face_4":
                    resId = DrawableIds.face_4;
                    break;
                case "face_5":
                    resId = DrawableIds.face_5;
                    break;
                case "face_6":
                    resId = DrawableIds.face_6;
                    break;
                case "face_7":
                    resId = DrawableIds.face_7;
                    break;
                case "face_8":
                    resId = DrawableIds.face_8;
                    break;
                case "face_9":
                    resId = DrawableIds.face_9;
                    break;
                case "face_10":
                    resId = DrawableIds.face_10;
                    break;
                case "face_11":
                    resId = DrawableIds.face_11;
                    break;
                case "face_12":
                    resId = DrawableIds.face_12;
                    break;
                case "face_13":
                    resId = DrawableIds.face_13;
                    break;
                case "face_14":
                    resId = DrawableIds.face_14;
                    break;
                case "face_15":
                    resId = DrawableIds.face_15;
                    break;
                case "face_16":
                    resId = DrawableIds.face_16;
                    break;
                case "face_17":
                    resId = DrawableIds.face_17;
                    break;
                case "face_18":
                    resId = DrawableIds.face_18;
                    break;
                case "face_19":
                    resId = DrawableIds.face_19;
                    break;
            }
        }
        return resId;
    }


    @Override
    public String  toString() {
        // bg_url and countdownDate are left out, so two unequal boxes can print the same.
        return "MsgBox{" +
                "ico='" + ico + '\'' +
                ", bg='" + bg + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
