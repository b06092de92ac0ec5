/*
 * Holds three string fields, each starting as "0", with plain getters and setters.
 */
package com.caltaren.thesis.user.data;

public class Foreground {
    public String full_screen_ad = "0";
    public String table_screen_ad = "0";
    public String start_screen_ad = "0";

    public String getFull_screen_ad() {
        return full_screen_ad;
    }

    public void setFull_screen_ad(String full_screen_ad) {
        // The setters apply no default, so a null passed here replaces the "0" and the getter
        // returns it.
        this.full_screen_ad = full_screen_ad;
    }

    public String getTable_screen_ad() {
        return table_screen_ad;
    }

    public void setTable_screen_ad(String table_screen_ad) {
        this.table_screen_ad = table_screen_ad;
    }

    public String getStart_screen_ad() {
        return start_screen_ad;
    }

    public void setStart_screen_ad(String start_screen_ad) {
        this.start_screen_ad = start_screen_ad;
    }
}
