/*
 * Turns a local photo into a queued background job and reports the stored result. A caller gets a
 * subclass from getProcess, which sets type and subType, then calls processPhoto or processImage.
 * The size limit is looked up for the type, and getPathToProcess decodes, rotates, shrinks and
 * re-saves the image on a new thread. forwardProcessImage then returns to the main thread and
 * enqueues an APImageGenerateWorker with the subclass's parameters. While the work runs, the
 * request id and type sit in the default MMKV store; the finished work's output, or a database
 * row, then reaches the ProcessCallback.
 */
package com.calnodor.aipixtool.network

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkInfo
import androidx.lifecycle.Observer
import com.tencent.mmkv.MMKV
import com.calnodor.aipixtool.MyApp
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.BackgroundDecolor
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.BlackWhiteColoring
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.Expression
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.Hitchcock
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.OldPhotoRepair
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.OlderYounger
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.OpenEyes
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.PhotoEnhancement
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.PhotoFlow
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.PhotoMoves
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.PortraitCorrection
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.PortraitEffect
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.RemoveObject
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.RestsObject
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.StretchRepair
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.SuperHD
import com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan.Whitening
import com.calnodor.aipixtool.network.sd.SDAllFunction
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean
import com.calnodor.aipixtool.room.StrongboxBean
import com.calnodor.aipixtool.room.StrongboxDatabase
import com.zxy.tiny.Tiny
import common.AppConfig
import common.ImageCache
import image.ImageUtils
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.HashMap
import analytics.Analytics
import callback.ProcessCallback
import app.billing.BitmapUtils
import app.billing.GsonHelper

/**
 * Subclasses supply the request parameters, and getProcess picks the subclass from a numeric type.
 */
abstract class APImageWorkerManager: Serializable {

    /**
     * Set by getProcess; it selects the size entry, the type 200 canvas step, the worker input and
     * the "type" analytics value.
     */
    @JvmField
    var type: Int = 0
    /**
     * Passed to params and bodyParams and copied into the worker input as "subType".
     */
    @JvmField
    var subType: Int = 0

    /**
     * Supplied by each subclass; the methods shown here never read it.
     */
    abstract fun url(): String

    /**
     * Called once per processImage, before preprocessing starts; its result is serialized to JSON
     * as "requestMap", and bodyParams likewise becomes "bodyRequestMap".
     */
    abstract fun params(subType: Int): Map<String, String>?

    abstract fun bodyParams(subType: Int): Map<String, Any>?


    fun processPhoto(context: Activity, pathOrigin: String, roomTaskId: String?,callback: ProcessCallback<StrongboxBean?>) {
        // The caller's callback is wrapped in CallbackWrapper, which forwards both results
        // unchanged.
        processImage(context, pathOrigin, roomTaskId,CallbackWrapper(callback))
    }

    fun setOnTaskCallback(callback: TaskCallback) {
    }

    interface TaskCallback {

    }

    private var onTaskCallback: TaskCallback? = null

    /**
     * With a null roomTaskId the image is saved through ImageUtils.saveBitmap, and on success the
     * result is read from the database rather than from the worker's JSON.
     */
    fun processPhoto(context: Activity, pathOrigin: String, callback: ProcessCallback<StrongboxBean?>) {
        processPhoto(context, pathOrigin,null,callback)
    }

