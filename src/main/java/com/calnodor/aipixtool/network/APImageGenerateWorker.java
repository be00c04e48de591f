/*
 * Runs one image or video generation job as a WorkManager task. startWork reads the job from its
 * input data and records it as a StrongboxBean: a database row when no roomTaskId is given,
 * otherwise a bean held only in memory. It then starts two paths that race on the main looper, a
 * 60-second timeout message and an SdLockPollTimer that begins the server requests. Whichever path
 * ends first calls the ProcessCallback built here: onSuccess writes the returned Base64 payload to
 * a file and completes the future with success, and onError cleans up and completes it with
 * failure. The cancelled flag and timeoutHandler are shared with the timers and forwarders so that
 * a late answer is dropped after a timeout.
 */
package com.calnodor.aipixtool.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.huoshanpicutre.bean.HuoShanResultBean;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import callback.ProcessCallback;
import common.AppConfig;
import common.MessageEvent;
import app.storage.StrongboxDao;
import app.billing.BitmapUtils;
import app.billing.GsonHelper;
import app.billing.MapTypeToken;

import org.greenrobot.eventbus.EventBus;

/**
 * The public fields are read and written by SdLockPollTimer, SdResultPollTimer,
 * TimeoutHandlerCallback and TimerResultForwarder, so renaming or narrowing them affects those
 * classes.
 */
public class APImageGenerateWorker extends ListenableWorker {
    /**
     * Selects the output branch, where 7, 8 and 10 produce a video and any other value an image;
     * it is also handed to the lock timer as the id it sends and to the timeout handler as its log
     * id.
     */
    public int type = 0;
    /**
     * Sent to the server as target_age, but only when type is 38.
     */
    public int subType = 0;
    /**
     * Source image that the lock timer reads and encodes; on failure it is removed from the media
     * store.
     */
    public String filePath;
    public String workerId;
    /**
     * When null or empty the job is tracked in the database; otherwise it lives only in
     * strongboxBean and is returned serialized in the output data.
     */
    public String roomTaskId;
    /**
     * Message what 1 is the timeout; each path that finishes the job removes it so that it does
     * not fire later.
     */
    public Handler timeoutHandler;
    public SdLockPollTimer queryTimer;
    /**
     * Set to true only by the timeout handler; the timers and the forwarder check it to stop
     * polling and to drop results that arrive afterwards.
     */
    public boolean cancelled;
    public StrongboxBean strongboxBean;
    /**
     * Millisecond settings handed to the timers. timeoutMillis and intervalMillis are read once,
     * when queryTimer is built, so the first lock request goes out about 100 ms after startWork;
     * the lock timer writes 4000 and 1000 into them on a -104 answer.
     */
    public long uploadConnectTimeoutMillis = 100L;
    public long uploadReadTimeoutMillis = 100L;
    public long queryTimeoutMillis = 100L;
    public long queryIntervalMillis = 100L;
    public long timeoutMillis = 100L;
    public long intervalMillis = 100L;


    public APImageGenerateWorker(Context context, WorkerParameters params) {
        super(context, params);
    }


