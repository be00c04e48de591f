/*
 * Holds one parsed image-service reply. Gson fills the outer fields (code, message, request id,
 * status, elapsed time) and a nested Data object that carries the returned images, mask, video and
 * scores. Each JSON key is bound by @SerializedName, so Java field names may differ from the wire
 * names. @Keep stops shrinking from removing or renaming members that Gson reaches only through
 * reflection. Numbers are boxed, so a key missing from the reply reads back as null rather than
 * zero, and callers must null-check before unboxing.
 */
package com.belralin.aipixtool.network.huoshanpicutre.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class HuoShanResultBean {
    /**
     * Boxed Integer: a reply without this key leaves null here, and unboxing it in an int
     * comparison throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private Data data;
    @SerializedName("message")
    private String message;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("status")
    private Integer status;
    /**
     * Kept as text, so Gson does no number parsing on this value.
     */
    @SerializedName("time_elapsed")
    private String timeElapsed;

    public Integer getCode() {
        return code;
    }

    /**
     * Returns null when the reply JSON has no data key, so check it before calling any Data
     * getter.
     */
    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTimeElapsed() {
        return timeElapsed;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimeElapsed(String timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    /**
     * Optional result payload. Which members are filled depends on the reply, and any member whose
     * key is absent from the JSON stays null.
     */
    @Keep
    public static class Data {
        /**
         * Filled from a JSON array, one string per element. An absent key leaves the array null,
         * not empty.
         */
        @SerializedName("binary_data_base64")
        private String[] binary_data_base64;
        @SerializedName("clip")
        private String clip;
        @SerializedName("face_score")
        private Double faceScore;
        @SerializedName("foreground_image")
        private String foregroundImage;
        @SerializedName("img_data")
        private String imgData;
        @SerializedName("mask")
        private String mask;
        @SerializedName("meaningless_score")
        private Double meaninglessScore;
        @SerializedName("quality_score")
        private Double qualityScore;
        /**
         * The Java name differs from the JSON key "image". Gson binds by the annotation, so
         * renaming the field keeps parsing intact, but editing the annotation changes which key is
         * read.
         */
        @SerializedName("image")
        private String returnImg;
        @SerializedName("score")
        private Double score;
        @SerializedName("sharpness_score")
        private Double sharpnessScore;
        @SerializedName("video")
        private String video;

        public String getClip() {
            return this.clip;
        }

        public Double getFaceScore() {
            return this.faceScore;
        }

        public String getForegroundImage() {
            return this.foregroundImage;
        }

        public String getImgData() {
            return this.imgData;
        }

        public String getMask() {
            return this.mask;
        }

        public Double getMeaninglessScore() {
            return this.meaninglessScore;
        }

        public Double getQualityScore() {
            return this.qualityScore;
        }

        /**
         * Returns the value read from the "image" key.
         */
        public String getReturnImg() {
            return this.returnImg;
        }

        public Double getScore() {
            return this.score;
        }

        public Double getSharpnessScore() {
            return this.sharpnessScore;
        }

        public String getVideo() {
            return this.video;
        }

        public void setClip(String clip) {
            this.clip = clip;
        }

        public void setFaceScore(Double faceScore) {
            this.faceScore = faceScore;
        }

        public void setForegroundImage(String foregroundImage) {
            this.foregroundImage = foregroundImage;
        }

        public void setImgData(String imgData) {
            this.imgData = imgData;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

        public void setMeaninglessScore(Double meaninglessScore) {
            this.meaninglessScore = meaninglessScore;
        }

        public void setQualityScore(Double qualityScore) {
            this.qualityScore = qualityScore;
        }

        public void setReturnImg(String returnImg) {
            this.returnImg = returnImg;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public void setSharpnessScore(Double sharpnessScore) {
            this.sharpnessScore = sharpnessScore;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
