/*
 * Process-wide singleton holding the current image selection and picker settings, shared by the
 * gallery, crop and calling screens. The gallery writes the selection and the crop screen reads
 * its first item. takePicture stores the camera's target file, which getTakeImageFile returns once
 * the camera result arrives.
 */
package com.belvalor.sports.service.imagepicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.belvalor.sports.service.imagepicker.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择: 保存当前选择与设置
 */
public class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();
    private final List<ImageItem> selectedImages = new ArrayList<>();
    private boolean multiMode;
    /**
     * Cropping is on unless a caller turns it off.
     */
    private boolean crop = true;
    private boolean showCamera;
    private File takeImageFile;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * 拍照, 照片存到 getTakeImageFile()
     */
    public void takePicture(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // If getExternalFilesDir returns null, the photo goes to internal app storage instead.
        takeImageFile = new File(dir != null ? dir : activity.getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider". It must match the app's declared
        // FileProvider, and that provider must expose the file's directory.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // takeImageFile is set before the camera starts and stays set until the next takePicture
        // replaces it.
        activity.startActivityForResult(intent, requestCode);
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    public static void addToGallery(Context context, File file) {
        // Asks the media scanner to index the file so it shows up in the gallery's MediaStore
        // query.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        // true appends the item, even if it is already selected; false removes the first equal
        // element.
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
    }

    public List<ImageItem> getSelectedImages() {
        // Returns the live list, not a copy, so callers read and change the shared selection
        // directly.
        return selectedImages;
    }
}
