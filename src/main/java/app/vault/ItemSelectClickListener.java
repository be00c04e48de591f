/*
 * Click handler for a row's pending area that acts only in selection mode. It toggles the delete
 * mark the same way ItemActionClickListener does: it swaps the icon, rebinds the old and new
 * positions, saves the bean and reports the task id to deleteListener. Outside selection mode a
 * tap does nothing.
 */
package app.vault;

import android.view.View;

import app.storage.StrongboxDao;
import com.belralin.aipixtool.R;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final VaultViewHolder holder;
    public final VaultAdapter adapter;
    public final StrongboxDao dao;

    public ItemSelectClickListener(VaultViewHolder holder, VaultAdapter adapter, StrongboxDao dao) {
        this.holder = holder;
        this.adapter = adapter;
        this.dao = dao;
    }

    @Override
    public void onClick(View v) {
        VaultViewHolder holder = this.holder;
        if (adapter.selectMode) {
            int icon;
            if (holder.bean.isSelectDelete()) {
                holder.bean.setSelectDelete(false);
                icon = R.mipmap.ai;
            } else {
                holder.bean.setSelectDelete(true);
                icon = R.mipmap.aj;
            }
            holder.selectIcon.setBackgroundResource(icon);
            adapter.notifyItemChanged(holder.lastPosition);
            adapter.notifyItemChanged(holder.getLayoutPosition());
            holder.lastPosition = holder.getLayoutPosition();
            // The bean is saved after the toggle so the delete mark survives a reload from the
            // database.
            dao.updateAll(holder.bean);
            VaultAdapter adapter = this.adapter;
            if (adapter.deleteListener != null) {
                adapter.deleteListener.onDeleteMarkChanged(holder.bean.getTaskId());
            }
        }
    }
}
