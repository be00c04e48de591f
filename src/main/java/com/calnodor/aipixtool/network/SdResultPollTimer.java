/*
 * Polls the server for a generation task's result each time its countdown ends. onFinish posts a
 * signed JSON body that holds the task id. Code 0 means done: the Base64 image after the first
 * comma of data is wrapped by APImageGenerateWorker.createResultBean and passed to the callback.
 * Code 1 restarts the countdown to ask again, and any other code or a failed request cancels the
 * timer and reports an error with the worker id.
 */
package com.calnodor.aipixtool.network;

import android.os.CountDownTimer;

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
import app.billing.GsonHelper;

public final class SdResultPollTimer extends CountDownTimer {

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000L;
    }

    @Override
    public void onFinish() {
        ResultCallback<SDQueryTaskBean> resultCallback = new ResultCallback<SDQueryTaskBean>() {
            @Override
            public void onSuccess(SDQueryTaskBean data) {
                String message = "success:" + data.code;
                Analytics.sdResultPoll(worker.type, message);
                // 返回码为0表示任务已处理完成
                int processed = 0;
                if (data.code == processed) {
                    cancel();
                    // A split limit of 2 cuts only at the first comma, so "a,b,c" yields "a" and
                    // "b,c"; a reply without a comma gives one element and becomes error 3.
                    String[] split = data.data.split(",", 2);
                    if (split.length == 2) {
                        String imageBase64 = split[1];
                        // The worker's type decides whether the payload lands in the video field
                        // or the image field that the worker's onSuccess reads.
                        callback.onSuccess(APImageGenerateWorker.createResultBean(worker.type, imageBase64));
                        return;
                    }
                    callback.onError(3, "base64 Conversion exception", worker.workerId);
                    return;
                }
                // 返回码为1表示图片还未处理完成，调整一下查询参数继续查询
                int queuing = 1;
                if (data.code == queuing) {
                    worker.queryTimeoutMillis = 4 * 1000L;
                    worker.queryIntervalMillis = 1000L;
                    // start() runs the same countdown again, so polling continues until a code
                    // other than 1 arrives or the request fails.
                    start();
                    return;
                }
                // 其余情况都当做失败按处理
                cancel();
                // Other codes pass the server's code and msg through unchanged.
                callback.onError(data.code, data.msg, worker.workerId);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                String message = androidx.activity.class__2.join("failure:", errorCode);
                Analytics.sdResultPoll(worker.type, message);
                // A failed request stops polling and reports the given code and message.
                cancel();
                String taskId = worker.workerId;
                callback.onError(errorCode, errorMessage, taskId);
            }
        };

        HashMap<String, Object> body = new HashMap<>();
        // The key here is taskid, while the lock request uses id.
        body.put("taskid", taskId);
        int productId = AppConfig.productId;
        String json = GsonHelper.toJson(body);

        if (SignedParams.instance == null) {
            SignedParams.instance = new SignedParams();
        }
        String params = SignedParams.instance.buildParams(AppInfoUtils.getVersionCode(), ApiConstants.getClientId(), System.currentTimeMillis(), json);
        MMKV mmkv = MMKV.defaultMMKV();
        String langValue = mmkv.getString("app_lang", "");
        String lang = langValue.length() == 0 ? "en" : langValue;
        String version_name = AppInfoUtils.getVersionName(MyApp.appContext);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),  params);
        Flowable<SDQueryTaskBean> flowable = ApiServiceFactory.createService().queryTask(requestBody,lang, version_name, "android", "YOUR_API_KEY");

        // The request runs on an io thread, and the result is handled on the main thread.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskStatusConsumer(1, resultCallback), new ErrorConsumer(1, resultCallback));
    }

    public final APImageGenerateWorker worker;
    public final String taskId;
    public final ProcessCallback callback;

    /**
     * The callback is passed in as a ForwardingTaskCallback but is stored and used only through
     * the ProcessCallback interface.
     */
    public SdResultPollTimer(APImageGenerateWorker worker, long millisInFuture, long countDownInterval, String taskId, ForwardingTaskCallback callback) {
        super(millisInFuture, countDownInterval);
        this.worker = worker;
        this.taskId = taskId;
        this.callback = callback;
    }


}
