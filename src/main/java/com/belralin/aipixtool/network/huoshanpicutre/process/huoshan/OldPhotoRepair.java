/*
 * Sets type to 1 and returns a fixed one-entry parameter map for the old-photo request.
 */
package com.belralin.aipixtool.network.huoshanpicutre.process.huoshan;

import strings.StringDecoder;

import com.belralin.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

//(图像处理)老照片修复
public class OldPhotoRepair extends APImageWorkerManager {

    {
        type = 1;
    }

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int i) {
        // The map is built anew on each call, so changes a caller makes to it do not carry over to
        // the next request.
        HashMap<String, String> result = new HashMap<>();
        result.put(StringDecoder.decode(new byte[] {}, new byte[] {}),  StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }
}