    @SuppressLint("RestrictedApi")
    @Override
    public final ListenableFuture<Result> startWork() {
        androidx.work.Data inputData = getInputData();
        type = inputData.getInt("type", 0);
        subType = inputData.getInt("subType", 0);
        filePath = inputData.getString("path");
        roomTaskId = inputData.getString("roomTaskId");
        String requestMapJson = inputData.getString("requestMap");

        Gson gson = new Gson();
        HashMap<String, String> requestMap = gson.fromJson(requestMapJson, new MapTypeToken().getType());

        String bodyRequestMapJson = inputData.getString("bodyRequestMap");
        HashMap<String, Object> bodyRequestMap = gson.fromJson(bodyRequestMapJson, new MapTypeToken().getType());
        // The WorkManager request id is used as the row's task id and as the taskId in the output;
        // an existing row with that id is left unchanged.
        workerId = this.getId().toString();
        if (roomTaskId == null || roomTaskId.length() == 0) {
            StrongboxDatabase db = StrongboxDatabase.getInstance(MyApp.appContext);
            StrongboxDao strongboxDao = db.strongboxDao();
            StrongboxBean findById = strongboxDao.findById(workerId);
            if (findById == null) {
                StrongboxBean newBean = new StrongboxBean(workerId);
                newBean.setPath(filePath);
                newBean.setType(type);
                newBean.setSubType(subType);
                // Status 1 marks the job as running; onSuccess sets 2, and onError sets 3 for
                // video types or deletes the row.
                newBean.setRequestStatus(1);
                newBean.setIsScan(2);
                int classification;
                // Video types map to 3, face types to 1 and everything else to 2; the same mapping
                // is repeated in the else branch below, so change both together.
                if (AppConfig.isVideoType(type)) {
                    classification = 3;
                } else if (AppConfig.isFaceType(type)) {
                    classification = 1;
                } else {
                    classification = 2;
                }
                newBean.setClassification(classification);
                strongboxDao.insert(newBean);
            }
            // Posted whether or not a row was inserted, so listeners reload once the job has
            // started.
            EventBus.getDefault().post(new MessageEvent(100000));
            androidx.activity.class__2.postEvent(1000002, EventBus.getDefault());
        } else {
            // With a roomTaskId nothing is written to the database; the bean is kept in the field
            // and finished in onSuccess.
            strongboxBean = new StrongboxBean(workerId);
            strongboxBean.setPath(filePath);
            strongboxBean.setType(type);
            strongboxBean.setSubType(subType);
            strongboxBean.setRequestStatus(1);
            int classification;
            if (AppConfig.isVideoType(type)) {
                classification = 3;
            } else if (AppConfig.isFaceType(type)) {
                classification = 1;
            } else {
                classification = 2;
            }
            strongboxBean.setClassification(classification);
            strongboxBean.setIsScan(2);
        }


        // This is the worker's result: startWork returns it unfinished, and one of the callback
        // methods sets it later.
        SettableFuture<Result> future = SettableFuture.create();

        MMKV mmkv = MMKV.defaultMMKV();
        // The flag stays true while a job runs; onError and a non-null onSuccess set it back to
        // false.
        mmkv.encode("isSDFunctionProcessed", true);


        ProcessCallback callback = new ProcessCallback() {
            @Override
            public void onSuccess(Object result) {
                HuoShanResultBean resultBean = (HuoShanResultBean) result;
                if (resultBean != null) {
                    mmkv.encode("isSDFunctionProcessed", false);
                    Context context = MyApp.appContext;

                    String localBack = null;
                    int type = APImageGenerateWorker.this.type;
                    String taskId = workerId;

                    // Types 7, 8 and 10 read the video field and write an .mp4 under
                    // files/process_video; all other types read returnImg and write a .png under
                    // files/processed_image. createResultBean fills the same field for the same
                    // types.
                    if (type == 10 || type == 8 || type == 7) {
                        byte[] decode = Base64.decode(resultBean.getData().getVideo(), Base64.DEFAULT);
                        File file = new File(context.getFilesDir().getAbsolutePath() + "/process_video");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String fileName = System.currentTimeMillis() + ".mp4";
                        File imageFile = new File(file, fileName);
                        try {
                            InputStream inputStream = new ByteArrayInputStream(decode);
                            OutputStream outputStream = new FileOutputStream(imageFile);
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                            inputStream.close();
                            outputStream.close();
                            localBack = imageFile.getAbsolutePath();
                        } catch (IOException e) {
                            // If writing throws, the result path recorded below is null, and the
                            // job still completes as success.
                            localBack = null;
                        }
                    } else {
                        byte[] decode = Base64.decode(resultBean.getData().getReturnImg(), Base64.DEFAULT);
                        File file = new File(context.getFilesDir().getAbsolutePath() + "/processed_image");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String fileName = System.currentTimeMillis() + ".png";
                        File imageFile = new File(file, fileName);
                        try {
                            OutputStream outputStream = new FileOutputStream(imageFile);
                            InputStream inputStream = new ByteArrayInputStream(decode);
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                            inputStream.close();
                            outputStream.close();
                            localBack = imageFile.getAbsolutePath();
                        } catch (IOException ex) {
                            localBack = null;
                        }
                    }


                    StrongboxBean updatedBean;
                    // Database path: the row found by the worker id gets the file path, status 2
                    // and clickToView false. If no row is found, updatedBean is null and only the
                    // taskId is returned.
                    if (roomTaskId == null || roomTaskId.length() == 0) {
                        StrongboxDatabase db = StrongboxDatabase.getInstance(MyApp.appContext);
                        StrongboxDao strongboxDao = db.strongboxDao();
                        StrongboxBean bean = strongboxDao.findById(taskId);
                        if (bean != null) {
                            bean.setResultPath(localBack);
                            bean.setRequestStatus(2);
                            bean.setClickToView(false);
                            strongboxDao.updateAll(bean);
                        }
                        EventBus.getDefault().post(new MessageEvent(100000));
                        EventBus.getDefault().post(new MessageEvent(1000001));
                        androidx.activity.class__2.postEvent(1000003, EventBus.getDefault());
                        updatedBean = bean;
                    } else {
                        // In-memory path: the bean is updated but not saved, and the caller
                        // receives it serialized under the StrongboxBean key.
                        strongboxBean.setResultPath(localBack);
                        strongboxBean.setRequestStatus(2);
                        updatedBean = strongboxBean;
                    }

                    Data output;
                    // The output always carries taskId; the bean JSON is added only in the
                    // roomTaskId case.
                    if (roomTaskId != null && roomTaskId.length() != 0) {
                        HashMap<String, Object> resultMap = new HashMap<>();
                        resultMap.put("taskId", updatedBean.getTaskId());
                        resultMap.put("StrongboxBean", GsonHelper.toJson(updatedBean));
                        output = new Data.Builder().putAll(resultMap).build();
                    } else {
                        HashMap<String, Object> resultMap = new HashMap<>();
                        resultMap.put("taskId", taskId);
                        output = new Data.Builder().putAll(resultMap).build();
                    }
                    future.set(Result.success(output));
                }
            }

            // Receives failures from the timers and from the timeout handler; the taskId argument,
            // not workerId, selects the row to clean up.
            @Override
            public void onError(int errorCode, String errorMessage, String taskId) {
                mmkv.encode("isSDFunctionProcessed", false);
                Context context = MyApp.appContext;

                String filePath1 = filePath;

                // With a roomTaskId only the source image is removed from the media store, because
                // no row exists to update.
                if (roomTaskId != null && roomTaskId.length() != 0) {
                    if (!TextUtils.isEmpty(filePath1)) {
                        BitmapUtils.deleteImageFromMediaStore(context, filePath1);
                    }
                } else {
                    StrongboxDatabase db = StrongboxDatabase.getInstance(context);
                    StrongboxDao strongboxDao = db.strongboxDao();
                    StrongboxBean bean = strongboxDao.findById(taskId);
                    if (bean != null) {
                        try {
                            // Video jobs keep their source file and their row, marked status 3
                            // with the error code; image jobs lose both the source image and the
                            // row.
                            if (!TextUtils.isEmpty(filePath1) && !AppConfig.isVideoType(bean.getType())) {
                                BitmapUtils.deleteImageFromMediaStore(context, filePath1);
                            }
                            if (AppConfig.isVideoType(bean.getType())) {
                                bean.setFailureCode(errorCode);
                                bean.setRequestStatus(3);
                                strongboxDao.updateAll(bean);
                            } else {
                                strongboxDao.delete(bean);
                            }
                            EventBus.getDefault().post(new MessageEvent(100000));
                            EventBus.getDefault().post(new MessageEvent(1000003));
                        } catch (Exception e) {
                            // If any of the cleanup throws, the row is deleted instead.
                            strongboxDao.delete(bean);
                        }
                    }
                }

                // The failure data holds message "Exception", the error code under status, and the
                // task id.
                HashMap<String, Object> resultMap = androidx.activity.const__2.singleEntryMap("message", "Exception");
                resultMap.put("status", errorCode);
                resultMap.put("taskId", taskId);
                Data output = new Data.Builder().putAll(resultMap).build();
                future.set(Result.failure(output));
            }
        };

        cancelled = false;
        // The timeout fires message 1 after 60000 ms unless a finishing path removes it first. The
        // lock timer starts at the same moment, so the whole job has 60 seconds.
        timeoutHandler = new Handler(Looper.getMainLooper(), new TimeoutHandlerCallback(this, type, callback));
        queryTimer = new SdLockPollTimer(this, timeoutMillis, intervalMillis, type, callback);
        timeoutHandler.sendEmptyMessageDelayed(1, 60000L);
        queryTimer.start();
        return future;
    }


    /**
     * Wraps a Base64 payload in the same bean shape that a server reply has, so that onSuccess can
     * treat poll results the same way. The code is set to 10000; types 7, 8 and 10 store the
     * payload as video and all others as returnImg, matching the branch in onSuccess.
     */
    public static HuoShanResultBean createResultBean(int type, String returnImg) {
        HuoShanResultBean resultBean = new HuoShanResultBean();
        resultBean.setCode(10000);
        HuoShanResultBean.Data data = new HuoShanResultBean.Data();
        if (type == 10 || type == 8 || type == 7) {
            data.setVideo(returnImg);
        } else {
            data.setReturnImg(returnImg);
        }
        resultBean.setData(data);
        return resultBean;
    }
}
