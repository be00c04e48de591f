/*
 * Holds final references to a LinearLayout root and the ProgressBar inside it; the constructor
 * stores both as given, with no lookup or null check, and getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadingBar;

    public ProgressItemBinding2(@NonNull LinearLayout rootView,
                                @NonNull ProgressBar loadingBar) {
        this.rootView = rootView;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
