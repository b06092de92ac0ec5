/*
 * Holder for an assist response: an ad configuration plus a list of AssistInfo entries, with a
 * no-argument constructor and plain getters and setters.
 */
package com.caltaren.thesis.main.data;

import com.caltaren.thesis.mod.data.PostConfig;

import java.util.List;

public class AssistData {
    public PostConfig ad_config;
    public List<AssistInfo> list;

    public AssistData() {}

    public PostConfig getAd_config() {
        return ad_config;
    }

    public void setAd_config(PostConfig ad_config) {
        this.ad_config = ad_config;
    }

    public List<AssistInfo> getList() {
        return list;
    }

    public void setList(List<AssistInfo> list) {
        this.list = list;
    }
}
