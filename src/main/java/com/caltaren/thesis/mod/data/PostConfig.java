/*
 * Describes one ad placement entry: source, type and ad code, plus prob, show_index, is_click and
 * delayed_second, all held as strings. ModActivity builds one of these with source, type, ad code
 * and is_click set to report a finished reward video.
 */
package com.caltaren.thesis.mod.data;

public class PostConfig {

   public   String ad_source;
   public   String ad_type;
   public   String ad_code    ;
   public   String prob;
    public   String show_index;

 public   String is_click;
    /**
     * Starts as "0" so a reader gets "0" rather than null when no delay was set; the other fields
     * have no default.
     */
    public   String delayed_second="0";

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getDelayed_second() {
        return delayed_second;
    }

    public String getProb() {
        return prob;
    }

    public String getShow_index() {
        return show_index;
    }

    /**
     * Despite the boolean-style name this returns the raw string; ModActivity stores "1" or "0"
     * here through setIs_click.
     */
    public String isIs_click() {
        return is_click;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setDelayed_second(String delayed_second) {
        this.delayed_second = delayed_second;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
    }

    public void setProb(String prob) {
        this.prob = prob;
    }

    public void setShow_index(String show_index) {
        this.show_index = show_index;
    }
}
