/*
 * Waits one countdown, then submits a task: onFinish gathers the stored task id, src, dst and
 * extra into JSON, wraps it with SignedParams and calls createTask on the IO scheduler, observing
 * on the main thread. TimerResultForwarder acts on the returned code: 0 with an image goes to
 * callback, 0 without one starts an SdResultPollTimer that reports through ForwardingTaskCallback,
 * 1 restarts this countdown, and other codes or failures cancel and report an error. Outside state
 * read here includes the MMKV keys sdLockTaskId and app_lang, ImageCache.cachedBitmap and
 * SignedParams.instance.
 */
package com.calnodor.aipixtool.network;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.Base64;

import network.api.HttpErrorConsumer;
import api.ApiConstants;
import api.NonceGenerator;
import network.api.ResponseConsumer;
import network.api.SignedParams;

import common.ImageCache;
import cache.ImageSettings;

import callback.ProcessCallback;

import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.sd.bean.SDBeingProcessedImgBean;
import com.belralin.aipixtool.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import analytics.Analytics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.billing.AppInfoUtils;
import app.billing.GsonHelper;

public final class TaskPollTimer extends CountDownTimer {
    /**
     * Raw type, so it takes both the HuoShanResultBean relayed by ForwardingTaskCallback and the
     * bean from createResultBean.
     */
    public final ProcessCallback callback;
    public final HashMap<String, Object> extra;
    /**
     * Supplies type, workerId, and the query timeout and interval for follow-up polling; code 1
     * overwrites its upload timeouts.
     */
    public final APImageGenerateWorker worker;
    public final String src;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * timeoutMillis is the wait before onFinish sends the request; intervalMillis only paces the
     * empty onTick.
     */
    public TaskPollTimer(APImageGenerateWorker worker, long timeoutMillis, long intervalMillis, String src, HashMap<String, Object> extra, ProcessCallback forwarder) {
        super(timeoutMillis, intervalMillis);
        this.worker = worker;
        this.src = src;
        this.extra = extra;
        this.callback = forwarder;
    }

    @Override
    public void onFinish() {
        String dst;
        // Only type 200 sends the mask (ImageCache.cachedBitmap, scaled to the image by
        // APImageWorkerManager) as dst, as base64 PNG without line breaks; a null bitmap or an
        // IOException leaves dst null.
        if (worker.type == 200) {
            Bitmap bitmap = ImageCache.cachedBitmap;
            String encoded = null;
            ByteArrayOutputStream stream = null;
            try {
                if (bitmap != null) {
                    stream = new ByteArrayOutputStream();
                    // PNG is lossless, so quality 60 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream);
                    stream.flush();
                    stream.close();
                    encoded = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
                }
            } catch (IOException e) {
                // 编码失败时不上传图片
            } finally {
                // Closing a ByteArrayOutputStream has no effect, so repeating it here changes
                // nothing.
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            dst = encoded;
        } else {
            // Other types send an empty string, not null.
            dst = "";
        }
        TimerResultForwarder forwarder = new TimerResultForwarder(this);
        MMKV mmkv = MMKV.defaultMMKV();
        String taskId = mmkv.getString("sdLockTaskId", "");
        // Without a stored task id no request is sent; onFailure cancels the timer and reports code
        // -1.
        if (taskId.length() == 0) {
            forwarder.onFailure(-1, MyApp.appContext.getString(R.string.il));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskid", taskId);
        map.put("src", src);
        map.put("dst", dst);
        map.put("extra", extra);
        String nonce = NonceGenerator.next();
        long currentTimeMillis = System.currentTimeMillis();
        int mode = ImageSettings.mode;
        String json = GsonHelper.toJson(map);
        if (SignedParams.instance == null) {
            SignedParams.instance = new SignedParams();
        }
        // The body sent is the string SignedParams builds from version code, client id, time and
        // JSON, not the bare JSON.
        String body = SignedParams.instance.buildParams(AppInfoUtils.getVersionCode(), ApiConstants.getClientId(), currentTimeMillis, json);
        String appLang = mmkv.getString("app_lang", "");
        // Language falls back to "en" when app_lang is empty.
        String lang = appLang.length() == 0 ? "en" : appLang;
        Flowable<SDBeingProcessedImgBean> flowable = ApiServiceFactory.createService()
                .createTask(RequestBody.create(MediaType.parse("application/json"), body), lang,
                        AppInfoUtils.getVersionName(MyApp.appContext), "android", "YOUR_APP_KEY");
        // Both consumers get the forwarder and run on the main thread.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(1, forwarder), new HttpErrorConsumer(1, forwarder));
    }

    /**
     * Maps a createTask outcome onto the timer's callback, cancelling or restarting the timer.
     */
    static final class TimerResultForwarder implements ResultCallback<SDBeingProcessedImgBean> {
        final TaskPollTimer timer;

        TimerResultForwarder(TaskPollTimer timer) {
            this.timer = timer;
        }

        @Override
        public void onFailure(int code, String message) {
            Analytics.sdTaskPoll(timer.worker.type, "failure:" + code);
            timer.cancel();
            timer.callback.onError(code, message, timer.worker.workerId);
        }

        @Override
        public void onSuccess(SDBeingProcessedImgBean result) {
            Analytics.sdTaskPoll(timer.worker.type, "success:" + result.code);
            if (result.code.intValue() == 0) {
                timer.cancel();
                // Code 0 without img: the returned taskid goes to an SdResultPollTimer using the
                // worker's query timeout and interval.
                if (result.data.img == null || result.data.img.length() <= 0) {
                    String taskId = result.data.taskid;
                    ForwardingTaskCallback forwardingTaskCallback = new ForwardingTaskCallback(this);
                    APImageGenerateWorker worker = timer.worker;
                    try {
                        new SdResultPollTimer(worker, worker.queryTimeoutMillis, worker.queryIntervalMillis, taskId, forwardingTaskCallback).start();
                        return;
                    } catch (Throwable th) {
                        forwardingTaskCallback.onError(3, th.getMessage(), worker.workerId);
                        return;
                    }
                }
                String base64Data = result.data.img;
                // For example, "data:image/jpeg;base64,AAAA" splits at the first comma and keeps
                // "AAAA"; no comma gives error 3, and strings without this marker pass unchanged.
                if (result.data.img.contains("data:image/jpeg;base64")) {
                    String[] parts = base64Data.split(",", 2);
                    if (parts.length == 2) {
                        base64Data = parts[1];
                    } else {
                        timer.callback.onError(3, "base64 Conversion exception", timer.worker.workerId);
                        return;
                    }
                }
                timer.callback.onSuccess(APImageGenerateWorker.createResultBean(timer.worker.type, base64Data));
                return;
            }
            // Code 1 sets upload timeouts to 4000 ms connect and 1000 ms read and restarts the
            // countdown without cancelling, so onFinish submits again after a full timeout.
            if (result.code.intValue() == 1) {
                timer.worker.uploadConnectTimeoutMillis = 4000L;
                timer.worker.uploadReadTimeoutMillis = 1000L;
                timer.start();
                return;
            }
            // Any other code cancels and reports the server's code and msg.
            timer.cancel();
            timer.callback.onError(result.code, result.msg, timer.worker.workerId);
        }
    }
}
