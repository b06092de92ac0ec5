// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: what a self-drawn native ad
// shows.
package com.anythink.nativead.api;

public class NativeMaterial {
    public final String title;
    public final String descriptionText;
    public final String mainImageUrl;

    public NativeMaterial(String title, String descriptionText, String mainImageUrl) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.mainImageUrl = mainImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }
}
