/*
 * One entry in the assist lists, holding id, sort, title, subtitle, package name, icon, a type
 * string and an optional KsFeedAd. getItemType derives the layout type from the type string on
 * every call and stores it in itemType. A value passed to setItemType is therefore overwritten on
 * the next getItemType call.
 */
package com.caltaren.thesis.main.data;

import android.text.TextUtils;

import app.constants.Constants;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

/**
 * 助手数据
 */
public class AssistInfo implements MultiItemEntity {

    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_GAME = 1;
    public static final int ITEM_TYPE_STREAM = 2;

    public String type;
    public String sort;
    public String id;
    public String title;
    public String sub_title;
    public String package_name;
    public String icon;
    public int itemType;
    public KsFeedAd ksFeedAd;

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public AssistInfo() {}

    /**
     * 内容类型
     * @return
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * No lasting effect, because getItemType recomputes itemType from type.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Null or empty type gives ITEM_TYPE_GAME; Constants.OPTION_M gives ITEM_TYPE_STREAM;
     * Constants.OPTION_L gives ITEM_TYPE_GAME; any other string gives ITEM_TYPE_UNKNOWN. For
     * example, "" returns 1 and an unrecognised type returns 0.
     */
    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(type)) {
            itemType = ITEM_TYPE_GAME;
            return itemType;
        }
        else if (Constants.OPTION_M.equals(type)) {
            itemType = ITEM_TYPE_STREAM;
            return itemType;
        }
        else if (Constants.OPTION_L.equals(type)) {
            itemType = ITEM_TYPE_GAME;
        }
        else {
            itemType = ITEM_TYPE_UNKNOWN;
        }
        return itemType;
    }
}
