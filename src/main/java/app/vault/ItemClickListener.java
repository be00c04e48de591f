/*
 * Handles a tap on the highlighted area of the guide overlay built in showGuide. It always removes
 * the guide, and for non-pro items it starts that row's rewarded ad through watchAd.
 */
package app.vault;

import android.view.View;

import com.calnodor.aipixtool.room.StrongboxBean;

public final class ItemClickListener implements View.OnClickListener {
    public final VaultAdapter adapter;
    public final boolean isPro;
    public final StrongboxBean bean;

    public ItemClickListener(VaultAdapter adapter, boolean isPro, StrongboxBean bean) {
        this.adapter = adapter;
        this.isPro = isPro;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        VaultAdapter adapter = this.adapter;
        // 关闭引导层
        adapter.guideController.remove();

        if (!isPro) {
            adapter.watchAd(bean);
        }
    }
}
