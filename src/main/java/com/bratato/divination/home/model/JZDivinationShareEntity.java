/*
 * Share payload of content, title and url, filled from server JSON.
 */
package com.bratato.divination.home.model;

public class JZDivinationShareEntity {
    public String content;
    public String title;
    public String url;
}
