/*
 * Maps an SDQueryTaskBean from queryTask or lockTask onto a ResultCallback, and type chooses how
 * strict success is. Failures always pass the bean's code together with the R.string.il message
 * rather than any server text.
 */
package network.api;

import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.ResultCallback;
import com.calnodor.aipixtool.network.sd.bean.SDQueryTaskBean;
import com.belralin.aipixtool.R;

import io.reactivex.functions.Consumer;

public final class TaskStatusConsumer implements Consumer {
    public final ResultCallback callback;
    public final int type;

    @Override
    public final void accept(Object o) {
        switch (type){
            case 0:
                SDQueryTaskBean taskBean = (SDQueryTaskBean) o;
                // Type 0 accepts only code 0, so code 1, which succeeds under any other type,
                // fails here.
                if (taskBean.code == 0) {
                    callback.onSuccess(taskBean);
                } else {
                    callback.onFailure(Integer.parseInt(String.valueOf(taskBean.code)), MyApp.appContext.getString(R.string.il));
                }
                break;
            default:
                // Codes 0 and 1 both count as success here
                SDQueryTaskBean taskBean2 = (SDQueryTaskBean) o;
                if (taskBean2.code == 0 || taskBean2.code == 1) {
                    callback.onSuccess(taskBean2);
                } else {
                    callback.onFailure(Integer.parseInt(String.valueOf(taskBean2.code)), MyApp.appContext.getString(R.string.il));
                }
                break;
        }
    }

    public TaskStatusConsumer(int type, ResultCallback resultCallback) {
        this.type = type;
        this.callback = resultCallback;
    }
}
