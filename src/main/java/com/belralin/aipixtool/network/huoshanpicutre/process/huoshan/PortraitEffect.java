/*
 * Sends a portrait-effect request whose second parameter is chosen by getType from the inherited
 * type field, which this class never sets itself.
 */
package com.belralin.aipixtool.network.huoshanpicutre.process.huoshan;

import strings.StringDecoder;

import com.belralin.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

//(图像处理)人像特效
public class PortraitEffect extends APImageWorkerManager {
    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int i) {
        // A fresh map is built on each call, and getType is evaluated while building it, so the
        // effect matches type at request time.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}),  StringDecoder.decode(new byte[] {}, new byte[] {}));
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getType());
        return map;
    }

    // maps types 11..15 to their effect value; other types send an empty one
    private String getType() {
        // Each case returns directly, so no break statements are needed. For example, type 13
        // takes the third branch, while type 16 falls through to default.
        switch(type) {
            case 11:
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 12:
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 13:
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 14:
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            case 15:
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            default:
                return "";
        }
    }
}
