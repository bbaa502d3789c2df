/*
 * Serializable record of one gallery image, holding its file path as read from MediaStore.
 */
package com.belvalor.sports.service.imagepicker.model;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageItem implements Serializable {
    public String path;
}
