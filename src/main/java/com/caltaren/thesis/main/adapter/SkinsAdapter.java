/*
 * Adapter for skin items that chooses a layout from each SkinInfo's item type. Game-type rows are
 * handed to a SkinView together with the row position, the list size and the skinStyle string.
 * Stream and unknown rows are left as inflated.
 */
package com.caltaren.thesis.main.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.main.data.SkinInfo;
import com.caltaren.thesis.main.widget.SkinView;

import java.util.List;

public class SkinsAdapter extends BaseMultiItemQuickAdapter<SkinInfo, BaseViewHolder> {

    /**
     * Style key passed unchanged to every SkinView.bind call. The one-argument constructor sets it
     * to "1".
     */
    public String skinStyle = "1";

    public SkinsAdapter(List<SkinInfo> data) {
        this(data, "1");
    }

    public SkinsAdapter(List<SkinInfo> data, String skinStyle) {
        super(data);
        this.skinStyle = skinStyle;
        addItemType(SkinInfo.ITEM_TYPE_UNKNOWN, R.layout.item_unknown);
        addItemType(SkinInfo.ITEM_TYPE_GAME, R.layout.item_skin_info);
        addItemType(SkinInfo.ITEM_TYPE_STREAM, R.layout.item_stream_adv);
    }

    @Override
    public void convert(BaseViewHolder helper, SkinInfo item) {
        if (null == item) {
            return;
        }

        switch (item.getItemType()) {
            case SkinInfo.ITEM_TYPE_GAME:
                bindSkinItem(helper, item);
                break;
            case SkinInfo.ITEM_TYPE_STREAM:
                bindStreamAd(helper, item);
                break;
        }
    }

    private void bindStreamAd(BaseViewHolder helper, SkinInfo item) {

    }

    private void bindSkinItem(BaseViewHolder helper, SkinInfo item) {
        SkinView skinView = helper.getView(R.id.skin_item);
        // Position and total come from the adapter at bind time. For the first of five rows,
        // SkinView receives 0 and 5; for the last, 4 and 5. The final argument is always false
        // here.
        skinView.bind(helper.getAdapterPosition(), getData().size(), item, skinStyle, false);
    }
}
