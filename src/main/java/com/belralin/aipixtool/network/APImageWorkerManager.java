/*
 * Turns an image path into a background WorkManager job and reports the job's outcome to a
 * ProcessListener. getProcess picks a concrete subclass by type, and that subclass supplies url
 * and params. processImage shrinks and rotates the image through getPathToProcess. addWorker then
 * packs the path, type, subType, params JSON and optional requestId into input Data, enqueues an
 * APImageGenerateWorker and observes its WorkInfo. handleWorkInfo turns the finished job's output
 * into success or failure, either by finding the result in StrongboxDatabase or by parsing it from
 * JSON. The static running field and onTaskCallback let a second caller attach to a job already in
 * progress instead of starting another.
 */
package com.belralin.aipixtool.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import androidx.room.final__2;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import b0.extends__2;
import b0.finally__2;

import codec.StringDecoder;

import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MyApp;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.BackgroundDecolor;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.BlackWhiteColoring;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.Hitchcock;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.OldPhotoRepair;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.OpenEyes;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.PhotoEnhancement;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.PhotoFlow;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.PhotoMoves;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.PortraitCorrection;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.PortraitEffect;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.StretchRepair;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.SuperHD;
import com.belralin.aipixtool.network.huoshanpicutre.process.huoshan.Whitening;
import com.belralin.aipixtool.room.StrongboxBean;
import com.belralin.aipixtool.room.StrongboxDatabase;

import config.AppConfig;

import imaging.BitmapUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import k0.native__2;
import k0.this__2;

import listeners.ProcessListener;

import util.Analytics;
import util.JsonUtils;

public abstract class APImageWorkerManager implements Serializable {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Both values are copied into the worker input; getProcess sets subType on every instance it
     * returns, but sets type only in the PortraitEffect cases.
     */
    public int type, subType;

    /**
     * Extra listener attached by processImage while a job is already running; handleWorkInfo
     * notifies it alongside the job's own callback after casting it to TaskCallbackHolder.
     */
    TaskCallback onTaskCallback;

    // The manager whose worker this process is observing; null when none runs.
    static APImageWorkerManager running;

    /**
     * Declares no methods; TaskCallbackHolder is the only implementation shown, and handleWorkInfo
     * depends on that because it casts to it.
     */
    public interface TaskCallback {
    }

