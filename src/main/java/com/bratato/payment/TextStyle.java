/*
 * Holds a text color and typeface, set through chainable setters that return this; PaymentManager
 * keeps one instance.
 */
package com.bratato.payment;

import android.graphics.Typeface;

public class TextStyle {

    private int color;
    private Typeface typeface;

    public TextStyle() {
        // Opaque white in Android's ARGB int format; the typeface stays null until it is set.
        color = 0xFFFFFFFF;
    }


    public TextStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public TextStyle setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }
}
