/*
 * Shows the first picked image. On confirm, it cuts the largest centred square from the image,
 * writes it as a JPEG in the cache directory, posts the file through EventBus and closes. It reads
 * ImagePicker's shared selection, so that selection must hold at least one image when this screen
 * opens.
 */
package com.belvalor.sports.service.imagepicker.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.imagepicker.utils.ImagePicker;
import com.belvalor.sports.service.imagepicker.utils.JpegUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 裁剪选中的图片为居中的正方形, 以 EventMessage("file") 发出
 */
public class ImageCropActivity extends BaseActivity {

    private Bitmap source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_crop;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void handleExtras(Bundle extras) {
    }

    @Override
    protected void initListeners() {
        // decodeBitmap samples the file down so neither side exceeds 1024 px. get(0) throws if the
        // selection is empty.
        source = JpegUtils.decodeBitmap(ImagePicker.getInstance().getSelectedImages().get(0).path);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(source);
        setRightTextRes(R.string.confirm);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = Math.min(source.getWidth(), source.getHeight());
                // For an 800x600 bitmap, size is 600 and the offsets are (100, 0), so the middle
                // 600x600 is kept.
                Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
                File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
                // The target size equals the square's own size, so compressBitmapPath writes it
                // without rescaling, at JPEG quality 90.
                JpegUtils.compressBitmapPath(square, size, size, file.getAbsolutePath(), 90);
                // Subscribers to the "file" event receive the cropped file. The time-stamped name
                // keeps successive crops from sharing one path.
                EventBus.getDefault().post(new EventMessage<>("file", file));
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