    /**
     * Maps a feature type to its subclass: getProcess(13, 2) gives a PortraitEffect with type 13
     * and subType 2, and getProcess(18, 0) gives a Whitening; a type with no case, such as 0 or
     * 17, returns null.
     */
    public static APImageWorkerManager getProcess(int type, int subType) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        APImageWorkerManager imageProcess = null;
        switch (type) {
            case 1:
                imageProcess = new OldPhotoRepair();
                break;
            case 2:
                imageProcess = new BlackWhiteColoring();
                break;
            case 3:
                imageProcess = new PhotoEnhancement();
                break;
            case 4:
                imageProcess = new StretchRepair();
                break;
            case 5:
                imageProcess = new PortraitCorrection();
                break;
            case 6:
                imageProcess = new BackgroundDecolor();
                break;
            case 7:
                imageProcess = new Hitchcock();
                break;
            case 8:
                imageProcess = new PhotoFlow();
                break;
            case 9:
                imageProcess = new SuperHD();
                break;
            case 10:
                imageProcess = new PhotoMoves();
                break;
            case 18:
            case 19:
                imageProcess = new Whitening();
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                // PortraitEffect serves five types, so it is given the type it was created for.
                imageProcess = new PortraitEffect();
                imageProcess.type = type;
                break;
            case 16:
                imageProcess = new OpenEyes();
                break;
        }
        if (imageProcess != null)
            imageProcess.subType = subType;
        return imageProcess;
    }

    public abstract String url();

    /**
     * processImage adds an entry to the returned map, so it must be mutable or put throws
     * UnsupportedOperationException.
     */
    public abstract Map<String, String> params(int subType);

    /**
     * An empty requestId lets processImage attach to a job that is already running instead of
     * enqueuing a new one.
     */
    public void processPhoto(final Activity activity, String uri, final ProcessListener<StrongboxBean> listener) {
        processPhoto(activity, uri, "", listener);
    }

    public void processPhoto(final Activity activity, String uri, final String requestId, final ProcessListener<StrongboxBean> listener) {
        // CallbackAdapter forwards each call to the given listener and casts success values to
        // StrongboxBean.
        processImage(activity, uri, requestId, new CallbackAdapter(listener));
    }

    /**
     * 判断是否已经存在生成任务，存在时只登记回调。
     */
    public void processImage(final Context activity, String uri, final String requestId, final ProcessListener<StrongboxBean> listener) {
        // 已有进行中的任务时只登记回调
        if (requestId.length() == 0) {
            // requestId must be non-null, since its length is read first. Attaching needs both a
            // non-empty value stored in MMKV and a live running manager. The listener is then
            // reached only through handleWorkInfo of that earlier job, and this call ends without
            // enqueuing anything.
            String requestIdValue = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (requestIdValue != null && requestIdValue.length() > 0 && running != null) {
                running.setOnTaskCallback(new TaskCallbackHolder(listener));
                return;
            }
        }
        // The path of the shrunk, rotated copy replaces the caller's path; it is null when the
        // image cannot be decoded.
        uri = getPathToProcess(activity, uri);
        Map<String, String> map = params(subType);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        addWorker(map, uri, type, subType, requestId, new ResultCallback<StrongboxBean>() {
            @Override
            public void onSuccess(StrongboxBean strongboxBean) {
                // With face checking enabled, a successful job passes false to try__4 for two
                // values; a failed job passes true for one value instead.
                boolean wantFaceCheck = AppConfig.wantFaceCheck();
                if (wantFaceCheck) {
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.try__4(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    mmkv.try__4(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }

                String tag = Analytics.TAG;
                Bundle bundle = new Bundle();
                // The success event records the feature type, and the failure event records the
                // message; in both branches the caller's listener is notified after logging.
                bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                Analytics.logEvent(bundle, StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener.onSuccess(strongboxBean);

            }

            @Override
            public void onFailure(int code, String messages, String track_id) {
                MMKV.defaultMMKV().try__4(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                String tag = Analytics.TAG;
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), messages);
                Analytics.logEvent(bundle, StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener.onFailure(code, messages, track_id);
            }
        });
    }

    // 如果已经是2000以下则不压缩
    public static String getPathToProcess(Context activity, String uri) {
        // The input is a file-system path, wrapped as a file Uri so it can be decoded and its
        // rotation read.
        Uri inPutImageUri = Uri.fromFile(new File(uri));
        //解析图片
        BitmapUtils.DecodeResult decodeResult = BitmapUtils.decodeSampledBitmap(activity, inPutImageUri, 2000, 2000);
        // Returns null without saving anything when decoding yields no bitmap.
        if (decodeResult == null || decodeResult.bitmap == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return null;
        }
        Bitmap bitmap = decodeResult.bitmap;
        //获取旋转角度
        BitmapUtils.RotationResult rotationResult = BitmapUtils.readRotation(bitmap, activity, inPutImageUri);
        //执行旋转
        bitmap = BitmapUtils.rotate(rotationResult.bitmap, rotationResult.degree);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        bitmap.getWidth();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        bitmap.getHeight();
        // Only a rotated bitmap wider or taller than 2000 pixels is rescaled; smaller ones are
        // saved as decoded and rotated.
        if (bitmap.getWidth() > 2000 || bitmap.getHeight() > 2000) {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                float widthRatio = (float) width / 2000;
                float heightRatio = (float) height / 2000;
                // Scaling by the larger ratio keeps the aspect ratio and fits both sides within
                // 2000: a 4000 by 3000 bitmap has ratios 2.0 and 1.5, so it becomes 2000 by 1500.
                float maxRatio = Math.max(widthRatio, heightRatio);
                Bitmap scaledBitmap = null;
                if (maxRatio > 1) {
                    int newWidth = (int) (width / maxRatio);
                    int newHeight = (int) (height / maxRatio);
                    // Passing false scales without bilinear filtering.
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                }
                // 检查缩放后的Bitmap是否非空
                if (scaledBitmap != null) {
                    // 检查原始Bitmap是否与缩放后的Bitmap不同
                    if (scaledBitmap != bitmap) {
                        // 回收原始Bitmap的内存
                        bitmap.recycle();
                    }
                    // 将bitmap引用指向缩放后的Bitmap
                    bitmap = scaledBitmap;
                }
            } catch (Exception ex) {
                //TODO:图片处理中断,可能会提示 OOM
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // If scaling throws, bitmap still refers to the unscaled image, and that image is
                // what gets saved.
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            bitmap.getWidth();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            bitmap.getHeight();
        }

        // The path returned by saveBitmap is what processImage sends to the worker.
        String outPutImageFilePath = BitmapUtils.saveBitmap(activity, bitmap);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return outPutImageFilePath;
    }

    /**
     * Looks up one job by its UUID string: a k0.import__2 runnable built from the WorkManager
     * instance and the UUID runs on the task executor, and the calling thread blocks on its future
     * until the WorkInfo is ready.
     */
    public void getWorkInfo(String workIds, ProcessListener<StrongboxBean> listener) {
        WorkInfo workInfo = null;


        finally__2 workManager = finally__2.if__4(MyApp.instance);
        // UUID.fromString throws IllegalArgumentException for a string that is not a UUID.
        UUID uuid = UUID.fromString(workIds);
        native__2 runnable = new k0.import__2(workManager, uuid);
        m0.do__2 taskExecutor = workManager.new__4;
        ((m0.if__2) taskExecutor).do__5.execute(runnable);
        l0.do__2 future = runnable.new__4;
        try {
            // Both checked exceptions from get are rethrown as RuntimeException.
            workInfo = (WorkInfo) future.get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }


        WorkInfo.State state = workInfo.getState();
    }

    /**
     * Input Data holds only simple values, so the params map travels to the worker as one JSON
     * string.
     */
    private void addWorker(Map<String, String> map, String uri, int type, int subType, final String requestId, final ResultCallback<StrongboxBean> callback) {
        // Worker配置
        Data.Builder builder = new Data.Builder();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subType);
        paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.gson.toJson(map));
        // The worker receives requestId only when it is non-empty.
        if (requestId != null && requestId.length() > 0)
            paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
        builder.putAll(paramsMap);
        Data inputData = builder.build();

        OneTimeWorkRequest myWorkRequest =
                new OneTimeWorkRequest.Builder(APImageGenerateWorker.class)
                        .setInputData(inputData)
                        .build();

        MMKV kv = MMKV.defaultMMKV();
        // The request's id string is passed to new__4 before the request goes to do__5 in a
        // one-item list; handleWorkInfo later passes an empty string to new__4 when the job
        // finishes.
        kv.new__4((StringDecoder.decode(new byte[]{}, new byte[]{})), myWorkRequest.do__5.toString());
        finally__2.if__4(MyApp.instance).do__5(Collections.singletonList(myWorkRequest));

        // 观察任务状态
        finally__2 workManager = finally__2.if__4(MyApp.instance);
        // The WorkInfo stream is built by hand: work-spec LiveData for this one id is fed through
        // this__2, together with the task executor, a lock and an extends__2 mapper, into a
        // MediatorLiveData.
        final__2 workSpecLiveData = workManager.for__4.static__3().public__3(Collections.singletonList(myWorkRequest.do__5.toString()));
        extends__2 mapper = new extends__2();
        m0.do__2 taskExecutor = workManager.new__4;
        Object lock = new Object();
        MediatorLiveData<WorkInfo> workInfoLiveData = new MediatorLiveData<>();
        workInfoLiveData.addSource(workSpecLiveData, new this__2(taskExecutor, lock, mapper, workInfoLiveData));
        // running is set before observing, so a processImage call made while this job runs can
        // attach to it.
        running = this;
        // observeForever must be called on the main thread, so addWorker, and therefore
        // processImage, need the main thread. Every emitted WorkInfo reaches handleWorkInfo, which
        // ignores unfinished states.
        workInfoLiveData.observeForever(workInfo -> handleWorkInfo(requestId, callback, kv, workInfo));
    }

    /**
     * Replaces any earlier callback, so each manager keeps only one attached listener.
     */
    public void setOnTaskCallback(TaskCallback onTaskCallback) {
        this.onTaskCallback = onTaskCallback;
    }

    // worker执行情况回调
    private void handleWorkInfo(final String requestId, final ResultCallback<StrongboxBean> callback, final MMKV kv, WorkInfo workInfo) {
        // 任务完成时（取消、失败、成功）
        if (workInfo != null && workInfo.if__4.isFinished()) {
            // Clearing running first means a later processImage call enqueues a new job instead of
            // attaching to this finished one.
            if (running == this) running = null;
            String uri = workInfo.for__4.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String track_id = workInfo.for__4.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing code reads as -1, and -1 is the only value treated as no error.
            int code = workInfo.for__4.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            String json = workInfo.for__4.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 任务失败
            if (code != -1 || uri == null) {
                // Any code other than -1, or a missing uri, counts as failure; for example, output
                // with code 2 fails even when uri is set. The attached listener gets code 4, while
                // callback gets the worker's code.
                kv.new__4((StringDecoder.decode(new byte[]{}, new byte[]{})), "");
                if (onTaskCallback != null)
                    ((TaskCallbackHolder) onTaskCallback).listener.onFailure(4, StringDecoder.decode(new byte[]{}, new byte[]{}), uri);


                callback.onFailure(code, track_id, uri);
                return;
            }

            // Without a requestId the result is found by its generated uri in StrongboxDatabase;
            // with one, it is parsed from the output JSON and the database is never consulted.
            if ((requestId == null || requestId.length() == 0)) {
                StrongboxDatabase db = StrongboxDatabase.getInstance(MyApp.instance);
                // 不存在则返回null
                StrongboxBean strongboxBean = db.getStrongboxDao().findByGeneratedUri(uri);
                if (strongboxBean != null) {
                    if (onTaskCallback != null)
                        ((TaskCallbackHolder) onTaskCallback).listener.onSuccess(strongboxBean);
                    // Here the attached listener is told before callback; in the requestId branch
                    // the order is reversed.
                    callback.onSuccess(strongboxBean);
                    kv.new__4((StringDecoder.decode(new byte[]{}, new byte[]{})), "");
                    return;
                } else {// 数据库中读取不到结果
                    kv.new__4((StringDecoder.decode(new byte[]{}, new byte[]{})), "");
                    if (onTaskCallback != null)
                        ((TaskCallbackHolder) onTaskCallback).listener.onFailure(4, StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                    // A uri with no stored record is reported to both listeners as failure code 4.
                    callback.onFailure(4, StringDecoder.decode(new byte[]{}, new byte[]{}), uri);

                }
            } else {
                // 有requestId时直接解析输出的json
                kv.new__4((StringDecoder.decode(new byte[]{}, new byte[]{})), "");
                StrongboxBean strongboxBean = JsonUtils.gson.fromJson(json, StrongboxBean.class);
                callback.onSuccess(strongboxBean);
                if (onTaskCallback != null)
                    ((TaskCallbackHolder) onTaskCallback).listener.onSuccess(strongboxBean);
            }
        }
    }

}
