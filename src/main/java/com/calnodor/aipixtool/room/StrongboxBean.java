/*
 * Room entity holding one task record per taskId: source and result image paths, creation time,
 * type and subType, status values, and flags for delete selection, ad reward, click-to-view and a
 * usage record string. Fields are public and also have getters and setters, and the class
 * implements Serializable so whole records can go through Java serialization. The field
 * initializers match the column defaults that the StrongboxDatabase migrations add, so new objects
 * and migrated rows start with the same values.
 */
package com.calnodor.aipixtool.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class StrongboxBean implements Serializable {

    /**
     * The primary key, declared NonNull so Room maps it to a NOT NULL column; a record built with
     * the no-arg constructor has it null until it is set.
     */
    @PrimaryKey
    @NonNull
    public String taskId;
    /**
     * 原图路径
     */
    public String path;
    /**
     * 结果图路径
     */
    public String resultPath;

    /**
     * 任务生成时间
     */
    public long time;
    /**
     * 后端类目
     */
    public int type;

    /**
     * 用户选择的那个功能
     */
    public int subType;

    public int requestStatus;

    public int isScan;

    /**
     * 用户是否勾选删除
     */
    public boolean isSelectDelete=false;

    /**
     * 用户是否获得了广告奖励
     */
    public boolean isAcquireAdAward=false;

    /**
     * 用户使用记录
     */
    public String afterUseRecordList="";

    /**
     * 是不是可点击查看
     */
    public boolean isClickToView=true;

    /**
     * Defaults to an empty string; rows migrated from version 5 get the column default '' as well.
     */
    public String getAfterUseRecordList() {
        return afterUseRecordList;
    }

    /**
     * 功能分类
     */
    public int classification;

    /**
     * 失败的原因
     */
    public int failureCode;

    /**
     * Stamps time with the current wall-clock milliseconds, so time reflects when the object was
     * built, not when it is saved.
     */
    public StrongboxBean(String taskId) {
        this.taskId = taskId;
        this.time = System.currentTimeMillis();
    }

    /**
     * Leaves taskId null and time 0, so the caller must set both before saving.
     */
    public StrongboxBean() {}

    public int getFailureCode() {
        return failureCode;
    }

    public int getClassification() {
        return classification;
    }

    public boolean isAcquireAdAward() {
        return isAcquireAdAward;
    }

    public void setAcquireAdAward(boolean acquireAdAward) {
        isAcquireAdAward = acquireAdAward;
    }

    public void setAfterUseRecordList(String afterUseRecordList) {
        this.afterUseRecordList = afterUseRecordList;
    }

    public void setFailureCode(int failureCode) {
        this.failureCode = failureCode;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public int getIsScan() {
        return isScan;
    }

    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public boolean isSelectDelete() {
        return isSelectDelete;
    }

    public void setSelectDelete(boolean selectDelete) {
        isSelectDelete = selectDelete;
    }

    public boolean isClickToView() {
        return isClickToView;
    }

    public void setClickToView(boolean clickToView) {
        isClickToView = clickToView;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    /**
     * Prints only the first seven fields; isScan, the flags, the usage record, classification and
     * failureCode are left out.
     */
    @Override
    public String toString() {
        return "StrongboxBean{" +
                "taskId='" + taskId + '\'' +
                ", path='" + path + '\'' +
                ", resultPath='" + resultPath + '\'' +
                ", time=" + time +
                ", type=" + type +
                ", subType=" + subType +
                ", requestStatus=" + requestStatus +
                '}';
    }
}
