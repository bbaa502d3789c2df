/*
 * Adapts an RxJava Observer into a success and failure callback pair, with an optional progress
 * indicator driven through a LoadingHandler. onSubscribe stores the Disposable, calls onStart,
 * then posts message 0 to the handler. onNext sends APIResult values whose code is not 200 to
 * onFailure and everything else to onSuccess, while onError maps the throwable to an error code
 * and message. The handler gets this object as its CancelCallback, so onCancel can dispose the
 * stored subscription; subclasses supply onStart, onSuccess and onFailure.
 */
package com.belvalor.sports.service.http;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

abstract public class BaseObserver<T> implements LoadingHandler.CancelCallback, Observer<T> {

    private LoadingHandler progressHandler;
    private Disposable disposable;
    /**
     * The default of true is overwritten in the constructor with showDialog.
     */
    private boolean showProgress = true;

    public BaseObserver(Context context, boolean showDialog) {
        showProgress = showDialog;
        progressHandler = new LoadingHandler(context, this, true);
    }


    private void showProgress() {
        if (progressHandler != null && showProgress)
            progressHandler.obtainMessage(0).sendToTarget();
    }

    private void dismissProgress() {
        if (progressHandler != null && showProgress) {
            progressHandler.obtainMessage(1).sendToTarget();
            // Clearing the handler makes a second dismiss do nothing, so onError and onComplete
            // together post message 1 at most once; later showProgress calls also do nothing.
            progressHandler = null;
        }
    }


    @Override
    public void onCancel() {
        // Depends on onSubscribe having stored the Disposable before a cancel arrives.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        this.disposable = disposable;
        onStart(disposable);
        showProgress();
    }

    @Override
    public void onNext(@NonNull T value) {
        // Only APIResult values are checked; for example an APIResult with code 401 calls
        // onFailure(401, its message), while any other type goes straight to onSuccess.
        if (value instanceof APIResult && ((APIResult) value).getCode() != 200) {
            onFailure(((APIResult) value).getCode(), ((APIResult) value).getMessage());
        } else {
            onSuccess(value);

        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The checks run from most specific to least: UnknownHostException is itself an
        // IOException, so it must come first, and an ApiException passes its own code and message
        // through.
        e.printStackTrace();
        // Other I/O errors, such as a timeout or a reset connection, count as network errors;
        // anything else, such as a parse error, as an unknown error.
        if (e instanceof UnknownHostException) {
            onFailure(100000, "网络连接出错，请检查网络设置");
        } else if (e instanceof HttpException)
            onFailure(100001, "发生未知错误！！");
        else if (e instanceof ApiException)
            onFailure(((ApiException) e).getCode(), e.getMessage());
        else if (e instanceof IOException)
            onFailure(100000, "网络连接出错，请检查网络设置");
        else
            onFailure(100001, "发生未知错误！！");
        // onFailure runs before this, so the callback sees the progress indicator still shown.
        dismissProgress();
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    public abstract void onStart(Disposable disposable);

    public abstract void onSuccess(T result);

    protected abstract void onFailure(int errCode, String errMsg);
}
