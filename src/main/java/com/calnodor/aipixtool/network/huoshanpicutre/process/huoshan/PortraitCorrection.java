/*
 * Sets worker type 5 and requests Action DistortionFree with no further parameters; bodyParams
 * returns a new empty map and imageType is not read.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 人像矫正
 */
public class PortraitCorrection extends APImageWorkerManager {

    public PortraitCorrection(){
        type=5;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "DistortionFree");
        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> body=new HashMap<>();
        return body;
    }
}
