/*
 * Builds the two-entry parameter map for an animation request. The second value comes from
 * getType, so only an instance whose inherited type is 17 sends a style.
 */
package com.belralin.aipixtool.network.huoshanpicutre.process.huoshan;

import strings.StringDecoder;

import com.belralin.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

public class Animation extends APImageWorkerManager {

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // getType reads type at the moment params runs, so a type change made after construction
        // shows up in the next request.
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getType());
        return map;
    }

    // only type 17 has a style value; any other type sends an empty one
    private String getType() {
        if (type != 17) {
            return "";
        }
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
