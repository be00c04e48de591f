/*
 * Describes one image request for the worker manager: request type 9, no URL of its own, Action
 * OverResolutionV2 as the parameter map and req_key lens_vida_nnsr as the body map, whatever the
 * subType.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import androidx.activity.const__2;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.Map;

public class SuperHD extends APImageWorkerManager {
    public SuperHD() {
        this.type = 9;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int subType) {
        return const__2.singleEntryMap("Action", "OverResolutionV2");
    }

    @Override
    public Map<String, Object> bodyParams(int subType) {
        return const__2.singleEntryMap("req_key", "lens_vida_nnsr");
    }
}
