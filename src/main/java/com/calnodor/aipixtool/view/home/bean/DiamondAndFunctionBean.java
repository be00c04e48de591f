/*
 * Gson model for a JSON object with two lists under the keys p and s. Each PDTO pairs a gems count
 * with a string id, and each SDTO pairs a gems count with an integer type. Any key missing from
 * the JSON leaves its field null.
 */
package com.calnodor.aipixtool.view.home.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class DiamondAndFunctionBean {

    @SerializedName("p")
    public List<PDTO> p;
    @SerializedName("s")
    public List<SDTO> s;

    @Keep
    public static class PDTO {

        @SerializedName("gems")
        public Integer gems;
        @SerializedName("id")
        public String id;
    }

    @Keep
    public static class SDTO {

        @SerializedName("gems")
        public Integer gems;
        @SerializedName("type")
        public Integer type;
    }
}
