/*
 * Holds one shared Gson built with default settings and turns any object into a JSON string
 * through it.
 */
package app.billing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHelper {
    public static final Gson gson = new GsonBuilder().create();

    /**
     * 将对象转换为 JSON 字符串
     *
     * @param object 要转换的对象
     * @return JSON 字符串
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