    /**
     * Resolves the size limit, starts preprocessing on a background thread, and hands the
     * resulting path to forwardProcessImage; it returns before any work is done.
     */
    fun processImage(context: Context, pathOrigin: String,roomTaskId: String?, callback: ProcessCallback<StrongboxBean?>) {
        val paramsMap: Map<String, String?>? =params(subType)
        // The 1300 by 1300 bound applies when AppConfig has no function list or no entry whose id
        // equals type.
        var sizeW = 1300
        var sizeH = 1300
        //读取aistudioFunctionBean中type对应的extra的尺寸
        val aistudioFunctionBean: SDFunctionListBean? = AppConfig.sdFunctionList
        var extraDTO: SDFunctionListBean.DataDTO.ExtraDTO? = null
        if(aistudioFunctionBean != null && aistudioFunctionBean.data != null){
            for (dataDTO in aistudioFunctionBean.data!!) {
                // The first entry whose numeric id equals type wins; its extra width and height
                // replace the default.
                if(dataDTO.id.toInt() == type){
                    extraDTO = dataDTO.extra
                    break
                }
            }
        }
        if(extraDTO != null){
            sizeW = extraDTO.w
            sizeH = extraDTO.h
        }
        // A null or empty roomTaskId makes the preprocessed bitmap be saved against the original
        // path instead of into app storage. The same condition later decides where the result
        // comes from.
        val isSD = (roomTaskId == null || roomTaskId.isEmpty())
        getPathToProcess(context, type, pathOrigin, sizeW, sizeH,isSD,object : ProcessedPathCallback {
            override fun onProcessed(path: String?) {
                forwardProcessImage(callback, path,roomTaskId,paramsMap)
            }
        })
    }

    /**
     * getPathToProcess calls it once, on its own background thread, with null when the image could
     * not be decoded or compressed.
     */
    interface ProcessedPathCallback {
        fun onProcessed(processedPath: String?)
    }

    private fun forwardProcessImage(
        callback: ProcessCallback<StrongboxBean?>, processedPath: String?,roomTaskId: String?,paramsMap: Map<String, String?>?
    ) {
        // The post is needed because addWorker calls LiveData.observeForever, which must run on
        // the main thread.
        Handler(Looper.getMainLooper()).post {
            // A null or empty path skips enqueuing and reports code 5, with roomTaskId in the
            // third argument.
            if (null != processedPath && processedPath.isNotEmpty()) {
                addWorker(
                    paramsMap,
                    bodyParams(subType),
                    processedPath,
                    type,
                    subType,
                    roomTaskId,
                    object : GenericMarker<StrongboxBean?> {
                        override fun onSuccess(t: StrongboxBean?) {
                            val bundle = Bundle()
                            bundle.putInt("type", type)
                            Analytics.logEvent(bundle, "function_success")
                            callback.onSuccess(t)
                        }

                        override fun onFailure(code: Int, message: String?, pathOrigin: String?) {
                            val bundle = Bundle()
                            bundle.putString("name", message)
                            bundle.putString("code", code.toString())
                            Analytics.logEvent(bundle, "function_fail")
                            callback.onError(code, message, pathOrigin)
                        }
                    }
                )
            } else {
                val bundle = Bundle()
                bundle.putString("name", "picture process error")
                bundle.putString("code", 5.toString())
                Analytics.logEvent(bundle, "function_fail")

                callback.onError(5, "picture process error", roomTaskId)
            }
        }
    }

    /**
     * Delegates onSuccess and onError straight to the wrapped callback.
     */
    class CallbackWrapper(private val callback:ProcessCallback<StrongboxBean?>): ProcessCallback<StrongboxBean?>{
        override fun onSuccess(t: StrongboxBean?) {
            callback.onSuccess(t)
        }

        override fun onError(code: Int, message: String?, pathOrigin: String?) {
            callback.onError(code, message, pathOrigin)
        }

    }

