/*
 * Holds two integer fields and two size strings, in plain and google pairs.
 */
package com.bratato.divination.common.model;

public class JZVersionDownloadEntity {

    //占卜
    public int divination;

    //占卜
    public int divination_google;

    //占卜
    public String divination_size;

    //占卜
    public String divination_google_size;

}
