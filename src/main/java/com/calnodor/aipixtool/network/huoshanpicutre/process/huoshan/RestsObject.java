/*
 * Supplies empty params and body maps and a null url, and never sets the inherited type field, so
 * its type is whatever APImageWorkerManager or a caller assigns.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

public class RestsObject extends APImageWorkerManager {
    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();

        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> params=new HashMap<>();

        return params;
    }
}
