/*
 * Pairs a LinearLayout root with one ProgressBar inside it. The constructor stores both as given,
 * and getRoot returns the root for the caller to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ProgressBar progressBar;

    public ProgressItemBinding(LinearLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
