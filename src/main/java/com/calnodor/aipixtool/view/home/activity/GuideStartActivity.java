/*
 * Runs a four-second splash countdown that steps a progress bar forward and then opens
 * MainActivity. loadData() replaces any running SplashCountdownTimer with a new one that ticks
 * every second, resets the bar to 0 and starts it. onFinish starts MainActivity with no transition
 * and finishes this screen, and onDestroy cancels the timer.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.R;

import app.ui.binding.ProgressItemBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public class GuideStartActivity extends BaseActivity {

    /**
     * Held in a field so that loadData() and onDestroy() can cancel it.
     */
    public SplashCountdownTimer timer;
    public final static int DEFAULT_PROGRESS = 0;

    @Override
    public final void onViewReady() {

    }

    /**
     * Inflates layout ao. View be must exist but is not kept; progress bar sj goes into the
     * binding. A missing view throws, naming its resource.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ao, null, false);
        int missingId = R.id.be;
        if (ViewBindings.findChildViewById(view, R.id.be) != null) {
            missingId = R.id.sj;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.sj);
            if (progressBar != null) {
                return new ProgressItemBinding((LinearLayout) view, progressBar);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void loadData() {
        // Total run time in seconds, multiplied by 1000 below because CountDownTimer counts in
        // milliseconds.
        long durationInSeconds = 4;
        // Cancelling first keeps a repeated loadData() from leaving two timers running, which
        // would start MainActivity twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new SplashCountdownTimer(durationInSeconds * 1000);

        ((ProgressItemBinding) binding).progressBar.setProgress(DEFAULT_PROGRESS);
        timer.start();
    }

    public final class SplashCountdownTimer extends CountDownTimer {
        public SplashCountdownTimer(long durationInMillis) {
            super(durationInMillis, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Maps the time left onto fixed progress bands: over 4 s gives 8, over 3 s gives 15,
            // over 2 s gives 28, over 1 s gives 37, and over 0 gives 50. With the 4000 ms timer, a
            // tick at 3990 ms lands in the 15 band. Ticks above 6 s change nothing.
            if (millisUntilFinished <= 6 * 1000) {
                int progress = DEFAULT_PROGRESS;
                if (millisUntilFinished > 4 * 1000) {
                    progress = 8;
                } else if (millisUntilFinished > 3 * 1000) {
                    progress = 15;
                } else if (millisUntilFinished > 2 * 1000) {
                    progress = 28;
                } else if (millisUntilFinished > 1000) {
                    progress = 37;
                } else if (millisUntilFinished > 0) {
                    progress = 50;
                } else {
                    return;
                }
                ((ProgressItemBinding) binding).progressBar.setProgress(progress);
            }
        }

        @Override
        public void onFinish() {
            startActivity(new Intent(GuideStartActivity.this, MainActivity.class));
            // Zero for both animations replaces the default transition with none.
            overridePendingTransition(0, 0);
            finish();
        }

    }

    @Override
    public final void onDestroy() {
        // Cancelling stops a pending onFinish from launching MainActivity after this screen is
        // gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
