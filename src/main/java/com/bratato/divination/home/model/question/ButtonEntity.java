package com.bratato.divination.home.model.question;

/**
 * A configurable answer button with colour defaults, built by chaining setters.
 */
public class ButtonEntity {

    /**
     * The colours are hex strings. The background defaults to white, the font to black, and
     * progress_color has its own default.
     */
    public String color = "#ffffff";
    public String font_color = "#000000";
    public String progress_color = "#ffcae2";
    public String content;
    public String type;
    public String tag;
    public int velocity;

    /**
     * Each setter returns this so calls can be chained. progress_color and velocity have no setter
     * and keep their defaults unless assigned directly.
     */
    public ButtonEntity setBackgroundColor(final String color) {
        this.color = color;
        return this;
    }

    public ButtonEntity setFontColor(final String fontColor) {
        this.font_color = fontColor;
        return this;
    }

    public ButtonEntity setContent(final String content) {
        this.content = content;
        return this;
    }

    public ButtonEntity setType(final String type) {
        this.type = type;
        return this;
    }

    public ButtonEntity setTag(final String tag) {
        this.tag = tag;
        return this;
    }
}
