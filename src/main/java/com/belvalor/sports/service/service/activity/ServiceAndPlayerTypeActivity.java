/*
 * Lets the user pick one player format and one service type and returns both to the caller.
 * Service types arrive in the extras and fill their grid at once. Player formats are requested
 * from the presenter and arrive in showFieldEnums as a map from key to name. An earlier two-item
 * selection preselects the matching keys in each grid: the player format comes first and the
 * service type second. Saving returns a new list in that same order, under the same key it was
 * read from.
 */
package com.belvalor.sports.service.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.common.listener.ThrottledClickListener;
import com.belvalor.sports.service.common.model.LabelModel;
import com.belvalor.sports.service.common.view.NoScrollGridLayoutManager;
import com.belvalor.sports.service.service.adapter.LabelSelectAdapter;
import com.belvalor.sports.service.service.contract.FieldEnumContract;
import com.belvalor.sports.service.service.model.FieldEnumInfoModel;
import com.belvalor.sports.service.service.presenter.FieldEnumPresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceAndPlayerTypeActivity extends BaseActivity<FieldEnumContract.FieldEnumPresenter>
        implements FieldEnumContract.FieldEnumView {

    @BindView(R.id.player_format_list)
    RecyclerView playerFormatList;
    @BindView(R.id.service_list)
    RecyclerView serviceList;

    /**
     * Service types passed in by the caller. initServiceTypes marks items as selected in place
     * before handing the list to serviceAdapter.
     */
    private List<LabelModel> serviceTypeList;
    /**
     * The caller's earlier selection. Index 0 is matched against player formats and index 1
     * against service types, and a list of any size other than two is ignored.
     */
    private List<LabelModel> selectedLabels;
    private LabelSelectAdapter playerFormatAdapter;
    private LabelSelectAdapter serviceAdapter;

    private ThrottledClickListener clickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finishWithAnimation();
                    break;
                case R.id.right_text:
                    saveSelection();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Collects the selected label from each adapter, player format first. Both must be chosen:
     * with only a service type picked the list holds one item, so a toast is shown and the screen
     * stays open.
     */
    private void saveSelection() {
        ArrayList<LabelModel> single = new ArrayList<>();
        if (playerFormatAdapter.getSelectedLabel() != null) {
            single.add(playerFormatAdapter.getSelectedLabel());
        }
        if (serviceAdapter.getSelectedLabel() != null) {
            single.add(serviceAdapter.getSelectedLabel());
        }
        if (single.size() != 2) {
            showToast(11, getString(R.string.choose_service_content));
            return;
        }

        Intent intent = new Intent();
        // ArrayList is Serializable, so the list can travel as an extra, in the same order that
        // initServiceTypes and showFieldEnums read from selectedLabels.
        intent.putExtra("serviceSelectedContent", single);
        setResult(RESULT_OK, intent);
        finishWithAnimation();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // These are unchecked casts, so both extras must hold lists of LabelModel. serviceTypeList
        // must be non-null when a two-item selection is present, because initServiceTypes loops
        // over it.
        serviceTypeList = (List<LabelModel>) extras.getSerializable("serviceTypeList");
        selectedLabels = (List<LabelModel>) extras.getSerializable("serviceSelectedContent");
    }

    @Override
    protected void initListeners() {
        setTitle(R.string.specific_service);
        setRightTextRes(R.string.save);
        setRightTextColor(getResources().getColor(R.color.app_main_color));

        setLeftClickListener(clickListener);
        setRightTextClickListener(clickListener);

        playerFormatAdapter = new LabelSelectAdapter(this);
        serviceAdapter = new LabelSelectAdapter(this);

        playerFormatList.setAdapter(playerFormatAdapter);
        playerFormatList.setLayoutManager(new NoScrollGridLayoutManager(this, 3));

        serviceList.setAdapter(serviceAdapter);
        serviceList.setLayoutManager(new NoScrollGridLayoutManager(this, 3));

        // Player formats come back through showFieldEnums, and the service types below do not wait
        // for them.
        presenter.loadFieldEnums();

        initServiceTypes();
    }

    private void initServiceTypes() {
        // Preselects by key using index 1 of the earlier selection: for example, a saved service
        // type with key 3 marks the item whose key is 3.
        if (selectedLabels != null && selectedLabels.size() == 2) {
            for (LabelModel model : serviceTypeList) {
                if (model.getKey() == selectedLabels.get(1).getKey()) {
                    model.setSelected(true);
                }
            }
        }

        serviceAdapter.clearLabels();
        serviceAdapter.addLabels(serviceTypeList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_and_player_type;
    }

    @Override
    protected void initPresenter() {
        presenter = new FieldEnumPresenterImpl(this);
    }

    @Override
    public void showFieldEnums(FieldEnumInfoModel enums) {
        List<LabelModel> models = new ArrayList<>();

        for (Map.Entry<String, String> entry : enums.getFieldPlayers().entrySet()) {
            // Each map key is parsed as an int, so a non-numeric key throws NumberFormatException.
            // Labels follow the map's iteration order.
            models.add(new LabelModel(Integer.parseInt(entry.getKey()), entry.getValue()));
        }

        if (selectedLabels != null && selectedLabels.size() == 2) {
            for (LabelModel model : models) {
                if (model.getKey() == selectedLabels.get(0).getKey()) {
                    model.setSelected(true);
                }
            }
        }

        // Clearing first makes a repeated callback replace the grid rather than append to it.
        playerFormatAdapter.clearLabels();
        playerFormatAdapter.addLabels(models);
    }
}
