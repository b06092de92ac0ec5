/*
 * Holds configuration values in public fields with getter and setter pairs, including nested
 * config objects and lists. Three string getters, for daily_video_limit, is_majia and is_assist,
 * replace a null or empty value with "0" and store it back, so reading them changes the object.
 * Every other getter returns its field as it is, which may be null.
 */
package com.caltaren.thesis.user.data;

import android.text.TextUtils;

import com.caltaren.thesis.main.data.Tabs;
import com.caltaren.thesis.mod.data.AdvPostConfig;
import com.caltaren.thesis.mod.data.Tips;
import com.caltaren.thesis.window.GlobalConfig;

import java.util.List;

public class AppConfig {
    public Strings strings;
    public Tips video_ad_popup;
    public Foreground change_app_ad_config;
    public GlobalConfig cpl_ad;
    public String daily_video_limit;
    public List<Tabs> footer_nav_config;
    public String game_url;
    public String is_majia;
    /**
     * Starts as "0", but if a setter call stores null or an empty string, getIs_assist turns it
     * back into "0".
     */
    public String is_assist = "0";
    public AdvPostConfig ad_code_config;
    public String recommend_tips;
    public List<String> black_package;
    public MobSdk mob_sdk;
    public String complete_jump_url;
    public String topon_forbid;

    public Strings getStrings() {
        return strings;
    }

    public void setStrings(Strings strings) {
        this.strings = strings;
    }

    public Tips getVideo_ad_popup() {
        return video_ad_popup;
    }

    public void setVideo_ad_popup(Tips video_ad_popup) {
        this.video_ad_popup = video_ad_popup;
    }

    public Foreground getChange_app_ad_config() {
        return change_app_ad_config;
    }

    public void setChange_app_ad_config(Foreground change_app_ad_config) {
        this.change_app_ad_config = change_app_ad_config;
    }

    public GlobalConfig getCpl_ad() {
        return cpl_ad;
    }

    public void setCpl_ad(GlobalConfig cpl_ad) {
        this.cpl_ad = cpl_ad;
    }

    public String getDaily_video_limit() {
        // Example: a null or "" limit is rewritten to "0" before it is returned, so callers always
        // get a non-empty string. Any other text, numeric or not, passes through unchanged.
        if (TextUtils.isEmpty(daily_video_limit)) {
            daily_video_limit = "0";
        }
        return daily_video_limit;
    }

    public void setDaily_video_limit(String daily_video_limit) {
        this.daily_video_limit = daily_video_limit;
    }

    public List<Tabs> getFooter_nav_config() {
        return footer_nav_config;
    }

    public void setFooter_nav_config(List<Tabs> footer_nav_config) {
        this.footer_nav_config = footer_nav_config;
    }

    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public String getIs_majia() {
        // Same default rule: callers comparing against "1" see "0" for a missing value rather than
        // null.
        if (TextUtils.isEmpty(is_majia)) {
            is_majia = "0";
        }
        return is_majia;
    }

    public void setIs_majia(String is_majia) {
        this.is_majia = is_majia;
    }

    public String getIs_assist() {
        if (TextUtils.isEmpty(is_assist)) {
            is_assist = "0";
        }
        return is_assist;
    }

    public void setIs_assist(String is_assist) {
        this.is_assist = is_assist;
    }

    public AdvPostConfig getAd_code_config() {
        return ad_code_config;
    }

    public void setAd_code_config(AdvPostConfig ad_code_config) {
        this.ad_code_config = ad_code_config;
    }

    public String getRecommend_tips() {
        return recommend_tips;
    }

    public void setRecommend_tips(String recommend_tips) {
        this.recommend_tips = recommend_tips;
    }

    public List<String> getBlack_package() {
        // Returns the stored list itself, so a caller's changes show up in this object; it is null
        // when never set.
        return black_package;
    }

    public void setBlack_package(List<String> black_package) {
        this.black_package = black_package;
    }

    public MobSdk getMob_sdk() {
        return mob_sdk;
    }

    public void setMob_sdk(MobSdk mob_sdk) {
        this.mob_sdk = mob_sdk;
    }

    public String getComplete_jump_url() {
        return complete_jump_url;
    }

    public void setComplete_jump_url(String complete_jump_url) {
        this.complete_jump_url = complete_jump_url;
    }

    public String getTopon_forbid() {
        // Unlike is_majia and is_assist, this value has no default, so an unset value comes back
        // as null.
        return topon_forbid;
    }

    public void setTopon_forbid(String topon_forbid) {
        this.topon_forbid = topon_forbid;
    }
}
