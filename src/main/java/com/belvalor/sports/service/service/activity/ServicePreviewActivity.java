/*
 * Shows a read-only preview of a service being created, built only from the launch extras and the
 * cached logged-in user's profile. initListeners reads the fields that handleExtras stores, so it
 * relies on handleExtras running first. No presenter or network call is involved. The only
 * interaction is the left title icon, which closes the screen.
 */
package com.belvalor.sports.service.service.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.certification.model.CertificationModel;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.UserModel;
import com.belvalor.sports.service.common.utils.LoginCache;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;

import java.util.List;

public class ServicePreviewActivity extends BaseActivity {
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.service_player_format)
    TextView servicePlayerFormat;
    @BindView(R.id.service_desc_layout)
    LinearLayout serviceDescLayout;
    @BindView(R.id.service_reserve_button)
    TextView serviceReserveButton;
    @BindView(R.id.service_price)
    TextView servicePrice;
    @BindView(R.id.service_price_unit_left)
    TextView unitLeft;
    @BindView(R.id.service_price_unit_right)
    TextView unitRight;
    @BindView(R.id.service_info_head_img)
    ImageView serviceInfoHeadImg;
    @BindView(R.id.service_info_name)
    TextView serviceInfoName;
    @BindView(R.id.service_info_gender)
    TextView serviceInfoGender;
    @BindView(R.id.service_info_age)
    TextView serviceInfoAge;
    @BindView(R.id.service_info_address)
    TextView serviceInfoAddress;
    @BindView(R.id.service_info_level)
    ImageView serviceInfoLevel;
    private String nameAndFormat;
    private String priceText;
    private List<String> subTypes;
    private int statusCode;
    private List<CertificationModel> certificates;
    private int certificationType;
    /**
     * Only the left title icon id is handled; clicks from any other view reach this listener and
     * do nothing.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
            }
        }
    };

    @Override
    protected void handleExtras(Bundle extras) {
        // Keys must match those the launching screen writes; a missing string key yields null and
        // a missing int key yields 0.
        nameAndFormat = extras.getString("serviceCreatePlayerFormatAndName");
        priceText = extras.getString("serviceCreatePrice");
        // These casts are unchecked. A list with other element types would pass here and fail only
        // where an element is read as a String or a CertificationModel.
        subTypes = (List<String>) extras.getSerializable("serviceCreateSubStr");
        statusCode = extras.getInt("serviceCreateStatusInt");
        certificationType = extras.getInt("certificationType");
        certificates = (List<CertificationModel>) extras.getSerializable("serviceCreateCertificateInfo");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListeners() {
        setTitle(R.string.service_preview);
        setLeftClickListener(clickListener);
        // Expected form: "<player format>/<service name>"
        if (!TextUtils.isEmpty(nameAndFormat)&&nameAndFormat.contains("/")) {
            // For "5v5/Coaching" the split gives format "5v5" and name "Coaching"; with extra
            // slashes only the first two pieces are shown.
            String[] pTypeAndSName = nameAndFormat.split("/");
            String sName=pTypeAndSName[1];
            String pType=pTypeAndSName[0];
            serviceName.setText(sName);
            servicePlayerFormat.setText(pType);
        }
        // A price of -1 means the price is negotiable
        if (Double.parseDouble(priceText) == -1) {
            // INVISIBLE keeps the left unit's space, while GONE drops the right unit's.
            unitLeft.setVisibility(View.INVISIBLE);
            unitRight.setVisibility(View.GONE);
            servicePrice.setText("面议");
        } else {
            servicePrice.setText(priceText);
            unitLeft.setVisibility(View.VISIBLE);
            unitRight.setVisibility(View.VISIBLE);
        }

        // Status 1 and 2 restyle the button with the up and down resources. Any other value,
        // including 0 from a missing extra, keeps the layout's default text and style.
        if (statusCode == 1) {
            serviceReserveButton.setText(R.string.service_up_over);
            serviceReserveButton.setTextColor(getResources().getColor(R.color.app_main_color));
            serviceReserveButton.setBackgroundResource(R.drawable.service_up_bg);
        } else if (statusCode == 2) {
            serviceReserveButton.setText(R.string.service_down_over);
            serviceReserveButton.setTextColor(getResources().getColor(R.color.text_color_middle));
            serviceReserveButton.setBackgroundResource(R.drawable.service_down_bg);
        }

        // The profile block shows the currently logged-in user, not data from the extras.
        UserModel userModel = LoginCache.getInstance().getUserInfo();
        ImageLoader.getInstance().displayImage(this, userModel.getSavatar(), serviceInfoHeadImg, 0);
        serviceInfoName.setText(userModel.getNickName());

        UiUtils.setGender(userModel.getGender(), serviceInfoGender);
        UiUtils.setAge(userModel.getAge(), serviceInfoAge);

        // Each certificate whose type matches the extra writes the address and level icon, so with
        // several matches the last one wins. With no match, both views keep their layout defaults.
        for (CertificationModel model : certificates) {
            if (model.getCertificateType() == certificationType) {
                UiUtils.setAddress(model.getCityName(), serviceInfoAddress);
                UiUtils.setLevelIcon(certificationType, model.getCertificateLevel(), serviceInfoLevel);
            }
        }

        UiUtils.addServiceDescList(serviceDescLayout, subTypes);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_preview;
    }
}
