/*
 * Bitmap helpers that take a picture from a video file, save a bitmap as a JPEG in the app's
 * external files, and encode a bitmap as Base64 text. Both video helpers release their
 * MediaMetadataRetriever in a finally block. The reflective helper swallows failures and returns
 * null, while the direct one lets them propagate.
 */
package com.king.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {


    /**
     * @param videoPath
     *            ：视频路径
     */
    public static Bitmap getBitmapFromVideo(String videoPath) {
        // MediaMetadataRetriever is loaded and called through reflection, so a missing class or
        // method lands in the catch block and the method returns null.
        Class<?> clazz = null;
        Object instance = null;
        Bitmap bitmap = null;
        try {
            clazz = Class.forName("android.media.MediaMetadataRetriever");
            instance = clazz.newInstance();

            Method method = clazz.getMethod("setDataSource", String.class);
            method.invoke(instance, videoPath);

            // On GINGERBREAD and older, captureFrame is used. On newer releases the embedded
            // picture is tried first, and a frame is grabbed only if that picture is absent or
            // fails to decode.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                bitmap = (Bitmap) clazz.getMethod("captureFrame").invoke(
                        instance);
            } else {
                byte[] data = (byte[]) clazz.getMethod("getEmbeddedPicture").invoke(
                        instance);
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                if (bitmap == null) {
                    bitmap = (Bitmap) clazz.getMethod("getFrameAtTime").invoke(
                            instance);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // instance is non-null only after newInstance has succeeded, so release is called only
            // on a retriever that was actually created.
            if(instance!=null){
                try {
                    clazz.getMethod("release").invoke(instance);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Unlike the reflective version, an exception here propagates to the caller, after release().
     */
    public static Bitmap getBitmapFromVideo2(String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // With no time argument, the retriever chooses which frame to return.
            return retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
    }

    /**
     * Writes a quality-100 JPEG under the app's external "images" directory; returns null on IO
     * failure, and the stream is closed in either case.
     */
    public static File saveBitmapToApp(Context context, Bitmap bitmap, String fileName){
        FileOutputStream fos = null;
        try {
            File saveBitmapFile = new File(context.getExternalFilesDir("images"), fileName + ".jpg");
            fos = new FileOutputStream(saveBitmapFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    fos);
            fos.flush();
            fos.close();
            return saveBitmapFile;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static File saveBitmapToApp(Context context, Bitmap bitmap) {
        // The name is the current time formatted to the second. Two saves within the same second
        // therefore target the same file, and the later one replaces the earlier.
        return saveBitmapToApp(context, bitmap, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    /**
     * Returns null when bitmap is null or compression fails. Base64.DEFAULT output contains line
     * breaks.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // toByteArray still works after close because closing a ByteArrayOutputStream has
                // no effect.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
