/*
 * Declares the share screen's contract: a presenter base bound to ShareView that must implement
 * loadShare for a given type, and a view that receives the resulting ShareModel through showShare.
 */
package com.belvalor.sports.service.share.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.share.model.ShareModel;

public interface ShareContract {
    /**
     * 分享页面
     */
    abstract class SharePresenterBase extends BasePresenter<ShareView> {
        public SharePresenterBase(ShareView view) {
            super(view);
        }

        /**
         * 分享url
         */
        public abstract void loadShare(int type);
    }

    interface ShareView extends BaseView {
        void showShare(ShareModel shareModel);
    }
}
