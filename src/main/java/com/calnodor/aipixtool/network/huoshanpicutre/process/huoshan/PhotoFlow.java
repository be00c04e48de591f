/*
 * Sets worker type 8 and requests Action ImageFlow with no further parameters; the body is a new
 * empty map and imageType is ignored.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 照片让换
 */
public class PhotoFlow extends APImageWorkerManager {
    public PhotoFlow(){
        type=8;
    }
    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "ImageFlow");
        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> body=new HashMap<>();
        return body;
    }
}
