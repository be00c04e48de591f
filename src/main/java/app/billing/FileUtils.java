/*
 * Two file helpers. getImagePath resolves a content Uri to a filesystem path through the
 * MediaStore DATA column for SelectPictureActivity. readFileBytes reads a whole file into a byte
 * array. getImagePath reports failure as null, while readFileBytes throws I/O errors to its
 * caller.
 */
package app.billing;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 文件工具类，用于处理文件相关的操作。
 */
public final class FileUtils {

    /**
     * 根据 Uri 获取图片的真实路径。
     *
     * @param activity      活动上下文
     * @param uri           图片的 Uri
     * @param selection     查询条件
     * @param selectionArgs 查询条件的参数
     * @return 图片的真实路径，如果获取失败则返回 null
     */
    public static String getImagePath(SelectPictureActivity activity, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};

        // Try-with-resources closes the cursor. Any exception, including a missing DATA column
        // from getColumnIndexOrThrow, leaves path null.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // 忽略异常
        }

        return path;
    }

    /**
     * 读取文件并转换为字节数组。
     *
     * @param filePath 文件路径
     * @return 文件的字节数组
     * @throws IOException 如果读取文件失败
     */
    public static byte[] readFileBytes(String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }

        // The buffer is presized from the file length and still grows on its own if more bytes
        // arrive than expected.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream inputStream = null;

        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] tempBuffer = new byte[1024];
            int bytesRead;

            // Each pass writes exactly bytesRead bytes, so a short final chunk adds no stale data
            // from the previous one; the loop ends when read returns -1.
            while (-1 != (bytesRead = inputStream.read(tempBuffer, 0, tempBuffer.length))) {
                buffer.write(tempBuffer, 0, bytesRead);
            }

            return buffer.toByteArray();

        } finally {
            // A failure while closing the input is swallowed so it cannot hide the returned array
            // or an exception thrown during reading.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // 忽略异常
            }

            buffer.close();
        }
    }
}
