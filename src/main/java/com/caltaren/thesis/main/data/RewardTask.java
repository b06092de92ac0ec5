/*
 * Describes one reward task as plain string fields. Display fields include title, tips and icon.
 * The others include cpl id, download path and URL, package name and step. Flags such as
 * is_authorized and btn_close are strings too, so any check on them must compare text. Every field
 * is null until set, and no setter validates its input.
 */
package com.caltaren.thesis.main.data;

public class RewardTask {
    public String type;
    public String id;
    public String sort;
    public String title;
    public String tips;
    public String icon;

    public String cpl_id;
    public String down_path;
    public String package_name;
    public String down_url;
    public String step;
    /**
     * Kept as text with no boolean parsing, so null, "1" or any other string can arrive here.
     */
    public String is_authorized;
    public String btn_close;

    public RewardTask() {}

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCpl_id() {
        return cpl_id;
    }

    public void setCpl_id(String cpl_id) {
        this.cpl_id = cpl_id;
    }

    public String getDown_path() {
        return down_path;
    }

    public void setDown_path(String down_path) {
        this.down_path = down_path;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getIs_authorized() {
        return is_authorized;
    }

    public void setIs_authorized(String is_authorized) {
        this.is_authorized = is_authorized;
    }

    public String getBtn_close() {
        return btn_close;
    }

    public void setBtn_close(String btn_close) {
        this.btn_close = btn_close;
    }

    /**
     * Prints only type, down_path, package_name, step and btn_close. Ids, titles, tips, icon,
     * cpl_id, down_url and is_authorized never appear in its output.
     */
    @Override
    public String toString() {
        return "RewardTask{" +
                "type='" + type + '\'' +
                ", down_path='" + down_path + '\'' +
                ", package_name='" + package_name + '\'' +
                ", step='" + step + '\'' +
                ", btn_close='" + btn_close + '\'' +
                '}';
    }
}
