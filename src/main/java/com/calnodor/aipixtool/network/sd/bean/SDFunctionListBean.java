/*
 * Gson model of a list response in which code and msg wrap a list of entries. Each entry has an
 * id, action, version, two icons, two gem counts, flags, a meta block of localized text and
 * images, and an extra block of size and prompt values. Gson fills every field by reflection
 * through its SerializedName key. The toString methods nest, so printing the outer bean prints
 * each entry with its meta and extra.
 */
package com.calnodor.aipixtool.network.sd.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SDFunctionListBean {

    @SerializedName("code")
    public Integer code;
    /**
     * Stays null, not an empty list, when the JSON has no data key, so callers must check for null
     * before iterating.
     */
    @SerializedName("data")
    public List<DataDTO> data;
    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        // The data list prints through List.toString, which calls each DataDTO.toString below.
        return "SDFunctionListBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    @Keep
    public static class DataDTO {
        @SerializedName("id")
        public Integer id;
        @SerializedName("action")
        public String action;
        @SerializedName("version")
        public String version;
        @SerializedName("icon")
        public String icon;
        @SerializedName("icon2")
        public String icon2;
        @SerializedName("gems")
        public Integer gems;
        @SerializedName("gems2")
        public Integer gems2;
        /**
         * Read from is_pro as a boxed Integer, so it is null rather than 0 when the key is absent.
         */
        @SerializedName("is_pro")
        public Integer isPro;
        /**
         * A primitive boolean, so a missing is_selected key leaves it false; as a public field it
         * can also be changed after parsing.
         */
        @SerializedName("is_selected")
        public boolean isSelected;
        @SerializedName("meta")
        public MetaDTO meta;
        @SerializedName("extra")
        public ExtraDTO extra;

        @Override
        public String toString() {
            // Leaves out icon2, so two entries that differ only in that icon print the same.
            return "DataDTO{" +
                    "id=" + id +
                    ", action='" + action + '\'' +
                    ", version='" + version + '\'' +
                    ", icon='" + icon + '\'' +
                    ", gems=" + gems +
                    ", gems2=" + gems2 +
                    ", isPro=" + isPro +
                    ", isSelected=" + isSelected +
                    ", meta=" + meta +
                    ", extra=" + extra +
                    '}';
        }

        @Keep
        public static class MetaDTO {
            @SerializedName("lang")
            public String lang;
            @SerializedName("title")
            public String title;
            @SerializedName("description")
            public String description;
            /**
             * img_url arrives as a JSON array of strings, while img_display is a single string.
             */
            @SerializedName("img_url")
            public List<String> imgUrl;
            @SerializedName("img_display")
            public String imgDisplay;

            @Override
            public String toString() {
                return "MetaDTO{" +
                        "lang='" + lang + '\'' +
                        ", title='" + title + '\'' +
                        ", description='" + description + '\'' +
                        ", imgUrl=" + imgUrl +
                        ", imgDisplay='" + imgDisplay + '\'' +
                        '}';
            }
        }

        @Keep
        public static class ExtraDTO {
            @SerializedName("w")
            public Integer w;
            @SerializedName("h")
            public Integer h;
            /**
             * Boxed like w and h, so an absent key leaves it null.
             */
            @SerializedName("ds")
            public Double ds;
            @SerializedName("prompt")
            public String prompt;
            @SerializedName("negative_prompt")
            public String negativePrompt;

            @Override
            public String toString() {
                return "ExtraDTO{" +
                        "w=" + w +
                        ", h=" + h +
                        ", ds=" + ds +
                        ", prompt='" + prompt + '\'' +
                        ", negativePrompt='" + negativePrompt + '\'' +
                        '}';
            }
        }
    }
}
