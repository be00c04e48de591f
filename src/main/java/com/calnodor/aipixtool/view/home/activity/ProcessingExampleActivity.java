/*
 * Runs a guide screen that shows processing examples in a banner, with one indicator dot per page
 * and a toggle between two sets of example assets. loadData wires the click listeners and then
 * calls setupBanner followed by setupIndicators. The two gender image clicks change genderType and
 * rerun the same pair, which must stay in that order because the dots are built from the list
 * setupBanner fills. The continue button opens MainActivity and closes this screen; the pro text
 * opens the subscription screen.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.class__2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.custom.RadiusImageView;
import com.calnodor.aipixtool.view.home.bean.ProcessingExampleBean;
import com.belralin.aipixtool.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import common.AppConfig;

import app.ui.binding.BannerHeaderBinding;

import java.util.ArrayList;

import analytics.Analytics;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public class ProcessingExampleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 2 is both the default and the value the manImage click sets, while girlImage sets 1.
     * setupBanner chooses each drawable and URL from this value.
     */
    public int genderType = 2;

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Each view is looked up in turn, so the exception names the first absent one. bd, gb, iz
        // and wt are only required to exist, and the root view must be a ConstraintLayout.
        View view = inflater.inflate(R.layout.av, null, false);
        // Tracks the id of the view that is checked, for the error message
        int missingId = R.id.bc;
        TextView proText = ViewBindings.findChildViewById(view, R.id.bc);
        if (proText != null) {
            missingId = R.id.bd;
            if (ViewBindings.findChildViewById(view, R.id.bd) != null) {
                missingId = R.id.cq;
                BannerViewPager bannerPager = ViewBindings.findChildViewById(view, R.id.cq);
                if (bannerPager != null) {
                    missingId = R.id.gb;
                    if (ViewBindings.findChildViewById(view, R.id.gb) != null) {
                        missingId = R.id.gc;
                        ConstraintLayout continueLayout = ViewBindings.findChildViewById(view, R.id.gc);
                        if (continueLayout != null) {
                            missingId = R.id.iz;
                            if (ViewBindings.findChildViewById(view, R.id.iz) != null) {
                                missingId = R.id.jq;
                                ImageView girlImage = ViewBindings.findChildViewById(view, R.id.jq);
                                if (girlImage != null) {
                                    missingId = R.id.n6;
                                    LinearLayout indicatorLayout = ViewBindings.findChildViewById(view, R.id.n6);
                                    if (indicatorLayout != null) {
                                        missingId = R.id.np;
                                        ImageView manImage = ViewBindings.findChildViewById(view, R.id.np);
                                        if (manImage != null) {
                                            missingId = R.id.r4;
                                            RadiusImageView avatarImage = ViewBindings.findChildViewById(view, R.id.r4);
                                            if (avatarImage != null) {
                                                missingId = R.id.wt;
                                                if (ViewBindings.findChildViewById(view, R.id.wt) != null) {
                                                    missingId = R.id.a0k;
                                                    TextView nameText = ViewBindings.findChildViewById(view, R.id.a0k);
                                                    if (nameText != null) {
                                                        return new BannerHeaderBinding((ConstraintLayout) view,
                                                                proText, bannerPager, continueLayout, girlImage,
                                                                indicatorLayout, manImage, avatarImage, nameText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {
    }

    /**
     * Index of the dot currently drawn as selected; onPageSelected reads it to reset the old dot
     * before storing the new position.
     */
    public int currentPosition;
    public LayoutInflater inflater;

    @Override
    public final void loadData() {
        getIntent().getIntExtra("isForm", -1);

        // Kept for setupIndicators, which inflates one dot view per banner item.
        inflater = LayoutInflater.from(this);
        Analytics.logEvent(new Bundle(), "guide_example_show");
        ((BannerHeaderBinding) binding).bannerLayout.setOnClickListener(this);
        ((BannerHeaderBinding) binding).titleText.setOnClickListener(this);
        ((BannerHeaderBinding) binding).rightImage.setOnClickListener(this);
        ((BannerHeaderBinding) binding).leftImage.setOnClickListener(this);

        // setupBanner must run first, because setupIndicators sizes its dots from exampleItems.
        setupBanner();
        setupIndicators();
    }

    @Override
    public void onClick(View v) {
        // Cases that break fall through to finish() after the switch, so opening the subscription
        // screen also closes this one. The gender cases and unknown ids return and keep the screen
        // open.
        switch (v.getId()) {
            case R.id.bc:
                SubscriptionActivity.start(this, 1);
                break;
            case R.id.gc: {
                Bundle bundle = new Bundle();
                bundle.putString("name", "continue");
                Analytics.logEvent(bundle, "guide_example_click");
                Intent intent = new Intent(ProcessingExampleActivity.this, MainActivity.class);
                startActivity(intent);

                // Passing 0 for both animations turns off the transition between this screen and
                // MainActivity.
                overridePendingTransition(0, 0);
                finish();
                break;
            }
            case R.id.jq:
                class__2.logEvent("name", "girlBtn", "guide_example_click");
                ((BannerHeaderBinding) binding).avatarImage.setImageResource(R.drawable.e5);
                ((BannerHeaderBinding) binding).rightImage.setImageResource(R.mipmap.y);
                ((BannerHeaderBinding) binding).leftImage.setImageResource(R.mipmap.z);
                // genderType is changed before the rebuild so that setupBanner picks the other set
                // of drawables and URLs.
                genderType = 1;
                setupBanner();
                setupIndicators();
                return;
            case R.id.np:
                class__2.logEvent("name", "manBtn", "guide_example_click");
                ((BannerHeaderBinding) binding).avatarImage.setImageResource(R.drawable.e6);
                ((BannerHeaderBinding) binding).rightImage.setImageResource(R.mipmap.a0);
                ((BannerHeaderBinding) binding).leftImage.setImageResource(R.mipmap.x);
                genderType = 2;
                setupBanner();
                setupIndicators();
                return;
            default:
                return;
        }
        finish();
    }

    /**
     * Shared by setupBanner, the dot builder and the page callback; each position in this list
     * matches a banner page and a dot index.
     */
    public final ArrayList<ProcessingExampleBean> exampleItems = new ArrayList<>();

    public final void setupBanner() {
        // Clearing first keeps the list at four items across repeated gender toggles instead of
        // letting it grow.
        exampleItems.clear();
        exampleItems.add(createItem(11, genderType == 2 ? R.drawable.e8 : R.drawable.e7, ""));
        exampleItems.add(createItem(12, genderType == 2 ? R.drawable.e3 : R.drawable.e2, ""));
        // Items with image -1 have no local drawable, so the banner adapter loads their URL
        // instead and shows the Lottie view while it does.
        exampleItems.add(createItem(10, -1, genderType == 2 ? "https://cdn.example/examples/animate_man.gif" : "https://cdn.example/examples/animate_girl.gif"));
        exampleItems.add(createItem(8, -1, genderType == 2 ? "https://cdn.example/examples/image_flow_man.gif" : "https://cdn.example/examples/image_flow_girl.gif"));


        BannerViewPager<ProcessingExampleBean> mViewPager = ((BannerHeaderBinding) binding).bannerPager;
        // Ties the banner to this activity's lifecycle
        mViewPager.setLifecycleRegistry(getLifecycle());
        mViewPager.setIndicatorMargin(0, 0, 25, 25);
        // A new adapter is set on every call before create() hands the banner the refilled list.
        mViewPager.setAdapter(new ExampleBannerAdapter());

        mViewPager.create(exampleItems);

    }

    public final void setupIndicators() {
        ((BannerHeaderBinding) binding).indicatorLayout.removeAllViews();

        // One dot is inflated per item, which gives four with the current list.
        for (int i = 0; i < exampleItems.size(); i++) {
            View itemView = inflater.inflate(R.layout.cm, null);
            ((BannerHeaderBinding) binding).indicatorLayout.addView(itemView);
        }


        // Dot 0 starts as selected (ij) and dots 1 to 3 as unselected (ii). These fixed indices
        // need at least four children, which the four items from setupBanner provide.
        View child = ((BannerHeaderBinding) binding).indicatorLayout.getChildAt(0);
        View view = child.findViewById(R.id.a17);
        view.setBackground(getDrawable(R.drawable.ij));


        View child1 = ((BannerHeaderBinding) binding).indicatorLayout.getChildAt(1);
        View view1 = child1.findViewById(R.id.a17);
        view1.setBackground(getDrawable(R.drawable.ii));


        View child2 = ((BannerHeaderBinding) binding).indicatorLayout.getChildAt(2);
        View view2 = child2.findViewById(R.id.a17);
        view2.setBackground(getDrawable(R.drawable.ii));


        View child3 = ((BannerHeaderBinding) binding).indicatorLayout.getChildAt(3);
        View view3 = child3.findViewById(R.id.a17);
        view3.setBackground(getDrawable(R.drawable.ii));


        ((BannerHeaderBinding) binding).bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                super.onPageSelected(position);


                ((BannerHeaderBinding) binding).nameText.setText(AppConfig.getTypeName(ProcessingExampleActivity.this, exampleItems.get(position).getType()));

                // After the name text shows the type name of the page's item, the previous dot is
                // reset before the new one is marked, and currentPosition is updated last. Moving
                // from page 0 to page 2 sets dot 0 to ii, dot 2 to ij and currentPosition to 2.
                View child = ((BannerHeaderBinding) binding).indicatorLayout.getChildAt(currentPosition);
                View view = child.findViewById(R.id.a17);
                view.setBackground(getDrawable(R.drawable.ii));

                View v = ((BannerHeaderBinding) binding).indicatorLayout.getChildAt(position);
                View vv = v.findViewById(R.id.a17);
                vv.setBackground(getDrawable(R.drawable.ij));

                currentPosition = position;
            }
        });
    }

    /**
     * Builds one banner item from a type, a drawable id or -1, and an image URL or an empty
     * string.
     */
    public static ProcessingExampleBean createItem(int type, int image, String imgUrl) {
        ProcessingExampleBean item = new ProcessingExampleBean(type);
        item.setImg(image);
        item.setImgUrl(imgUrl);
        return item;
    }


    public final class ExampleBannerAdapter extends BaseBannerAdapter<ProcessingExampleBean> {


        /**
         * Chooses the loader from the item's image value: -1 means a network URL, and any other
         * value is a drawable resource.
         */
        @Override
        public final void bindData(BaseViewHolder<ProcessingExampleBean> viewHolder, ProcessingExampleBean data, int position, int pageSize) {
            ProcessingExampleBean item = data;
            ImageView imageView = (ImageView) viewHolder.findViewById(R.id.image);
            LottieAnimationView view = (LottieAnimationView) viewHolder.findViewById(R.id.nj);
            int img = item.getImg();
            ProcessingExampleActivity activity = ProcessingExampleActivity.this;
            RequestBuilder<Drawable> requestBuilder;
            if (img == -1) {
                view.setVisibility(View.VISIBLE);
                RequestManager requestManager = Glide.with(activity);
                // The listener receives the Lottie view, which has just been made visible, and is
                // added as a default request listener on the activity's RequestManager before the
                // URL load is built.
                LottieHideListener listener = new LottieHideListener(view);
                requestManager.addDefaultRequestListener(listener);
                requestBuilder = requestManager.load(item.getImgUrl());
            } else {
                view.setVisibility(View.GONE);
                RequestManager requestManager = Glide.with(activity);
                Integer image = item.getImg();
                // Boxing the id to Integer selects Glide's load(Integer) resource overload, which
                // decodes it as a Drawable.
                requestBuilder = requestManager.as(Drawable.class).load(image);
            }
            // Both branches load into the same ImageView; for local drawables the Lottie view
            // stays hidden.
            requestBuilder.into(imageView);
        }

        @Override
        public final int getLayoutId(int viewType) {
            // Every page uses layout ek whatever the viewType, and that layout must contain the
            // ids image and nj that bindData looks up.
            return R.layout.ek;
        }
    }


}
