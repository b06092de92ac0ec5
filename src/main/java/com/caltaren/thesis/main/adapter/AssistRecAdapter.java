/*
 * Single-layout adapter for recommended assist items. Each row shows the item's title and its
 * icon, loaded through ImageLoader, with a 12dp rounded outline on API 21 and up. The item is
 * stored as the row view's tag. Unlike AssistListAdapter, it ignores the item type and has no null
 * check on the item.
 */
package com.caltaren.thesis.main.adapter;

import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import lib.game.app.widget.RoundOutlineProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.main.data.AssistInfo;

import java.util.List;

import lib.game.sdk.util.ScreenHelper;
import lib.game.app.util.ImageLoader;

public class AssistRecAdapter extends BaseQuickAdapter<AssistInfo, BaseViewHolder> {
    public AssistRecAdapter(@Nullable List<AssistInfo> data) {
        super(R.layout.item_assist_rec, data);
    }

    @Override
    public void convert(BaseViewHolder holder, AssistInfo item) {
        holder.itemView.setTag(item);
        holder.setText(R.id.tv_title, item.getTitle());

        ImageView icon = holder.getView(R.id.iv_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon.setOutlineProvider(new RoundOutlineProvider(ScreenHelper.getInstance().dpToPx(12.0F)));
        }

        ImageLoader.getInstance().load(icon, item.getIcon());
    }
}
