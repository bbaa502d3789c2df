/*
 * Gallery grid of every image path in MediaStore, newest first, from which the user picks exactly
 * one. A pick replaces ImagePicker's shared selection with that image. If cropping is enabled, it
 * opens ImageCropActivity, which reads that selection; otherwise it returns RESULT_OK to the
 * caller. Either way, this screen closes after a pick.
 */
package com.belvalor.sports.service.imagepicker.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.imagepicker.model.ImageItem;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.imagepicker.utils.ImagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: 选一张后返回, 需要裁剪时先去裁剪
 */
public class ImageGridActivity extends BaseActivity {

    private final List<ImageItem> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void handleExtras(Bundle extras) {
    }

    @Override
    protected void initListeners() {
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
        // Only the DATA column is requested, so index 0 below is the file path. The query runs
        // synchronously on the thread that calls initListeners.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
            cursor.close();
        }
        GridView grid = findViewById(R.id.image_grid);
        // Resource id 0 is passed because getView is overridden and builds each cell itself
        // instead of inflating a layout.
        grid.setAdapter(new ArrayAdapter<ImageItem>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused as ImageViews, and every bind resets their size and
                // scale type before loading the new image.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // Each cell fills its column with a fixed height of 240 px. CENTER_CROP fills that
                // box without stretching the image.
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(ImageGridActivity.this, getItem(position).path, view, R.mipmap.default_photo_square);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing before adding keeps exactly one item in the selection: the tapped one.
                ImagePicker.getInstance().clearSelectedImages();
                ImagePicker.getInstance().addSelectedImageItem(0, images.get(position), true);
                if (ImagePicker.getInstance().isCrop()) {
                    // The crop screen starts before this one finishes, and the picked image stays
                    // in the shared selection for it to read.
                    startPage(ImageCropActivity.class);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }
}
