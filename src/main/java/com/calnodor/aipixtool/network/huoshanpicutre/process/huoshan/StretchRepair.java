/*
 * Sets worker type 4 and requests Action StretchRecovery with no further parameters; bodyParams
 * returns a new empty map and imageType is ignored.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 拉伸复原
 */
public class StretchRepair extends APImageWorkerManager {

    public StretchRepair(){
        type=4;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "StretchRecovery");
        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> params=new HashMap<>();
        return params;
    }
}
