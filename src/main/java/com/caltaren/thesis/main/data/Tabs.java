/*
 * Pairs a target id with display text for one tab. It can be built empty and filled through
 * setters, or built with both values through the two-argument constructor.
 */
package com.caltaren.thesis.main.data;

public class Tabs {
    /**
     * 目标ID
     */
    public String target_id;
    /**
     * 内容文本
     */
    public String text;

    public Tabs() {}

    public Tabs(String target_id, String text) {
        this.target_id = target_id;
        this.text = text;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
