/*
 * Handles completion of a Firebase Remote Config task. On success it stores the value of key aa in
 * MMKV under requestHuoShanKeyUrl. It then parses gem counts from key bb, or from the bundled
 * asset when bb is empty, and writes each to the default MMKV store. A failed task writes nothing.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.view.home.bean.DiamondAndFunctionBean;

/**
 * 远程配置完成监听器，用于处理远程配置获取完成后的任务。
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {

    public final FirebaseRemoteConfig remoteConfig;

    /**
     * 构造函数，初始化远程配置对象。
     *
     * @param mFirebaseRemoteConfig 远程配置对象
     */
    public RemoteConfigCompleteListener(FirebaseRemoteConfig mFirebaseRemoteConfig) {
        this.remoteConfig = mFirebaseRemoteConfig;
    }

    /**
     * 当远程配置获取完成时调用。
     *
     * @param task 远程配置任务
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // 获取远程配置中的 URL 和钻石配置信息
            String requestHuoShanKeyUrl = remoteConfig.getString("aa");
            String diamondConfig = remoteConfig.getString("bb");

            // 保存 URL 到 MMKV
            if (requestHuoShanKeyUrl.length() > 0) {
                // Only a non-empty value is written, so a previously stored value survives an
                // empty remote one.
                MMKV.defaultMMKV().encode("requestHuoShanKeyUrl", requestHuoShanKeyUrl);
            }

            // 如果远程配置没有钻石配置，则从资产文件中读取
            if (diamondConfig.length() == 0) {
                diamondConfig = AssetReader.readDiamondConfig(MyApp.appContext);
            }

            // 保存钻石配置到 MMKV
            MMKV mmkv = MMKV.defaultMMKV();
            DiamondAndFunctionBean bean = GsonHelper.gson.fromJson(diamondConfig, DiamondAndFunctionBean.class);
            // Gson returns null for empty input, so when both the remote value and the asset are
            // empty no gems are written.
            if (bean != null) {
                // Entries in p are keyed by id and entries in s by their type as a string. Because
                // both go to the same store and s is written second, an s key equal to a p id
                // overwrites that value.
                for (DiamondAndFunctionBean.PDTO pdto : bean.p) {
                    String name = pdto.id;
                    mmkv.encode(name, pdto.gems);
                }
                for (DiamondAndFunctionBean.SDTO sdto : bean.s) {
                    String type = String.valueOf(sdto.type);
                    mmkv.encode(type, sdto.gems);
                }
            }
        }
    }
}
