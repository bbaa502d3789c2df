/*
 * Drives the order detail screen: each action calls OrderApi or FriendApi with values from the
 * view or its argument, then routes the response back to one view callback. All five methods share
 * one shape: onStart hands the Disposable to addDisposable, onSuccess calls a view method, and
 * onFailure branches on error codes. The methods do not depend on each other and keep no state
 * beyond the two API clients.
 */
package com.belvalor.sports.service.order.presenter;

import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.im.api.FriendApi;
import com.belvalor.sports.service.order.api.OrderApi;
import com.belvalor.sports.service.order.contract.OrderDetailContract;
import com.belvalor.sports.service.order.model.OrderModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Each callback reports through the view; error 2011 always goes to the view's onSessionExpired,
 * whichever request failed.
 */
public class OrderDetailPresenterImpl extends OrderDetailContract.OrderDetailPresenter {
    /**
     * Created once in the constructor and reused for every request.
     */
    private OrderApi orderApi;
    private FriendApi imApi;

    public OrderDetailPresenterImpl(OrderDetailContract.OrderDetailView view) {
        super(view);
        orderApi = new OrderApi(context);
        imApi = new FriendApi(context);
    }

    @Override
    public void startChat(int chatId) {
        // The id goes to FriendApi.deleteFriend. onSuccess is empty, so only a failure produces a
        // view callback.
        Observable<APIResult> observable = imApi.deleteFriend(chatId);
        // The false flag, like the one in loadOrder, differs from the true passed by the order
        // actions below.
        applySchedulers(observable).subscribe(new BaseObserver<APIResult>(context, false) {
            @Override
            public void onSuccess(APIResult result) {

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
                // Registers the subscription through addDisposable, the same step every observer
                // in this class takes.
                addDisposable(disposable);
            }
        });
    }

    @Override
    public void loadOrder() {
        // Null coordinates become 0 here because OrderApi unboxes them and leaves the location out
        // when either one is 0. For example, latitude 31.2 with a null longitude sends no lat or
        // lng at all.
        Observable<APIResult<OrderModel>> observable = orderApi.getOrderDetail(getView().getOrderId(), getView().getLatitude() == null ? 0 : getView().getLatitude(),
                getView().getLongitude() != null ? getView().getLongitude() : 0);
        applySchedulers(observable).subscribe(new BaseObserver<APIResult<OrderModel>>(context, false) {
            @Override
            public void onSuccess(APIResult<OrderModel> result) {
                // getData is passed on unchecked, so a null payload reaches showOrder as null.
                getView().showOrder(result.getData());
            }

            @Override
            protected void onFailure(int error, String message) {
                if (error == 2011) {
                    getView().onSessionExpired();
                } else {
                    // Only error 7021 goes to showNotice with the failure message; every other
                    // non-session error becomes a toast carrying the code.
                    if (error == 7021) {
                        getView().showNotice(message);
                    } else {
                        getView().showToast(error, message);
                    }
                }
            }

            @Override
            public void onStart(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    @Override
    public void cancelOrder() {
        Observable<APIResult> observable = orderApi.cancelOrder(getView().getOrderId());
        applySchedulers(observable).subscribe(new BaseObserver<APIResult>(context, true) {
            @Override
            public void onSuccess(APIResult result) {
                // Success is reported only through onCancelled; the presenter does not reload the
                // order itself.
                getView().onCancelled();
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

    @Override
    public void confirmReceipt() {
        Observable<APIResult> observable = orderApi.confirmReceipt(getView().getOrderId());
        applySchedulers(observable).subscribe(new BaseObserver<APIResult>(context, true) {
            @Override
            public void onSuccess(APIResult result) {
                getView().onConfirmed();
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

    @Override
    public void deleteOrder() {
        // The raw BaseObserver type makes onSuccess take an Object. That result is ignored, and
        // only onDeleted is signalled.
        applySchedulers(orderApi.deleteOrder(getView().getOrderId())).subscribe(new BaseObserver(context, true) {
            @Override
            public void onSuccess(Object result) {
                getView().onDeleted();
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
