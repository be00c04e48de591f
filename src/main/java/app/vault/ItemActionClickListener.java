/*
 * Click handler for a row's done area, with two modes chosen by the adapter's selectMode. In
 * selection mode it toggles the row's delete mark, saves it and reports it to deleteListener.
 * Otherwise it opens a processing-failure dialog whose continue button goes to
 * ContinueClickListener. It reads holder.bean at click time, so one listener per holder serves
 * whatever row is bound.
 */
package app.vault;

import android.view.View;

import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.belralin.aipixtool.R;
import com.lxj.xpopup.XPopup;
import app.storage.StrongboxDao;

public final class ItemActionClickListener implements View.OnClickListener {
    public final VaultViewHolder holder;
    public final VaultAdapter adapter;
    public final StrongboxDao dao;
    public final MMKV mmkv;

    public ItemActionClickListener(MMKV mmkv, StrongboxDao dao, VaultViewHolder holder, VaultAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
        this.dao = dao;
        this.mmkv = mmkv;
    }

    @Override
    public void onClick(View v) {
        VaultViewHolder holder = this.holder;
        if (adapter.selectMode) {
            int icon;
            // Icon aj marks a row for deletion and ai unmarks it, matching what onBindViewHolder
            // draws for isSelectDelete.
            if (holder.bean.isSelectDelete()) {
                holder.bean.setSelectDelete(false);
                icon = R.mipmap.ai;
            } else {
                holder.bean.setSelectDelete(true);
                icon = R.mipmap.aj;
            }
            holder.selectIcon.setBackgroundResource(icon);
            // Both the previously tapped row and this one are rebound. For example, with
            // lastPosition 0 and a tap on row 3, rows 0 and 3 refresh and lastPosition becomes 3.
            adapter.notifyItemChanged(holder.lastPosition);
            adapter.notifyItemChanged(holder.getLayoutPosition());
            holder.lastPosition = holder.getLayoutPosition();
            dao.updateAll(holder.bean);
            if (adapter.deleteListener != null) {
                String taskId = holder.bean.getTaskId();
                adapter.deleteListener.onDeleteMarkChanged(taskId);
            }
        } else {
            int type = holder.bean.getType();
            holder.bean.getSubType();
            holder.bean.getPath();
            UpgradedProcessingFailureDialog dialog = new UpgradedProcessingFailureDialog(
                    adapter.activity,
                    type,
                    2,
                    holder.bean.getFailureCode(),
                    holder.bean.getTaskId()
            );

            dialog.setOnClickContinueListener(new ContinueClickListener(
                    mmkv, dao, holder, adapter
            ));

            // The dialog is not shown when the activity is finishing, so no popup is attached to a
            // closing activity.
            if (!adapter.activity.isFinishing()) {
                new XPopup.Builder(adapter.activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true).asCustom(dialog).show();
            }
        }
    }
}
