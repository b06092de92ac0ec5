/*
 * Adapter for the assist list that chooses a row layout from each AssistInfo's item type: unknown,
 * game or stream. convert dispatches on getItemType, and only game rows are filled in. A game row
 * shows the title, subtitle and a rounded icon loaded through ImageLoader. Its button text is 下载
 * or 打开, depending on whether the item's package is installed. Stream and unknown rows keep their
 * layouts as inflated.
 */
package com.caltaren.thesis.main.adapter;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import lib.game.app.install.PackageUtils;
import lib.game.app.widget.RoundOutlineProvider;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltaren.thesis.AppGame;
import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.main.data.AssistInfo;

import java.util.List;

import lib.game.sdk.util.ScreenHelper;
import lib.game.app.util.ImageLoader;

public class AssistListAdapter extends BaseMultiItemQuickAdapter<AssistInfo, BaseViewHolder> {
    public AssistListAdapter(List<AssistInfo> data) {
        super(data);
        // AssistInfo.getItemType returns only these three values, so every row type has a
        // registered layout.
        addItemType(AssistInfo.ITEM_TYPE_UNKNOWN, R.layout.item_unknown);
        addItemType(AssistInfo.ITEM_TYPE_GAME, R.layout.item_assist_info);
        addItemType(AssistInfo.ITEM_TYPE_STREAM, R.layout.item_stream_adv);
    }

    @Override
    public void convert(BaseViewHolder holder, AssistInfo item) {
        if (null == item) {
            return;
        }

        // ITEM_TYPE_UNKNOWN has no case here, so an item_unknown row stays as inflated.
        switch (item.getItemType()) {
            case AssistInfo.ITEM_TYPE_GAME:
                bindGameItem(holder, item);
                break;
            case AssistInfo.ITEM_TYPE_STREAM:
                bindStreamItem(holder, item);
                break;
        }
    }

    private void bindStreamItem(BaseViewHolder holder, AssistInfo item) {

    }

    private void bindGameItem(BaseViewHolder holder, AssistInfo item) {
        // Stores the item on the row view so code holding the view can read it back.
        holder.itemView.setTag(item);
        holder.setText(R.id.tv_desp, item.getSub_title());

        // Starts from the download label and switches to the open label when PackageUtils reports
        // the package installed. The check runs on every bind, so the text follows install state
        // when rows rebind.
        String status = "下载";
        Context context = AppGame.getInstance().getContext();
        if (PackageUtils.getInstance().isInstalled(context, item.getPackage_name())) {
            status = "打开";
        }
        holder.setText(R.id.tv_download, status);

        TextView titleView = holder.getView(R.id.tv_title);
        titleView.setText(item.getTitle());
        // Fake bold thickens the glyphs through the paint, without needing a bold font face.
        titleView.getPaint().setFakeBoldText(true);

        ImageView icon = holder.getView(R.id.iv_icon);
        // View outlines exist from API 21 (LOLLIPOP). Older devices skip the 12dp rounded outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon.setOutlineProvider(new RoundOutlineProvider(ScreenHelper.getInstance().dpToPx(12.0F)));
        }

        ImageLoader.getInstance().load(icon, item.getIcon());
    }
}
