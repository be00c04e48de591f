/*
 * Gives the worker manager no URL and new empty parameter and body maps for any subType; it sets
 * no type, so type keeps the superclass value.
 */
package com.calnodor.aipixtool.network.sd;

import com.calnodor.aipixtool.network.APImageWorkerManager;

import java.util.HashMap;
import java.util.Map;

public class SDAllFunction extends APImageWorkerManager {

    @Override
    public String url() {
        return null;
    }

    @Override
    public Map<String, String> params(int subType) {
        return new HashMap<>();
    }

    @Override
    public Map<String, Object> bodyParams(int subType) {
        return new HashMap<>();
    }

}
