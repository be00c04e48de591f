/*
 * Runs one image-processing job as a WorkManager task. It reads the input image from a local path,
 * Base64-encodes it, signs the request with SignHelper and sends it through RequestClient. The
 * Base64 result is decoded into a file under the app's files directory, and the job finishes with
 * a Success or Failure result. startWork first fills the instance fields, and the listener
 * callbacks later read them. When requestId is empty, progress is written as a StrongboxBean row
 * and each change posts EventMessage 100000; otherwise the bean lives only in memory and is
 * returned as JSON in the output data.
 */
package com.belralin.aipixtool.network;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.belralin.aipixtool.MyApp;
import com.belralin.aipixtool.network.huoshanpicutre.bean.HuoShanResultBean;
import com.belralin.aipixtool.room.StrongboxBean;
import com.belralin.aipixtool.room.StrongboxDatabase;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import bus.MessageBus;
import dao.StrongboxDao;
import event.EventMessage;
import futures.PendingFuture;
import listener.ProcessListener;
import request.RequestClient;
import request.SignHelper;
import utils.DeviceUtils;
import utils.FileUtils;
import utils.GsonUtils;

public class APImageGenerateWorker extends ListenableWorker {
    /**
     * Selects which response field holds the result and whether it is saved as video or image;
     * copied from input data with a default of 0.
     */
    public int imageType = 0;
    public int imageSubType = 0;
    public String filePath;
    public String requestId;
    public String workId;
    /**
     * Raw map built from the JSON string in the input data and passed to SignHelper.signRequest as
     * request parameters.
     */
    public HashMap requestParams;
    /**
     * Only set when requestId is non-empty; in that mode no database row exists and this object
     * carries the result path and status back to the caller.
     */
    public StrongboxBean currentBean;

    static {
        a0.do__2.throw__3(new byte[]{}, new byte[]{});
    }

