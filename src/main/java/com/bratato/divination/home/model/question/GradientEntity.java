/*
 * A gradient given by start and end colour strings.
 */
package com.bratato.divination.home.model.question;

public class GradientEntity {
    public String end;
    public String start;
}
