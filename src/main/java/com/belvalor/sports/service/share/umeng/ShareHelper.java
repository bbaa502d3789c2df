/*
 * Wraps the umeng social share SDK in three parts: one-time platform registration, a runtime
 * permission check, and sharing a web link. The link's title, thumbnail URL, description and
 * target URL are kept in static fields. Callers fill them through the setters before calling
 * shareWeb, so all callers share that state and the values set last win. The outcome of a share is
 * reported only as a toast from the callback.
 */
package com.belvalor.sports.service.share.umeng;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {


    /**
     * Sent with the permission request so the host's permission-result callback can match it.
     */
    public static final int REQUEST_CODE = 1230;
    private static String title;
    private static String picUrl;
    private static String shareUrl;
    private static String description;
    /**
     * The whole list is requested together whenever any one of these permissions is missing.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * 初始化分享平台
     */
    public static void initSdk(Context context) {
        UMShareAPI.get(context);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        Config.DEBUG = true;
    }

    /**
     * 查看权限
     */
    public static boolean checkPermissions(Context context, Object host) {
        // Below Android 6.0, permissions are granted at install, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < PERMISSIONS.length; i++) {
                // Stops at the first missing permission. It requests the whole list once through
                // the host and returns false, so the caller has to try again after the result
                // arrives. A host that is neither an Activity nor a support Fragment gets no
                // request but still returns false.
                if (ContextCompat.checkSelfPermission(context, PERMISSIONS[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    if (host instanceof Activity) {
                        ActivityCompat.requestPermissions((Activity) host, PERMISSIONS, REQUEST_CODE);
                    } else if (host instanceof Fragment) {
                        ((Fragment) host).requestPermissions(PERMISSIONS, REQUEST_CODE);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 分享网页
     */
    public static void shareWeb(SHARE_MEDIA platform, Activity activity) {
        ShareAction shareAction = new ShareAction(activity);
        UMImage thumb = null;
        // With a null or empty picture URL, the launcher icon is used as the thumbnail.
        if(TextUtils.isEmpty(picUrl)){
           thumb = new UMImage(activity, R.mipmap.ic_launcher);
        }else{
            thumb = new UMImage(activity, picUrl);
        }
        // shareUrl, description and title are whatever the setters stored last, and are null if
        // never set.
        UMWeb web = new UMWeb( shareUrl );
        web.setDescription(description);
        web.setThumb(thumb);
        web.setTitle(title);
        shareAction.withMedia(web);
        // Each outcome only shows a toast; onStart does nothing.
        shareAction
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        UiUtils.showToast("分享成功" );
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        UiUtils.showToast("分享失败" );
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        UiUtils.showToast("分享取消" );
                    }
                })
                .share();
    }


    /**
     * The setters only store into the shared static fields; nothing reads them until shareWeb.
     */
    public static void setTitle(String title) {
        ShareHelper.title = title;
    }

    public static void setPicUrl(String picUrl) {
        ShareHelper.picUrl = picUrl;
    }
  


    public static void setShareUrl(String shareUrl) {
        ShareHelper.shareUrl = shareUrl;
    }

    public static void setDescription(String description) {
        ShareHelper.description = description;
    }
}
