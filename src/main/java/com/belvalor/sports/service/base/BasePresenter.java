package com.belvalor.sports.service.base;

import android.content.Context;

import io.a.y;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public abstract class BasePresenter<T extends BaseView> {

    protected Context context;
    protected WeakReference<T> viewRef;
    private io.a.c.b disposables;

    public BasePresenter(T viewRef) {
        this.viewRef = new WeakReference<>(viewRef);
        disposables = new io.a.c.b();
    }

    public T getView() {
        return viewRef.get();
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
        if (disposables != null && disposables.b() > 0) {

            clearDisposables();
        }
    }

    protected void addDisposable(io.a.c.c d) {
        disposables.a(d);
    }

    private void clearDisposables() {
        disposables.a();
    }


    protected y applySchedulers(y upstream) {
        /**
         * 1、指定在io线程执行订阅
         * 2、指定一个线程来取消订阅,防止内存泄漏
         * 3、指定在主线程观察结果,线程结束后再主线程执行下面的方法
         * 4、指定超时时间为30秒,失败后最多重试5次
         */
        return ((upstream))
                .subscribeOn(io.a.m.a_2.b())
                .unsubscribeOn(io.a.m.a_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .timeout(30, TimeUnit.SECONDS)
                .retry(5);
    }
}
