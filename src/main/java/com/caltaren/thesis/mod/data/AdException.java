/*
 * Plain holder for an ad failure: an int code, a message, and the ad code and scene it belongs to.
 * The no-argument constructor leaves code at 0 and the strings null for later setters, while the
 * four-argument constructor fills every field at once.
 */
package com.caltaren.thesis.mod.data;

public class AdException {
    public String message;
    public int code;
    public String ad_code;
    public String ad_scene;

    public AdException() {
    }

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_scene() {
        return ad_scene;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_scene(String ad_scene) {
        this.ad_scene = ad_scene;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The argument order is code, message, ad_code, ad_scene, which differs from the order the
     * fields are declared in.
     */
    public AdException(int code, String message, String ad_code, String ad_scene) {
        this.message = message;
        this.code = code;
        this.ad_code = ad_code;
        this.ad_scene = ad_scene;
    }
}
