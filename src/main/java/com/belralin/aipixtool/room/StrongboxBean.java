/*
 * A serializable record of one task, holding its id, source and result paths, a timestamp, type
 * and subtype codes, a request status, and two boolean flags for delete selection and ad reward.
 * The fields are public and are also exposed through plain getters and setters. toString joins the
 * main fields behind prefixes produced at runtime by StringDecoder.
 */
package com.belralin.aipixtool.room;

import common.StringDecoder;

import java.io.Serializable;

public class StrongboxBean implements Serializable {
    public int isScan;
    public String path;
    public int requestStatus;
    public String resultPath;
    public int subType;
    public String taskId;
    public long time;
    public int type;
    /**
     * Both flags start false for every new instance, whichever constructor is used.
     */
    public boolean isSelectDelete = false;
    public boolean isAcquireAdAward = false;

    /**
     * Leaves taskId and the paths null and the numeric fields at zero, so time stays 0 until
     * setTime is called.
     */
    public StrongboxBean() {
    }

    /**
     * Stamps the record with the current wall-clock time in milliseconds since the epoch, so two
     * records made for the same task id still differ by creation time.
     */
    public StrongboxBean(String taskId) {
        this.taskId = taskId;
        this.time = System.currentTimeMillis();
    }

    public int getIsScan() {
        return isScan;
    }

    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }

    public boolean isAcquireAdAward() {
        return this.isAcquireAdAward;
    }

    public void setAcquireAdAward(boolean acquireAdAward) {
        this.isAcquireAdAward = acquireAdAward;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getRequestStatus() {
        return this.requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getResultPath() {
        return this.resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public boolean isSelectDelete() {
        return this.isSelectDelete;
    }

    public void setSelectDelete(boolean selectDelete) {
        this.isSelectDelete = selectDelete;
    }

    public int getSubType() {
        return this.subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Java string concatenation prints a null taskId, path or resultPath as the text "null"
        // rather than throwing, so toString works on a record built with the no-arg constructor.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.taskId + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.path + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.resultPath + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.time
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.type
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.subType
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestStatus + "}";
    }
}
