/*
 * Shows a list of function entries in RecyclerView rows, each inflated from one layout that holds
 * four alternative panels. setItems stores the list, onCreateViewHolder inflates a row and
 * FunctionViewHolder looks up its views once, and onBindViewHolder picks a panel from the entry's
 * isPro flag or, when that is not 1, its imgDisplay mode, then fills it. loadImage and
 * loadPlaceholderImage send each URL through Glide into an image view with a listener kept on the
 * holder. The activity is the Glide and banner context, and the fragment's lifecycle drives the
 * banner pager.
 */
package app.function.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.OverlayImageSizeTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.custom.RadiusImageView;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.belralin.aipixtool.R;
import com.zhpan.bannerview.BannerViewPager;

import app.ads2.LayoutTask;
import app.billing.DragTouchListener;
import app.billing.UiUtils;
import app.billing.ViewHolderLayouts;
import app.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public final class FunctionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnFunctionClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 until setItems replaces it.
     */
    public List<SDFunctionListBean.DataDTO> items = new ArrayList<>();
    public final Activity activity;
    /**
     * Used only for its lifecycle, which is handed to each slider row's banner pager.
     */
    public final Fragment fragment;
    public final LayoutInflater inflater;

    public FunctionListAdapter(FragmentActivity activity, Fragment fragment){
        this.activity = activity;
        this.fragment = fragment;
        // Built once from the activity and reused by onCreateViewHolder for every row.
        inflater = LayoutInflater.from(activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        // position must be below items.size(); every branch below also reads imgUrl.get(0), so
        // each entry needs at least one URL.
        SDFunctionListBean.DataDTO item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates FunctionViewHolder
        // instances.
        FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
        // The shimmer is reset to visible on every bind because holders are reused; only the ids
        // 10, 7 and 8 hide it here, and the other paths pass the holder to the load listeners.
        viewHolder.shimmerView.setVisibility(View.VISIBLE);

        // Entries with isPro equal to 1 always use the text panel with a gems count and hide the
        // other three panels, whatever their imgDisplay says.
        if (item.isPro == 1){
            viewHolder.layoutTextPanel.setVisibility(View.VISIBLE);
            viewHolder.layoutList.setVisibility(View.GONE);
            viewHolder.layoutBanner.setVisibility(View.GONE);
            viewHolder.layoutSingle.setVisibility(View.GONE);
            // These three ids load their first URL as a GIF, each with its own drawable as both
            // placeholder and error image.
            if (item.id == 10 || item.id == 7 || item.id == 8){
                viewHolder.shimmerView.setVisibility(View.GONE);
                if (item.id == 10){
                    loadPlaceholderImage(R.drawable.ic, item.meta.imgUrl.get(0), viewHolder.imageSingle, viewHolder);
                } else if (item.id == 8) {
                    loadPlaceholderImage(R.drawable.ie, item.meta.imgUrl.get(0), viewHolder.imageSingle, viewHolder);
                } else if (item.id == 7) {
                    loadPlaceholderImage(R.drawable.id, item.meta.imgUrl.get(0), viewHolder.imageSingle, viewHolder);
                }
            } else {
                loadImage(item.meta.imgUrl.get(0), viewHolder.imageSingle, "",viewHolder);
            }
            viewHolder.titleTextGems.setText(item.meta.title);
            viewHolder.descriptionTextGems.setText(item.meta.description);
            // The empty-string concatenation turns the gems2 number into text, which is what the
            // SetTextI18n suppression covers.
            viewHolder.gemsText.setText(""+ item.gems2);
        } else {
            if (item.id == 200){
                // The badge is set both ways because a recycled holder may still show it from an
                // earlier entry.
                viewHolder.badgeImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badgeImage.setVisibility(View.GONE);
            }
            // Switching on a String throws NullPointerException if imgDisplay is null; a value
            // matching no case leaves the panel visibilities from the holder's previous bind.
            switch (item.meta.imgDisplay) {
                case "slider":
                    viewHolder.layoutList.setVisibility(View.VISIBLE);
                    viewHolder.layoutTextPanel.setVisibility(View.GONE);
                    viewHolder.layoutBanner.setVisibility(View.GONE);
                    viewHolder.layoutSingle.setVisibility(View.GONE);
                    // The pager gets every URL after the first, which goes to imageBanner instead;
                    // with four URLs, indices 1 to 3 become three pages.
                    ArrayList<String> bannerUrls = new ArrayList<>();
                    for (int j = 0; j < item.meta.imgUrl.size(); j++) {
                        if (j != 0) {
                            bannerUrls.add(item.meta.imgUrl.get(j));
                        }
                    }
                    int id = item.id;
                    Lifecycle lifecycle = fragment.getLifecycle();
                    // Tying the pager to the fragment lifecycle lets the banner library follow the
                    // fragment's start and stop.
                    viewHolder.bannerPager.setLifecycleRegistry(lifecycle);
                    viewHolder.bannerPager.setIndicatorMargin(20, 20, 20, 20);
                    viewHolder.bannerPager.setAdapter(new HomeFragment.BannerImageAdapter(activity));
                    viewHolder.bannerPager.create(bannerUrls);
                    // The click listener captures this bind's position and entry id.
                    viewHolder.bannerPager.setOnPageClickListener(new PageClickListener(viewHolder, position, id));
                    loadImage(item.meta.imgUrl.get(0), viewHolder.imageBanner, "",viewHolder);
                    viewHolder.titleTextBanner.setText(item.meta.title);
                    viewHolder.descriptionTextBanner.setText(item.meta.description);
                    break;
                case "normal":
                    viewHolder.layoutSingle.setVisibility(View.VISIBLE);
                    viewHolder.layoutTextPanel.setVisibility(View.GONE);
                    viewHolder.layoutList.setVisibility(View.GONE);
                    viewHolder.layoutBanner.setVisibility(View.GONE);
                    viewHolder.imageSecond.setVisibility(View.GONE);
                    loadImage(item.meta.imgUrl.get(0), viewHolder.imageFirst, "",viewHolder);
                    viewHolder.titleText.setText(item.meta.title);
                    viewHolder.descriptionText.setText(item.meta.description);
                    break;
                case "scroll":
                    // Marking the holder non-recyclable keeps this row's touch and layout setup
                    // from being reused for other entries; this branch also needs at least two
                    // URLs.
                    viewHolder.setIsRecyclable(false);
                    viewHolder.layoutBanner.setVisibility(View.VISIBLE);
                    viewHolder.layoutTextPanel.setVisibility(View.GONE);
                    viewHolder.layoutList.setVisibility(View.GONE);
                    viewHolder.layoutSingle.setVisibility(View.GONE);
                    // Posting defers the size work until the views are laid out and have real
                    // dimensions.
                    viewHolder.layoutSlide.post(new LayoutTask(viewHolder.layoutSlide, viewHolder.layoutAnim, viewHolder.imageTouch, viewHolder.layoutAnimHost, 1));
                    viewHolder.imageAnimFirst.post(new OverlayImageSizeTask(6, viewHolder.imageAnimFirst, viewHolder.imageAnimSecond));
                    // Drag touches on imageTouch are handed to the listener along with the
                    // animated layout and its host.
                    viewHolder.imageTouch.setOnTouchListener(new DragTouchListener(activity, viewHolder.layoutAnim, viewHolder.imageTouch, viewHolder.layoutAnimHost));
                    // URL 0 goes to the second image and URL 1 to the first, the reverse of their
                    // index order.
                    loadImage(item.meta.imgUrl.get(0), viewHolder.imageAnimSecond, "",viewHolder);
                    loadImage(item.meta.imgUrl.get(1), viewHolder.imageAnimFirst, "",viewHolder);
                    viewHolder.titleTextAnim.setText(item.meta.title);
                    viewHolder.descriptionTextAnim.setText(item.meta.description);
                    break;
                case "animation":
                    viewHolder.layoutSingle.setVisibility(View.VISIBLE);
                    viewHolder.layoutTextPanel.setVisibility(View.GONE);
                    viewHolder.layoutList.setVisibility(View.GONE);
                    viewHolder.layoutBanner.setVisibility(View.GONE);
                    viewHolder.imageSecond.setVisibility(View.VISIBLE);
                    // Shows both images of the single panel, so the entry needs at least two URLs;
                    // the "animation" tag is passed to the load listener.
                    loadImage(item.meta.imgUrl.get(1), viewHolder.imageSecond, "animation",viewHolder);
                    loadImage(item.meta.imgUrl.get(0), viewHolder.imageFirst, "animation",viewHolder);
                    viewHolder.titleText.setText(item.meta.title);
                    viewHolder.descriptionText.setText(item.meta.description);
                    break;
            }
        }
        // A new listener is made on each bind so it carries the current position and entry rather
        // than those of an earlier bind.
        viewHolder.itemRoot.setOnClickListener(new ItemClickListener(this, position, item));
        // Only the last row gets 80dp of bottom padding; the other rows are reset to 0 because a
        // reused holder keeps whatever padding it last had.
        if (position == items.size() - 1){
            viewHolder.itemRoot.setPadding(0, 0, 0, UiUtils.dpToPx(80f));
        } else {
            viewHolder.itemRoot.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionViewHolder(inflater.inflate(R.layout.cr, parent, false));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any view animation still running on a row that has left the window.
        holder.itemView.clearAnimation();
    }

    /**
     * Keeps the caller's list reference and redraws every row, since no per-item change is known.
     */
    public void setItems(ArrayList<SDFunctionListBean.DataDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Told the function id (type) of a tapped row. */
    public interface OnFunctionClickListener {
        void onFunctionClick(int id);
    }

    /**
     * Loads the URL in item into mainView; filePath is passed only to the listener's constructor.
     */
    public void loadImage(String item, RadiusImageView mainView, String filePath, FunctionViewHolder holder) {
        // The Glide HTTP timeout is 6000 milliseconds.
        RequestBuilder<Drawable> builder = Glide.with(activity).load(item).set(HttpGlideUrlLoader.TIMEOUT, 6000);

        // One listener is created per holder on its first load and reused on later binds, so it
        // keeps the filePath given on that first call.
        if (holder.loadCallback == null){
            holder.loadCallback = new ImageLoadListener(holder, filePath);
        }

        // dontAnimate drops Glide's default transition, and the f0 drawable is shown if the
        // request fails.
        builder.listener(holder.loadCallback)
                .dontAnimate()
                .error(R.drawable.f0)
                .into(mainView);

    }

    public void loadPlaceholderImage(int path, String item, RadiusImageView mainView, FunctionViewHolder holder) {

        // asGif decodes the URL as an animated GifDrawable instead of a static image, with the
        // same 6000 ms timeout.
        RequestBuilder<GifDrawable> builder = Glide.with(activity)
                .asGif()
                .load(item)
                .set(HttpGlideUrlLoader.TIMEOUT, 6000);
        // As with loadCallback, the listener is built once per holder and shared by every GIF load
        // for it.
        if (holder.itemLoadCallback == null){
            holder.itemLoadCallback = new ImageRequestListener(holder);
        }
        // The same resource id serves as placeholder while loading and as the image on failure.
        builder.listener(holder.itemLoadCallback)
                .dontAnimate()
                .placeholder(path)
                .error(path)
                .into(mainView);
    }

    /**
     * Holds each view the row layout contains so binding never repeats a lookup; the two listener
     * fields start null and are filled by the load methods.
     */
    public final class FunctionViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout itemRoot;
        public final ShimmerFrameLayout shimmerView;
        public final ConstraintLayout layoutSingle;
        public final ImageView badgeImage;
        public final RelativeLayout layoutMulti;
        public final LinearLayout layoutIndicator;
        public final RadiusImageView imageFirst;
        public final RadiusImageView imageSecond;
        public final TextView titleText;
        public final TextView descriptionText;
        public final ConstraintLayout layoutTextPanel;
        public final RadiusImageView imageSingle;
        public final TextView titleTextGems;
        public final TextView descriptionTextGems;
        public final TextView gemsText;
        public final ConstraintLayout layoutBanner;
        public final RelativeLayout layoutSlide;
        public final RelativeLayout layoutAnim;
        public final LinearLayout layoutAnimHost;
        public final RadiusImageView imageAnimFirst;
        public final RadiusImageView imageAnimSecond;
        public final ImageView imageTouch;
        public final TextView titleTextAnim;
        public final TextView descriptionTextAnim;
        public final ConstraintLayout layoutList;
        public final BannerViewPager bannerPager;
        public final RadiusImageView imageBanner;
        public final TextView titleTextBanner;
        public final TextView descriptionTextBanner;
        public ImageLoadListener loadCallback = null;
        public ImageRequestListener itemLoadCallback = null;
        public ViewHolderLayouts pagerCallback;

        public FunctionViewHolder(View view){
            super(view);

            MyApp.appContext.getFilesDir().getAbsolutePath();

            // Each lookup runs once per inflated row, and all four panels are captured because any
            // bind may switch which one is visible.
            this.itemRoot = view.findViewById(R.id.oc);
            this.shimmerView = view.findViewById(R.id.n7);
            this.layoutSingle = view.findViewById(R.id.by);
            this.badgeImage = view.findViewById(R.id.q4);
            this.layoutMulti = view.findViewById(R.id.c6);
            this.layoutIndicator = view.findViewById(R.id.c3);
            this.imageFirst = view.findViewById(R.id.c5);
            this.imageSecond = view.findViewById(R.id.c2);
            this.titleText = view.findViewById(R.id.c1);
            this.descriptionText = view.findViewById(R.id.c0);
            this.layoutTextPanel = view.findViewById(R.id.sa);
            this.imageSingle = view.findViewById(R.id.s_);
            this.titleTextGems = view.findViewById(R.id.sf);
            this.descriptionTextGems = view.findViewById(R.id.se);
            this.gemsText = view.findViewById(R.id.s9);
            this.layoutBanner = view.findViewById(R.id.uc);
            this.layoutSlide = view.findViewById(R.id.um);
            this.layoutAnim = view.findViewById(R.id.uk);
            this.layoutAnimHost = view.findViewById(R.id.uj);
            this.imageAnimFirst = view.findViewById(R.id.ul);
            this.imageAnimSecond = view.findViewById(R.id.ui);
            this.imageTouch = view.findViewById(R.id.uh);
            this.titleTextAnim = view.findViewById(R.id.uf);
            this.descriptionTextAnim = view.findViewById(R.id.ue);
            this.layoutList = view.findViewById(R.id.w0);
            this.bannerPager = view.findViewById(R.id.vx);
            this.imageBanner = view.findViewById(R.id.vy);
            this.titleTextBanner = view.findViewById(R.id.w3);
            this.descriptionTextBanner = view.findViewById(R.id.w2);
        }
    }
}
