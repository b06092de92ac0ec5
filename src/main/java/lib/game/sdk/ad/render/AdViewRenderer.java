/*
 * Inflates the native ad layout and fills its title, description and main image from a
 * NativeMaterial. It then registers those three views as click targets in the prepare info, so
 * taps on them count as ad clicks. The view passed to render must come from createView, since
 * render finds native_title, native_text and native_image by id in it.
 */
package lib.game.sdk.ad.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeMaterial;
import com.caltaren.thesis.combat.R;

import java.util.ArrayList;
import java.util.List;

import lib.game.app.util.ImageLoader;

/**
 * Draws a native ad that does not draw itself: title, text and image from its material.
 */
public class AdViewRenderer {

    public View createView(Context context) {
        // With a null parent, the root LayoutParams from the XML are not applied, so the container
        // that receives this view decides its size.
        return LayoutInflater.from(context).inflate(R.layout.view_native_ad, null);
    }

    public void render(View view, NativeMaterial material, float widthDp, ATNativePrepareExInfo prepareInfo) {
        TextView title = view.findViewById(R.id.native_title);
        TextView text = view.findViewById(R.id.native_text);
        ImageView image = view.findViewById(R.id.native_image);
        title.setText(material.getTitle());
        text.setText(material.getDescriptionText());
        ImageLoader.getInstance().load(image, material.getMainImageUrl());
        List<View> clickViews = new ArrayList<>();
        clickViews.add(title);
        clickViews.add(text);
        clickViews.add(image);
        prepareInfo.setClickViewList(clickViews);
    }
}
