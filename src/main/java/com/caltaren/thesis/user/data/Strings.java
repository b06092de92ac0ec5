package com.caltaren.thesis.user.data;

/**
 * Texts the server sends for the video screen. ad_unknown_type takes one %s, ad_unknown_error a
 * %d and a %s.
 */
public class Strings {
    /**
     * Fields stay null when the server sends no value; the getters return them as they are.
     */
    public String ad_close;
    public String ad_unknown_type;
    public String ad_unknown_success;
    public String ad_unknown_error;
    public String ad_unknown_loading;

    public String getAd_close() {
        return ad_close;
    }

    public String getAd_unknown_type() {
        return ad_unknown_type;
    }

    public String getAd_unknown_success() {
        return ad_unknown_success;
    }

    public String getAd_unknown_error() {
        return ad_unknown_error;
    }

    public String getAd_unknown_loading() {
        return ad_unknown_loading;
    }
}
