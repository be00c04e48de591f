/*
 * Sets type to 10 and returns a fixed two-entry parameter map for the photo-moves request.
 */
package com.belralin.aipixtool.network.huoshanpicutre.process.huoshan;

import strings.StringDecoder;

import com.belralin.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

public class PhotoMoves extends APImageWorkerManager {
    {
        // This runs after the APImageWorkerManager constructor, so code in that constructor that
        // reads type sees the earlier value.
        type = 10;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int i) {
        HashMap<String, String> result = new HashMap<>();
        result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }
}
