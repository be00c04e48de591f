/*
 * Long-press handler that records the pressed row as lastPosition. When a selectListener is set,
 * it turns selection mode on and passes the row's task id; without one, selection mode stays off.
 */
package app.vault;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final VaultAdapter adapter;
    public final VaultViewHolder holder;

    public ItemLongClickListener(VaultViewHolder holder, VaultAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.lastPosition = holder.getLayoutPosition();
        VaultAdapter adapter = this.adapter;
        if (adapter.selectListener != null) {
            adapter.selectMode = true;
            adapter.selectListener.onItemSelect(
                    holder.bean.getTaskId()
            );
        }
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
