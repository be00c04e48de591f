/*
 * A RecyclerView holder that caches child views by id, so each found view is looked up only once
 * per holder.
 */
package app.viewholder;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CachedViewHolder<T> extends RecyclerView.ViewHolder {

    public final SparseArray<View> views;
    public CachedViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
    }

    public <V extends View> V getView(int resId) {
        View v = views.get(resId);
        // A missing id stores null, so every later call searches again.
        if (v == null) {
            v = itemView.findViewById(resId);
            views.put(resId, v);
        }
        return (V) v;
    }
}
