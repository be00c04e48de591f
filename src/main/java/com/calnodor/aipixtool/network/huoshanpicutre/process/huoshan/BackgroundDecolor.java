/*
 * Sets worker type 6 and requests Action HumanSegment with return_foreground_image "1"; the flag
 * is a string because params holds only strings. bodyParams returns a new empty map, and both
 * methods ignore imageType.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 人像分割
 */
public class BackgroundDecolor extends APImageWorkerManager {

    public BackgroundDecolor(){
        type=6;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
            Map<String, String> params = new HashMap<>();
            params.put("Action", "HumanSegment");
            params.put("return_foreground_image", "1");
            return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
            Map<String,Object> body=new HashMap<>();
            return body;
    }
}
