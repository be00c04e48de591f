/*
 * Row holder for VaultAdapter that finds the row's views once, builds the Glide options and
 * attaches click and long-press handlers to pendingLayout, doneLayout and thumbnail. The listeners
 * are created once per holder and read bean and lastPosition when an event fires, so they follow
 * whatever row the adapter last bound. markAsViewed must run after a bind, since it works on bean.
 */
package app.vault;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.class__2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import app.storage.StrongboxDao;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.custom.RadiusImageView;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.belralin.aipixtool.R;

public final class VaultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Last row tapped or long-pressed; it starts at 0, so the first toggle also rebinds row 0.
     */
    public int lastPosition = 0;

    /**
     * Set by onBindViewHolder on each bind and null before the first one.
     */
    public StrongboxBean bean;
    public final ImageView selectIcon;

    public static final int DEFAULT_STATE = 0;
    public final ConstraintLayout pendingLayout, doneLayout;
    public final LinearLayout processingLayout;
    public final View overlay;
    public final TextView statusText;
    public final RelativeLayout rewardLayout;

    public final RadiusImageView thumbnail;

    public final RelativeLayout adLayout;
    public final TextView priceText;
    public final RequestOptions imageOptions;

    public VaultViewHolder(View itemView,VaultAdapter adapter) {
        super(itemView);

        MMKV mmkv = MMKV.defaultMMKV();
        StrongboxDao dao = StrongboxDatabase.getInstance(adapter.activity).strongboxDao();

        thumbnail = itemView.findViewById(R.id.m9);
        overlay = itemView.findViewById(R.id.m8);
        processingLayout = itemView.findViewById(R.id.a0l);
        statusText = itemView.findViewById(R.id.a0k);
        selectIcon = itemView.findViewById(R.id.v2);
        rewardLayout = itemView.findViewById(R.id.ni);
        adLayout = itemView.findViewById(R.id.sb);
        priceText = itemView.findViewById(R.id.ko);
        ProgressBar progress = itemView.findViewById(R.id.da);
        pendingLayout = itemView.findViewById(R.id.d_);
        doneLayout = itemView.findViewById(R.id.so);

        BaseRequestOptions baseOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.bp);
        // Thumbnails are center-cropped to 350×350 with a color placeholder, no animation and no
        // disk cache. The cast is needed because the chain starts from a BaseRequestOptions
        // variable.
        imageOptions = (RequestOptions) baseOptions.encodeQuality(50).override(350, 350)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        pendingLayout.setOnLongClickListener(new ItemLongClickListener(this, adapter));

        pendingLayout.setOnClickListener(new ItemSelectClickListener(this, adapter, dao));

        doneLayout.setOnLongClickListener(new com.lxj.easyadapter.RowLongClickListener(1, this, adapter));

        doneLayout.setOnClickListener(new ItemActionClickListener(mmkv, dao, this, adapter));

        thumbnail.setOnClickListener(new ThumbnailClickListener(this, adapter, dao));

        thumbnail.setOnLongClickListener(
                new ItemLongClickListener(this, adapter)
        );
    }

    public final void markAsViewed(Activity activity) {
        StrongboxDao dao = StrongboxDatabase.getInstance(activity).strongboxDao();
        // Setting clickToView hides the row's overlay on its next bind. The bean is then saved and
        // event 100000 is posted through class__2.postEvent.
        bean.setClickToView(true);
        dao.updateAll(bean);
        class__2.postEvent(100000, EventBus.getDefault());
    }
}
