/*
 * Collects the fields of a new sports service (certificate type, service and player type,
 * sub-types, price, remarks and an up/down status) and submits them through the presenter. Each
 * choice is made on its own page opened for a result, or in a label dialog. onActivityResult
 * copies each returned value into fields and views, and the view contract's getters supply the
 * form's values. checkFormValid runs after most changes and hides the preview text once the form
 * is complete. serviceInfo, set by showServiceInfo, must be present before the type picker, the
 * player-type page or the sub-type refresh runs.
 */
package com.belvalor.sports.service.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.certification.model.CertificationModel;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.common.view.NoScrollLinearLayoutManager;
import com.belvalor.sports.service.common.view.selector.LabelDialog;
import com.belvalor.sports.service.service.adapter.SubTypeAdapter;
import com.belvalor.sports.service.service.contract.SportServiceContract;
import com.belvalor.sports.service.service.model.SportServiceInfoModel;
import com.belvalor.sports.service.service.presenter.SubmitServicePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateServiceActivity extends BaseActivity<SportServiceContract.SportServicePresenter> implements
        CompoundButton.OnCheckedChangeListener, SportServiceContract.SportServiceView {

    public static final int REQUEST_PRICE = 3;
    private static final String TAG = "CreateServiceActivity";
    @BindView(R.id.create_service) TextView createService;
    @BindView(R.id.cs_type) TextView csType;
    @BindView(R.id.cs_type_icon) ImageView csTypeIcon;
    @BindView(R.id.cs_type_click) RelativeLayout csTypeClick;
    @BindView(R.id.cs_player_type) TextView csPlayerType;
    @BindView(R.id.cs_service_and_player_type_click) RelativeLayout csPlayerTypeClick;
    @BindView(R.id.cs_sub_list) RecyclerView csSubList;
    @BindView(R.id.cs_price) TextView csPrice;
    @BindView(R.id.cs_price_click) RelativeLayout csPriceClick;
    @BindView(R.id.cs_desc) TextView csDesc;
    @BindView(R.id.cs_desc_click) RelativeLayout csDescClick;
    @BindView(R.id.cs_up) SwitchCompat csUp;
    @BindView(R.id.cs_down) SwitchCompat csDown;

    private SubTypeAdapter subTypeAdapter;
    /**
     * The three request codes tell the result pages apart in onActivityResult; REQUEST_PRICE is
     * the only public one.
     */
    private static final int REQUEST_PLAYER_TYPE = 1;
    private static final int REQUEST_REMARKS = 2;
    private LabelDialog certificateTypePicker, sportsTypePicker;
    /**
     * Null until showServiceInfo runs; every method that reads it needs that call to have happened
     * first.
     */
    private SportServiceInfoModel serviceInfo;
    /**
     * selectedCertificateType is the chosen key, 0 until one is chosen; selectedCertificateIndex
     * is the dialog row to preselect.
     */
    private int selectedCertificateType, selectedSportsType, selectedCertificateIndex;
    /**
     * Returned by the player-type page: element 0 holds the player type and element 1 the service
     * type.
     */
    private List<LabelModel> selectedLabels;
    /**
     * price is the raw string returned by ChoosePriceActivity, without the unit suffix.
     */
    private String remarks, price;
    /**
     * Arrives in the extras and goes unchanged to the preview page; initListeners reads its size.
     */
    private ArrayList<CertificationModel> certificates;

    @Override protected void handleExtras(Bundle bundle) {
        certificates = (ArrayList<CertificationModel>) bundle.getSerializable("serviceCreateCertificateInfo");
    }

    @Override protected void initListeners() {
        setTitleText(getString(R.string.create_service));
        setRightText(getString(R.string.preview));
        setRightTextVisible(true);
        setLeftClickListener(clickListener);
        setRightTextClickListener(clickListener);
        // Hidden until refreshSubTypes finds sub-types for the chosen service type.
        csSubList.setVisibility(View.GONE);
        subTypeAdapter = new SubTypeAdapter(this);
        csSubList.setLayoutManager(new NoScrollLinearLayoutManager(this));
        csSubList.setAdapter(subTypeAdapter);
        csDescClick.setOnClickListener(clickListener);
        csPlayerTypeClick.setOnClickListener(clickListener);
        csPriceClick.setOnClickListener(clickListener);
        csTypeClick.setOnClickListener(clickListener);
        createService.setOnClickListener(clickListener);
        csUp.setOnCheckedChangeListener(this);
        csDown.setOnCheckedChangeListener(this);
        // With exactly one certificate the type is fixed: the row is disabled, the icon hidden,
        // and info loads for that type (2 shows the coach label, 1 the referee label). With more
        // certificates, info loads with 0 and the dialog later reloads it for the chosen type.
        // With none, neither branch runs and nothing loads.
        if (certificates.size() == 1) {
            csTypeClick.setEnabled(false);
            selectedCertificateType = certificates.get(0).getCertificateType();
            csTypeIcon.setVisibility(View.INVISIBLE);
            if (selectedCertificateType == 2)
                csType.setText(R.string.coach);
            else if (selectedCertificateType == 1)
                csType.setText(R.string.referee);
            presenter.loadServiceInfo(selectedCertificateType);
        } else if (certificates.size() > 1) {
            csType.setEnabled(true);
            csTypeIcon.setVisibility(View.VISIBLE);
            presenter.loadServiceInfo(0);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_create_service;
    }

    @Override protected void initPresenter() {
        presenter = new SubmitServicePresenter(this);
    }

    /**
     * The two switches form an exclusive pair: turning one on turns the other off, and every
     * change rechecks the form. Unchecking the other switch fires this listener again for it,
     * which rechecks once more.
     */
    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.cs_up:
                if (b) {
                    if (csDown.isChecked())
                        csDown.setChecked(false);
                    checkFormValid();
                } else
                    checkFormValid();
                break;
            case R.id.cs_down:
                if (b) {
                    if (csUp.isChecked())
                        csUp.setChecked(false);
                    checkFormValid();
                } else
                    checkFormValid();
                break;
        }
    }

    private boolean checkFormValid() {
        boolean valid = false;
        // The form is complete when certificate, service and player types are chosen, a status
        // switch is on, and the price parses to a positive number or exactly -1. For example, "0"
        // fails and "150" passes, so the price must be numeric here. When the form is complete the
        // preview text is hidden; otherwise it is shown.
        if (getCertificateType() > 0 && getServiceType() > 0 && getPlayerType() > 0
                && !TextUtils.isEmpty(getServicePrice())
                && (Double.parseDouble(getServicePrice()) > 0 || Double.parseDouble(getServicePrice()) == -1)
                && getStatus() > 0) {
            valid = true;
            setRightTextVisible(false);
        } else {
            valid = false;
            setRightTextVisible(true);
        }
        return valid;
    }

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override public void onSafeClick(View v) {
            // A fresh bundle per click; only the branches that open pages fill it.
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.cs_type_click:
                    showCertificateTypePicker();
                    break;
                case R.id.cs_service_and_player_type_click:
                    // The player-type page needs a certificate type, so this branch stops with a
                    // toast until one is set.
                    if (selectedCertificateType <= 0) {
                        showToast(10, getString(R.string.choose_service_type_first));
                        return;
                    }
                    // The label list is null when serviceInfo has no certified services, and
                    // selectedLabels is null before any choice.
                    bundle.putSerializable("serviceTypeList", buildCertifiedServiceLabels());
                    bundle.putSerializable("serviceSelectedContent", (ArrayList<LabelModel>) selectedLabels);
                    startPageForResultWithBundle(ServiceAndPlayerTypeActivity.class, REQUEST_PLAYER_TYPE, bundle);
                    break;
                case R.id.cs_desc_click:
                    // The current remarks go out under the same key the page returns them under.
                    bundle.putString("serviceCreateRemarks", remarks);
                    startPageForResultWithBundle(ServiceInputRemarksActivity.class, REQUEST_REMARKS, bundle);
                    break;
                case R.id.cs_price_click:
                    startPageForResult(ChoosePriceActivity.class, REQUEST_PRICE);
                    break;
                case R.id.create_service:
                    // Submission goes through presenter.submitService; success comes back through
                    // onServiceCreated.
                    if (checkFormValid())
                        presenter.submitService();
                    else
                        showToast(10, getString(R.string.create_service_info_not_enough));
                    break;
                case R.id.right_text:
                    // The preview gets display text (player text and sub-type names) rather than
                    // keys, along with price, status and certificate data.
                    bundle.putString("serviceCreatePlayerFormatAndName", csPlayerType.getText().toString());
                    bundle.putString("serviceCreatePrice", getServicePrice());
                    bundle.putSerializable("serviceCreateSubStr", getSubTypeNames());
                    bundle.putInt("serviceCreateStatusInt", getStatus());
                    bundle.putInt("certificationType", selectedCertificateType);
                    bundle.putSerializable("serviceCreateCertificateInfo", certificates);
                    startPageWithBundle(ServicePreviewActivity.class, bundle);
                    break;
            }
        }
    };

    /**
     * Turns the certified-services map into labels keyed by the parsed map key, in the map's
     * iteration order. It returns null rather than an empty list when the map is null or empty.
     * Keys must be integer strings or parseInt throws.
     */
    private ArrayList<LabelModel> buildCertifiedServiceLabels() {
        ArrayList<LabelModel> list = null;
        if (serviceInfo.getCertifiServices() != null && serviceInfo.getCertifiServices().size() > 0) {
            list = new ArrayList<>();
            for (Map.Entry<String, String> ss : serviceInfo.getCertifiServices().entrySet()) {
                LabelModel l = new LabelModel(Integer.parseInt(ss.getKey()), ss.getValue());
                list.add(l);
            }
        }
        return list;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PLAYER_TYPE && resultCode == RESULT_OK && data != null) {
            // The returned list needs at least two elements: index 0 and index 1 show as "A/B".
            // refreshSubTypes then uses index 1 as the new service type.
            selectedLabels = (List<LabelModel>) data.getSerializableExtra("serviceSelectedContent");
            csPlayerType.setText(selectedLabels.get(0).getValue() + "/" + selectedLabels.get(1).getValue());
            checkFormValid();
            refreshSubTypes();
        } else if (requestCode == REQUEST_REMARKS && resultCode == RESULT_OK && data != null) {
            // Remarks are not part of checkFormValid, so no recheck follows.
            remarks = data.getStringExtra("serviceCreateRemarks");
            csDesc.setText(remarks);
        } else if (requestCode == REQUEST_PRICE && resultCode == RESULT_OK && data != null) {
            price = data.getStringExtra("serviceCreatePrice");
            // The unit is added only for display; the price field keeps the raw string used by
            // validation and submission.
            csPrice.setText(price + getString(R.string.price_unit));
            checkFormValid();
        }
    }

    private void refreshSubTypes() {
        // Sub-type items are enabled only when certificate type 1 pairs with service type 1; any
        // other pair shows them disabled.
        if (selectedCertificateType == 1 && getServiceType() == 1)
            subTypeAdapter.setItemsEnabled(true);
        else
            subTypeAdapter.setItemsEnabled(false);
        if (serviceInfo.getServicesSubType() != null && serviceInfo.getServicesSubType().size() > 0) {
            csSubList.setVisibility(View.VISIBLE);
            List<LabelModel> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, String>> ssm : serviceInfo.getServicesSubType().entrySet()) {
                // Only the inner map whose outer key equals the chosen service key contributes;
                // e.g. service key 3 picks the entry under "3". If no key matches, the list is
                // empty but stays visible.
                if (selectedLabels.get(1).getKey() == Integer.parseInt(ssm.getKey())) {
                    for (Map.Entry<String, String> ss : ssm.getValue().entrySet()) {
                        LabelModel l = new LabelModel(Integer.parseInt(ss.getKey()), ss.getValue());
                        list.add(l);
                    }
                }
            }
            // Clearing first replaces the items, so each new choice does not append to the old
            // ones.
            subTypeAdapter.clearItems();
            subTypeAdapter.addItems(list);
        } else {
            csSubList.setVisibility(View.GONE);
            subTypeAdapter.clearItems();
        }
    }

    private void showCertificateTypePicker() {
        List<LabelModel> list = new ArrayList<>();
        // Flattens every inner map into one label list; the outer keys are not used.
        for (Map.Entry<String, Map<String, String>> ssm : serviceInfo.getCertificateType().entrySet()) {
            for (Map.Entry<String, String> ss : ssm.getValue().entrySet()) {
                LabelModel l = new LabelModel(Integer.parseInt(ss.getKey()), ss.getValue());
                list.add(l);
            }
        }
        certificateTypePicker = LabelDialog.show(this);
        certificateTypePicker.setLabels(list);
        certificateTypePicker.setOnItemSelectListener(new LabelDialog.OnLabelSelectedListener() {
            @Override public void onItemSelected(int index, LabelModel label) {
                // A new certificate type clears the service and player choice, so getServiceType
                // and getPlayerType return 0 again. It also hides the sub-types and reloads info
                // for the new type before rechecking the form.
                selectedCertificateType = label.getKey();
                selectedCertificateIndex = index;
                csType.setText(label.getValue());
                if (selectedLabels != null && selectedLabels.size() > 0) {
                    selectedLabels.clear();
                    csPlayerType.setText("");
                }
                subTypeAdapter.clearItems();
                csSubList.setVisibility(View.GONE);
                presenter.loadServiceInfo(selectedCertificateType);
                certificateTypePicker.dismiss();
                checkFormValid();
            }
        });
        // Preselects the row chosen last, which is row 0 before any choice.
        certificateTypePicker.selectItem(selectedCertificateIndex);

        certificateTypePicker.show();
    }

    private void showSportsTypePicker() {
        List<LabelModel> list = new ArrayList<>();
        for (Map.Entry<String, String> ss : serviceInfo.getSportsType().entrySet()) {
            LabelModel l = new LabelModel(Integer.parseInt(ss.getKey()), ss.getValue());
            list.add(l);
        }
        sportsTypePicker = LabelDialog.show(this);
        sportsTypePicker.setOnItemSelectListener(new LabelDialog.OnLabelSelectedListener() {
            @Override public void onItemSelected(int index, LabelModel label) {
                selectedSportsType = label.getKey();
            }
        });
        sportsTypePicker.selectItem(0);
        sportsTypePicker.show();
    }

    @Override public void showServiceInfo(SportServiceInfoModel data) {
        serviceInfo = data;
    }

    /**
     * After finishing, posts "refreshServiceList" on the default EventBus, where subscribers to
     * that message receive it.
     */
    @Override public void onServiceCreated() {
        finishWithAnimation();
        EventBus.getDefault().post(new EventMessage("refreshServiceList", null));
    }

    /**
     * The service-type key is taken from selectedLabels[1]; 0 means nothing has been chosen. A list
     * holding a single element would throw here.
     */
    @Override public int getServiceType() {
        int type = 0;
        if (selectedLabels != null && selectedLabels.size() > 0)
            type = selectedLabels.get(1).getKey();
        return type;
    }

    @Override public int getPlayerType() {
        int type = 0;
        if (selectedLabels != null && selectedLabels.size() > 0)
            type = selectedLabels.get(0).getKey();
        return type;
    }

    @Override public int getCertificateType() {
        return selectedCertificateType;
    }

    /**
     * Names of the selected sub-types for the preview; the list is empty when none are selected.
     */
    private ArrayList<String> getSubTypeNames() {
        List<LabelModel> selectedItems = subTypeAdapter.getSelectedItems();
        ArrayList<String> names = new ArrayList<>();
        if (selectedItems.size() > 0) {
            for (LabelModel label : selectedItems) {
                names.add(label.getValue());
            }
        }
        return names;
    }

    /**
     * Joins the selected sub-type keys with commas and strips the trailing one; e.g. keys 4 and 7
     * give "4,7", and no selection gives "".
     */
    @Override public String getServiceSubType() {
        List<LabelModel> selectedItems = subTypeAdapter.getSelectedItems();
        StringBuffer sb = new StringBuffer();
        if (selectedItems.size() > 0) {
            for (LabelModel label : selectedItems) {
                sb.append(label.getKey() + ",");
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    @Override public String getServiceDesc() {
        return csDesc.getText().toString();
    }

    /**
     * Null until ChoosePriceActivity returns a price.
     */
    @Override public String getServicePrice() {
        return price;
    }

    // 0: none selected, 1: up, 2: down
    @Override public int getStatus() {
        int status = 0;
        if (csUp.isChecked()) {
            status = 1;
        } else if (csDown.isChecked()) {
            status = 2;
        }
        return status;
    }
}
