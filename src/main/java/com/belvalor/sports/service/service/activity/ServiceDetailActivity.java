/*
 * Shows one coach or referee service loaded by the presenter and lets the user switch it up or
 * down or delete it. The caller passes serviceId, which getServiceId exposes through the view
 * contract, and showService fills every view from the ServiceModel and records its status. The
 * status field is shared by three parts: the switch handler flips it before calling changeStatus,
 * onStatusChanged updates the views from it, and onStatusChangeFailed reverts it. Successful
 * status changes and deletions post a refreshServiceList event on the default EventBus.
 */
package com.belvalor.sports.service.service.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.EventMessage;
import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.common.utils.UiUtils;
import com.belvalor.sports.service.common.utils.statusBarUtil.StatusBarHelper;
import com.belvalor.sports.service.common.view.NoScrollLinearLayoutManager;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;
import com.belvalor.sports.service.service.adapter.SubTypeAdapter;
import com.belvalor.sports.service.service.contract.ServiceContract;
import com.belvalor.sports.service.service.model.ServiceModel;
import com.belvalor.sports.service.service.presenter.ServicePresenterImpl;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailActivity extends BaseActivity<ServiceContract.ServicePresenter>
        implements ServiceContract.ServiceView {

    @BindView(R.id.service_detail_avatar)
    ImageView serviceDetailAvatar;
    @BindView(R.id.service_detail_name)
    TextView serviceDetailName;
    @BindView(R.id.service_detail_gender)
    TextView serviceDetailGender;
    @BindView(R.id.service_detail_age)
    TextView serviceDetailAge;
    @BindView(R.id.service_detail_address)
    TextView serviceDetailAddress;
    @BindView(R.id.service_detail_remarks)
    TextView serviceDetailRemarks;
    @BindView(R.id.service_info_level)
    ImageView serviceInfoLevel;
    @BindView(R.id.service_detail_up_down)
    SwitchCompat serviceDetailUpDown;
    @BindView(R.id.service_detail_player_type)
    TextView serviceDetailPlayerType;
    @BindView(R.id.service_detail_sub_list)
    RecyclerView serviceDetailSubList;
    @BindView(R.id.service_detail_price)
    TextView serviceDetailPrice;
    @BindView(R.id.service_detail_other)
    TextView serviceDetailOther;
    @BindView(R.id.service_detail_left_icon)
    ImageView serviceDetailLeftIcon;
    @BindView(R.id.service_detail_title)
    TextView serviceDetailTitle;
    @BindView(R.id.service_detail_right_icon)
    ImageView serviceDetailRightIcon;

    /**
     * Status as last shown or requested, where 1 is shown as up and 2 as down. The switch handler
     * does not flip any other value, and the callbacks leave the texts unchanged for it.
     */
    private int status;
    private int serviceId;
    /**
     * A bottom dialog with delete and cancel buttons, built once by initDeleteDialog; the right
     * icon only shows it.
     */
    private Dialog deleteDialog;
    private SubTypeAdapter subListAdapter;

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.service_detail_right_icon:
                    deleteDialog.show();
                    break;
                case R.id.service_delete_cancel:
                    deleteDialog.dismiss();
                    break;
                case R.id.service_detail_left_icon:
                    goBack();
                    break;
                // Only starts the request; onDeleted dismisses the dialog.
                case R.id.service_delete:
                    presenter.deleteService();
                    break;
                case R.id.service_detail_up_down:
                    // Flips status before the request so getStatus already returns the requested
                    // state: for example, a service that is up (1) asks for down (2). If the
                    // request fails, onStatusChangeFailed flips it back. Any other status is sent
                    // unchanged.
                    if (status == 1) {
                        status = 2;
                    } else if (status == 2) {
                        status = 1;
                    }
                    presenter.changeStatus();
                    break;
                default:
                    break;
            }
        }
    };

    private void goBack() {
        finishWithAnimation();
    }

    private void initDeleteDialog() {
        deleteDialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_service_delete, null);

        TextView delete = view.findViewById(R.id.service_delete);
        TextView cancel = view.findViewById(R.id.service_delete_cancel);

        delete.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        deleteDialog.setContentView(view);

        // Anchors the dialog to the bottom of the screen and stretches it to the full display
        // width.
        deleteDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = deleteDialog.getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = deleteDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        deleteDialog.getWindow().setAttributes(p);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        serviceId = extras.getInt("serviceId");
    }

    @Override
    protected void initListeners() {
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_222c38), 0);
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the layout extend under the status bar; it is set
        // only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The screen supplies its own title and back and more icons, so the base toolbar is
        // hidden.
        hideToolbar();

        serviceDetailRightIcon.setImageResource(R.mipmap.more_icon);
        serviceDetailLeftIcon.setImageResource(R.mipmap.back_icon_white);
        serviceDetailLeftIcon.setOnClickListener(clickListener);
        serviceDetailRightIcon.setOnClickListener(clickListener);

        // The sub type list stays hidden until showService finds sub types, and its items are
        // disabled so they only display.
        serviceDetailSubList.setVisibility(View.GONE);
        subListAdapter = new SubTypeAdapter(this);
        subListAdapter.setItemsEnabled(false);
        serviceDetailSubList.setLayoutManager(new NoScrollLinearLayoutManager(this));
        serviceDetailSubList.setAdapter(subListAdapter);

        presenter.loadService();

        serviceDetailUpDown.setOnClickListener(clickListener);

        // Created last, which is enough because the right icon's click handler only runs after
        // this method returns.
        initDeleteDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new ServicePresenterImpl(this);
    }

    @Override
    public void showService(ServiceModel model) {
        // Records the server status so the switch handler and the callbacks start from it.
        status = model.getStatus();

        // Any other certificate type leaves the title as the layout sets it.
        if (model.getCertificateType() == 2) {
            // coach
            serviceDetailTitle.setText(R.string.coach_service);
        } else if (model.getCertificateType() == 1) {
            // referee
            serviceDetailTitle.setText(R.string.referee_service);
        }

        ImageLoader.getInstance().displayImage(this, model.getSavatar(), serviceDetailAvatar, 0);
        serviceDetailName.setText(model.getRealName());
        UiUtils.setGender(model.getGender(), serviceDetailGender);
        UiUtils.setAge(model.getAge(), serviceDetailAge);

        UiUtils.setAddress(model.getCityName(), serviceDetailAddress);
        UiUtils.setLevelIcon(model.getCertificateType(), model.getCertificateLevel(), serviceInfoLevel);

        // a certificate start time means the working years can be shown with the remarks
        if (model.getCertificateBeginTime() > 0) {
            // Only the other branch falls back to R.string.pitera for empty remarks; here the
            // remarks are passed as they are.
            serviceDetailRemarks.setText(getString(R.string.working_time_format,
                    model.getCertificateYear(),
                    model.getRemarks()));
        } else {
            serviceDetailRemarks.setText(TextUtils.isEmpty(model.getRemarks()) ?
                    getString(R.string.pitera) : model.getRemarks());
        }

        // Review state takes precedence over status. While checking, or after a failed check, the
        // switch is disabled and shows review text instead of up or down. The right icon is hidden
        // while checking and shown after a failure.
        if (model.getReviewFlag() == -1) {
            // checking
            serviceDetailUpDown.setText(R.string.checking);
            serviceDetailUpDown.setEnabled(false);
            serviceDetailRightIcon.setVisibility(View.GONE);
        } else if (model.getReviewFlag() == 2) {
            // check failed
            serviceDetailUpDown.setText(R.string.checked_fail);
            serviceDetailUpDown.setEnabled(false);
            serviceDetailRightIcon.setVisibility(View.VISIBLE);
        } else  {
            serviceDetailUpDown.setEnabled(true);
            // Once reviewed, the right icon that opens the delete dialog is shown only while the
            // service is down.
            if (model.getStatus() == 1) {
                // up
                serviceDetailUpDown.setChecked(true);
                serviceDetailUpDown.setText(R.string.up);
                serviceDetailRightIcon.setVisibility(View.GONE);
            } else if (model.getStatus() == 2) {
                // down
                serviceDetailUpDown.setChecked(false);
                serviceDetailUpDown.setText(R.string.down);
                serviceDetailRightIcon.setVisibility(View.VISIBLE);
            }
        }

        // Shows the player type and service type names joined by a slash.
        serviceDetailPlayerType.setText(model.getPlayerTypeStr() + "/" + model.getServiceTypeStr());

        // showSubTypes hides the list again if parsing yields no labels.
        if (!TextUtils.isEmpty(model.getServiceSubType())) {
            serviceDetailSubList.setVisibility(View.VISIBLE);
            showSubTypes(model);
        }

        // A price of exactly -1 shows R.string.negotiable. Otherwise intValue drops any fraction,
        // so 99.9 shows as 99.
        if (model.getServicePrice().doubleValue() == -1.0) {
            serviceDetailPrice.setText(R.string.negotiable);
        } else {
            serviceDetailPrice.setText(getString(R.string.price_unit_format, model.getServicePrice().intValue()));
        }

        if (!TextUtils.isEmpty(model.getServiceDesc())) {
            serviceDetailOther.setText(model.getServiceDesc());
        } else {
            serviceDetailOther.setText(R.string.pitera);
        }
    }

    /**
     * Turns the sub type ids into labels marked selected, naming each from getServiceSubTypeMap.
     * An ASCII comma is tried first, then a full-width comma, and otherwise the whole string is
     * one id: for example, "3,5" gives labels 3 and 5, and "4" gives label 4.
     */
    private void showSubTypes(ServiceModel model) {
        List<LabelModel> subTypeLabels = new ArrayList<>();
        String[] subTypes = null;
        if (model.getServiceSubType().contains(",")) {
            subTypes = model.getServiceSubType().split(",");
        } else if (model.getServiceSubType().contains("，")) {
            subTypes = model.getServiceSubType().split("，");
        } else {
            subTypeLabels.add(new LabelModel(Integer.parseInt(model.getServiceSubType()),
                    model.getServiceSubTypeMap().get(model.getServiceSubType()),
                    true));
        }

        // Splitting a lone "," gives an empty array, so no labels are added and the list is hidden
        // below.
        if (subTypes != null && subTypes.length > 0) {
            for (String subType : subTypes) {
                // parseInt throws NumberFormatException on any part that is not a plain integer,
                // including one with spaces around it.
                subTypeLabels.add(new LabelModel(Integer.parseInt(subType),
                        model.getServiceSubTypeMap().get(subType),
                        true));
            }
        }

        if (subTypeLabels.size() > 0) {
            subListAdapter.clearItems();
            subListAdapter.addItems(subTypeLabels);
        } else {
            // do not have sub type list, just hide it
            serviceDetailSubList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatusChanged() {
        // Posted for subscribers of refreshServiceList before the views change.
        EventBus.getDefault().post(new EventMessage("refreshServiceList", null));
        if (status == 1) {
            serviceDetailRightIcon.setVisibility(View.GONE);
            serviceDetailUpDown.setText(R.string.up);
        } else if (status == 2) {
            serviceDetailRightIcon.setVisibility(View.VISIBLE);
            serviceDetailUpDown.setText(R.string.down);
        }
    }

    @Override
    public void onDeleted() {
        // Dismisses the dialog only if it is still showing before the screen closes.
        if (deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        goBack();
        // The same refresh event as onStatusChanged, posted after the screen is told to close.
        EventBus.getDefault().post(new EventMessage("refreshServiceList", null));
    }

    @Override
    public void onStatusChangeFailed() {
        // revert the status toggled before the request
        if (status == 1) {
            // status 1 here means the attempted change was to up, so everything returns to down.
            // For example, a failed change from 2 to 1 restores 2, unchecks the switch and shows
            // the right icon again.
            serviceDetailUpDown.setChecked(false);
            serviceDetailUpDown.setText(R.string.down);
            serviceDetailRightIcon.setVisibility(View.VISIBLE);
            status = 2;
        } else if (status == 2) {
            // up
            serviceDetailRightIcon.setVisibility(View.GONE);
            serviceDetailUpDown.setChecked(true);
            serviceDetailUpDown.setText(R.string.up);
            status = 1;
        }
    }

    @Override
    public void onDeleteFailed() {

    }

    @Override
    public void showMessage(String message) {
        // Any message from the presenter closes the screen first and then shows the text as a
        // toast.
        goBack();
        showToast(0, message);
    }

    @Override
    public int getServiceId() {
        return serviceId;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through goBack, so it closes the screen the same way as the
        // left icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
