/*
 * Sends the lock request that opens a generation job once its countdown ends. onFinish posts a
 * signed JSON body that carries the worker's type as its id. On success it reads the worker's
 * source image, Base64-encodes it, measures it and starts a TaskPollTimer, whose outcome comes
 * back through a TimerResultForwarder. A -104 answer restarts this timer so the request is sent
 * again; any other failure cancels the timeout and reports to the worker's callback.
 */
package com.calnodor.aipixtool.network;

import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.Base64;

import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.sd.bean.SDQueryTaskBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import analytics.Analytics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import api.ApiConstants;
import network.api.ErrorConsumer;
import network.api.SignedParams;
import network.api.TaskStatusConsumer;
import callback.ProcessCallback;
import common.AppConfig;
import app.billing.AppInfoUtils;
import app.billing.FileUtils;
import app.billing.GsonHelper;

public final class SdLockPollTimer extends CountDownTimer {

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // 如果已取消则不再继续查询任务状态
        if (worker.cancelled) {
            return;
        }

        ResultCallback<SDQueryTaskBean> resultCallback = new ResultCallback<SDQueryTaskBean>() {
            @Override
            public void onSuccess(SDQueryTaskBean data) {
                final String message = "success:" + data.code;
                Analytics.sdLockPoll(taskId, message);

                MMKV mmkv = MMKV.defaultMMKV();
                // The lock reply's data is kept in MMKV under sdLockTaskId.
                mmkv.encode("sdLockTaskId", data.data);

                // From here on, results and errors go through the forwarder, which removes the
                // timeout message and drops them if the worker was cancelled.
                TimerResultForwarder processCallback = new TimerResultForwarder(SdLockPollTimer.this);

                APImageGenerateWorker worker = SdLockPollTimer.this.worker;
                try {
                    String filePath = worker.filePath;
                    byte[] inputData = FileUtils.readFileBytes(filePath);
                    String image64 = Base64.encodeToString(inputData, Base64.NO_WRAP);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true; // 只解码图片边界信息，不加载整个图片
                    // With inJustDecodeBounds the call returns no bitmap and only fills outWidth
                    // and outHeight; a file that cannot be decoded leaves them at -1.
                    BitmapFactory.decodeFile(filePath, options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    HashMap<String, Object> form = new HashMap<>();
                    form.put("w", width + "");
                    form.put("h", height + "");
                    // For example, subType 30 sends target_age "30".
                    if (worker.type == 38) {
                        form.put("target_age", worker.subType + "");
                    }
                    TaskPollTimer taskPollTimer = new TaskPollTimer(worker, worker.uploadConnectTimeoutMillis, worker.uploadReadTimeoutMillis, image64, form, processCallback);
                    taskPollTimer.start();
                } catch (Throwable e) {
                    // Any Throwable, such as an unreadable file, becomes error 3 with the worker
                    // id.
                    processCallback.onError(3, e.getMessage(), worker.workerId);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                String message = androidx.activity.class__2.join("failure:", errorCode);
                Analytics.sdLockPoll(taskId, message);
                // -104 counts as retryable: unless the timeout has already cancelled the worker,
                // start() runs this countdown again and onFinish sends the lock request again.
                if (errorCode == -104) {
                    if (worker.cancelled) {
                        cancel();
                        worker.timeoutHandler.removeMessages(1);
                    } else {
                        worker.timeoutMillis = 4000L;
                        worker.intervalMillis = 1000L;
                        start();
                    }
                } else {
                    // Any other code ends the job at once without going through the forwarder.
                    cancel();
                    worker.timeoutHandler.removeMessages(1);
                    callback.onError(errorCode, errorMessage, worker.workerId);
                }
            }
        };


        HashMap<String, Object> body = new HashMap<>();
        // The id field carries the int passed in as taskId, which the worker sets to its type.
        body.put("id", taskId);
        int productId = AppConfig.productId;
        String json = GsonHelper.toJson(body);

        // The static signer is created on first use and is also used by SdResultPollTimer.
        if (SignedParams.instance == null) {
            SignedParams.instance = new SignedParams();
        }
        String params = SignedParams.instance.buildParams(AppInfoUtils.getVersionCode(), ApiConstants.getClientId(), System.currentTimeMillis(), json);
        MMKV mmkv = MMKV.defaultMMKV();
        String langValue = mmkv.getString("app_lang", "");
        // An empty app_lang falls back to "en".
        String lang = langValue.length() == 0 ? "en" : langValue;
        String version_name = AppInfoUtils.getVersionName(MyApp.appContext);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),  params);

        Flowable<SDQueryTaskBean> flowable = ApiServiceFactory.createService().lockTask(requestBody,lang, version_name, "android", "YOUR_API_KEY");

        // The request runs on an io thread, and the result is handled on the main thread.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskStatusConsumer(0, resultCallback), new ErrorConsumer(0, resultCallback));
    }


    public final APImageGenerateWorker worker;
    public final int taskId;
    public final ProcessCallback callback;

    public SdLockPollTimer(APImageGenerateWorker worker, long millisInFuture, long countDownInterval, int taskId, ProcessCallback callback) {
        super(millisInFuture, countDownInterval);
        this.worker = worker;
        this.taskId = taskId;
        this.callback = callback;
    }
}
