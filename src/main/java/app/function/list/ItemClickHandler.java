/*
 * One click listener type serves the rows of both TemplateAdapter and GridAdapter. The constructor
 * that is used records which adapter the row came from. onClick casts the adapter back and calls
 * that class's static handleItemClick with the bound item and position.
 */
package app.function.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;

public final class ItemClickHandler implements View.OnClickListener {
    // 0 dispatches to TemplateAdapter, anything else to GridAdapter.
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final SDFunctionListBean.DataDTO item;
    public final int position;

    public ItemClickHandler(TemplateAdapter templateAdapter, SDFunctionListBean.DataDTO dataDTO, int i) {
        this.kind = 0;
        this.adapter = templateAdapter;
        this.item = dataDTO;
        this.position = i;
    }

    /**
     * The parameter order here, with position before item, differs from the TemplateAdapter
     * constructor, which keeps the two overloads distinct.
     */
    public ItemClickHandler(GridAdapter gridAdapter, int i, SDFunctionListBean.DataDTO dataDTO) {
        this.kind = 1;
        this.adapter = gridAdapter;
        this.position = i;
        this.item = dataDTO;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TemplateAdapter.handleItemClick((TemplateAdapter) this.adapter, this.item, this.position, view);
                return;
            default:
                GridAdapter.handleItemClick((GridAdapter) this.adapter, this.position, this.item, view);
                return;
        }
    }
}
