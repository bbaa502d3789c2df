/*
 * JPEG helpers. decodeBitmap loads a file reduced by a power of two, compressBitmapPath writes a
 * bitmap to a path as JPEG, and getOutputPath names a cache file for such output.
 */
package com.belvalor.sports.service.imagepicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JpegUtils {

    /**
     * 按 1024 像素以内解码
     */
    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample factor until both sides fit within 1024. A 3000x2000 image goes to 2
        // and then 4, and decodes at 750x500.
        while (options.outWidth / sample > 1024 || options.outHeight / sample > 1024) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩后写到 outPath, 返回 outPath
     */
    public static String compressBitmapPath(Bitmap bitmap, int width, int height, String outPath, int quality) {
        Bitmap scaled = bitmap.getWidth() == width && bitmap.getHeight() == height ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            // If writing fails, the stack trace is printed and the same outPath is still returned.
            e.printStackTrace();
        }
        return outPath;
    }

    public static String getOutputPath(Context context, File source) {
        // Prefixes the source file name with "compress_" inside the cache directory, so the same
        // source name always maps to the same path.
        return new File(context.getCacheDir(), "compress_" + source.getName()).getAbsolutePath();
    }
}
