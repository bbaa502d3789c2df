package com.belvalor.sports.service.home.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;

import java.util.Map;

/**
 * 未读消息数
 */
public interface UnreadCountContract {

    interface UnreadCountView extends BaseView {
        void showUnreadCount(Map<String, Integer> map);

        /**
         * 没有未读消息
         */
        void hideUnreadCount();
    }

    abstract class UnreadCountPresenter extends BasePresenter<UnreadCountView> {
        public UnreadCountPresenter(UnreadCountView view) {
            super(view);
        }

        public abstract void checkUnreadCount();
    }
}
