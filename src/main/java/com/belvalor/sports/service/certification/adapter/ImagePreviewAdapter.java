/*
 * Displays a list of image paths as thumbnails and opens a single-image zoom page when one is
 * tapped. Paths are appended with addPaths and removed with clear, and each call is followed by a
 * full rebind. On a tap, the thumbnail's on-screen size and window position travel with the path
 * in an ImageInfo, so the zoom page knows where the image started. The context must be a
 * BaseActivity, because both binding and tapping cast it to one.
 */
package com.belvalor.sports.service.certification.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.imagepicker.activity.ImageZoomSingleActivity;
import com.belvalor.sports.service.imagepicker.model.ImageInfo;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.PreviewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> paths;

    public ImagePreviewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        paths = new ArrayList<>();
    }

    /**
     * Appends to the current paths and keeps duplicates; an empty list still triggers a full
     * rebind.
     */
    public void addPaths(List<String> list) {
        paths.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        paths.clear();
        notifyDataSetChanged();
    }

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_certificateion_image, parent, false);
        return new PreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PreviewHolder holder, final int position) {
        final String path = paths.get(position);
        // This cast makes binding throw ClassCastException if the adapter was built with a context
        // that is not a BaseActivity.
        ImageLoader.getInstance().displayImage((BaseActivity) context, path, holder.imageView, 0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ImageInfo info = new ImageInfo();
                info.bigImageUrl = path;
                // Size and location are read at tap time, after layout, so they match the
                // thumbnail as currently drawn. getLocationInWindow writes x into the first array
                // element and y into the second.
                info.imageViewHeight = holder.imageView.getHeight();
                info.imageViewWidth = holder.imageView.getWidth();
                int[] ints = new int[2];
                holder.imageView.getLocationInWindow(ints);
                info.imageViewX = ints[0];
                info.imageViewY = ints[1];
                bundle.putSerializable("imageInfo", info);

                Intent intent = new Intent(context, ImageZoomSingleActivity.class);
                intent.putExtras(bundle);
                // Calling overridePendingTransition(0, 0) right after startActivity turns off the
                // default window animation for this launch.
                context.startActivity(intent);
                ((BaseActivity) context).overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class PreviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public PreviewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.certificate_image_item);
        }
    }
}
