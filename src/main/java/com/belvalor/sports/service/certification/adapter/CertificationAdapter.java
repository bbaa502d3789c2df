/*
 * Shows a list of certification entries in a RecyclerView and, when a row is tapped, opens a page
 * chosen by that entry's status. The owning screen fills the list with addCertifications and
 * empties it with clear, and both rebind every row. onBindViewHolder draws the logo, name,
 * description and a status badge. It then hands the tapped entry to openCertification, which
 * builds a Bundle and starts CertificationSuccActivity, CheckStatusActivity or
 * CertificationActivity. The constructor's context is used for inflation, image loading and
 * navigation, and it must be a BaseActivity because taps cast it to one.
 */
package com.belvalor.sports.service.certification.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.certification.activity.CertificationActivity;
import com.belvalor.sports.service.certification.activity.CertificationSuccActivity;
import com.belvalor.sports.service.certification.activity.CheckStatusActivity;
import com.belvalor.sports.service.certification.model.CertificationListModel;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CertificationAdapter extends RecyclerView.Adapter<CertificationAdapter.CertificationHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Rows in display order, so a list index equals the adapter position. The list starts empty,
     * so getItemCount is 0 until the first addCertifications.
     */
    private List<CertificationListModel.CertificationList> certifications;

    public CertificationAdapter(Context context) {
        this.context = context;
        certifications = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so adding the same page twice shows its rows twice; call clear
     * first to reload. notifyDataSetChanged rebinds every row, which also restores the divider on
     * the row that was last before the append.
     */
    public void addCertifications(List<CertificationListModel.CertificationList> list) {
        certifications.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        certifications.clear();
        notifyDataSetChanged();
    }

    @Override
    public CertificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_certification_list, parent, false);
        return new CertificationHolder(view);
    }

    @Override
    public void onBindViewHolder(CertificationHolder holder, final int position) {
        final CertificationListModel.CertificationList certification = certifications.get(position);

        // The logo is loaded from the entry's logo URL, with default_photo_square as the fallback
        // resource; the 5 is passed to ImageLoader unchanged.
        ImageLoader.getInstance().loadImage(context, certification.getLogoPic(), 5, holder.logo, R.mipmap.default_photo_square);

        holder.nameView.setText(certification.getAuthName());
        holder.descView.setText(certification.getAuthDesc());

        // Only the last row hides its divider. Holders are recycled, so the else branch must show
        // it again; otherwise a holder first bound as the last row would keep a hidden divider
        // when reused higher up.
        if (position == certifications.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Status picks the badge. 1 shows green with the success icon and the server's status
        // name. Any negative value shows gray with no icon and fixed text. 2 shows red with the
        // failure icon and fixed text. Every other value, such as 0, hides the badge. Each branch
        // sets visibility itself, because a recycled holder may still carry the previous row's
        // state.
        if (certification.getStatus() == 1) {
            holder.statusBg.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusBg.setBackgroundResource(R.drawable.certification_status_bg_green);
            holder.statusIcon.setBackgroundResource(R.mipmap.check_succ);
            holder.statusText.setText(certification.getStatusName());
        } else if (certification.getStatus() < 0) {
            holder.statusBg.setVisibility(View.VISIBLE);
            holder.statusBg.setBackgroundResource(R.drawable.certification_status_bg_gray);
            holder.statusIcon.setVisibility(View.GONE);
            holder.statusText.setText("审核中...");
        } else if (certification.getStatus() == 2) {
            holder.statusBg.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusBg.setBackgroundResource(R.drawable.certification_status_bg_red);
            holder.statusIcon.setBackgroundResource(R.mipmap.check_fail);
            holder.statusText.setText("未通过");
        } else {
            holder.statusBg.setVisibility(View.GONE);
        }

        // The listener captures this row's entry, and each rebind replaces it, so a tap always
        // opens the entry the holder currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCertification(certification);
            }
        });
    }

    // Opens the page matching the certification's status; codes 3 and 4 select referee and coach
    private void openCertification(CertificationListModel.CertificationList certification) {
        // Builds the keys the started page reads. For example, a status-2 entry with code 4 yields
        // checkStatus 6, certificationType 2 and the certification_coach title. A code other than
        // 3 or 4 adds neither certificationType nor a title.
        Bundle bundle = new Bundle();
        if (certification.getStatus() == 1) {
            switch (certification.getCode()) {
                case 3:
                    bundle.putInt("certificationType", 1);
                    break;
                case 4:
                    bundle.putInt("certificationType", 2);
                    break;
            }
            ((BaseActivity) context).startPageWithBundle(CertificationSuccActivity.class, bundle);
        } else if (certification.getStatus() == 2) {
            bundle.putInt("checkStatus", 6);

            switch (certification.getCode()) {
                case 3:
                    bundle.putString("checkStatusTitle", context.getString(R.string.certification_referee));
                    bundle.putInt("certificationType", 1);
                    break;
                case 4:
                    bundle.putInt("certificationType", 2);
                    bundle.putString("checkStatusTitle", context.getString(R.string.certification_coach));
                    break;
            }
            ((BaseActivity) context).startPageWithBundle(CheckStatusActivity.class, bundle);
        } else if (certification.getStatus() < 0) {
            // A negative status reuses CheckStatusActivity with checkStatus 5 and only a title;
            // unlike status 2, it adds no certificationType.
            bundle.putInt("checkStatus", 5);

            switch (certification.getCode()) {
                case 3:
                    bundle.putString("checkStatusTitle", context.getString(R.string.certification_referee));
                    break;
                case 4:
                    bundle.putString("checkStatusTitle", context.getString(R.string.certification_coach));
                    break;
            }
            ((BaseActivity) context).startPageWithBundle(CheckStatusActivity.class, bundle);
        } else {
            // Any other status, including 0, opens the application page, carrying only the
            // certificationType for codes 3 and 4.
            switch (certification.getCode()) {
                case 3:
                    bundle.putInt("certificationType", 1);
                    break;
                case 4:
                    bundle.putInt("certificationType", 2);
                    break;
            }
            ((BaseActivity) context).startPageWithBundle(CertificationActivity.class, bundle);
        }
    }

    @Override
    public int getItemCount() {
        return certifications.size();
    }

    /**
     * Finds each child view once per holder, so binding only sets values; the ids come from
     * item_certification_list.
     */
    class CertificationHolder extends RecyclerView.ViewHolder {
        ImageView logo, statusIcon;
        TextView nameView, descView, statusText;
        RelativeLayout statusBg;
        View divider;

        public CertificationHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.verify_icon);
            nameView = itemView.findViewById(R.id.verify_name);
            descView = itemView.findViewById(R.id.verify_desc);

            statusBg = itemView.findViewById(R.id.verify_status_bg);
            statusIcon = itemView.findViewById(R.id.verify_status_icon);
            statusText = itemView.findViewById(R.id.verify_status_text);

            divider = itemView.findViewById(R.id.verify_line);
        }
    }
}
