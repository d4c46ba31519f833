/*
 * Serializable message with title, content and time exposed only through getters;
 * MessageDetailActivity receives it as the message extra.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class MessageClassifyBean implements Serializable {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
