/*
 * Hosts two child list fragments, a Regular list at position 0 (freeFragment) and an Effects list
 * at position 1 (effectsFragment), swapped by two tab views, and runs a multi-select mode for
 * saving and deleting records. Selection is kept per record in the Room database through each
 * bean's selectDelete flag, while selectedCount holds the running count used to label and style
 * the buttons. loadData must run before onViewReady, because onViewReady dereferences both child
 * fragments that loadData creates. selectItem enters selection mode and onClick's cancel, delete,
 * save and tab branches leave it, each restoring the bottom navigation and header views.
 * Eligibility for select-all, clearing and counting is the same test everywhere:
 * isAcquireAdAward() or MyApp.isSubscribed(), then a classification filter chosen by selectType.
 */
package app.strongbox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.HostListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.for__2;
import com.google.firebase.remoteconfig.internal.else__2;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.belralin.aipixtool.R;

import callback.CropCallback;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.vault.VaultAdapter;

import analytics.Analytics;

import tabs.EffectsFragment;
import tabs.FreeFragment;

import app.ui.binding.MultiRowItemBinding;
import app.ui.binding.DrawerDashboardBinding;

import app.billing.MediaSaver;
import app.billing.UiUtils;
import app.billing.ClickUtil;
import app.billing.BitmapUtils;

import app.storage.StrongboxDao;

import app.ui.listeners.LoadingDialogManager;

import base.BaseFragment;

public class StrongboxFragment extends BaseFragment<MultiRowItemBinding> implements View.OnClickListener {

    /**
     * Child fragments indexed by tab position; switchFragment reads from this array, so its order
     * fixes which position shows which list.
     */
    public Fragment[] fragments;
    /**
     * Starts at -1 so the first switchFragment(0) call is not treated as already showing tab 0.
     */
    public int currentTab = -1;
    /**
     * The child fragment now visible in the R.id.a1_ container, or null before the first switch;
     * switchFragment hides it when another tab is shown.
     */
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    public EffectsFragment effectsFragment;
    public FreeFragment freeFragment;

    //将要删除的个数
    public int selectedCount = 0;
    //是否全选，
    public boolean isSelectAll = false;
    //当前所选的模式，1是Effects，2是Regular
    public int selectType = -1;
    /**
     * 1是EFFECTS列表
     * 2是自由增强了(Regular)
     */
    public int dataType = 2;

