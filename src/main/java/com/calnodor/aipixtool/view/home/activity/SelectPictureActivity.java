/*
 * Lets the user choose a source image for an editing type and forwards it to CropPictureActivity,
 * by one of three routes: the system photo picker, a camera capture written to a file, or a tap on
 * a built-in example drawable shown in a three-column grid. The type and subType extras are read
 * once in loadData into fields, and every route copies them unchanged into the crop screen's
 * intent. The picker and camera routes add a "uri" extra, while the example route adds
 * "exampleImage" and closes this screen. The camera route is split in two: openCamera stores the
 * target Uri in a field before launching, and the result callback reads that field back, because
 * the camera writes to the given file rather than returning the image.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialManager;
import app.function.list.MapAdapter;
import app.ui.binding.RecyclerItemBinding;
import app.callbacks.SelectPictureDoneCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.R;

import decoration.GridItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.Analytics;

import app.billing.MapUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Screen for choosing an image; onClick handles clicks for the views registered in loadData, and
 * onRequestPermissionsResult finishes the camera-permission flow started there.
 */
public class SelectPictureActivity extends BaseActivity implements View.OnClickListener {

    public static final int Hello;

    static {
        Hello = 0;
    }

    /**
     * Both default to -1 when the launching intent lacks the extra; -1 matches no case in
     * loadData's switch, so no examples are shown.
     */
    public int pictureType,subType;

    /**
     * Uses the same "type" and "subType" keys that loadData reads, so changing one side means
     * changing the other.
     */
    public static void start(Activity activity, int type, int subType) {
        Intent intent = new Intent(activity, SelectPictureActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        activity.startActivity(intent);
    }

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED. PickVisualMedia returns a null Uri when the user backs
     * out of the picker, and in that case nothing happens and this screen stays open.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> adLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(), result -> {
                        if (result != null) {
                            Intent intent = new Intent(SelectPictureActivity.this, CropPictureActivity.class);
                            intent.putExtra("type", pictureType);
                            intent.putExtra("subType", subType);
                            intent.putExtra("uri", result);
                            startActivity(intent);
                        }
                    });

    /**
     * Set by openCamera just before the camera is launched. With EXTRA_OUTPUT the camera stores
     * the photo at this Uri and returns no image data, so the callback below must read it from
     * here.
     */
    public Uri cameraImageUri;
    /**
     * Forwards only on RESULT_OK with a Uri present; a cancelled capture leaves the user on this
     * screen.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && cameraImageUri != null) {
                    Intent resultIntent = new Intent(SelectPictureActivity.this, CropPictureActivity.class);
                    resultIntent.putExtra("type", pictureType);
                    resultIntent.putExtra("subType", subType);
                    resultIntent.putExtra("uri", cameraImageUri);
                    startActivity(resultIntent);
                }
            }
    );

    /**
     * Opens the image-only picker at once, so the user lands in the picker without first tapping
     * anything. The same 60_000L cooldown call is made before each launch of the picker, the
     * camera or the settings screen.
     */
    @Override
    public final void onViewReady() {
        AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(60_000L);
        PickVisualMediaRequest request =
                new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
        adLauncher.launch(request);
    }

