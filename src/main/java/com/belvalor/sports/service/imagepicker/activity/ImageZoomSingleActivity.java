/*
 * Full-screen viewer that loads the image from the "imageInfo" extra and closes when tapped.
 */
package com.belvalor.sports.service.imagepicker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.imagepicker.model.ImageInfo;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;

/**
 * 全屏显示 "imageInfo" 的图片, 点击关闭
 */
public class ImageZoomSingleActivity extends BaseActivity {

    private ImageInfo imageInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_zoom;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // The caller must supply an ImageInfo under this key, because initListeners dereferences
        // it directly.
        imageInfo = (ImageInfo) extras.getSerializable("imageInfo");
    }

    @Override
    protected void initListeners() {
        // With the toolbar hidden, the image takes the whole screen.
        hideToolbar();
        ImageView image = findViewById(R.id.zoom_image);
        // Only bigImageUrl is read. The placeholder also stands in when loading fails, as set in
        // ImageLoader.
        ImageLoader.getInstance().displayImage(this, imageInfo.bigImageUrl, image, R.mipmap.default_photo_square);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
