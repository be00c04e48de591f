/*
 * Lists processing templates for the host AfterProcessingActivity, each row showing a title, a
 * Glide icon that is tinted when selected, and a count text. A row tap goes through
 * ItemClickHandler into handleItemClick, which derives a sub type from the item's action and
 * records the row as the selected index. For picture results it then reuses stored StrongboxBean
 * results if any exist. An already selected row does nothing further. Otherwise it opens
 * EliminateObjectsActivity, processes directly, or asks for an ad or subscription first.
 */
package app.function.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.HostListener;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ClickUtil;
import app.billing.StrongboxHelper;
import app.callbacks.AfterAdDialogCallback;

import com.android.billingclient.api.d_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.view.dialog.AfterAdOrSubscriptionDialog;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.calnodor.aipixtool.view.home.activity.EliminateObjectsActivity;
import com.belralin.aipixtool.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import analytics.Analytics;

import com.lxj.xpopup.XPopup;

public final class TemplateAdapter extends RecyclerView.Adapter {
    public final Context mContext;

    /**
     * Starts empty, and rows come from whatever list is placed here.
     */
    public List<SDFunctionListBean.DataDTO> items = new ArrayList<>();
    /**
     * handleItemClick casts this to HostListener and reads host as an AfterProcessingActivity, so
     * any other value throws.
     */
    public TemplateItemListener listener;

    public interface TemplateItemListener {
    }

    /**
     * Holds the six views of layout cp, looked up once per holder; root receives clicks and
     * container is hidden for subscribers.
     */
    public final class TemplateViewHolder extends RecyclerView.ViewHolder {
        public final TextView count;        // TextView ht

        public final View divider;        // View v_
        public final ImageView icon;
        public final LinearLayout root;        // LinearLayout bm

        // RelativeLayout s3
        public final RelativeLayout container;

        public final TextView title;

        public TemplateViewHolder(View view) {
            super(view);
            this.root = (LinearLayout) view.findViewById(R.id.bm);
            this.icon = (ImageView) view.findViewById(R.id.bl);
            this.title = (TextView) view.findViewById(R.id.bn);
            this.divider = view.findViewById(R.id.v_);
            this.count = (TextView) view.findViewById(R.id.ht);
            this.container = (RelativeLayout) view.findViewById(R.id.s3);
        }
    }

    public TemplateAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TemplateViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.cp, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
        SDFunctionListBean.DataDTO dataDTO = this.items.get(i);
        templateViewHolder.title.setText(dataDTO.meta.title);
        // For subscribers the container is hidden; otherwise its visibility is left as it is.
        if (MyApp.isSubscribed()) {
            templateViewHolder.container.setVisibility(View.GONE);
        }
        // Prefixing "" turns the result of d_2.static__3 into text whatever its type.
        String impr = "" + d_2.static__3(dataDTO.id);
        templateViewHolder.count.setText(impr);

        // Selected rows get title color b5 and an icon drawn through a ColorFilterTransformation
        // with color s0; unselected rows get title color dj and the plain icon.
        if (dataDTO.isSelected) {
            templateViewHolder.title.setTextColor(mContext.getColor(R.color.b5));
            Glide.with(mContext)
                    .load(dataDTO.icon2)
                    .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(mContext.getColor(R.color.s0))))
                    .into(templateViewHolder.icon);

        } else {
            templateViewHolder.title.setTextColor(mContext.getColor(R.color.dj));
            Glide.with(mContext)
                    .load(dataDTO.icon2)
                    .into(templateViewHolder.icon);
        }
        // A new handler on each bind captures this row's item and position.
        templateViewHolder.root.setOnClickListener(
                new ItemClickHandler(this, dataDTO, i)
        );
    }

    static void handleItemClick(TemplateAdapter templateAdapter, SDFunctionListBean.DataDTO dataDTO, int i, View view) {
        int functionId;
        int subType;
        TemplateItemListener templateItemListener = templateAdapter.listener;
        // Null or empty action gives subType -1, "5" gives 5, "70" gives 70, and any other text
        // gives -1, while functionId is always the item id; for example action "70" on item 38
        // gives 38 and 70.
        if (TextUtils.isEmpty(dataDTO.action) || dataDTO.action.length() <= 0) {
            functionId = dataDTO.id;
            subType = -1;
        } else if (dataDTO.action.equals("5")) {
            functionId = dataDTO.id;
            subType = 5;
        } else if (dataDTO.action.equals("70")) {
            functionId = dataDTO.id;
            subType = 70;
        } else {
            functionId = dataDTO.id;
            subType = -1;
        }
        AfterProcessingActivity afterProcessingActivity = (AfterProcessingActivity) ((HostListener) templateItemListener).host;
        // selectedIndex is set before the repeated-click check, so even an ignored tap moves it,
        // and the isSelected check below reads dataList at this index.
        afterProcessingActivity.selectedIndex = i;
        if (ClickUtil.isRepeatedClick()) {
            return;
        }
        // Logged for every tap that is not repeated, video results included.
        Analytics.afterProcessingClick("type=" + functionId);
        if (!afterProcessingActivity.resultPath.contains(".mp4")) {
            boolean found = false;
            int index = 0;
            // Scans StrongboxHelper.beans in order; functionId 38 with subType 5 matches a bean
            // (38, 5) but not (38, 70), while any other type matches on type alone.
            while (true) {
                ArrayList<StrongboxBean> arrayList = StrongboxHelper.beans;
                if (index >= arrayList.size()) {
                    break;
                }
                StrongboxBean strongboxBean = arrayList.get(index);
                int type = strongboxBean.type;
                // Type 38 additionally has to match the sub type.
                if (type == functionId && (type != 38 || strongboxBean.subType == subType)) {
                    found = true;
                    break;
                }
                index++;
            }
            if (found) {
                // When a match exists and getBeansUpTo returns entries, they are marked and the
                // last one is shown with no new processing; a null or empty result falls through
                // to the checks below.
                ArrayList<StrongboxBean> beansUpTo = StrongboxHelper.getBeansUpTo(functionId, subType);
                if (beansUpTo != null && beansUpTo.size() > 0) {
                    afterProcessingActivity.markSelectedItems(beansUpTo);
                    afterProcessingActivity.showResult(beansUpTo.get(beansUpTo.size() - 1));
                    return;
                }
            }
            if (((SDFunctionListBean.DataDTO) afterProcessingActivity.dataList.get(afterProcessingActivity.selectedIndex)).isSelected) {
                return;
            }
            // Function 200 always opens EliminateObjectsActivity, before any subscription check.
            if (functionId == 200) {
                EliminateObjectsActivity.start(afterProcessingActivity, functionId, subType, afterProcessingActivity.resultPath, 2, afterProcessingActivity.taskId);
            } else if (MyApp.isSubscribed() || d_2.finally__3()) {
                afterProcessingActivity.processAndShow(functionId, subType, false);
            } else {
                // Otherwise a dialog that back and outside taps cannot close is shown, and
                // AfterAdDialogCallback keeps functionId and subType for what follows.
                AfterAdOrSubscriptionDialog afterAdOrSubscriptionDialog = new AfterAdOrSubscriptionDialog(afterProcessingActivity, functionId, new AfterAdDialogCallback(afterProcessingActivity, functionId, subType));
                new XPopup.Builder(afterProcessingActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true).asCustom(afterAdOrSubscriptionDialog).show();
            }
        } else {
            // Result paths containing ".mp4" get only the fu toast.
            Toast.makeText(afterProcessingActivity.activity, afterProcessingActivity.getString(R.string.fu), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
