/*
 * Gson model of a task query response whose data field is a plain string, not an object, alongside
 * code and msg.
 */
package com.calnodor.aipixtool.network.sd.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SDQueryTaskBean {

    @SerializedName("code")
    public Integer code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public String data;

}
