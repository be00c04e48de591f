/*
 * Standalone bitmap and media-file helpers: JPEG re-compression under a size limit, finding or
 * creating the DCIM folder on external storage, removing an image through MediaStore with a plain
 * file delete as fallback, and matrix-based rotation and scaling. The methods share no state and
 * work only on their arguments and framework services.
 */
package app.billing;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 位图工具类，提供位图处理和文件操作的实用方法。
 */
public final class BitmapUtils {

    /**
     * 压缩位图以减少文件大小。
     *
     * @param bitmap 要压缩的位图
     * @return 压缩后的位图
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        // 初始压缩质量
        int quality = 100;
        // 阈值，确保压缩后的文件大小不超过该值
        final long THRESHOLD = 512000;
        // 创建一个输出流来存储压缩后的位图
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // 将位图压缩为 JPEG 格式并写入输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        // 循环压缩，直到文件大小小于阈值或质量降至零
        while (stream.toByteArray().length > THRESHOLD && quality > 0) {
            // Each pass clears the stream and recompresses the original bitmap at a quality 10
            // points lower. For example, output over 512000 bytes at 100 is retried at 90, 80 and
            // so on, until it fits or quality reaches 0.
            stream.reset(); // 重置输出流
            quality -= 10; // 降低压缩质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream); // 再次压缩位图
        }
        // 将压缩后的字节数组转换为 Bitmap 对象
        byte[] byteArray = stream.toByteArray();
        Bitmap compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        // The input is recycled after decoding, so the caller must not draw or reuse the bitmap it
        // passed in.
        bitmap.recycle(); // 释放原始位图占用的内存
        return compressedBitmap;
    }

    /**
     * 获取存储卡上 DCIM 目录的路径。
     *
     * @return DCIM 目录的路径，如果目录不存在则返回空字符串
     */
    public static String getDcimDirectory() {
        // 检查外部存储是否已挂载
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // An unmounted storage state yields an empty string, not null, so callers test for
            // emptiness.
            return ""; // 存储未准备好，返回空字符串
        }

        // 尝试获取 DCIM 目录的路径
        String dcimPath = Environment.getExternalStorageDirectory().getPath() + "/dcim/";
        // The lowercase /dcim/ path is tried first and returned when present. Otherwise the
        // uppercase /DCIM/ path is used, and it is created if missing.
        File dcimDirectory = new File(dcimPath);
        if (dcimDirectory.exists()) {
            return dcimPath; // 如果目录存在则返回路径
        }

        // 如果 /dcim/ 目录不存在，尝试使用 /DCIM/ 目录
        dcimPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
        dcimDirectory = new File(dcimPath);
        if (!dcimDirectory.exists()) {
            // 尝试创建目录
            if (dcimDirectory.mkdirs()) {
                return dcimPath; // 如果创建成功则返回路径
            } else {
                // The only way to get an empty string past the mount check is when /DCIM/ neither
                // exists nor can be created.
                return ""; // 创建失败，返回空字符串
            }
        }

        return dcimPath; // 如果目录存在则返回路径
    }

    /**
     * 从 MediaStore 中删除指定路径的图片文件。
     *
     * @param context 上下文
     * @param path    要删除的文件路径
     */
    public static void deleteImageFromMediaStore(Context context, String path) {
        try {
            // 定义查询 URI 和列，projection对应数据库列
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Images.Media._ID};
            String selection = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = new String[]{path};

            // 查询 MediaStore 中的图片
            Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), uri, projection, selection, selectionArgs, null);
            // Rows are matched by the DATA column equal to path, and only the first row's id
            // builds the delete URI. With no match, the file at path is deleted directly, and
            // exceptions from either route are swallowed.
            if (cursor != null && cursor.moveToFirst()) {
                // 如果找到了图片文件，则从 MediaStore 中删除
                long id = cursor.getLong(0);
                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                context.getContentResolver().delete(deleteUri, null, null);
            } else {
                // 如果没找到，则尝试直接删除本地文件
                new File(path).delete();
            }
        } catch (Throwable ignore) {
            // 忽略异常，保证删除操作不会影响应用的正常运行
        }
    }

    /**
     * 给定一个bitmap，把它旋转 degree 度，返回旋转后的新位图
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        // createBitmap sizes the result to the rotated bounds, so a 100x50 bitmap rotated by 90
        // degrees comes back as 50x100.
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.postRotate(degree);
        //重构图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                rotateMatrix, false);
    }

    /**
     * 缩放图片至指定宽高，参数无效时返回 null
     */
    public static Bitmap scaleBitmap(Bitmap seatBitmap, float destWidth, float destHeight) {
        Bitmap destBitmap = null;
        // Scale factors are target size over source size. For example, 200x100 scaled to 100x100
        // gives 0.5 horizontally and 1.0 vertically, drawn with filtering.
        if (destWidth > 0 && destHeight > 0 && seatBitmap != null) {
            int width = seatBitmap.getWidth();
            int height = seatBitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = destWidth / width;
            float scaleHeight = destHeight / height;
            matrix.postScale(scaleWidth, scaleHeight);
            destBitmap = Bitmap.createBitmap(seatBitmap, 0, 0, width, height, matrix, true);
        }
        return destBitmap;
    }
}
