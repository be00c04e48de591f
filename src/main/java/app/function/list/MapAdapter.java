package app.function.list;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Map;

public final class MapAdapter extends BaseQuickAdapter<Map<String, Integer>, BaseViewHolder> {
    public final Context context;
    public final boolean selectionMode;

    public MapAdapter(Context context) {
        super(0);
        this.context = context;
        // Always false, and final, so this adapter never enters selection mode.
        this.selectionMode = false;
    }
}