    /**
     * Dispatches by view id. Only kt and ee have cases, so clicks on any other registered view do
     * nothing here.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kt -> {
                Analytics.selectPictureClick("select_picture");
                AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(60_000L);
                PickVisualMediaRequest request =
                        new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                adLauncher.launch(request);
            }

            case R.id.ee -> {
                Analytics.selectPictureClick("open_camera");
                // The camera opens directly when the permission is already granted; otherwise the
                // request below returns to onRequestPermissionsResult, which calls openCamera if
                // the user grants it.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // This request code must equal the one checked in onRequestPermissionsResult,
                    // or the result is ignored.
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1111111);
                } else {
                    openCamera();
                }
            }
        }
    }


    /**
     * On back, logs the event and asks the interstitial manager to show an ad with a callback
     * bound to this activity. The key is still passed to super, so default back handling is not
     * suppressed. The toolbar arrow set in loadData finishes without going through this path.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Analytics.selectPictureClick("return");
            InterstitialManager.Holder.INSTANCE.show(this, "ca-app-pub-0000000000000000/0000000000", new SelectPictureDoneCallback(this));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Three outcomes for the camera request: granted, denied while the system still allows asking
     * again, which shows the g0 string as a toast, or denied when the rationale check returns
     * false, which sends the user to this app's settings page. An empty grantResults, as when the
     * request is interrupted, is treated as a denial and falls through to the rationale check.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1111111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                ToastUtils.showShort(R.string.g0);
            } else {
                AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(60_000L);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts builds "package:<this app's package>", which points the details
                // screen at this app.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }
    }

    /**
     * Reads the type extras into the fields that every route forwards, registers this instance in
     * MyApp.activities under a fixed key, logs the show event, then builds the example grid for
     * the current type.
     */
    @Override
    public final void loadData() {
        Intent intent = getIntent();
        pictureType = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType", -1);
        MyApp.activities.put("SelectPictureActivity", this);
        Bundle bundle = new Bundle();
        Analytics.logEvent(bundle, "select_picture_show");
        ((RecyclerItemBinding) binding).arrowImage.setOnClickListener(view -> finish());

        // Each entry is a one-element map from a drawable's name to its id. Several types share the
        // same examples.
        List<Map<String, Integer>> list = new ArrayList<>();
        // Several types share one example set; type 22, for example, gets the same three drawables
        // as type 1. Type 200 is the only one with four entries, so its grid shows a full row of
        // three and one item on a second row. Any type not listed, including the -1 default,
        // leaves the list empty.
        switch (pictureType) {
            case 1:
            case 22:
                list.add(MapUtils.singletonMap(R.drawable.example_icon1, "example_icon1"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon2, "example_icon2"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon3, "example_icon3"));
                break;
            case 2:
            case 21:
                list.add(MapUtils.singletonMap(R.drawable.example_icon10, "example_icon10"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon11, "example_icon11"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon12, "example_icon12"));
                break;
            case 3:
            case 20:
                list.add(MapUtils.singletonMap(R.drawable.example_icon34, "example_icon34"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon35, "example_icon35"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon40, "example_icon40"));
                break;
            case 4:
                list.add(MapUtils.singletonMap(R.drawable.example_icon7, "example_icon7"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon8, "example_icon8"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon9, "example_icon9"));
                break;
            case 12:
                list.add(MapUtils.singletonMap(R.drawable.example_icon4, "example_icon4"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon5, "example_icon5"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon6, "example_icon6"));
                break;
            case 6:
            case 25:
                list.add(MapUtils.singletonMap(R.drawable.example_icon18, "example_icon18"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon19, "example_icon19"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon15, "example_icon15"));
                break;
            case 7:
                list.add(MapUtils.singletonMap(R.drawable.example_icon13, "example_icon13"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon14, "example_icon14"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon15, "example_icon15"));
                break;
            case 8:
                list.add(MapUtils.singletonMap(R.drawable.example_icon25, "example_icon25"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon26, "example_icon26"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon17, "example_icon17"));
                break;
            case 10:
                list.add(MapUtils.singletonMap(R.drawable.example_icon27, "example_icon27"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon28, "example_icon28"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon5, "example_icon5"));
                break;
            case 13:
                list.add(MapUtils.singletonMap(R.drawable.example_icon4, "example_icon4"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon16, "example_icon16"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon17, "example_icon17"));
                break;
            case 14:
                list.add(MapUtils.singletonMap(R.drawable.example_icon22, "example_icon22"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon23, "example_icon23"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon24, "example_icon24"));
                break;
            case 15:
                list.add(MapUtils.singletonMap(R.drawable.example_icon30, "example_icon30"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon21, "example_icon21"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon29, "example_icon29"));
                break;
            case 16:
                list.add(MapUtils.singletonMap(R.drawable.example_icon20, "example_icon20"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon21, "example_icon21"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon16, "example_icon16"));
                break;
            case 18:
            case 19:
            case 23:
            case 24:
                list.add(MapUtils.singletonMap(R.drawable.example_icon31, "example_icon31"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon32, "example_icon32"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon33, "example_icon33"));
                break;
            case 11:
            case 30:
                list.add(MapUtils.singletonMap(R.drawable.example_icon29, "example_icon29"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon18, "example_icon18"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon19, "example_icon19"));
                break;
            case 200:
                list.add(MapUtils.singletonMap(R.drawable.example_icon36, "example_icon36"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon37, "example_icon37"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon38, "example_icon38"));
                list.add(MapUtils.singletonMap(R.drawable.example_icon39, "example_icon39"));
                break;
            default:
                break;
        }

        // With no examples, the grid is never given a layout manager or adapter, and nameText is
        // hidden.
        if (list.isEmpty()) {
            ((RecyclerItemBinding) binding).nameText.setVisibility(View.GONE);
        } else {
            // Three columns, vertical: the usual three examples fill exactly one row.
            GridLayoutManager layoutManager = new GridLayoutManager(
                    this, 3, RecyclerView.VERTICAL, false);
            ((RecyclerItemBinding) binding).itemList.setLayoutManager(layoutManager);
            MapAdapter adapter = new MapAdapter(this);
            adapter.setList(list);
            adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
                // Each map holds a single entry, so the first value from its iterator is the
                // drawable id without any key lookup. An empty map would throw here, but every
                // list entry above is built with one element.
                Integer item = adapter.getItem(position).values().iterator().next();
                Analytics.selectPictureClick("select_picture_lick");
                Intent intent1 = new Intent(SelectPictureActivity.this, CropPictureActivity.class);
                intent1.putExtra("type",pictureType);
                intent1.putExtra("subType",subType);
                // The clicked item is the drawable resource id, which is the value of the map entry.
                // The crop screen receives it instead of a "uri" extra.
                intent1.putExtra("exampleImage",item);
                // Unlike the picker and camera routes, choosing an example also finishes this
                // screen, so back from the crop screen does not return here.
                startActivity(intent1);
                finish();
            });
            ((RecyclerItemBinding) binding).itemList.addItemDecoration(new GridItemDecoration());
            ((RecyclerItemBinding) binding).itemList.setAdapter(adapter);
        }

        // Types 9, 5 and 38 also hide nameText. None of them has a case in the switch above, so
        // their example list is empty too.
        boolean need = pictureType == 9 || pictureType == 5 || pictureType == 38;
        if (need) ((RecyclerItemBinding) binding).nameText.setVisibility(View.GONE);

        ((RecyclerItemBinding) binding).priceText.setOnClickListener(this);
        ((RecyclerItemBinding) binding).iconImage.setOnClickListener(this);
        ((RecyclerItemBinding) binding).nameText.setOnClickListener(this);

    }

    /**
     * loadData casts binding to RecyclerItemBinding throughout, which holds only because this
     * method inflates that binding type.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        return RecyclerItemBinding.inflate(inflater);
    }

    /**
     * If no installed app handles ACTION_IMAGE_CAPTURE, the method does nothing and cameraImageUri
     * keeps its previous value.
     */
    public final void openCamera() {
        AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(60_000L);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            //自定义拍照存储位置
            File outputDir = new File(CropPictureActivity.scanFinalPath);
            // The directory is created on demand, so the first capture works even before
            // CropPictureActivity has created it.
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            // The file name is the current time in milliseconds plus ".png", giving a new file for
            // each capture made at a different millisecond.
            File photoFile = new File(outputDir, System.currentTimeMillis() + ".png");
            // FileProvider needs an authority that matches a provider declared in the manifest; a
            // mismatch makes getUriForFile throw. A content Uri lets the camera app write the file
            // without direct file-path access.
            cameraImageUri = FileProvider.getUriForFile(this, "com.belralin.aipixtool.provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraLauncher.launch(takePictureIntent);
        }
    }


}
