/*
 * Sets worker type 16 and requests Action EyeClose2Open with no extra parameters; bodyParams
 * returns a new empty map and neither method reads imageType.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 睁眼术
 */
public class OpenEyes extends APImageWorkerManager {

    public OpenEyes(){
        type=16;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "EyeClose2Open");
        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> body=new HashMap<>();
        return body;
    }
}
