/*
 * Sets worker type 39 and inherited subType 0, and requests Action EmoticonEdit with
 * service_choice taken from imageType as a decimal string. The four EXPRESSION_ constants are ints
 * 0 to 3; passing EXPRESSION_UNHAPPY as imageType, for example, gives service_choice "2". The body
 * is a new empty map.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 图片转表情
 */
public class Expression extends APImageWorkerManager {
    public static final int EXPRESSION_OPEN_MOUTH_SMILE=0;
    public static final int EXPRESSION_DUDU_MOUTH=1;
    public static final int EXPRESSION_UNHAPPY=2;
    public static final int EXPRESSION_CLOSE_MOUTH_SMILE=3;

    public Expression(){
        type=39;
        subType=0;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "EmoticonEdit");
        params.put("service_choice", String.valueOf(imageType));
        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> params=new HashMap<>();
        return params;
    }
}
