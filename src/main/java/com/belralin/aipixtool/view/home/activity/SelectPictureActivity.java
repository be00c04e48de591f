/*
 * Lets the user pick a picture from the camera or the device album in a layout with a grid list
 * and a folder list. launch passes an entry id that initView stores as sourceId. initView then
 * registers the activity on EventBus, stores it in MyApp.activities under TAG_KEY, logs the
 * screen, prepares a permission request for the running SDK level and sets up both lists. Camera
 * and album clicks go to PictureSelector, whose results are delivered to CameraResultCallback or
 * SelectionCallback. EventBus messages clear waitingResult, onDestroy undoes the registration made
 * in initView, and pressing back posts a message before the activity finishes.
 */
package com.belralin.aipixtool.view.home.activity;

import views.ViewFinder;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FolderAdapter;
import adapter.GridAdapter;

import bindings.LayoutBinding;

import handler.AdCallbackWrapper;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MyApp;
import com.belralin.aipixtool.R;
import com.belralin.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.util.FullyGridLayoutManager;

import decoration.SpacingItemDecoration;

import event.EventMessage;

import eventbus.EventBus;
import eventbus.Subscribe;

import permission.PermissionRequester;

import org.greenrobot.eventbus.ThreadMode;

import databinding.ActivitySelectPictureBinding;

import strings.StringDecoder;

import analytics.Analytics;

import listener.CameraResultCallback;
import listener.PermissionCallback;
import listener.SelectionCallback;

