/*
 * Sets worker type 200, the one value for which TaskPollTimer uploads the cached mask as dst;
 * params and bodyParams both return new empty maps and ignore imageType.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 图片魔法笔
 */
public class RemoveObject extends APImageWorkerManager {

    public RemoveObject(){
        type=200;
    }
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
