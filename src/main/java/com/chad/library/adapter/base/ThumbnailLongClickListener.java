/*
 * Forwards a long press on a vault row's thumbnail to a new ItemLongClickListener built from the
 * same holder and adapter. The thumbnail and the row therefore share one behaviour and one return
 * value.
 */
package com.chad.library.adapter.base;

import android.view.View;

import app.vault.ItemLongClickListener;
import app.vault.VaultAdapter;
import app.vault.VaultViewHolder;

/**
 * App long-click lambda (only the package is borrowed from BaseRecyclerViewAdapterHelper): long
 * press on a vault row's thumbnail does what a long press on the row does (ItemLongClickListener):
 * selection mode starts with this row.
 */
public final class ThumbnailLongClickListener implements View.OnLongClickListener {

    public final VaultAdapter adapter;

    public final VaultViewHolder holder;

    public ThumbnailLongClickListener(VaultAdapter adapter, VaultViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // A new ItemLongClickListener is built for each press, and its boolean tells the view
        // system whether the press was consumed.
        return new ItemLongClickListener(holder, adapter).onLongClick(view);
    }
}
