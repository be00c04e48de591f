/*
 * Gson model of a response with code, msg and a data object holding a taskid and an img string;
 * @Keep keeps these classes and fields through code shrinking, since Gson fills them by
 * reflection.
 */
package com.calnodor.aipixtool.network.sd.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SDBeingProcessedImgBean {

    @SerializedName("code")
    public Integer code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public DataDTO data;

    @Keep
    public static class DataDTO {
        @SerializedName("taskid")
        public String taskid;
        @SerializedName("img")
        public String img;
    }
}
