package com.selrabex.shiping.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Re-encodes src as a JPEG of the given quality and decodes it back (null stays null).
     */
    public static Bitmap compressJPEG(Bitmap src, int quality) {
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes bmp to file as a PNG, creating its folder; returns false if it failed.
     */
    public static boolean saveBitmap(File file, Bitmap bmp) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws v at its own size, rotated by degrees about its centre (0 gives a plain snapshot).
     */
    public static Bitmap getBitmapForView(View v, float degrees) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.rotate(degrees, v.getWidth() / 2f, v.getHeight() / 2f);
        v.draw(canvas);
        return bitmap;
    }
}
