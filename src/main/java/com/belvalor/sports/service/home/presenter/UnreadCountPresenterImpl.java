package com.belvalor.sports.service.home.presenter;

import com.belvalor.sports.service.base.UserSession;
import com.belvalor.sports.service.home.contract.UnreadCountContract;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.ApiClient;
import com.belvalor.sports.service.http.BaseObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class UnreadCountPresenterImpl extends UnreadCountContract.UnreadCountPresenter {

    public UnreadCountPresenterImpl(UnreadCountContract.UnreadCountView view) {
        super(view);
    }

    @Override
    public void checkUnreadCount() {
        UserSession session = new UserSession(context);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", session.user.getId());
        params.put("loginToken", session.token);
        applySchedulers(ApiClient.getService().getUnreadCount(params))
                .subscribe(new BaseObserver<APIResult<Map<String, Integer>>>(context, false) {
                    @Override
                    public void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(APIResult<Map<String, Integer>> result) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            getView().showUnreadCount(result.getData());
                        } else {
                            getView().hideUnreadCount();
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (code == 2011) {
                            getView().onSessionExpired();
                        }
                    }
                });
    }
}
