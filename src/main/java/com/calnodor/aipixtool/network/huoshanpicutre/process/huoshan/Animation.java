/*
 * Builds request parameters for Action JPCartoon, adding cartoon_type from the inherited type
 * field, which this class never sets; imageType is ignored and the body is a new empty map.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 二次元动漫
 */
public class Animation extends APImageWorkerManager {



    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "JPCartoon");
        params.put("cartoon_type", getType());
        return params;
    }

    /**
     * Type 17 gives "jpcartoon"; any other, such as 0, gives an empty string, which is still sent.
     */
    private String getType(){
        String type=null;
        switch (this.type){
            case 17:
                type= "jpcartoon";
                break;
            default:
                type="";
                break;
        }
        return type;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> params=new HashMap<>();
        return params;
    }
}
