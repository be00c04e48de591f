/*
 * Sets worker type 7 and requests Action Img2Video3D; params ignores imageType. The body holds
 * req_key img2video3d and a render_spec map nested under its own key, with Integer values mode 1,
 * long_side 960, frame_num 90, fps 30 and use_flow -1. Both maps are built anew on every call.
 */
package com.calnodor.aipixtool.network.huoshanpicutre.process.huoshan;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 照片转3D视频
 */
public class Hitchcock extends APImageWorkerManager {


    public Hitchcock(){
        type=7;
    }
    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int imageType) {
        Map<String, String> params = new HashMap<>();
        params.put("Action", "Img2Video3D");
        return params;
    }

    @Override
    public Map<String, Object> bodyParams(int imageType) {
        Map<String,Object> params=new HashMap<>();
        Map<String,Object> render_spec=new HashMap<>();
        params.put("req_key", "img2video3d");
        render_spec.put("mode", 1);
        render_spec.put("long_side", 960);
        render_spec.put("frame_num", 90);
        render_spec.put("fps", 30);
        render_spec.put("use_flow", -1);
        params.put("render_spec",render_spec);
        return params;
    }
}
