/*
 * Serializable holder passed as an Intent extra: the URL of the image to enlarge, plus the x, y,
 * width and height of the view it came from.
 */
package com.belvalor.sports.service.imagepicker.model;

import java.io.Serializable;

/**
 * 要放大显示的图片与它在屏幕上的位置
 */
public class ImageInfo implements Serializable {
    public String bigImageUrl;
    public int imageViewX;
    public int imageViewY;
    public int imageViewWidth;
    public int imageViewHeight;
}
