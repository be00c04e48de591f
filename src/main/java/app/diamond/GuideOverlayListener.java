package app.diamond;

import android.view.View;
import android.widget.ImageView;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.belralin.aipixtool.R;

/**
 * Layout listener of the diamond guide page (layout cy): hands the page's pointer image to
 * DiamondFragment.highlightView, which animates it once the page is laid out.
 */
public final class GuideOverlayListener implements OnLayoutInflatedListener {
    public final DiamondFragment owner;

    public GuideOverlayListener(DiamondFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onLayoutInflated(View view, Controller controller) {
        ImageView moreIcon = view.findViewById(R.id.guideHandImg);
        if (moreIcon != null) {
            owner.highlightView(moreIcon);
        }
    }
}
