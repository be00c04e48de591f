/*
 * Shows the result file of one stored task and a horizontal list of functions that can be applied
 * next. The result is either a looping video or a before/after image pair. loadData reads the task
 * record through the DAO and rebuilds the list from copies of AppConfig.functionList. It restores
 * any chain saved as JSON in the record's after-use list into the shared static
 * StrongboxHelper.beans and shows the chain's last step. The arrow buttons move through that
 * chain, processAndShow adds a step when a new intent carries the flag, and finish writes the
 * chain back to the record. The click handlers index into StrongboxHelper.beans, so loadData must
 * have filled it first.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.activity.class__2;
import androidx.fragment.app.HostListener;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.function.list.TemplateAdapter;
import app.callbacks.LoopingPlayerListener;
import app.ui.binding.ContentPageBinding;
import app.billing.ClickUtil;
import app.billing.GsonHelper;
import app.billing.MediaSaver;
import app.billing.StrongboxHelper;
import app.billing.UiUtils;
import app.storage.StrongboxDao;
import app.ui.listeners.LoadingDialogManager;

import com.android.billingclient.api.d_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.network.APImageWorkerManager;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.belralin.aipixtool.R;

import decoration.SpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import analytics.Analytics;

import org.greenrobot.eventbus.ThreadMode;

import common.AppConfig;
import common.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import callback.ProcessCallback;

/**
 * Shows the processed result of one stored task and lets the user chain more functions onto it.
 * StrongboxHelper.beans holds that chain for this screen. loadData and showResult fill it, and
 * finish saves and then clears it.
 */
