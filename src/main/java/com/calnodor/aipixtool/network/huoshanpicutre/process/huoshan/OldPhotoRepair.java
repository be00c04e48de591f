/*
 * Sets worker type 1 and requests Action ConvertPhotoV2 with body req_key lens_opr and Integer
 * if_color 2. These match BlackWhiteColoring exactly, so the type field, 1 here and 2 there, is
 * the only difference; imageType is ignored.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 老照片修复
 */
public class OldPhotoRepair extends APImageWorkerManager {
    public OldPhotoRepair(){
        type=1;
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
