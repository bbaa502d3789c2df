/*
 * Fetches one page of ten orders for the list view and reports either the page or an empty state.
 * Session expiry and other failures go to the view.
 */
package com.belvalor.sports.service.order.presenter;

import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.order.api.OrderApi;
import com.belvalor.sports.service.order.contract.OrderListContract;
import com.belvalor.sports.service.order.model.OrderModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class OrderListPresenterImpl extends OrderListContract.OrderListPresenter {
    private OrderApi orderApi;

    public OrderListPresenterImpl(OrderListContract.OrderListView view) {
        super(view);
        orderApi = new OrderApi(context);
    }

    @Override
    public void loadOrders(int orderType, int offset) {
        // The orderType argument goes into OrderApi's status position with type 0. The request
        // therefore carries a status key only when orderType is nonzero and never a type key. The
        // limit of 10 matches the fragment's offset step.
        Observable<APIResult<ListModel<OrderModel>>> observable = orderApi.getOrderList(orderType, 0, offset, 10);
        applySchedulers(observable).subscribe(new BaseObserver<APIResult<ListModel<OrderModel>>>(context, false) {
            @Override
            public void onSuccess(APIResult<ListModel<OrderModel>> result) {
                // A null payload, a null list and a zero-length list all count as empty, whatever
                // the offset.
                if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() <= 0) {
                    getView().showEmpty();
                } else {
                    getView().showOrders(result.getData());
                }
            }

            @Override
            protected void onFailure(int error, String message) {
                if (error == 2011) {
                    getView().onSessionExpired();
                } else {
                    getView().showToast(error, message);
                }
            }

            @Override
            public void onStart(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }
}
