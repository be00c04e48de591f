/*
 * Holds a Gson-parsed response: the top-level fields code, message, request_id, status and
 * time_elapsed, plus a nested Data object with image strings, a base64 string array, Double scores
 * and a video string. Each field is bound to its JSON key through @SerializedName, so a Java field
 * can be renamed without changing what is parsed, but the key string must stay. Boxed Integer and
 * Double are used, so a key missing from the JSON leaves null rather than 0, and callers must
 * check for null before unboxing. ForwardingTaskCallback passes instances on unchanged.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class HuoShanResultBean {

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
     * time_elapsed is kept as a String, not a number.
     */
    @SerializedName("time_elapsed")
    private String timeElapsed;

    public Integer getCode() {
        return code;
    }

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


    @Keep
    public static class Data {

        /**
         * The field name keeps the JSON key's underscores, and so do its getter and setter; the
         * value is an array of strings, null when the key is absent.
         */
        @SerializedName("binary_data_base64")
        private String[] binary_data_base64;

        @SerializedName("clip")
        private String clip;

        /**
         * Scores are Doubles; face_score, meaningless_score, quality_score, score and
         * sharpness_score each stay null if not sent.
         */
        @SerializedName("face_score")
        private Double faceScore;

        @SerializedName("foreground_image")
        private String foregroundImage;

        /**
         * img_data and image are separate keys with separate fields; a reader must pick the one
         * the response fills.
         */
        @SerializedName("img_data")
        private String imgData;

        @SerializedName("mask")
        private String mask;

        @SerializedName("meaningless_score")
        private Double meaninglessScore;

        @SerializedName("quality_score")
        private Double qualityScore;

        /**
         * Key "image" maps to returnImg, so it is read with getReturnImg, not a getImage method.
         */
        @SerializedName("image")
        private String returnImg;

        @SerializedName("score")
        private Double score;

        @SerializedName("sharpness_score")
        private Double sharpnessScore;

        @SerializedName("video")
        private String video;

        public String[] getBinary_data_base64() {
            return binary_data_base64;
        }

        public String getClip() {
            return clip;
        }

        public Double getFaceScore() {
            return faceScore;
        }

        public String getForegroundImage() {
            return foregroundImage;
        }

        public String getImgData() {
            return imgData;
        }

        public String getMask() {
            return mask;
        }

        public Double getMeaninglessScore() {
            return meaninglessScore;
        }

        public Double getQualityScore() {
            return qualityScore;
        }

        public String getReturnImg() {
            return returnImg;
        }

        public Double getScore() {
            return score;
        }

        public Double getSharpnessScore() {
            return sharpnessScore;
        }

        public String getVideo() {
            return video;
        }

        public void setBinary_data_base64(String[] binary_data_base64) {
            this.binary_data_base64 = binary_data_base64;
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
