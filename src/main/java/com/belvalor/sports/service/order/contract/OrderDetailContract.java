/*
 * Pairs the order detail screen's view callbacks with an abstract presenter that loads one order
 * and runs cancel, confirm-receipt and delete actions on it. Each result comes back through the
 * matching view method.
 */
package com.belvalor.sports.service.order.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.order.model.OrderModel;

public interface OrderDetailContract {

    interface OrderDetailView extends BaseView {
        /**
         * May return null; the presenter then sends 0, which keeps the coordinates out of the
         * request.
         */
        Double getLatitude();

        Double getLongitude();

        int getOrderId();

        void showOrder(OrderModel result);

        void showNotice(String message);

        void onConfirmed();

        void onCancelled();

        void onDeleted();
    }

    public abstract class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> {
        public OrderDetailPresenter(OrderDetailView view) {
            super(view);
        }

        public abstract void loadOrder();

        public abstract void cancelOrder();

        public abstract void confirmReceipt();

        public abstract void deleteOrder();

        public abstract void startChat(int userId);
    }
}
