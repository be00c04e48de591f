/*
 * Sets request type 18 and gives the worker manager no URL, Action FacePretty as the only
 * parameter and a new empty body map, the same for every subType.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import androidx.activity.const__2;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

public class Whitening extends APImageWorkerManager {
    public Whitening() {
        this.type = 18;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int subType) {
        return const__2.singleEntryMap("Action", "FacePretty");
    }

    @Override
    public Map<String, Object> bodyParams(int subType) {
        return new HashMap<>();
    }
}