    /**
     * Inflates the layout and resolves each required child in a fixed order. Before each lookup,
     * id is set to the view about to be checked, so when a lookup returns null, id names the first
     * missing view. For example, if R.id.x9 is absent, every lookup through R.id.va succeeds, id
     * becomes R.id.x9, and the exception message carries that resource name. R.id.li and R.id.xw
     * are only checked for presence and are not passed to MultiRowItemBinding.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.cj, null, false);
        int id = R.id.bk;
        TextView effectText = ViewBindings.findChildViewById(view, R.id.bk);
        if (effectText != null) {
            id = R.id.dd;
            View ddView = ViewBindings.findChildViewById(view, R.id.dd);
            if (ddView != null) {
                id = R.id.de;
                View deView = ViewBindings.findChildViewById(view, R.id.de);
                if (deView != null) {
                    id = R.id.ki;
                    TextView regularText = ViewBindings.findChildViewById(view, R.id.ki);
                    if (regularText != null) {
                        id = R.id.li;
                        if (ViewBindings.findChildViewById(view, R.id.li) != null) {
                            id = R.id.m6;
                            TextView allText = ViewBindings.findChildViewById(view, R.id.m6);
                            if (allText != null) {
                                id = R.id.v5;
                                RelativeLayout v5Layout = ViewBindings.findChildViewById(view, R.id.v5);
                                if (v5Layout != null) {
                                    id = R.id.va;
                                    ImageView backText = ViewBindings.findChildViewById(view, R.id.va);
                                    if (backText != null) {
                                        id = R.id.x9;
                                        LinearLayout x9Layout = ViewBindings.findChildViewById(view, R.id.x9);
                                        if (x9Layout != null) {
                                            id = R.id.x_;
                                            TextView deleteText = ViewBindings.findChildViewById(view, R.id.x_);
                                            if (deleteText != null) {
                                                id = R.id.xa;
                                                TextView saveText = ViewBindings.findChildViewById(view, R.id.xa);
                                                if (saveText != null) {
                                                    id = R.id.xb;
                                                    ImageView hintTextImageView = ViewBindings.findChildViewById(view, R.id.xb);
                                                    if (hintTextImageView != null) {
                                                        id = R.id.xc;
                                                        TextView xcText = ViewBindings.findChildViewById(view, R.id.xc);
                                                        if (xcText != null) {
                                                            id = R.id.xw;
                                                            if (ViewBindings.findChildViewById(view, R.id.xw) != null) {
                                                                id = R.id.z9;
                                                                TextView z9Text = ViewBindings.findChildViewById(view,
                                                                        R.id.z9);
                                                                if (z9Text != null) {
                                                                    id = R.id.a1_;
                                                                    FrameLayout contentLayout = ViewBindings.findChildViewById(view,
                                                                            R.id.a1_);
                                                                    if (contentLayout != null) {
                                                                        return new MultiRowItemBinding((ConstraintLayout) view,
                                                                                effectText, ddView, deView, regularText, allText,
                                                                                v5Layout, backText, x9Layout, deleteText, saveText,
                                                                                hintTextImageView, xcText, z9Text, contentLayout);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id still holds the view that failed, so
        // getResourceName turns it into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {
        // Clears the flag on every eligible record of either type, so no selection survives from
        // an earlier session. It also zeroes selectedCount and restyles the delete, save and
        // select-all buttons before any clicks arrive.
        updateSelectAll(true);

        //列表的回调和选中监听
        effectsFragment.callback = new else__2(this, 8);
        freeFragment.callback = new for__2(this, 5);
        effectsFragment.selectListener = new HostListener(this);
        freeFragment.selectListener = new CropCallback(this, 12);

        // All seven views share onClick, which dispatches on the view id.
        binding.deleteText.setOnClickListener(this);
        binding.allText.setOnClickListener(this);
        binding.hintTextImageView.setOnClickListener(this);
        binding.saveText.setOnClickListener(this);
        binding.regularText.setOnClickListener(this);
        binding.effectText.setOnClickListener(this);
        binding.backText.setOnClickListener(this);
    }

    //0是Regular，1是Effects
    @Override
    public final void loadData() {
        // 初始化Fragment管理器
        fragmentManager = getChildFragmentManager();

        // 创建Fragment实例
        freeFragment = new FreeFragment();
        // The array order below must match the positions onClick passes: 0 for R.id.ki (Regular)
        // and 1 for R.id.bk (Effects).
        effectsFragment = new EffectsFragment();

        // 将Fragment实例添加到数组中
        fragments = new Fragment[]{
                freeFragment,       //自由加强列表
                effectsFragment,    //Effect加强列表
        };

        //默认跳转第一个
        switchFragment(0);
    }

    /**
     * Dispatches by clicked view id. The select-all, cancel, delete and save branches first return
     * early when ClickUtil.isFastClick() is true.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Back icon: the cast assumes the host activity is a MainActivity.
            case R.id.va:
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.closeDrawer();
                return;

            // Effects tab: records dataType 1 and swaps the tab highlight. It shows position 1 and
            // leaves any selection mode through resetState. It then passes dataType to the effects
            // adapter and redraws it. The adapter is null-checked here because it belongs to the
            // child fragment.
            case R.id.bk:
            {
                dataType = 1;
                Analytics.logEvent(new Bundle(), "strong_ai_effects_show");
                binding.effectText.setBackgroundResource(R.drawable.kb);
                binding.effectText.setTextColor(activity.getColor(R.color.be));
                binding.regularText.setBackgroundResource(0);
                binding.regularText.setTextColor(activity.getColor(R.color.s0));
                switchFragment(1);
                resetState();
                VaultAdapter adapter = effectsFragment.adapter;
                if (adapter != null) {
                    adapter.dataType = dataType;
                    adapter.notifyDataSetChanged();
                }
                return;
            }

            // Regular tab: mirrors the Effects branch with dataType 2 and position 0, pushing
            // dataType into freeFragment's adapter.
            case R.id.ki:
            {
                dataType = 2;
                Analytics.logEvent(new Bundle(), "strong_free_regular_show");
                binding.regularText.setBackgroundResource(R.drawable.kb);
                binding.regularText.setTextColor(activity.getColor(R.color.be));
                binding.effectText.setBackgroundResource(0);
                binding.effectText.setTextColor(activity.getColor(R.color.s0));
                switchFragment(0);
                resetState();
                VaultAdapter adapter = freeFragment.adapter;
                adapter.dataType = dataType;
                adapter.notifyDataSetChanged();
                return;
            }

            // Toggles select-all for the list chosen by selectType. When isSelectAll is already
            // true, it clears that type's flags and stays in check mode. Otherwise it flags every
            // eligible record of that type and recounts.
            case R.id.m6://全选
            {
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (isSelectAll) {
                    binding.allText.setTextColor(getActivity().getColor(R.color.b8));
                    binding.allText.setBackgroundResource(R.drawable.k_);
                    isSelectAll = false;
                    updateSelectAll(false);
                    if (selectType == 1) {
                        effectsFragment.setCheckMode(true);
                    } else {
                        freeFragment.setCheckMode(true);
                    }
                    Analytics.strongboxClick("cancel_all");
                    return;
                }

                binding.allText.setTextColor(getActivity().getColor(R.color.rs));
                binding.allText.setBackgroundResource(R.drawable.k4);
                isSelectAll = true;
                // Counting restarts at zero and every matching record is counted once, even if it
                // was already flagged. Example: selectType 2 with three eligible records of
                // classification 2 or 3 and one of classification 1 gives selectedCount 3.
                // refreshSelectAllButton then finds allNumber 3, so the button stays in the
                // all-selected style.
                selectedCount = 0;
                StrongboxDao dao = StrongboxDatabase.getInstance(getActivity()).strongboxDao();
                List<StrongboxBean> allList = dao.getAll();
                for (StrongboxBean bean : allList) {
                    if (bean.isAcquireAdAward() || MyApp.isSubscribed()) {
                        if (selectType == 2 && (bean.getClassification() == 2 || bean.getClassification() == 3)) {
                            bean.setSelectDelete(true);
                            dao.updateAll(bean);
                            selectedCount++;
                        } else if (selectType == 1 && bean.getClassification() == 1) {
                            bean.setSelectDelete(true);
                            dao.updateAll(bean);
                            selectedCount++;
                        }
                    }
                }
                if (selectType == 1) {
                    effectsFragment.setCheckMode(true);
                } else {
                    freeFragment.setCheckMode(true);
                }
                binding.cancelText.setText(String.format(getString(R.string.iz), selectedCount));
                refreshEditStatus();
                refreshSelectAllButton();
                Analytics.strongboxClick("confirm_all");
                return;
            }

            // Cancel: clears the current type's flags, switches the visible list out of check
            // mode, hides the selection bar and shows the bottom navigation, prompt and back views
            // again.
            case R.id.xb:
            {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                //取消
                updateSelectAll(false);
                if (selectType == 1) {
                    effectsFragment.setCheckMode(false);
                } else {
                    freeFragment.setCheckMode(false);
                }

                binding.keyText.setVisibility(View.GONE);
                binding.subView.setVisibility(View.GONE);
                //显示底部导航
                BaseActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    ((DrawerDashboardBinding) activity.binding).bottomLayout.setVisibility(View.VISIBLE);
                }

                binding.promptContentView.setVisibility(View.VISIBLE);
                binding.backText.setVisibility(View.VISIBLE);
                Analytics.strongboxClick("cancel_delete");
                return;
            }

            // Delete: shows a toast and stops when selectedCount is 0.
            case R.id.x_://删除
            {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (selectedCount == 0) {
                    Toast.makeText(context, R.string.du, Toast.LENGTH_SHORT).show();
                    return;
                }

                Analytics.strongboxClick("delete");
                //从数据库中删除
                StrongboxDao dao = StrongboxDatabase.getInstance(getActivity()).strongboxDao();
                // Every row whose selectDelete flag is set is removed, whatever its
                // classification. Both the original image at getPath() and the result at
                // getResultPath() are removed from the MediaStore before the row is deleted.
                List<StrongboxBean> allList = dao.getAll();
                for (StrongboxBean bean : allList) {
                    if (bean.isSelectDelete()) {
                        //从本地相册删除原图和结果图
                        BitmapUtils.deleteImageFromMediaStore(getActivity(), bean.getPath());
                        BitmapUtils.deleteImageFromMediaStore(getActivity(), bean.getResultPath());

                        dao.delete(bean);
                    }
                }

                // After deleting, the same view restoration as cancel runs, and the visible list
                // leaves check mode.
                binding.keyText.setVisibility(View.GONE);
                binding.subView.setVisibility(View.GONE);
                BaseActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    ((DrawerDashboardBinding) activity.binding).bottomLayout.setVisibility(View.VISIBLE);
                }
                binding.promptContentView.setVisibility(View.VISIBLE);
                binding.backText.setVisibility(View.VISIBLE);

                if (selectType == 1) {
                    effectsFragment.setCheckMode(false);
                } else {
                    freeFragment.setCheckMode(false);
                }
                return;
            }

            // Save: shows a toast and stops when nothing is selected. Otherwise it shows a loading
            // dialog and exports the result file of each flagged record that has a non-empty
            // result path.
            case R.id.xa://保存
            {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (selectedCount == 0) {
                    Toast.makeText(context, R.string.dv, Toast.LENGTH_SHORT).show();
                    return;
                }

                Analytics.strongboxClick("save");
                //加载窗口
                LoadingDialogManager.getInstance().show(getContext(), getContext().getString(R.string.hn));
                // The list is read once before the loop. updateSelectAll(false) inside the loop
                // clears the stored flags, but the beans already in memory keep theirs, so later
                // flagged records in this list are still exported.
                List<StrongboxBean> allList = StrongboxDatabase.getInstance(getActivity()).strongboxDao().getAll();
                Context context;
                File file;
                Intent intent;
                for (StrongboxBean bean : allList) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.isSelectDelete() && bean.getResultPath() != null && bean.getResultPath().length() > 0) {
                        int res = 0;

                        String resultPath = bean.getResultPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
                        // Paths containing ".mp4" go through MediaSaver.saveVideo. Other paths are
                        // written as a new file in the DCIM directory from the bitmap decoded
                        // above.
                        if (resultPath.contains(".mp4")) {
                            //保存视频
                            if (MediaSaver.saveVideo(getActivity(), resultPath)) {
                                res = R.string.g9;
                            } else {
                                //写入失败
                                res = R.string.g8;
                            }
                        } else {
                            //保存到本地
                            context = getContext();
                            file = new File(BitmapUtils.getDcimDirectory());
                            // mkdir creates only the last path segment, and its result is not
                            // checked. If it fails, the FileOutputStream below throws
                            // FileNotFoundException and saved stays false.
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            // The file name is the current time in milliseconds followed by
                            // ".png".
                            long id = System.currentTimeMillis();

                            final String fileUrl = id + ".png";
                            File f = new File(file, fileUrl);
                            // saved turns true only when compress reports success and the stream
                            // was flushed and closed without an exception. A null bitmap
                            // (decodeFile could not read the path) also leaves it false and
                            // selects the failure message.
                            boolean saved = false;
                            if (bitmap != null) {
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(f);
                                    boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    bitmap.recycle();
                                    saved = compressed;
                                } catch (FileNotFoundException e) {
                                    e.getMessage();
                                } catch (IOException e) {
                                    e.getMessage();
                                }
                            }

                            // Sends a media scanner broadcast for the DCIM directory so the
                            // gallery can index the new file. This runs whether or not the write
                            // succeeded.
                            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + BitmapUtils.getDcimDirectory()));
                            context.sendBroadcast(intent);
                            if (saved) {
                                //保存成功
                                res = R.string.dl;
                            } else {
                                //保存失败
                                res = R.string.dk;
                            }
                        }
                        // A result toast is shown for each exported record. The exit from
                        // selection mode below also repeats once per exported record.
                        UiUtils.showToast(getString(res));

                        updateSelectAll(false);
                        if (selectType == 1) {
                            effectsFragment.setCheckMode(false);
                        } else {
                            freeFragment.setCheckMode(false);
                        }

                        binding.keyText.setVisibility(View.GONE);
                        binding.subView.setVisibility(View.GONE);
                        //显示底部导航
                        BaseActivity activity = (MainActivity) getActivity();
                        if (activity != null) {
                            ((DrawerDashboardBinding) activity.binding).bottomLayout.setVisibility(View.VISIBLE);
                        }

                        binding.promptContentView.setVisibility(View.VISIBLE);
                        binding.backText.setVisibility(View.VISIBLE);
                    }
                }
                //关闭窗口
                LoadingDialogManager.getInstance().dismissDelayed();
                return;
            }

            default:
                return;
        }
    }

    /**
     * 选择某个Item
     */
    public final void selectItem(String id) {
        //如果没有进入删除模块
        if (binding.keyText.getVisibility() == View.GONE) {
            Analytics.strongboxClick("open_delete");
        }

        //隐藏底部导航
        binding.promptContentView.setVisibility(View.GONE);
        binding.backText.setVisibility(View.GONE);
        BaseActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            ((DrawerDashboardBinding) activity.binding).bottomLayout.setVisibility(View.GONE);
        }

