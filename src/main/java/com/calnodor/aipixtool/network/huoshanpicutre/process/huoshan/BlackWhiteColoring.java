/*
 * Sets worker type 2 and requests Action ConvertPhotoV2 with body req_key lens_opr and Integer
 * if_color 2. OldPhotoRepair sends identical params and body, so only the type value, 2 here and 1
 * there, separates the two; imageType is ignored.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 老照片上色
 */
public class BlackWhiteColoring extends APImageWorkerManager {
    public BlackWhiteColoring(){
        type=2;
    }
    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "ConvertPhotoV2");
        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> body=new HashMap<>();
        body.put("req_key", "lens_opr");
        body.put("if_color", 2);
        return body;
    }
}
