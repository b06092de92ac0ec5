/*
 * One skin item for SkinsAdapter, holding title, description, cover, ids, progress, need, exchange
 * and link fields, plus an optional KsFeedAd. getItemType derives the row layout type from
 * data_type, not from type, on each call and stores it in itemType. The getters for type, progress
 * and need replace a null or empty value with "0" and write it back to the field, so these three
 * getters never return null.
 */
package com.caltaren.thesis.main.data;

import android.text.TextUtils;

import app.constants.Constants;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

/**
 * 道具数据：
 */
public class SkinInfo implements MultiItemEntity {

    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_GAME = 1;
    public static final int ITEM_TYPE_STREAM = 2;

    public String title;
    public String description;
    public String cover;
    public String item_id;
    public String data_type;
    /**
     * Starts as "0", but setType can still store null or empty. getType restores "0" on the next
     * read.
     */
    public String type = "0";
    public String progress;
    public String need;
    public String exchange;
    public String down_url;
    public String jump_url;

    public int itemType;
    public KsFeedAd ksFeedAd;

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public SkinInfo() {}

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getCover() {
        return cover;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }
    public String getItem_id() {
        return item_id;
    }
    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
    public String getType() {
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    /**
     * A null or empty progress reads as "0", so callers parsing it as a number get 0 instead of
     * failing on null.
     */
    public String getProgress() {
        if (TextUtils.isEmpty(progress))
            progress = "0";
        return progress;
    }
    public void setProgress(String progress) {
        this.progress = progress;
    }
    public String getNeed() {
        if (TextUtils.isEmpty(need))
            need = "0";
        return need;
    }
    public void setNeed(String need) {
        this.need = need;
    }
    public String getExchange() {
        return exchange;
    }
    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    /**
     * Same mapping as AssistInfo, but keyed on data_type. Null or empty and Constants.OPTION_L
     * give ITEM_TYPE_GAME (1); Constants.OPTION_M gives ITEM_TYPE_STREAM (2); any other text gives
     * ITEM_TYPE_UNKNOWN (0).
     */
    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(data_type)) {
            itemType = ITEM_TYPE_GAME;
            return itemType;
        }
        else if (Constants.OPTION_M.equals(data_type)) {
            itemType = ITEM_TYPE_STREAM;
            return itemType;
        }
        else if (Constants.OPTION_L.equals(data_type)) {
            itemType = ITEM_TYPE_GAME;
        }
        else {
            itemType = ITEM_TYPE_UNKNOWN;
        }
        return itemType;
    }

    /**
     * A value set here is replaced on the next getItemType call.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
