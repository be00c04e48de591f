/*
 * A drop-down tip popup anchored to another view, showing an example picture. When the root view
 * is laid out right-to-left, onCreate replaces the example layout's background with a left-right
 * mirrored copy of a drawable. In left-to-right layouts the background from the XML layout stays
 * untouched.
 */
package com.calnodor.aipixtool.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.lxj.xpopup.core.AttachPopupView;
import com.belralin.aipixtool.R;

/**
 * 示例图的下拉提示弹窗
 */
public class SelectPicturePortraitTipsDialog extends AttachPopupView {

    @Override
    public int getImplLayoutId() {
        return R.layout.c7;
    }

    public SelectPicturePortraitTipsDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate() {
        ConstraintLayout exampleLayout = findViewById(R.id.dh);
        // The direction is read from the popup's root view, so it follows whatever direction that
        // view resolves to when onCreate runs.
        boolean isRtl = ViewCompat.getLayoutDirection(this.getRootView()) == View.LAYOUT_DIRECTION_RTL;
        // RTL 布局下将背景图水平镜像
        if(isRtl){
            // Decoded anew on every creation, so each showing under RTL builds its own bitmap.
            Bitmap originalBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.i0);
            int originalWidth = originalBitmap.getWidth();
            int originalHeight = originalBitmap.getHeight();
            Matrix matrix = new Matrix();
            // X is scaled by -1 and Y by 1, which flips left and right only. For example, on a
            // 200-pixel-wide image a pixel near the left edge ends up near the right edge.
            matrix.setScale(-1, 1);
            // Bitmap.createBitmap shifts the mirrored result back into bounds, so the copy keeps
            // the original width and height. The true flag turns on filtering.
            Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);
            // Wrapping with the view's Resources lets the drawable take the screen density into
            // account.
            BitmapDrawable rtlBackground = new BitmapDrawable(getResources(), rotatedBitmap);
            exampleLayout.setBackground(rtlBackground);
        }
    }
}
