/*
 * Shows the image at the "path" extra with two controls: badgeImage closes the screen and
 * infoLayout is handed to DialogClickListener. The public fields hold the request and the state of
 * the rewarded ad, which RewardedVideoCallback reads and updates.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.room.StrongboxBean;

import app.ui.binding.AvatarInfoBinding;

public class RewardedVideoShowActivity extends BaseActivity<AvatarInfoBinding> {

    public String path;
    public int type;
    public int subType;
    public boolean rewardGranted = false;

    public String errorMessage;
    public static final int DEFAULT_STATE = -1;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 2;
    /**
     * rewardState starts at DEFAULT_STATE (-1). It becomes STATE_SUCCESS (1) or STATE_ERROR (2)
     * only through RewardedVideoCallback's processing callbacks.
     */
    public int rewardState = DEFAULT_STATE;
    public StrongboxBean strongboxBean;

    @Override
    public final void loadData() {
        Intent intent = getIntent();
        // If the type or subType extra is missing, it defaults to 0.
        type = intent.getIntExtra("type", 0);
        subType = intent.getIntExtra("subType", 0);
        path = intent.getStringExtra("path");

        Glide.with(this)
                .load(path)
                .into(binding.avatarImage);

        binding.badgeImage.setOnClickListener(v -> finish());
        // "Watch the video": DialogClickListener case 10 loads and shows the rewarded ad (RewardedVideoCallback).
        binding.infoLayout.setOnClickListener(new app.ads2.DialogClickListener(this, 10));
    }

    @Override
    public final AvatarInfoBinding createBinding(LayoutInflater inflater) {
        return AvatarInfoBinding.inflate(inflater);
    }

    @Override
    public final void onViewReady() {

    }

}
