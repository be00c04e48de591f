/*
 * Sets worker type 10 and requests Action ImageAnimation with a query parameter named type fixed
 * at "1"; that string is separate from the inherited int type field, which stays 10. The body is
 * empty and imageType is ignored.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 图片让动
 */
public class PhotoMoves extends APImageWorkerManager {

    public PhotoMoves(){
        type=10;
    }
    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "ImageAnimation");
        params.put("type", "1");
        return params;
    }


    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> params=new HashMap<>();
        return params;
    }
}