    companion object {
        private const val TAG = "APImageWorkerManager"
        /**
         * Each call starts a new thread, and callback.onProcessed runs on that thread, not the
         * main thread.
         */
        fun getPathToProcess(
            context: Context,
            type: Int,
            pathOrigin: String?,
            maxsizeW: Int,
            maxsizeH: Int,
            isOut: Boolean,
            callback: ProcessedPathCallback
        ) {
            Thread(Runnable {
                val uri = Uri.fromFile(File(pathOrigin))
                // Decode the bitmap within the maximum size
                val sizeBitmapPair = ImageUtils.decodeBitmap(context, uri, maxsizeW, maxsizeH)
                var newPath: String? = null
                if (null != sizeBitmapPair) {
                    val bDetectedBitmap = sizeBitmapPair.bitmap
                    if (null != bDetectedBitmap) {
                        val orientResult = ImageUtils.readOrientation(bDetectedBitmap, context, uri)
                        var rotateBitmap = ImageUtils.rotateBitmap(orientResult.orientation, orientResult.bitmap)
                        // Scaling keeps the aspect ratio by dividing both sides by the larger
                        // ratio. With 2600 by 1950 and a 1300 by 1300 bound, the ratios are 2.0
                        // and 1.5, so 2.0 gives 1300 by 975. If scaling throws, the unscaled
                        // bitmap is kept.
                        if ((rotateBitmap.width > maxsizeW || rotateBitmap.height > maxsizeH) && maxsizeW > 0 && maxsizeH > 0) {
                            try {
                                val curr_width = rotateBitmap.width
                                val curr_height = rotateBitmap.height
                                var compression_ratio = 1f
                                val compresssion_ratio_width = curr_width / maxsizeW.toFloat()
                                val compresssion_ratio_height =
                                    curr_height / maxsizeH.toFloat()
                                compression_ratio =
                                    Math.max(compresssion_ratio_width, compresssion_ratio_height)
                                if (compression_ratio > 1) {
                                    val rotateBitmap_compress_temp =
                                        Bitmap.createScaledBitmap(
                                            rotateBitmap,
                                            (curr_width / compression_ratio).toInt(),
                                            (curr_height / compression_ratio).toInt(),
                                            false
                                        )
                                    if (null != rotateBitmap_compress_temp) {
                                        // createScaledBitmap can return the source itself, so the
                                        // old bitmap is recycled only when a new one came back.
                                        if (rotateBitmap_compress_temp !== rotateBitmap) rotateBitmap.recycle()
                                        rotateBitmap = rotateBitmap_compress_temp
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        // For type 200 the cached bitmap is stretched onto a blank canvas matching
                        // the processed image's size, so both have equal dimensions. The old
                        // cached bitmap is then recycled and replaced.
                        if (type == 200) {
                            val bitmap_temp = Bitmap.createBitmap(
                                rotateBitmap.width,
                                rotateBitmap.height,
                                rotateBitmap.config!!
                            )
                            val cv = Canvas(bitmap_temp)
                            if (null != ImageCache.cachedBitmap) {
                                // The x and y scales differ when the aspect ratios differ. A 500
                                // by 400 cache drawn onto a 1300 by 975 canvas uses scales 2.6 and
                                // 2.4375.
                                val mpw =
                                    bitmap_temp.width / ImageCache.cachedBitmap.width.toFloat()
                                val mph =
                                    bitmap_temp.height / ImageCache.cachedBitmap.height.toFloat()
                                val matrix = Matrix()
                                matrix.postScale(mpw, mph)
                                cv.drawBitmap(ImageCache.cachedBitmap, matrix, null)
                            }
                            if (null != ImageCache.cachedBitmap && !ImageCache.cachedBitmap.isRecycled) ImageCache.cachedBitmap.recycle()
                            ImageCache.cachedBitmap = bitmap_temp
                        }

                        // In the app-storage branch, a PNG named after the current millisecond is
                        // written under filesDir/image_pre_process. Any write error is swallowed,
                        // and the path is still returned.
                        val pathToSave: String = if (isOut) {
                            val pathToSave_short: String =
                                ImageUtils.saveBitmap(rotateBitmap, pathOrigin)
                            pathToSave_short
                        } else {
                            //压缩
                            val pngBitmap = BitmapUtils.compressBitmap(rotateBitmap)
                            val fileDir = context.filesDir

                            val absolutePath = File(fileDir.absolutePath, "image_pre_process/")
                            if (!absolutePath.exists()) absolutePath.mkdirs()
                            val aFile = File(
                                absolutePath,
                                System.currentTimeMillis().toString() + ".png"
                            )
                            var out_temp: FileOutputStream? = null
                            try {
                                out_temp = FileOutputStream(aFile)
                                // PNG is lossless, so the quality value 100 has no effect.
                                pngBitmap.compress(Bitmap.CompressFormat.PNG, 100, out_temp)
                                out_temp.flush()
                                out_temp.close()
                                pngBitmap.recycle()
                            } catch (e: Throwable) {
                            }
                            val cnt = aFile.length()
                            aFile.path
                        }

                        // Tiny rewrites the saved file in place, because overrideSource is set and
                        // outfile equals the input, with a size target of 512000. Only a non-empty
                        // result path becomes newPath.
                        val options_temp = Tiny.FileCompressOptions()
                        options_temp.overrideSource = true
                        options_temp.size = (1024 * 500).toFloat()
                        options_temp.outfile = pathToSave
                        val pathToProcess = Tiny.getInstance().source(File(pathToSave))
                        val sourceBuilderTemp = pathToProcess.asFile()
                        sourceBuilderTemp.withOptions(options_temp)
                        val result = sourceBuilderTemp.compressSync()
                        val outFilePath = result.outfile
                        if (null != outFilePath) {
                            if (outFilePath.isNotEmpty()) {
                                newPath = outFilePath
                            }
                        }

                    }
                }
                // newPath is still null here if decoding returned nothing.
                callback.onProcessed(newPath)
            }).start()
        }

        @JvmStatic
        fun getProcess(type: Int, subType: Int) : APImageWorkerManager{
            // Each listed type gets a fixed subclass. Types 11 to 15 share PortraitEffect, 18 and
            // 19 share Whitening, and 20 to 25 and 30 share SDAllFunction. Any other value,
            // including 17, falls to RestsObject. For example, getProcess(13, 2) returns a
            // PortraitEffect with type 13 and subType 2.
            val process = when (type) {
                1 -> {
                    OldPhotoRepair()
                }
                2 -> {
                    BlackWhiteColoring()
                }
                3 -> {
                    PhotoEnhancement()
                }
                4 -> {
                    StretchRepair()
                }
                5 -> {
                    PortraitCorrection()
                }
                6 -> {
                    BackgroundDecolor()
                }
                7 -> {
                    Hitchcock()
                }
                8 -> {
                    PhotoFlow()
                }
                9 -> {
                    SuperHD()
                }
                10 -> {
                    PhotoMoves()
                }
                11-> {
                    PortraitEffect()
                }
                12-> {
                    PortraitEffect()
                }
                13 -> {
                    PortraitEffect()
                }
                14 -> {
                    PortraitEffect()
                }
                15 -> {
                    PortraitEffect()
                }
                16 -> {
                    OpenEyes()
                }

                18 -> {
                    Whitening()
                }
                19 -> {
                    Whitening()
                }
                20-> {
                    SDAllFunction()
                }
                21-> {
                    SDAllFunction()
                }
                22-> {
                    SDAllFunction()
                }
                23-> {
                    SDAllFunction()
                }
                24-> {
                    SDAllFunction()
                }
                25-> {
                    SDAllFunction()
                }
                38-> {
                    OlderYounger()
                }
                39 -> {
                    Expression()
                }
                30 -> {
                    SDAllFunction()
                }
                200 -> {
                    RemoveObject()
                }
                else -> {
                    RestsObject()
                }
            }
            // Every subclass instance is returned with these two fields already set, so callers
            // need not set them.
            process.type = type
            process.subType = subType
            return process
        }

        private fun performRequest(requestId: Int) {
            println("Request $requestId is being processed.")
        }
    }

    @SuppressLint("CheckResult")
    private fun addWorker(
        params: Map<String, String?>?,
        bodyParams: Map<String, Any?>?,
        path: String,
        type: Int, subType: Int,
        roomTaskId: String?,
        callback: GenericMarker<StrongboxBean?>,
    ) {
        // Every value is an Int or a String, which WorkManager Data accepts. The maps go in as
        // JSON strings because Data cannot hold nested maps.
        val workData: MutableMap<String, Any> = HashMap()
        workData["type"] = type
        workData["subType"] = subType
        workData["path"] = path
        workData["requestMap"] = GsonHelper.toJson(params)
        workData["bodyRequestMap"] = GsonHelper.toJson(bodyParams)
        // The "roomTaskId" key is left out for a null or empty id, so the worker sees it as
        // absent.
        if(roomTaskId!=null&&roomTaskId.isNotEmpty()){
            workData["roomTaskId"] = roomTaskId
        }
        val builder = Data.Builder()
        builder.putAll(workData)
        val build: Data = builder.build()
        val request = OneTimeWorkRequest.Builder(APImageGenerateWorker::class.java).setInputData(build).build()
        // The "taskId" and "type" keys receive the request id and type here. They receive "" and -1
        // once the work reaches a finished state.
        val kv: MMKV = MMKV.defaultMMKV()
        // The request id and type are written before enqueue, so they are present as soon as the
        // work can start.
        kv.encode("taskId", request.id.toString())
        kv.encode("type", type)
        WorkManager.getInstance(MyApp.appContext)
            .enqueue(request)

        // observeForever is not tied to a lifecycle, so the observer stays until the work finishes
        // and removes itself below.
        val liveData = WorkManager.getInstance(MyApp.appContext).getWorkInfoByIdLiveData(request.id)
        liveData
            .observeForever(object : Observer<WorkInfo?> {
                override fun onChanged(it: WorkInfo?) {
                if (null != it) {
                    // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so all three states
                    // reach this block.
                    if(it.state.isFinished){
                        liveData.removeObserver(this)
                        kv.encode("taskId", "")
                        kv.encode("type", -1)

                        // A cancelled request has empty output, so status stays -1 but taskId is
                        // null. That case takes the failure branch as onFailure(-1, null, null).
                        val outputData: Data = it.outputData
                        val taskId =
                            outputData.getString("taskId")
                        val message =
                            outputData.getString("message")
                        val status =
                            outputData.getInt("status", -1)
                        val json =
                            outputData.getString("StrongboxBean")

                        // Success requires the worker to leave "status" unset, or set to -1, and
                        // to write a "taskId".
                        if (status == -1 && null != taskId) {
                            if(roomTaskId != null && roomTaskId.isNotEmpty()){
                                kv.encode("taskId", "")
                                // When a roomTaskId was given, the result comes from the worker's
                                // JSON. Gson returns null for a null string, so a missing
                                // "StrongboxBean" key yields onSuccess(null).
                                val strongboxBean = GsonHelper.gson.fromJson(json, StrongboxBean::class.java)
                                callback.onSuccess(strongboxBean)
                            }else{
                                // Without a roomTaskId, the row is looked up by the worker's
                                // taskId. A missing row, or one without resultPath, is reported as
                                // code 4.
                                val strongboxBean = StrongboxDatabase.getInstance(MyApp.appContext).strongboxDao().findById(taskId)
                                if (null != strongboxBean && null != strongboxBean.resultPath) {
                                    callback.onSuccess(strongboxBean)
                                    kv.encode("taskId", "")
                                } else {
                                    kv.encode("taskId", "")
                                    callback.onFailure(4, "task not found", taskId)
                                }
                            }
                        }else{
                            kv.encode("taskId", "")
                            // Any other status, or a missing taskId, is passed through with the
                            // worker's message and taskId.
                            callback.onFailure(status, message, taskId)
                        }
                    }
                }
                }
            })
    }

}
