package language;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.view.mine.activity.SelectLanguageActivity;
import com.belralin.aipixtool.R;

import ads.AdLoader;

import app.ui.binding.ShimmerListItemBinding;

/**
 * Both callbacks cast the activity's binding to ShimmerListItemBinding, so any other binding type
 * throws ClassCastException.
 */
public final class LanguageLayoutCallback implements AdLoader.AdLoadListener {
    public final SelectLanguageActivity activity;

    public LanguageLayoutCallback(SelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        int i = SelectLanguageActivity.initFlag;
        BaseActivity activity = this.activity;
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams)
                        ((ShimmerListItemBinding) activity.binding).recyclerList.getLayoutParams();

        // The list's bottom is tied to the top of the ad container (the binding's frame). The change takes
        // effect only once the params are reapplied.
        layoutParams.bottomToTop = ((ShimmerListItemBinding) activity.binding).frameLayout.getId();
        ((ShimmerListItemBinding) activity.binding).recyclerList.setLayoutParams(layoutParams);
    }

    /**
     * Stops the shimmer, then hides it and the frame. GONE also frees the space they took in the
     * layout.
     */
    @Override
    public final void onFailure() {
        int i = SelectLanguageActivity.initFlag;
        BaseActivity activity = this.activity;
        ((ShimmerListItemBinding) activity.binding).shimmerLayout.stopShimmer();
        ((ShimmerListItemBinding) activity.binding).shimmerLayout.setVisibility(View.GONE);
        ((ShimmerListItemBinding) activity.binding).frameLayout.setVisibility(View.GONE);
    }
}
