/*
 * Serializable Gson model for an update-check response. It holds a list of per-operating-system
 * entries, each with a version, a forced-update threshold version, a list of forced versions, an
 * OS name and localized message texts. Every nested class is also Serializable, because Java
 * serialization of the outer object would fail on any field value that is not.
 */
package com.calnodor.aipixtool.view.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UpdateBean implements Serializable {

    @SerializedName("operating_system")
    public List<OperatingSystemDTO> operatingSystem;

    public static class OperatingSystemDTO implements Serializable {

        @SerializedName("version")
        public String version;
        @SerializedName("messages")
        public MessagesDTO messages;
        @SerializedName("force_update_below_version")
        public String forceUpdateBelowVersion;
        /**
         * Declared with a wildcard, so Gson fills the elements with its generic Object mapping:
         * strings, doubles, lists and maps.
         */
        @SerializedName("force_update_versions")
        public List<?> forceUpdateVersions;
        @SerializedName("os_name")
        public String osName;

        /**
         * One field per language code; a language missing from the JSON leaves its field null.
         */
        public static class MessagesDTO implements Serializable {

            @SerializedName("de")
            public String de;
            @SerializedName("es")
            public String es;
            @SerializedName("ar")
            public String ar;
            @SerializedName("hi")
            public String hi;
            @SerializedName("pt")
            public String pt;
            @SerializedName("fr")
            public String fr;
            @SerializedName("ko")
            public String ko;
            @SerializedName("en")
            public String en;
            @SerializedName("ja")
            public String ja;
        }
    }
}
