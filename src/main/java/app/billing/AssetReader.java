/*
 * Loads the bundled diamond_config.json asset as a UTF-8 string. RemoteConfigCompleteListener uses
 * it as the fallback when remote config supplies no diamond value.
 */
package app.billing;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 资产读取类，用于从应用的资产文件夹中读取文件内容。
 */
public final class AssetReader {

    /**
     * 从资产文件夹中读取 `diamond_config.json` 文件内容。
     *
     * @param context 应用的上下文
     * @return 文件内容的字符串表示，如果读取失败则返回空字符串
     */
    public static String readDiamondConfig(Context context) {
        // 获取资产管理器
        AssetManager assetManager = context.getAssets();
        // Starts empty so that any IOException, including a missing asset, yields an empty string
        // instead of propagating to the caller.
        String diamondConfigJson = "";

        try {
            // 打开 JSON 文件
            InputStream inputStream = assetManager.open("diamond_config.json");
            // 获取文件的字节大小
            int size = inputStream.available();
            // 创建一个字节数组来存储文件内容
            byte[] buffer = new byte[size];
            // 读取文件内容
            inputStream.read(buffer);
            // 关闭输入流
            inputStream.close();
            // 将读取的字节转换为字符串
            diamondConfigJson = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // 忽略读取文件异常，返回空字符串
        }

        return diamondConfigJson;
    }
}
