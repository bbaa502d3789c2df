/*
 * Presenter behind a certification form: it loads referee and coach level labels into the
 * application-wide lists on MyApplication, and checks the form fields read from the view before
 * sending them through CertificationRecordApi. Both requests go through applySchedulers and
 * register their Disposable with addDisposable when the observer starts. The level lists are
 * filled only from the server response, and anything reading MyApplication.refereeLevels or
 * coachLevels sees the update. Validation stops at the first missing field, so the view shows one
 * prompt per attempt.
 */
package com.belvalor.sports.service.certification.presenter;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.app.MyApplication;
import com.belvalor.sports.service.certification.contract.ServiceRecordContract;
import com.belvalor.sports.service.certification.api.CertificationRecordApi;
import com.belvalor.sports.service.service.remote.ServiceRemote;
import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.http.APIResult;
import com.belvalor.sports.service.http.BaseObserver;
import com.belvalor.sports.service.service.model.SportServiceInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 认证
 *
 */

public class CertificationInfoPresenter extends ServiceRecordContract.ServiceRecordPresenter {

    /**
     * Field initialisers run after the superclass constructor, so both API objects are built from
     * whatever context it left in place.
     */
    private CertificationRecordApi certificationApi = new CertificationRecordApi(context);
    private ServiceRemote commonApi = new ServiceRemote(context);

    public CertificationInfoPresenter(ServiceRecordContract.ServiceRecordView view) {
        super(view);
    }

    @Override
    public void loadLevelLabels() {
        // Fetches the level labels for the current certification type and refreshes the shared
        // lists; failures only show a toast and leave the lists as they were.
        applySchedulers(commonApi.loadCertificateInfo(getView().getCertificateType())).subscribe(new BaseObserver<APIResult<SportServiceInfoModel>>(context, false) {
            @Override
            public void onStart(Disposable d) {
                addDisposable(d);
            }

            @Override
            protected void onFailure(int code, String msg) {
                getView().showToast(code, msg);
            }

            @Override
            public void onSuccess(APIResult<SportServiceInfoModel> result) {
                SportServiceInfoModel model = result.getData();
                // The clear-then-addAll updates the shared lists in place, so code holding
                // references to them sees the new labels. The referee list is replaced before the
                // coach map is converted.
                List<LabelModel> referees = toLabelModels(model.getRefereeLevels());
                MyApplication.refereeLevels.clear();
                MyApplication.refereeLevels.addAll(referees);
                List<LabelModel> coaches = toLabelModels(model.getCoachLevels());
                MyApplication.coachLevels.clear();
                MyApplication.coachLevels.addAll(coaches);
            }
        });
    }

    /**
     * Converts a map of numeric-string keys to display names into LabelModels. For example,
     * {"3":"A"} yields one label with key 3 and value "A". A null or empty map gives an empty
     * list. A key that is not an integer makes Integer.parseInt throw NumberFormatException. Order
     * follows the map's own iteration order.
     */
    private List<LabelModel> toLabelModels(Map<String, String> map) {
        List<LabelModel> labelModels = new ArrayList<>();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                LabelModel labelModel = new LabelModel();
                labelModel.setKey(Integer.parseInt(entry.getKey()));
                labelModel.setValue(entry.getValue());
                labelModels.add(labelModel);
            }
        }
        return labelModels;
    }

    @Override
    public void submitCertification() {
        // All fields are read from the view before any check; imagePaths must not be null, since
        // only its size is tested.
        int certificateType = getView().getCertificateType();
        int certificateLevel = getView().getCertificateLevel();
        int cityCode = getView().getCityCode();
        long workingTime = getView().getWorkingTime();
        String remarks = getView().getRemarks();
        List<String> imagePaths = getView().getImagePaths();
        // A level of 0 means none chosen; the prompt depends on the type, and a type other than 1
        // or 2 shows nothing.
        if (certificateLevel == 0) {
            if (certificateType == 1) {
                getView().showToast(1, context.getString(R.string.choose_referee_level));
            } else if (certificateType == 2) {
                getView().showToast(2, context.getString(R.string.choose_coach_level));
            }
        } else if (cityCode == 0) {
            getView().showToast(3, context.getString(R.string.choose_service_city));
        } else if (workingTime <= 0) {
            getView().showToast(5, context.getString(R.string.submit_working_time_hint));
        } else if (imagePaths.size() == 0) {
            // Checked after working time even though its toast code is 4 and working time's is 5;
            // the order of the checks, not the code, decides which prompt appears.
            getView().showToast(4, context.getString(R.string.add_qualification_certificate));
        } else {
            // Reached only when a level, a city, a positive working time and at least one image
            // are all present. The observer here is created with true, while label loading passes
            // false.
            applySchedulers(certificationApi.submitCertification(certificateType, certificateLevel, cityCode, remarks, workingTime, imagePaths))
                    .subscribe(new BaseObserver<APIResult>(context, true) {
                        @Override
                        public void onStart(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        protected void onFailure(int code, String msg) {
                            // Code 2011 tells the view the session expired instead of showing
                            // the server message.
                            if (code == 2011) {
                                getView().onSessionExpired();
                            } else {
                                getView().showToast(code, msg);
                            }
                        }

                        @Override
                        public void onSuccess(APIResult result) {
                            // Success closes the form through the view and uses nothing from the
                            // response body.
                            getView().finishWithResult();
                        }
                    });
        }
    }
}
