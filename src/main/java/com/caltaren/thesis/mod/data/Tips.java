/*
 * String-valued settings for a tip or popup window: on/off switches, several text fields,
 * per-window delay values and a show duration. ModActivity reads this object from the config and
 * shows its popup dialog only when offon_window equals "1". Any other value, including the default
 * "0", makes it fall back to a plain message.
 */
package com.caltaren.thesis.mod.data;

public class Tips {
    /**
     * Both switch fields default to "0", so an object with nothing set reads as switched off
     * wherever the value is compared against "1", as offon_window is in ModActivity.
     */
    public String offon = "0";

    public String offon_window = "0";

    public String skin_txt;

    public String vip_txt;

    public String assist_txt;

    public String toast_window_permission;

    /**
     * The two delay fields default to "0" while their matching text fields stay null until set.
     */
    public String toast_window_permission_delayed = "0";

    public String toast_window_task;

    public String toast_window_task_delayed = "0";

    /**
     * Unlike the delay fields, show_second has no default and is null until a setter runs.
     */
    public String show_second ;

    public String getAssist_txt() {
        return assist_txt;
    }

    public String getOffon() {
        return offon;
    }

    public String getOffon_window() {
        return offon_window;
    }

    public String getShow_second() {
        return show_second;
    }

    public String getSkin_txt() {
        return skin_txt;
    }

    public String getToast_window_permission() {
        return toast_window_permission;
    }

    public String getToast_window_permission_delayed() {
        return toast_window_permission_delayed;
    }

    public String getToast_window_task() {
        return toast_window_task;
    }

    public String getToast_window_task_delayed() {
        return toast_window_task_delayed;
    }

    public String getVip_txt() {
        return vip_txt;
    }

    public void setAssist_txt(String assist_txt) {
        this.assist_txt = assist_txt;
    }

    public void setOffon(String offon) {
        this.offon = offon;
    }

    public void setOffon_window(String offon_window) {
        this.offon_window = offon_window;
    }

    public void setShow_second(String show_second) {
        this.show_second = show_second;
    }

    public void setSkin_txt(String skin_txt) {
        this.skin_txt = skin_txt;
    }

    public void setToast_window_permission(String toast_window_permission) {
        this.toast_window_permission = toast_window_permission;
    }

    public void setToast_window_permission_delayed(String toast_window_permission_delayed) {
        this.toast_window_permission_delayed = toast_window_permission_delayed;
    }

    public void setToast_window_task(String toast_window_task) {
        this.toast_window_task = toast_window_task;
    }

    public void setToast_window_task_delayed(String toast_window_task_delayed) {
        this.toast_window_task_delayed = toast_window_task_delayed;
    }

    public void setVip_txt(String vip_txt) {
        this.vip_txt = vip_txt;
    }
}
