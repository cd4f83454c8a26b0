/*
 * A chat item with a title, content, an id and its button texts.
 */
package com.bratato.divination.home.model.question;

import java.util.List;

public class ChatEntity {
    public String title;
    public String content;
    public String id;

    /**
     * The buttons offered for this chat item. Each one carries only its display text.
     */
    public List<ChatButtonEntity> param;

    public static class ChatButtonEntity {
        public String text;
    }
}
