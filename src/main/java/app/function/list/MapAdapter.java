package app.function.list;

import android.content.Context;

import com.belralin.aipixtool.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Map;

/**
 * Grid of example pictures on SelectPictureActivity. Each item maps a name to a drawable resource
 * id, and the row shows that drawable.
 */
public final class MapAdapter extends BaseQuickAdapter<Map<String, Integer>, BaseViewHolder> {
    public final Context context;
    public final boolean selectionMode;

    public MapAdapter(Context context) {
        super(R.layout.item_photo_select);
        this.context = context;
        // Always false, and final, so this adapter never enters selection mode.
        this.selectionMode = false;
    }

    @Override
    protected void convert(BaseViewHolder holder, Map<String, Integer> item) {
        holder.setImageResource(R.id.ivImage, item.values().iterator().next());
    }
}
