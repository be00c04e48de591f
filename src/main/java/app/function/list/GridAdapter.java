/*
 * Shows a grid of processing functions for the host ProAfterProcessingActivity, each row with a
 * title, a Glide-loaded icon and a gem count. Binding attaches an ItemClickHandler that carries
 * the row's position and item and calls back into handleItemClick. That method reads the activity
 * from listener and ignores repeated clicks and clicks on the type already applied. It rejects
 * video results with a toast. Otherwise it either starts processing the result picture behind a
 * loading dialog or opens a DiamondShortageDialog, depending on d_2.extends__3.
 */
package app.function.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.HostListener;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ClickUtil;
import app.callbacks.ProcessResultCallback;
import app.ui.listeners.LoadingDialogManager;

import com.android.billingclient.api.d_2;
import com.bumptech.glide.Glide;
import com.calnodor.aipixtool.network.APImageWorkerManager;
import com.calnodor.aipixtool.network.ProcessCallbackAdapter;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog;
import com.calnodor.aipixtool.view.home.activity.ProAfterProcessingActivity;
import com.belralin.aipixtool.R;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;

import com.lxj.xpopup.XPopup;

public final class GridAdapter extends RecyclerView.Adapter {
    public final Context mContext;

    /**
     * The constructor replaces this with the caller's list, and getItemCount and onBindViewHolder
     * read it directly.
     */
    public List<SDFunctionListBean.DataDTO> items = new ArrayList<>();
    /**
     * handleItemClick casts this and reads host as a ProAfterProcessingActivity, so any other
     * value throws.
     */
    public GridItemListener listener;

    public interface GridItemListener {
    }

    /**
     * Caches the four views of layout ct so binding does no lookups; root receives the row's
     * clicks.
     */
    public final class GridViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;        // ImageView s5

        // TextView s4
        public final TextView gems;
        public final ConstraintLayout root;
        public final TextView title;

        public GridViewHolder(View view) {
            super(view);
            this.root = (ConstraintLayout) view.findViewById(R.id.s6);
            this.icon = (ImageView) view.findViewById(R.id.s5);
            this.title = (TextView) view.findViewById(R.id.s8);
            this.gems = (TextView) view.findViewById(R.id.s4);
        }
    }

    /**
     * The list reference is kept, not copied, so later edits by the caller reach this adapter.
     */
    public GridAdapter(Context context, ArrayList arrayList) {
        this.items = arrayList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new GridViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.ct, viewGroup, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
        SDFunctionListBean.DataDTO dataDTO = this.items.get(i);
        gridViewHolder.title.setText(dataDTO.meta.title);
        Glide.with(this.mContext).load(dataDTO.icon).into(gridViewHolder.icon);
        gridViewHolder.gems.setText(String.valueOf(dataDTO.gems2));
        // A fresh handler on each bind captures the current position and item, so a recycled
        // holder never acts on its previous row.
        ItemClickHandler itemClickHandler = new ItemClickHandler(this, i, dataDTO);
        gridViewHolder.root.setOnClickListener(itemClickHandler);
    }

    /**
     * Handles a grid row tap; the activity's processingType and resultPath decide whether anything
     * happens.
     */
    static void handleItemClick(GridAdapter gridAdapter, int i, SDFunctionListBean.DataDTO dataDTO, View view) {
        GridItemListener gridItemListener = gridAdapter.listener;
        ProAfterProcessingActivity proAfterProcessingActivity;
        int functionId = dataDTO.id;
        proAfterProcessingActivity = (ProAfterProcessingActivity) ((com.google.firebase.remoteconfig.internal.else__2) gridItemListener).host;
        int lastType = ProAfterProcessingActivity.Hello;
        // Ignore repeated clicks and the type that is already applied.
        if (ClickUtil.isRepeatedClick() || proAfterProcessingActivity.processingType == functionId) {
            return;
        }
        // This is a substring test: any result path containing ".mp4" counts as a video and only
        // gets the fu toast.
        if (proAfterProcessingActivity.resultPath.contains(".mp4")) {
            Toast.makeText(proAfterProcessingActivity.activity, proAfterProcessingActivity.getString(R.string.fu), Toast.LENGTH_SHORT).show();
        } else {
            // Analytics is logged only for picture results and before the branch, so both outcomes
            // below are counted.
            Analytics.proAfterProcessingClick("type=" + functionId);
            if (d_2.extends__3(functionId)) {
                // The loading dialog is shown before processPhoto starts, and
                // ProcessResultCallback, wrapped in ProcessCallbackAdapter, receives the activity
                // and functionId for the outcome.
                LoadingDialogManager.getInstance().show(proAfterProcessingActivity, proAfterProcessingActivity.getString(R.string.hn));
                APImageWorkerManager.getProcess(functionId, 0).processPhoto(proAfterProcessingActivity, proAfterProcessingActivity.resultPath, proAfterProcessingActivity.taskId, new ProcessCallbackAdapter(new ProcessResultCallback(proAfterProcessingActivity, functionId)));
            } else {

                // Neither back nor an outside tap can close this dialog, and it is destroyed on
                // dismiss; its rewarded-ad callback is a HostListener bound to the activity.
                DiamondShortageDialog diamondShortageDialog = new DiamondShortageDialog(proAfterProcessingActivity, functionId);
                diamondShortageDialog.setShowRewardedAdCallback(new HostListener(proAfterProcessingActivity));
                new XPopup.Builder(proAfterProcessingActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true).asCustom(diamondShortageDialog).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