public class AfterProcessingActivity extends BaseActivity<ContentPageBinding> implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    public String title;
    /**
     * Type and subType of the step now on screen. showResult sets them, and onClick uses them to
     * find that step in StrongboxHelper.beans.
     */
    public int type;
    /**
     * Copies of the function entries shown in the list, built by loadData. It stays null when
     * AppConfig.functionList is null or empty.
     */
    public ArrayList<SDFunctionListBean.DataDTO> dataList = null;
    public TemplateAdapter adapter;
    public int subType;
    public String taskId;
    /**
     * Result file of the current step. A path containing ".mp4" is shown as video; any other path
     * is decoded as an image.
     */
    public String resultPath;
    public StrongboxBean strongboxBean;
    /**
     * Source image of the task, read in loadData. showResult uses it as the before image and as
     * the blurred backdrop behind a video.
     */
    public String path;
    public boolean isInitialized = false;
    public int lastIndex = -1;
    /**
     * Index of the list entry matching the task's type when no chain was saved. loadData sets it
     * back to 0 after moving that entry to the front.
     */
    public int selectedIndex = 0;
    /**
     * Outcome of the processing started while a rewarded ad shows (AfterProcessingRewardCallback):
     * -1 still processing, 1 result ready in strongboxBean, 2 failed with errorMessage.
     */
    public int processState = -1;
    public String errorMessage;


    /**
     * Launches the screen with an isAdOrDiamond flag. loadData reads only taskId; the flag is
     * acted on in onNewIntent, when an intent reaches an existing instance.
     */
    public static void startWithType(int isAdOrDiamond, Activity activity, String taskId) {
        Intent intent = new Intent(activity, AfterProcessingActivity.class);
        intent.putExtra("isAdOrDiamond", isAdOrDiamond);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    /**
     * Launches without the flag. If this intent reaches onNewIntent, the flag reads as -1 and no
     * processing starts.
     */
    public static void startWithTaskId(Activity activity, String taskId) {
        Intent intent = new Intent(activity, AfterProcessingActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }


    @Override
    public final void onViewReady() {
    }

    @Override
    public final ContentPageBinding createBinding(LayoutInflater inflater) {
        return ContentPageBinding.inflate(inflater);
    }


    @Override
    public final void onGlobalLayout() {
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same finish path as the return button, so the chain is saved
        // before super handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Analytics.afterProcessingClick("return");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 is the default when the extra is absent. Values 1 and 2 both process with type 200
        // and subType -1, and differ only in the isDiamond argument.
        int isAdOrDiamond = intent.getIntExtra("isAdOrDiamond", -1);
        if (isAdOrDiamond == 1) {
            processAndShow(200, -1, false);
        } else if (isAdOrDiamond == 2) {
            processAndShow(200, -1, true);
        }
    }

    /**
     * Runs the processor picked by type and subType on resultPath rather than on the source path,
     * so each new step works on the output of the step shown. The loading dialog is dismissed on
     * both success and error. On success the bean is shown, added to the chain, and the list is
     * reordered by getBeansUpTo, but only while the activity is not finishing.
     */
    public final void processAndShow(int type, int subType, boolean isDiamond) {
        LoadingDialogManager loadingDialog = new LoadingDialogManager();
        loadingDialog.show(this, getString(R.string.hn));
        final int callbackType = type;
        APImageWorkerManager.getProcess(type, subType).processPhoto(this, resultPath, taskId,
                new ProcessCallback() {

                    @Override
                    public void onSuccess(Object param) {
                        // The success payload is cast to StrongboxBean. A null payload gives the
                        // generic failure toast instead of a result.
                        StrongboxBean strongboxBean = (StrongboxBean) param;
                        loadingDialog.dismissDelayed();
                        if (strongboxBean != null) {
                            if (!isFinishing()) {
                                // Which d_2 calls run depends on isDiamond. For the diamond path,
                                // callbackType is passed to both calls.
                                if (isDiamond) {
                                    if (d_2.extends__3(callbackType)) {
                                        d_2.transient__3(callbackType);
                                    }
                                } else {
                                    d_2.while__3();
                                }
                                showResult(strongboxBean);
                                ArrayList<StrongboxBean> recordBeans = StrongboxHelper.getBeansUpTo(type, subType);
                                // selectFromRecords runs only for a non-empty list, so an empty or
                                // null result leaves the list order as it was.
                                if (recordBeans != null && recordBeans.size() > 0) {

                                    selectFromRecords(recordBeans);
                                }


                            }
                        } else {
                            Toast.makeText(activity, getString(R.string.ec), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String errorMsg) {
                        loadingDialog.dismissDelayed();
                        // Only msg is appended to the failure text; errorMsg is not shown.
                        Toast.makeText(activity, getString(R.string.ec) + " " + msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * A bean is added to StrongboxHelper.beans only when no bean with the same type and subType is
     * there yet. Showing an earlier step again therefore leaves the chain unchanged. The bean's
     * resultPath, type and subType then become the current step that onClick works from.
     */
    public final void showResult(StrongboxBean bean) {
        if (bean != null) {
            if (StrongboxHelper.indexOfBean(bean.getType(), bean.getSubType()) == -1) {
                StrongboxHelper.beans.add(bean);
            }
            StrongboxHelper.updateArrowIcons(bean.getType(), bean.getSubType(), binding.leftImage, binding.rightImage);

            resultPath = bean.getResultPath();
            type = bean.getType();
            subType = bean.getSubType();


            // contains matches ".mp4" anywhere in the path, not only at its end.
            if (resultPath.contains(".mp4")) {
                binding.videoView.setVideoPath(resultPath);
                binding.videoView.start();
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.topLayout.setVisibility(View.GONE);
                binding.videoView.setOnPreparedListener(new LoopingPlayerListener(0));


                // Blurred source image behind the video
                Glide.with(this).load(path).dontAnimate()
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                        .into(binding.imageView);
            } else {
                // The image branch needs the source file and both decodes to succeed. Otherwise
                // setImages is not called and the view keeps whatever it showed before.
                if (new File(path).exists()) {
                    Bitmap beforeBitmap = BitmapFactory.decodeFile(path);
                    Bitmap afterBitmap = BitmapFactory.decodeFile(resultPath);
                    if (beforeBitmap != null && afterBitmap != null) {
                        // The box is the screen width less 30 dp and six tenths of the screen
                        // height. The height is divided first, so a height of 1920 gives 192 * 6 =
                        // 1152.
                        int maxWidth = AppConfig.screenWidth - UiUtils.dpToPx(30.0F);
                        int maxHeight = AppConfig.screenHeight / 10 * 6;
                        // Scaling happens only when the source is smaller than the box in at least
                        // one dimension. A source at least as large in both dimensions keeps its
                        // size.
                        if (beforeBitmap.getWidth() < maxWidth || beforeBitmap.getHeight() < maxHeight) {
                            // Fit to width first. For example, a 1050x1152 box and a 700x900
                            // source give a scale of 1.5 and a height of 1350, which is over 1152.
                            // The height branch then gives a heightScale of 1.28 and a width of
                            // 896.
                            float scale = (float) maxWidth / beforeBitmap.getWidth();

                            int newHeight = (int) (beforeBitmap.getHeight() * scale);
                            if (newHeight <= maxHeight) {
                                beforeBitmap = Bitmap.createScaledBitmap(beforeBitmap, maxWidth, newHeight, true);
                                // The result bitmap is scaled to the size computed from the
                                // source, not from its own aspect ratio, so both images share one
                                // size in the slider.
                                afterBitmap = Bitmap.createScaledBitmap(afterBitmap, maxWidth, newHeight, true);
                            } else {
                                float heightScale = (float) maxHeight / beforeBitmap.getHeight();
                                int newWidth = (int) (beforeBitmap.getWidth() * heightScale);
                                beforeBitmap = Bitmap.createScaledBitmap(beforeBitmap, newWidth, maxHeight, true);
                                afterBitmap = Bitmap.createScaledBitmap(afterBitmap, newWidth, maxHeight, true);

                            }


                        }
                        // The after bitmap is passed first and the before bitmap second.
                        binding.beforeAfterView.setImages(afterBitmap, beforeBitmap);
                    }
                }
            }


        }
    }


    /**
     * Walks the records from last to first and picks the last list entry matching each one. A type
     * 38 entry must also have an action whose integer value equals the record's subType, and a
     * non-numeric action makes parseInt throw. Each match is then removed and re-inserted at the
     * front, so the used entries lead the list in record order and appear only once. Needs
     * dataList and adapter, which loadData creates only when AppConfig.functionList is non-empty.
     */
    public final void selectFromRecords(ArrayList<StrongboxBean> recordBeans) {
        ArrayList<SDFunctionListBean.DataDTO> tempList = new ArrayList<>();
        for (int i = recordBeans.size() - 1; i >= 0; i--) {
            StrongboxBean recordBean = recordBeans.get(i);
            for (int j = dataList.size() - 1; j >= 0; j--) {
                SDFunctionListBean.DataDTO dataDTO = dataList.get(j);
                if (dataDTO.id == recordBean.type) {
                    if (dataDTO.id == 38) {
                        if (dataDTO.action != null && dataDTO.action.length() > 0) {
                            if (Integer.parseInt(dataDTO.action) == recordBean.subType) {
                                tempList.add(dataDTO);
                                break;
                            }
                        }
                    } else {
                        tempList.add(dataDTO);
                        break;
                    }
                }
            }
        }
        // Worked example: records [A, B, C] are walked back to front, so tempList is [c, b, a].
        // Inserting each at index 0 in turn leaves a, b, c at the front. Entries that are not
        // moved keep their isSelected flag.
        for (int i = 0; i < tempList.size(); i++) {
            SDFunctionListBean.DataDTO temp = tempList.get(i);
            dataList.remove(temp);
            temp.isSelected = true;
            dataList.add(0, temp);
        }
        adapter.notifyDataSetChanged();
        adapter.items = dataList;
        adapter.notifyDataSetChanged();


    }

    /**
     * Unlike selectFromRecords, it keeps the list order and recomputes every entry's flag. Each
     * flag is cleared first, then set when any record matches by id. Id 38 entries also need their
     * action, parsed as an int, to equal the record's subType. The arrow buttons pass only a
     * prefix of the chain, so entries for later steps become unselected.
     */
    public final void markSelectedItems(ArrayList<StrongboxBean> recordBeans) {
        for (int i = 0; i < dataList.size(); i++) {
            SDFunctionListBean.DataDTO temp = dataList.get(i);
            temp.isSelected = false;
            for (int j = 0; j < recordBeans.size(); j++) {
                StrongboxBean bean = recordBeans.get(j);
                if (temp.id == bean.type) {
                    if (temp.id == 38) {
                        if (temp.action != null && temp.action.length() > 0) {
                            if (Integer.parseInt(temp.action) == bean.subType) {
                                temp.isSelected = true;
                                break;
                            }
                        }
                    } else {
                        temp.isSelected = true;
                        break;
                    }
                }
            }

            dataList.set(i, temp);
        }
        adapter.notifyDataSetChanged();
        adapter.items = dataList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void finish() {
        super.finish();
        StrongboxDao strongboxDao = StrongboxDatabase.getInstance(this).strongboxDao();
        // The DAO calls run directly, on whichever thread calls finish.
        StrongboxBean strongboxBean = strongboxDao.findById(taskId);
        if (strongboxBean != null) {
            String recordBeans = strongboxBean.getAfterUseRecordList();
            ArrayList<StrongboxBean> oldRecords = new Gson().fromJson(recordBeans,
                    TypeToken.getParameterized(ArrayList.class, StrongboxBean.class).getType());
            if (oldRecords == null || oldRecords.size() < StrongboxHelper.beans.size()) {
                strongboxBean.setAfterUseRecordList(GsonHelper.toJson(StrongboxHelper.beans));
                strongboxDao.updateAll(strongboxBean);
                class__2.postEvent(100000, EventBus.getDefault());
            }

        }
        // The shared static list is cleared even when the record is not found, so a later screen
        // starts with an empty chain.
        StrongboxHelper.beans.clear();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The slider is reset and its animator cancelled before this instance is unregistered from
        // the EventBus that loadData registered it with.
        binding.beforeAfterView.sliderView.setTranslationX(0.0F);
        binding.beforeAfterView.sliderAnimator.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void loadData() {


        // The guard is needed because EventBus throws when one subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MyApp.activities.put("AfterProcessingActivity", this);

        taskId = getIntent().getStringExtra("taskId");

        StrongboxDao strongboxDao = StrongboxDatabase.getInstance(this).strongboxDao();
        // The task record must exist, because its path is read right away.
        StrongboxBean strongboxBean = strongboxDao.findById(taskId);
        path = strongboxBean.getPath();

        // This first showResult puts the task's own bean into StrongboxHelper.beans, so it is the
        // chain's first step even when a saved chain takes over the display below.
        showResult(strongboxBean);


        Analytics.logEvent(new Bundle(), "after_processing_show");

        // Events 100007 and 100008 set the title again from the same call.
        binding.titleText.setText("" + d_2.return__3());
        binding.centerImage.setOnClickListener(this);
        binding.captionText.setOnClickListener(this);
        binding.rightImage.setOnClickListener(this);
        binding.leftImage.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);


        // The entries are rebuilt as new objects, so setting isSelected here does not touch the
        // entries in AppConfig.functionList.
        ArrayList<SDFunctionListBean.DataDTO> sourceList = AppConfig.functionList;
        if (sourceList != null && sourceList.size() > 0) {
            adapter = new TemplateAdapter(this);
            dataList = new ArrayList<>();

            for (int i = 0; i < sourceList.size(); i++) {
                SDFunctionListBean.DataDTO temp = sourceList.get(i);
                // Type 38 is shown as two entries, told apart by their action
                if (temp.id == 38) {
                    SDFunctionListBean.DataDTO dataDTO = new SDFunctionListBean.DataDTO();
                    SDFunctionListBean.DataDTO.MetaDTO metaDTO = new SDFunctionListBean.DataDTO.MetaDTO();
                    dataDTO.id = 38;
                    dataDTO.icon = "https://raw.githubusercontent.com/example-user/example-repo/main/after_baby_icon.png";
                    dataDTO.icon2 = "https://raw.githubusercontent.com/example-user/example-repo/main/after_baby_icon2.png";
                    // action holds the subType as text. selectFromRecords, markSelectedItems and
                    // the lookup below parse it with Integer.parseInt, so it must stay numeric.
                    dataDTO.action = "5";
                    dataDTO.meta = metaDTO;
                    metaDTO.title = getString(R.string.a9);
                    dataDTO.isSelected = false;
                    dataList.add(dataDTO);


                    SDFunctionListBean.DataDTO dataDTO2 = new SDFunctionListBean.DataDTO();
                    SDFunctionListBean.DataDTO.MetaDTO metaDTO2 = new SDFunctionListBean.DataDTO.MetaDTO();
                    dataDTO2.id = 38;
                    dataDTO2.icon = "https://raw.githubusercontent.com/example-user/example-repo/main/after_old_icon.png";
                    dataDTO2.icon2 = "https://raw.githubusercontent.com/example-user/example-repo/main/after_old_icon2.png";
                    dataDTO2.action = "70";
                    dataDTO2.meta = metaDTO2;
                    metaDTO2.title = getString(R.string.d2);
                    dataDTO2.isSelected = false;
                    dataList.add(dataDTO2);


                } else {
                    SDFunctionListBean.DataDTO dataDTO = new SDFunctionListBean.DataDTO();
                    SDFunctionListBean.DataDTO.MetaDTO metaDTO = new SDFunctionListBean.DataDTO.MetaDTO();
                    // Other entries copy id, icons, title and selection but not action, because
                    // matching them needs only the id.
                    dataDTO.id = temp.id;
                    dataDTO.icon = temp.icon;
                    dataDTO.icon2 = temp.icon2;
                    dataDTO.meta = metaDTO;
                    metaDTO.title = temp.meta.title;
                    dataDTO.isSelected = temp.isSelected;
                    dataList.add(dataDTO);
                }

            }

            binding.recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerList.setAdapter(adapter);
            binding.recyclerList.addItemDecoration(new SpacingItemDecoration(ClickUtil.dpToPx(this, 15.0F)));
            adapter.items = dataList;
            adapter.notifyDataSetChanged();
            adapter.listener = new HostListener(this);


            // Gson returns null for a null or empty string, and that case goes to the else branch
            // like an empty list does.
            String recordBeans = strongboxBean.getAfterUseRecordList();
            ArrayList<StrongboxBean> oldRecords = new Gson().fromJson(recordBeans,
                    TypeToken.getParameterized(ArrayList.class, StrongboxBean.class).getType());
            if (oldRecords != null && oldRecords.size() != 0) {
                // Order matters. selectFromRecords first moves the saved steps to the front. The
                // saved beans are then merged into StrongboxHelper.beans, skipping any
                // type/subType already there, such as the task's own bean.
                selectFromRecords(oldRecords);
                for (int i = 0; i < oldRecords.size(); i++) {
                    StrongboxBean oldBean = oldRecords.get(i);
                    if (StrongboxHelper.indexOfBean(oldBean.getType(), oldBean.getSubType()) == -1) {
                        StrongboxHelper.beans.add(oldBean);
                    }
                }

                // The last saved step becomes the current one. showResult sets the same fields and
                // icons again, and adds nothing because the bean is already in the chain.
                StrongboxBean temptBean = oldRecords.get(oldRecords.size() - 1);
                StrongboxHelper.updateArrowIcons(temptBean.getType(), temptBean.getSubType(), binding.leftImage, binding.rightImage);
                resultPath = temptBean.getResultPath();
                type = temptBean.getType();
                subType = temptBean.getSubType();

                showResult(temptBean);
            } else {

                // 找到指定type 和 subType
                for (int i = 0; i < dataList.size(); i++) {
                    // Example: type 38 with subType 70 skips the entry whose action is "5" and
                    // stops at the one whose action is "70".
                    SDFunctionListBean.DataDTO temp = dataList.get(i);
                    if (temp.id == type) {
                        if (temp.id == 38) {
                            if (temp.action != null && temp.action.length() > 0) {
                                if (Integer.parseInt(temp.action) == subType) {
                                    selectedIndex = i;
                                    break;
                                }
                            }
                        } else {
                            selectedIndex = i;
                            break;
                        }
                    }
                }


                // When no entry matches, selectedIndex is still 0, so the first entry is the one
                // marked and kept at the front.
                SDFunctionListBean.DataDTO temp = dataList.get(selectedIndex);
                dataList.remove(temp);
                temp.isSelected = true;
                dataList.add(0, temp);
                selectedIndex = 0;

                adapter.notifyDataSetChanged();
                adapter.items = dataList;
                adapter.notifyDataSetChanged();

            }
        }

        if (MyApp.isSubscribed()) {
            // For subscribers contentLayout is hidden, which also removes its click target.
            binding.contentLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Done opens ShareActivity with the current step's bean as JSON. A fast repeat click is
        // dropped.
        if (id == R.id.ia) {
            if (ClickUtil.isFastClick()) {
                return;
            }

            Analytics.afterProcessingClick("done");
            ArrayList<StrongboxBean> recordBeans = StrongboxHelper.getBeansUpTo(type, subType);
            if (recordBeans != null && recordBeans.size() > 0) {

                // isResult is false for one bean and true for two or more.
                boolean isSingleOr2 = recordBeans.size() == 1 ? false : true;

                // This works only while the current step is in beans, which showResult ensures
                // whenever it sets type and subType.
                String data = GsonHelper.toJson(StrongboxHelper.beans.get(StrongboxHelper.indexOfBean(type, subType)));
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("dataStr", data);
                intent.putExtra("isResult", isSingleOr2);
                startActivity(intent);


            } else if (StrongboxHelper.indexOfBean(type, subType) != -1) {

                // Reached when getBeansUpTo gives nothing but the current step is still in the
                // chain; isResult is then false.
                String data = GsonHelper.toJson(StrongboxHelper.beans.get(StrongboxHelper.indexOfBean(type, subType)));
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("dataStr", data);
                intent.putExtra("isResult", false);
                startActivity(intent);
            }
        } else if (id == R.id.a1q) {
            Analytics.afterProcessingClick("purchase");
            PurchaseActivity.launch(this);
        } else if (id == R.id.q7) {

            if (ClickUtil.isFastClick()) {
                return;
            }
            Analytics.afterProcessingClick("next_function");
            // Forward goes one step, and only when the current step is found and is not the last.
            // For example, index 1 of 4 beans copies beans 0, 1 and 2 and shows bean 2.
            int index = StrongboxHelper.indexOfBean(type, subType);
            ArrayList<StrongboxBean> recordBeans = null;
            if (index != -1 && index < StrongboxHelper.beans.size() - 1) {
                recordBeans = new ArrayList<>();
                for (int i = 0; i <= index + 1; i++) {
                    StrongboxBean temp = StrongboxHelper.copyBean(i);
                    recordBeans.add(temp);
                }
            }

            if (recordBeans != null && recordBeans.size() > 0) {
                markSelectedItems(recordBeans);
                // The shown bean is a copy, but showResult finds its type/subType already in
                // beans, so the chain keeps its length.
                showResult(recordBeans.get(recordBeans.size() - 1));
            }

        } else if (id == R.id.rz) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Analytics.afterProcessingClick("next_previous");
            // Back needs an index above 0; the first step and an unknown step do nothing. For
            // example, index 2 copies beans 0 and 1 and shows bean 1.
            int index = StrongboxHelper.indexOfBean(type, subType);
            ArrayList<StrongboxBean> recordBeans = null;
            if (index > 0 && index < StrongboxHelper.beans.size()) {
                recordBeans = new ArrayList<>();
                for (int i = 0; i <= index - 1; i++) {
                    StrongboxBean temp = StrongboxHelper.copyBean(i);
                    recordBeans.add(temp);
                }
            }

            if (recordBeans != null && recordBeans.size() > 0) {
                markSelectedItems(recordBeans);
                showResult(recordBeans.get(recordBeans.size() - 1));
            }

        } else if (id == R.id.u3) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            Analytics.afterProcessingClick("save");
            Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
            // A video path is saved through saveVideo, and its result picks the success or failure
            // toast. An image path goes to saveImage with the decoded bitmap and shows no toast
            // here.
            if (resultPath.contains(".mp4")) {
                boolean isVideoSave = MediaSaver.saveVideo(this, resultPath);
                UiUtils.showToast(getString(isVideoSave ? R.string.g9 : R.string.g8));
                return;
            }
            MediaSaver.saveImage(this, bitmap);


        } else if (id == R.id.tq) {

            Analytics.afterProcessingClick("return");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // The parameter type is Object, so every event posted on the default bus reaches this
        // method. Anything that is not a MessageEvent is ignored.
        if (!(event instanceof MessageEvent)) {
            return;
        }
        MessageEvent eventBase = (MessageEvent) event;
        switch (eventBase.code) {

            // Codes 100007 and 100008 do the same thing, and any other code is ignored.
            case 100007: {
                binding.titleText.setText(d_2.return__3() + "");
                return;
            }
            case 100008: {
                binding.titleText.setText(d_2.return__3() + "");
                return;
            }
        }
    }


}
