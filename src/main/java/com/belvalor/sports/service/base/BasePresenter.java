/*
 * Shared presenter base. It holds the view weakly, collects request subscriptions in a
 * CompositeDisposable, and wraps requests with common threading, timeout and retry.
 */
package com.belvalor.sports.service.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public abstract class BasePresenter<T extends BaseView> {

    protected Context context;
    /**
     * Weak, so the view can be collected while the presenter lives. getView returns null once it
     * is cleared or collected.
     */
    protected WeakReference<T> viewRef;
    private CompositeDisposable disposables;

    public BasePresenter(T viewRef) {
        this.viewRef = new WeakReference<>(viewRef);
        disposables = new CompositeDisposable();
    }

    public T getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * 回收资源
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        //如果存在订阅,开始回收
        if (disposables != null && disposables.size() > 0) {

            clearDisposables();
        }
    }

    protected void addDisposable(Disposable d) {
        disposables.add(d);
    }

    private void clearDisposables() {
        // clear disposes every added request and leaves the container usable for later additions.
        disposables.clear();
    }


    /**
     * retry(5) resubscribes the whole chain on any error, timeout included. A request that keeps
     * timing out makes 6 attempts of 30 s, about 180 s, before the error reaches the observer.
     */
    protected Observable applySchedulers(Observable upstream) {
        /**
         * 1、指定在io线程执行订阅
         * 2、指定一个线程来取消订阅,防止内存泄漏
         * 3、指定在主线程观察结果,线程结束后再主线程执行下面的方法
         * 4、指定超时时间为30秒,失败后最多重试5次
         */
        return upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(30, TimeUnit.SECONDS)
                .retry(5);
    }
}