    public APImageGenerateWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final ListenableFuture<Result> startWork() {
        Data data = getInputData();
        this.imageType = data.getInt(a0.do__2.throw__3(new byte[]{}, new byte[]{}), 0);
        this.imageSubType = data.getInt(a0.do__2.throw__3(new byte[]{}, new byte[]{}), 0);
        this.filePath = data.getString(a0.do__2.throw__3(new byte[]{}, new byte[]{}));
        this.requestId = data.getString(a0.do__2.throw__3(new byte[]{}, new byte[]{}));
        String paramsStr = data.getString(a0.do__2.throw__3(new byte[]{}, new byte[]{}));
        this.requestParams = GsonUtils.toHashMap(paramsStr);
        // The WorkManager UUID as a string; it is the task id of the stored row and is also passed
        // to RequestClient, which hands it back to onError.
        this.workId = getId() + "";
        // A null or empty requestId selects the persisted mode, in which the row is created here,
        // updated on success and deleted on any failure.
        if (this.requestId == null || this.requestId.length() == 0) {
            StrongboxDao dao = StrongboxDatabase.getInstance(MyApp.appContext).getStrongboxDao();
            StrongboxBean bean = dao.findByTaskId(this.workId);
            // A row may already exist for this work id, for example when the same work is run
            // again, so a second insert is skipped.
            if (bean == null) {
                StrongboxBean memoryBean = new StrongboxBean(workId);
                memoryBean.setPath(filePath);
                memoryBean.setType(imageType);
                memoryBean.setSubType(imageSubType);
                // Status 1 marks the job as started; success later sets 2, and failure outputs
                // carry 3.
                memoryBean.setRequestStatus(1);
                memoryBean.setIsScan(2);
                dao.insert(memoryBean);
            }
            MessageBus.getInstance().post(new EventMessage(100000));
        } else {
            currentBean = new StrongboxBean(workId);
            currentBean.setPath(filePath);
            currentBean.setType(imageType);
            currentBean.setSubType(imageSubType);
            currentBean.setRequestStatus(1);
            currentBean.setIsScan(2);
        }

        //开始请求
        PendingFuture settableFuture = new PendingFuture<>();
        try {
            String access = a0.do__2.throw__3(new byte[]{}, new byte[]{});
            String secret = a0.do__2.throw__3(new byte[]{}, new byte[]{});
            String host = a0.do__2.throw__3(new byte[]{}, new byte[]{});
            String path = a0.do__2.throw__3(new byte[]{}, new byte[]{});
            String domain = a0.do__2.throw__3(new byte[]{}, new byte[]{});

            // Any exception from here through the send call, such as an unreadable file, falls
            // into the catch block below and produces a Failure.
            byte[] bytes = FileUtils.readBytes(filePath);
            // NO_WRAP keeps the Base64 text on one line with no line breaks in the request body.
            String base64 = android.util.Base64.encodeToString(bytes,android.util.Base64.NO_WRAP);

            HashMap<String, String> bodyMap = new HashMap<>();
            bodyMap.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}),base64);

            // The returned map carries both the final request URL and the header map, which are
            // read out by key below.
            HashMap map = SignHelper.signRequest(requestParams,bodyMap,secret,access,
                    a0.do__2.throw__3(new byte[]{}, new byte[]{}),host,path,domain);
            String resultUrl = (String) map.get(a0.do__2.throw__3(new byte[]{}, new byte[]{}));
            Map header = (Map) map.get(a0.do__2.throw__3(new byte[]{}, new byte[]{}));
            String body = SignHelper.toBody(bodyMap);
            // The response arrives asynchronously in one of these callbacks, which may run after
            // startWork has already returned.
            RequestClient.send(resultUrl, header, body, workId, new ProcessListener() {

                @Override
                public void onSuccess(Object data) {
                    HuoShanResultBean mResponse = (HuoShanResultBean)data;
                    Context context = MyApp.appContext;
                    String workId = APImageGenerateWorker.this.workId;
                    int type = APImageGenerateWorker.this.imageType;

                    byte[] decodedBytes = null;
                    String mResultPath = null;


                    HuoShanResultBean.Data resultData = mResponse.getData();
                    // Types 10, 7 and 8 return a video field, 6 a foreground image, 9 image data,
                    // and every other type the shared return image field.
                    if(type == 10 || type == 7 || type == 8) {
                        //base64转视频文件
                        decodedBytes = android.util.Base64.decode(resultData.getVideo(), 0);
                        File file = new File(context.getFilesDir().getAbsolutePath() + a0.do__2.throw__3(new byte[]{}, new byte[]{}));
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The file name is the current time in milliseconds, so two results saved
                        // in the same millisecond get the same name.
                        String videoName = System.currentTimeMillis()+a0.do__2.throw__3(new byte[]{}, new byte[]{});
                        file = new File(file,videoName);
                        try {
                            InputStream is = new ByteArrayInputStream(decodedBytes);
                            OutputStream os = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = is.read(buffer)) != -1) {
                                os.write(buffer, 0, length);
                            }

                            is.close();
                            os.close();
                            // If writing fails, the IOException is ignored and mResultPath stays
                            // null, yet the status below is still set to 2.
                            mResultPath = file.getAbsolutePath();
                        }catch (IOException e){

                        }
                    }else if(type == 6){
                        decodedBytes = android.util.Base64.decode(resultData.getForegroundImage(), 0);
                        mResultPath = saveBytesToFile(context,decodedBytes);
                    }else if(type == 9){
                        decodedBytes = android.util.Base64.decode(resultData.getImgData(), 0);
                        mResultPath = saveBytesToFile(context,decodedBytes);
                    }else {
                        //其它栏目公用
                        decodedBytes = android.util.Base64.decode(mResponse.getData().getReturnImg(), 0);
                        mResultPath = saveBytesToFile(context,decodedBytes);
                    }


                    StrongboxBean bean = null;
                    if (requestId == null || requestId.length() == 0) {
                            // Return values are discarded.
                            a0.do__2.throw__3(new byte[]{}, new byte[]{});
                            a0.do__2.throw__3(new byte[]{}, new byte[]{});
                            a0.do__2.throw__3(new byte[]{}, new byte[]{});
                            StrongboxDao dao = StrongboxDatabase.getInstance(MyApp.appContext).getStrongboxDao();
                            // Relies on the row inserted in startWork for this workId; the lookup
                            // result is used without a null check.
                            StrongboxBean queryBean = dao.findByTaskId(workId);
                            queryBean.setResultPath(mResultPath);
                            queryBean.setRequestStatus(2);
                            dao.update(queryBean);
                            bean = queryBean;
                            // Tells subscribers to reload after the row has been updated to status
                            // 2.
                            MessageBus.getInstance().post(new EventMessage(100000));

                    } else {
                        currentBean.setResultPath(mResultPath);
                        currentBean.setRequestStatus(2);
                        bean = currentBean;
                    }

                    // Persisted mode outputs only the task id, because callers can read the row;
                    // memory-only mode also serialises the whole bean with Gson.
                    if (requestId == null || requestId.length() == 0) {
                        Map map = new HashMap<>();
                        map.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}), bean.getTaskId());
                        Data outputData = new Data(map);
                        // Serialising the Data checks it against WorkManager's size limit, which
                        // matters most for the JSON bean branch.
                        Data.toByteArrayInternal(outputData);

                        Result.Success success = new Result.Success(outputData);
                        settableFuture.set(success);
                    } else {
                        Map map = new HashMap<>();
                        map.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}), bean.getTaskId());
                        map.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}), GsonUtils.GSON.toJson(bean));
                        Data outputData = new Data(map);
                        Data.toByteArrayInternal(outputData);

                        Result.Success success = new Result.Success(outputData);
                        settableFuture.set(success);
                    }
                }

                @Override
                public void onError(int code, String error , String taskId) {
                    Context context = MyApp.appContext;
                    // Despite the variable name, this holds the input file path, not Base64 text.
                    String base64 = filePath;
                    if (!TextUtils.isEmpty(base64)) {
                        int sdkVersion = DeviceUtils.sdkVersion;
                        // Looks the path up in the shared MediaStore images table; when a match is
                        // found, the entry is deleted through its content URI so the media index
                        // is cleaned up too.
                        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(),
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{},
                                a0.do__2.throw__3(new byte[]{}, new byte[]{}), new String[]{base64}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // Reads column 0 as the row id, which is then appended to the external
                            // images URI.
                            long id = cursor.getLong(0);
                            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            context.getContentResolver().delete(deleteUri, null, null);
                        } else {
                            // When MediaStore has no entry for the path, the file is deleted
                            // directly from disk.
                            File file = new File(base64);
                            file.delete();
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Uses the task id reported by the callback rather than this.workId to find
                    // the row to remove.
                    if (requestId == null || requestId.length() == 0) {
                        StrongboxDao dao = StrongboxDatabase.getInstance(context).getStrongboxDao();
                        StrongboxBean query = dao.findByTaskId(taskId);
                        if (query != null) {
                            dao.delete(query);
                        }
                        MessageBus.getInstance().post(new EventMessage(100000));
                    }
                    Map map = new HashMap<>();
                    map.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}), error);
                    // 3 is the failure status, next to the error text and task id, so observers
                    // can tell the job failed.
                    map.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}), 3);
                    map.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}), taskId);
                    Data outputData = new Data(map);
                    Data.toByteArrayInternal(outputData);

                    Result.Failure failure = new Result.Failure(outputData);
                    settableFuture.set(failure);
                }
            });
        } catch (Exception e) {
            // Mirrors onError for failures before or during sending, but keys on workId, uses the
            // exception message, and leaves the input image in place.
            if (requestId == null || requestId.length() == 0) {
                StrongboxDao dao = StrongboxDatabase.getInstance(MyApp.appContext).getStrongboxDao();
                StrongboxBean query = dao.findByTaskId(workId);
                if (query != null) {
                    dao.delete(query);
                }
                MessageBus.getInstance().post(new EventMessage(100000));
            }
            Map map = new HashMap<>();
            map.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}), e.getMessage());
            map.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}), 3);
            map.put(a0.do__2.throw__3(new byte[]{}, new byte[]{}), workId);
            Data outputData = new Data(map);
            Data.toByteArrayInternal(outputData);

            Result.Failure failure = new Result.Failure(outputData);
            settableFuture.set(failure);
        }
        return settableFuture;
    }
    /**
     * Writes the decoded bytes to a timestamp-named file in a subfolder of the app files directory
     * and returns its absolute path, or null if writing throws an IOException.
     */
    public static String saveBytesToFile(Context context, byte[] bytes){
        //base64转图片文件
        File file = new File(context.getFilesDir().getAbsolutePath() + a0.do__2.throw__3(new byte[]{}, new byte[]{}));
        // mkdirs creates any missing parent folders, so the first save works on a fresh install.
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = System.currentTimeMillis()+a0.do__2.throw__3(new byte[]{}, new byte[]{});
        file = new File(file,fileName);
        try {
            FileOutputStream os = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(bytes);
            // Copies in 1024-byte chunks; for example, a 2500-byte image is written as 1024, 1024
            // and 452 bytes.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            is.close();
            os.close();
            return file.getAbsolutePath();
        }catch (IOException e){
            return null;
        }
    }
}
