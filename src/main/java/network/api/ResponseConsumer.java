/*
 * Maps a response bean from an RxJava stream onto a ResultCallback, and type chooses which bean is
 * expected. Type 0 expects an SDFunctionListBean, the type getFunctionList returns; any other type
 * expects an SDBeingProcessedImgBean, the type createTask returns.
 */
package network.api;

import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.ResultCallback;
import com.calnodor.aipixtool.network.sd.bean.SDBeingProcessedImgBean;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.belralin.aipixtool.R;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer {
    public final ResultCallback callback;
    public final int type;

    @Override
    public final void accept(Object o) {
        switch (type){
            case 0:
                SDFunctionListBean functionListBean = (SDFunctionListBean) o;
                // Only code 0 counts as success; on failure the server's msg is passed along with
                // the code.
                if (functionListBean.code == 0) {
                    callback.onSuccess(functionListBean);
                } else {
                    callback.onFailure(Integer.parseInt(String.valueOf(functionListBean.code)), functionListBean.msg);
                }
                break;
            default:
                SDBeingProcessedImgBean sdImageTaskResponse = (SDBeingProcessedImgBean) o;
                // Codes 0 and 1 both count as success. Code 2, for example, gives onFailure(2,
                // ...) with the R.string.il message rather than the server's msg.
                if (sdImageTaskResponse.code == 0 || sdImageTaskResponse.code == 1) {
                    callback.onSuccess(sdImageTaskResponse);
                } else {
                    callback.onFailure(Integer.parseInt(String.valueOf(sdImageTaskResponse.code)), MyApp.appContext.getString(R.string.il));
                }
                break;
        }
    }

    public ResponseConsumer(int type, ResultCallback resultCallback) {
        this.type = type;
        this.callback = resultCallback;
    }
}
