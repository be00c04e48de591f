/*
 * Carries the rewarded-video screen's processing flow as callbacks that read and write the host
 * activity's public fields. startProcessing logs an event and starts photo processing for the
 * host's photo id, mode and path. The processing listener records the outcome in resultState: 1
 * with the stored StrongboxBean, or 2 with an error message. onRewarded sets adRewarded, and
 * onContinue combines that flag with resultState to pick the next screen or show a toast. The host
 * fields are the shared state between processing results, the reward callback and onContinue, in
 * whatever order they run.
 */
package com.belralin.aipixtool.view.home.activity;

import strings.StringDecoder;

import android.widget.Toast;

import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MyApp;
import com.belralin.aipixtool.network.APImageWorkerManager;
import com.belralin.aipixtool.network.CallbackWrapper;
import com.belralin.aipixtool.network.PhotoProcessor;
import com.belralin.aipixtool.room.StrongboxBean;
import com.belralin.aipixtool.room.StrongboxDatabase;

import dao.ResultCallback;

import dialog.LoadingDialog;

import event.EventMessage;

import eventbus.EventBus;

import process.ProcessCallback;

import analytics.Analytics;

public final class RewardedVideoShowActivity$ProcessListener implements ProcessCallback {
    /**
     * Activity whose fields hold all the state this listener reads and changes; it is also the
     * context used for the database, the loading dialog and toasts.
     */
    public final RewardedVideoShowActivity host;

    public RewardedVideoShowActivity$ProcessListener(RewardedVideoShowActivity activity) {
        this.host = activity;
    }

    @Override
    public final void startProcessing() {
        Analytics.logEvent(host.photoId, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The processor instance is chosen by photo id and process mode, and its listener is
        // wrapped in a CallbackWrapper before being passed in with the host and picture path.
        APImageWorkerManager.getProcess(host.photoId, host.processMode).processPhoto(host, host.picturePath,new CallbackWrapper(new PhotoProcessor.Listener() {
            @Override
            public void onSuccess(StrongboxBean result) {
                host.resultState = 1;
                // Re-reads the saved row by the result's task id instead of keeping the result
                // object, so host.strongboxBean is the stored row that onContinue later updates.
                StrongboxDatabase database = StrongboxDatabase.getInstance(host);
                ResultCallback strongboxDao = database.getStrongboxDao();
                host.strongboxBean = strongboxDao.findByTaskId(result.getTaskId());
            }

            @Override
            public void onError(String message) {
                // An error is handled by the default branch of onContinue, which appends this
                // message to its toast.
                host.resultState = 2;
                host.resultMessage = message;
            }
        }));
    }

    @Override
    public final void onRewarded() {
        host.adRewarded = true;
    }

    @Override
    public final void onContinue() {
        LoadingDialog.getInstance().dismiss();
        MMKV.for__4().try__4(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        // resultState -1 means processing has not reported yet and 1 means success; 2 and any
        // other value take the default branch.
        switch (host.resultState) {
            // No result yet: with the reward earned, hand off to the processing screen (last
            // argument false) and close; without it, only a toast.
            case -1:
                if (host.adRewarded) {
                    PictureBeingProcessedActivity.start(host, host.photoId, host.processMode, host.picturePath,false);
                    host.finish();
                } else {
                    Toast.makeText(host.activity, host.getString(2131689748), Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (host.adRewarded) {
                    Analytics.logEventDetail(host.photoId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Clearing both fields returns the host to its initial state before it
                    // navigates away.
                    host.adRewarded = false;
                    host.resultState = -1;

                    MyApp.resetState();

                    StrongboxDatabase database = StrongboxDatabase.getInstance(host);
                    ResultCallback strongboxDao = database.getStrongboxDao();

                    // Flags the stored row as having earned the ad reward and writes it back, then
                    // notifies EventBus subscribers with code 100000 and opens the result screen
                    // for the row's task id.
                    host.strongboxBean.setAcquireAdAward(true);
                    strongboxDao.update(host.strongboxBean);

                    EventBus.getDefault().post(new EventMessage(100000));
                    AfterProcessingActivity.start(host, host.strongboxBean.getTaskId());

                    host.finish();
                } else {
                    Analytics.logEventDetail(host.photoId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Toast.makeText(host.activity, host.getString(2131689748), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Toast.makeText(host.activity, host.getString(2131689540) + " " + host.resultMessage, Toast.LENGTH_SHORT).show();
                // Result code -1 equals Activity.RESULT_OK and is delivered to the activity that
                // started this one for a result.
                host.setResult(-1);
                host.finish();
                break;
        }
    }

    @Override
    public final void onFinishSuccess() {
        // Dismisses the shared loading dialog, shows a toast and closes the host without touching
        // the result fields.
        LoadingDialog.getInstance().dismiss();
        int defaultValue = RewardedVideoShowActivity.DEFAULT_VALUE;
        Toast.makeText(host.activity, host.getString(2131689567), Toast.LENGTH_SHORT).show();
        host.finish();
    }
}