        //显示删除布局
        binding.keyText.setVisibility(View.VISIBLE);
        binding.subView.setVisibility(View.VISIBLE);

        StrongboxDatabase db = StrongboxDatabase.getInstance(getActivity());
        StrongboxDao dao = db.strongboxDao();

        // Only a record not yet flagged is flagged, written back and counted. Selecting the same
        // id again leaves selectedCount unchanged.
        StrongboxBean byId = dao.findById(id);
        if (!byId.isSelectDelete) {
            //没选必选
            byId.setSelectDelete(true);
            //向数据库更新
            dao.updateAll(byId);
            //设置选中个数++
            selectedCount++;
        }

        if (selectType == 1) {
            effectsFragment.setCheckMode(true);
        } else {
            freeFragment.setCheckMode(true);
        }

        //刷新下状态
        binding.cancelText.setText(String.format(getString(R.string.iz), selectedCount));
        refreshEditStatus();
        refreshSelectAllButton();
    }

    /**
     * 删除、保存按钮的状态刷新
     */
    public final void refreshEditStatus() {
        // Zero selected uses color r8 and drawable j9. Any other count uses dn/rs and j8. Callers
        // must update selectedCount before calling this.
        if (selectedCount == 0) {
            binding.deleteText.setTextColor(getActivity().getColor(R.color.r8));
            binding.saveText.setTextColor(getActivity().getColor(R.color.r8));
            binding.saveText.setBackground(getActivity().getDrawable(R.drawable.j9));
        } else {
            binding.deleteText.setTextColor(getActivity().getColor(R.color.dn));
            binding.saveText.setTextColor(getActivity().getColor(R.color.rs));
            binding.saveText.setBackground(getActivity().getDrawable(R.drawable.j8));
        }
    }

    /**
     * 清除选中状态
     * isSelect 为true时清除所有可用项，为false时只清除当前模式的项
     */
    public final void updateSelectAll(boolean isSelect) {
        // Writes each matching bean back to the database one at a time. Afterwards selectedCount
        // is set to 0 however many flags were cleared. With isSelect false, flags on the other
        // list's type are left in the database.
        StrongboxDao dao = StrongboxDatabase.getInstance(getActivity()).strongboxDao();
        List<StrongboxBean> allList = dao.getAll();
        for (StrongboxBean bean : allList) {
            if ((bean.isAcquireAdAward() || MyApp.isSubscribed())) {
                if (isSelect) {
                    bean.setSelectDelete(false);
                    //向数据库更新状态
                    dao.updateAll(bean);
                } else if (selectType == 2 && (bean.getClassification() == 2 || bean.getClassification() == 3)) {
                    bean.setSelectDelete(false);
                    //向数据库更新状态
                    dao.updateAll(bean);
                } else if (selectType == 1 && bean.getClassification() == 1) {
                    bean.setSelectDelete(false);
                    //向数据库更新
                    dao.updateAll(bean);
                }
            }
        }
        selectedCount = 0;
        binding.cancelText.setText(String.format(getString(R.string.iz), 0));
        //刷新删除和保存的状态
        refreshEditStatus();
        refreshSelectAllButton();
    }

    /**
     * 根据可删除的个数刷新全选按钮
     */
    public final void refreshSelectAllButton() {
        //可以删除个数的所有数据，根据这些数据作为个数判读是否全选
        int allNumber = 0;
        // allNumber counts eligible records of the current type, which is what select-all can
        // flag. When selectType matches neither 1 nor 2, allNumber stays 0.
        List<StrongboxBean> allList = StrongboxDatabase.getInstance(getActivity()).strongboxDao().getAll();
        for (StrongboxBean bean : allList) {
            if ((bean.isAcquireAdAward() || MyApp.isSubscribed())) {
                // This filter must stay identical to the ones in the select-all branch and
                // updateSelectAll, or allNumber and selectedCount stop lining up.
                if (selectType == 2 && (bean.getClassification() == 2 || bean.getClassification() == 3)) {
                    allNumber++;
                } else if (selectType == 1 && bean.getClassification() == 1) {
                    allNumber++;
                }
            }
        }
        // The select-all style is chosen by equality alone. With no eligible records and nothing
        // selected, 0 == 0 sets isSelectAll true and shows the all-selected style.
        if (allNumber == selectedCount) {
            binding.allText.setTextColor(getActivity().getColor(R.color.rs));
            binding.allText.setBackgroundResource(R.drawable.k4);
            isSelectAll = true;
        } else {
            binding.allText.setTextColor(getActivity().getColor(R.color.b8));
            binding.allText.setBackgroundResource(R.drawable.k_);
            isSelectAll = false;
        }
    }

    /**
     * 从数据库重新统计选中个数并刷新状态
     */
    public final void refreshSelectedCount() {
        // Counts every flagged record in the table, with no eligibility or classification filter,
        // unlike the filtered counts in refreshSelectAllButton and select-all.
        List<StrongboxBean> allList = StrongboxDatabase.getInstance(getActivity()).strongboxDao().getAll();
        selectedCount = 0;
        for (StrongboxBean bean : allList) {
            if (bean.isSelectDelete()) {
                selectedCount++;
            }
        }
        binding.cancelText.setText(String.format(getString(R.string.iz), selectedCount));
        refreshEditStatus();
        refreshSelectAllButton();
    }

    /**
     * 重置状态
     */
    public final void resetState() {
        // Acts only while the selection bar (subView) is visible. Otherwise it changes nothing, so
        // a tab switch outside selection mode keeps the stored flags.
        if (binding.subView.getVisibility() == View.VISIBLE) {
            binding.subView.setVisibility(View.GONE);
            binding.keyText.setVisibility(View.GONE);
            BaseActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                ((DrawerDashboardBinding) activity.binding).bottomLayout.setVisibility(View.VISIBLE);
            }

            binding.promptContentView.setVisibility(View.VISIBLE);
            binding.backText.setVisibility(View.VISIBLE);
            // The list taken out of check mode is chosen by selectType, not by the tab just
            // selected.
            if (selectType == 1) {
                effectsFragment.setCheckMode(false);
            } else {
                freeFragment.setCheckMode(false);
            }
            updateSelectAll(false);
        }
    }

    /**
     * 切换显示的Fragment
     */
    public final void switchFragment(int position) {
        // Switching to the tab that is already shown does nothing. Position 0 is freeFragment and
        // position 1 is effectsFragment, as set in loadData.
        if (currentTab != position) {
            // Reached only for a new position. Before loadData has filled fragments, this index
            // would fail.
            Fragment to = fragments[position];
            FragmentManager fm = fragmentManager;
            FragmentTransaction transaction = fm.beginTransaction();
            // If the target is already the shown fragment, no transaction is committed and only
            // currentTab changes below.
            if (currentFragment != to) {
                // A fragment is added to R.id.a1_ only the first time it is shown. Later switches
                // hide and show it instead of adding a duplicate.
                if (!to.isAdded()) { // 先判断是否被add过
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                        currentFragment.onPause(); // 暂停当前tab
                    }
                    transaction.add(R.id.a1_, to, null);
                    transaction.commit();
                } else {
                    // This branch uses currentFragment without a null check. When the target was
                    // added by an earlier call to this method, that call also set currentFragment.
                    // commit() schedules the transaction, so the direct onPause and onResume calls
                    // below run before the hide and show take effect.
                    transaction.hide(currentFragment);
                    transaction.show(to);
                    transaction.commit();
                    currentFragment.onPause(); // 暂停当前tab
                    to.onResume(); // 启动目标tab的onResume()
                }
                currentFragment = to;
            }
            // Updated even when no transaction ran, so a repeat call with this position returns at
            // the first check.
            currentTab = position;
        }
    }
}
