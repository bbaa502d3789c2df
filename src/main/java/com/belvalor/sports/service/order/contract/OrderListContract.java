/*
 * Declares the order list view, which receives either a page of orders or an empty state, and the
 * abstract presenter that fetches pages by type and offset.
 */
package com.belvalor.sports.service.order.contract;

import com.belvalor.sports.service.base.BasePresenter;
import com.belvalor.sports.service.base.BaseView;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.order.model.OrderModel;

public interface OrderListContract {

    interface OrderListView extends BaseView {
        void showOrders(ListModel<OrderModel> result);

        void showEmpty();
    }

    public abstract class OrderListPresenter extends BasePresenter<OrderListContract.OrderListView> {
        public OrderListPresenter(OrderListView view) {
            super(view);
        }

        /**
         * offset counts the rows already skipped; the implementation fixes the page size at 10.
         */
        public abstract void loadOrders(int orderType, int offset);
    }
}
