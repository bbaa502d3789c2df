package com.belvalor.sports.service.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.certification.api.CertificationRecordApi;
import com.belvalor.sports.service.certification.model.CertificationModel;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.ListModel;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.view.SessionExpiredDialog;
import com.belvalor.sports.service.home.adapter.MainPagerAdapter;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.service.activity.CreateServiceActivity;
import com.belvalor.sports.service.service.fragment.ServiceFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 服务页: 全部 (0), 已上架 (1), 已下架 (2); 用已通过的证书创建服务
 */
public class ServiceListFragment extends Fragment {

    private static final int[] SERVICE_TYPES = {0, 1, 2};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_list, container, false);
        TextView create = view.findViewById(R.id.service_create);
        create.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                openCreateService();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        for (int type : SERVICE_TYPES) {
            ServiceFragment page = new ServiceFragment();
            page.setType(type);
            fragments.add(page);
        }
        MainPagerAdapter.showPages(this, view, fragments, R.array.service_tabs);
        return view;
    }

    /**
     * 创建服务需要已通过审核的证书
     */
    private void openCreateService() {
        new CertificationRecordApi(getContext()).getCertifications().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<APIResult<ListModel<CertificationModel>>>(getContext(), true) {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(APIResult<ListModel<CertificationModel>> result) {
                        if (result.getData() == null || result.getData().getList() == null || result.getData().getList().isEmpty()) {
                            UiUtils.showToastResource(R.string.create_service_need_certificate);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("serviceCreateCertificateInfo", new ArrayList<>(result.getData().getList()));
                            startActivity(new Intent(getContext(), CreateServiceActivity.class).putExtras(bundle));
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        if (code == 2011) {
                            SessionExpiredDialog.create(getContext()).show();
                        } else {
                            UiUtils.showToast(msg);
                        }
                    }
                });
    }
}
