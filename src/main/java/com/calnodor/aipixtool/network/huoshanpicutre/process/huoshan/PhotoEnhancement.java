/*
 * Sets worker type 3 and requests Action EnhancePhotoV2; the body carries only req_key lens_lqir.
 * Both maps are new on each call and imageType is not read.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 照片增清
 */
public class PhotoEnhancement extends APImageWorkerManager {




    public PhotoEnhancement(){
        type=3;
    }
    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "EnhancePhotoV2");
        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> body=new HashMap<>();
        body.put("req_key", "lens_lqir");
        return body;
    }
}
