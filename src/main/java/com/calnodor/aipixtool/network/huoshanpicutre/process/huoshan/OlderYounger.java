/*
 * Sets worker type 38 and requests Action AllAgeGeneration. bodyParams writes its int argument as
 * target_age beside req_key all_age_generation; bodyParams(60), for example, gives target_age 60
 * as an Integer. params ignores its argument.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 人像年龄变换
 */
public class OlderYounger extends APImageWorkerManager {

    public OlderYounger(){
        type=38;
    }
    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "AllAgeGeneration");
        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int age) {
        Map<String,Object> params=new HashMap<>();
        params.put("target_age",age);
        params.put("req_key", "all_age_generation");
        return params;
    }
}
