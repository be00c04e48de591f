/*
 * Handles a row tap in FunctionListAdapter by reporting the bound item's id to the adapter's
 * OnFunctionClickListener.
 */
package app.function.list;

import android.view.View;

import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;

public final class ItemClickListener implements View.OnClickListener {
    public final FunctionListAdapter adapter;
    public final SDFunctionListBean.DataDTO item;

    public ItemClickListener(FunctionListAdapter functionListAdapter, int i, SDFunctionListBean.DataDTO dataDTO) {
        this.adapter = functionListAdapter;
        this.item = dataDTO;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still gets taps; if none is
        // set, the tap is dropped.
        FunctionListAdapter.OnFunctionClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onFunctionClick(item.id);
        }
    }
}