public class SelectPictureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry id from the launching intent, or -1 when the extra is absent.
     */
    public int sourceId;
    public boolean cameraPending = false;
    public FolderAdapter folderAdapter;
    public GridAdapter gridAdapter;
    public int pageIndex = 0;
    /**
     * Cleared when an EventMessage with code 100004 arrives.
     */
    public boolean waitingResult = false;

    /**
     * Key under which initView stores this activity in MyApp.activities.
     */
    public static final String TAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Permission list used on API 33 and above; LEGACY_PERMISSIONS is used below that level.
     */
    public static final String[] MEDIA_PERMISSIONS = {};

    public static final String[] LEGACY_PERMISSIONS = {};

    @Override
    public final LayoutBinding inflateBinding(LayoutInflater inflater) {
        // Lookups run in a fixed order and stop at the first null, so only the earliest missing
        // child is reported even when several are absent.
        View view = inflater.inflate(2131427382, null, false);
        // Id of the view being looked up; named in the exception if it is missing
        int missingId = 2131230800;
        TextView textView = (TextView) ViewFinder.findChildViewById(2131230800, view);
        if (textView != null) {
            missingId = 2131230802;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131230802, view);
            if (recyclerView != null) {
                missingId = 2131230801;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131230801, view);
                if (imageView != null) {
                    missingId = 2131230858;
                    RelativeLayout cameraLayout = (RelativeLayout) ViewFinder.findChildViewById(2131230858, view);
                    if (cameraLayout != null) {
                        missingId = 2131231045;
                        RecyclerView otherRecyclerView = (RecyclerView) ViewFinder.findChildViewById(2131231045, view);
                        if (otherRecyclerView != null) {
                            // The root is cast only after five children are found; a root that is
                            // not a LinearLayout would throw ClassCastException here instead of
                            // the NullPointerException below.
                            LinearLayout rootLayout = (LinearLayout) view;
                            missingId = 2131231281;
                            ImageView otherImageView = (ImageView) ViewFinder.findChildViewById(2131231281, view);
                            if (otherImageView != null) {
                                missingId = 2131231324;
                                RelativeLayout albumLayout = (RelativeLayout) ViewFinder.findChildViewById(2131231324, view);
                                if (albumLayout != null) {
                                    missingId = 2131231439;
                                    // These last two children are only checked for presence; the
                                    // binding receives the root and the seven other views.
                                    if ((RelativeLayout) ViewFinder.findChildViewById(2131231439, view) != null) {
                                        missingId = 2131231441;
                                        if ((TextView) ViewFinder.findChildViewById(2131231441, view) != null) {
                                            return new ActivitySelectPictureBinding(rootLayout, textView, recyclerView,
                                                    imageView, cameraLayout, otherRecyclerView, otherImageView,
                                                    albumLayout);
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
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    @Override
    public final void initData() {
    }

    public static void launch(FragmentActivity activity, int entryId) {
        final Intent intent = new Intent(activity, SelectPictureActivity.class);
        // Uses plain startActivity, so unlike RewardedVideoShowActivity no result comes back to
        // the caller.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), entryId);
        activity.startActivity(intent);
    }

    @Override
    public final void initView() {
        // The check keeps a repeated initView from registering this activity twice; onDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        final Intent intent = getIntent();
        sourceId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

        MyApp.activities.put(TAG_KEY, this);

        String pageName = Analytics.pageName;
        Analytics.logScreen(new Bundle(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        ((ActivitySelectPictureBinding) binding).cameraButton.setOnClickListener(new com.luck.lib.camerax.do__2(this, 4));

        // SDK_INT 33 is Android 13; the array chosen here is handed to the requester, which gets
        // the prompt flag set to false and a callback bound to this activity.
        final String[] permissions = Build.VERSION.SDK_INT >= 33 ? MEDIA_PERMISSIONS : LEGACY_PERMISSIONS;
        PermissionRequester requester = new PermissionRequester(this);
        requester.setPermissions(permissions);
        requester.rationalePrompt = Boolean.FALSE;
        requester.setCallback(new PermissionCallback(this));

        // The grid setup runs while holding this activity's monitor.
        synchronized (this) {
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this);
            ((ActivitySelectPictureBinding) binding).gridRecycler.setLayoutManager(layoutManager);
            gridAdapter = new GridAdapter();
            gridAdapter.onItemClickListener = new SelectionCallback(this);
            ((ActivitySelectPictureBinding) binding).gridRecycler.addItemDecoration(new SpacingItemDecoration());
            RecyclerView.ItemAnimator animator = ((ActivitySelectPictureBinding) binding).gridRecycler.getItemAnimator();
            if (animator != null) {
                // A zero change duration makes item-change updates in the grid apply without a
                // visible animation.
                animator.setChangeDuration(0);
            }
            ((ActivitySelectPictureBinding) binding).gridRecycler.setAdapter(gridAdapter);
        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ((ActivitySelectPictureBinding) binding).folderRecycler.setLayoutManager(linearLayoutManager);
        folderAdapter = new FolderAdapter(this);
        // The first folder, position 0, starts selected; this refresh runs before the adapter is
        // attached to the list.
        folderAdapter.selectedPosition = 0;
        folderAdapter.notifyDataSetChanged();
        // Folder clicks go to an AdCallbackWrapper built with this activity and 16.
        folderAdapter.onItemClickListener = new AdCallbackWrapper(this, 16);
        ((ActivitySelectPictureBinding) binding).folderRecycler.setAdapter(folderAdapter);

        ((ActivitySelectPictureBinding) binding).albumButton.setOnClickListener(this);
        ((ActivitySelectPictureBinding) binding).closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch logs a click before opening PictureSelector limited to images.
        switch (v.getId()) {
            case R.id.camera_button:
                Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));

                MMKV.for__4().try__4(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

                // The camera result goes to a CameraResultCallback bound to this activity.
                PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResult(new CameraResultCallback(this));
                break;
            case R.id.album_button:
                Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Album data is fetched with the paging strategy off and delivered to a new
                // SelectionCallback, the same callback type used for grid item clicks.
                PictureSelector.create(this).dataSource(SelectMimeType.ofImage()).isPageStrategy(false).obtainAlbumData(new SelectionCallback(this));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof EventMessage) {
            final EventMessage message = (EventMessage) event;
            if (message.code == 100004) {
                waitingResult = false;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The message is posted before finish so subscribers receive it while this activity
            // still exists; super.onKeyDown still runs for every key, back included.
            EventBus.getDefault().post(new EventMessage(100002));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
