/*
 * Requests Action PotraitEffect with a type parameter chosen from the inherited type field, which
 * this class never sets; imageType is ignored and the body is a new empty map.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 人像特效
 */
public class PortraitEffect extends APImageWorkerManager {

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "PotraitEffect");
        params.put("type", getType());
        return params;
    }

    /**
     * Types 11 to 15 map in order to pixar_plus, 3d_cartoon, angel_plus, demon and amcartoon, so
     * 13 gives "angel_plus"; anything else, such as 16, gives an empty string that is still put
     * into params.
     */
    private String getType(){
        String type=null;
        switch (this.type){
            case 11:
                type= "pixar_plus";
                break;
            case 12:
                type= "3d_cartoon";
                break;
            case 13:
                type= "angel_plus";
                break;
            case 14:
                type= "demon";
                break;
            case 15:
                type= "amcartoon";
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
