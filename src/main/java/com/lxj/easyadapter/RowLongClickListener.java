/*
 * Forwards a long press on a vault row to a new ItemLongClickListener, casting first to
 * VaultViewHolder and second to VaultAdapter.
 */
package com.lxj.easyadapter;

import android.view.View;

import app.vault.ItemLongClickListener;
import app.vault.VaultAdapter;
import app.vault.VaultViewHolder;

/**
 * App long-click lambda (only the package is borrowed from EasyAdapter); kind picks the case.
 * Case 1 (VaultViewHolder, VaultAdapter): long press on a finished vault row does what a long
 * press on a pending row does (ItemLongClickListener): selection mode starts with this row.
 */
public final class RowLongClickListener implements View.OnLongClickListener {

    /**
     * kind is stored but onLongClick never reads it, so every instance takes the case 1 path.
     * first and second must have those two types, or the casts throw.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public RowLongClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onLongClick(View view) {
        // The delegate's return value is passed back, so whether the press counts as consumed is
        // decided there.
        return new ItemLongClickListener((VaultViewHolder) first, (VaultAdapter) second).onLongClick(view);
    }
}
