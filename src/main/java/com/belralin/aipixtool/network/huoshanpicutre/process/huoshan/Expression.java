/*
 * Sends an expression request whose second parameter carries the chosen expression code as text.
 * The EXPRESSION_ constants 0 to 3 are those codes.
 */
package com.belralin.aipixtool.network.huoshanpicutre.process.huoshan;

import strings.StringDecoder;

import com.belralin.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

//(图像处理)表情
public class Expression extends APImageWorkerManager {
    public static final int EXPRESSION_OPEN_MOUTH_SMILE = 0;//咧嘴大笑
    public static final int EXPRESSION_DUDU_MOUTH = 1;//嘟嘟嘴
    public static final int EXPRESSION_UNHAPPY = 2;//不开心
    public static final int EXPRESSION_CLOSE_MOUTH_SMILE = 3;//没有张嘴的微笑

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int i) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // There is no range check: EXPRESSION_UNHAPPY (2) is sent as "2", and an out-of-range
        // argument such as 7 is sent as "7" unchanged.
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(i));
        return map;
    }
}
