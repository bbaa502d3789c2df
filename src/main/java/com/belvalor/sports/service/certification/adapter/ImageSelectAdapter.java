/*
 * Holds the image slots of a form, keyed by row index, where an empty string marks the slot that
 * shows the add-image placeholder. The hosting screen fills slots with putImage, hears taps
 * through OnItemClickListener, and can read the live map returned by getImages. Binding shows
 * either the stored image or the placeholder. A long press on a filled slot deletes that image and
 * rebuilds the map with a blank slot put back.
 */
package com.belvalor.sports.service.certification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvalor.sports.service.R;
import com.belvalor.sports.service.base.BaseActivity;
import com.belvalor.sports.service.imagepicker.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.SelectHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Maps row index to image path. Rows are looked up by position, so the keys are expected to
     * run from 0 to size-1; a row whose key is missing or empty draws the placeholder.
     */
    private Map<Integer, String> images;

    /**
     * The map's size just before a long-press removal; it decides where the blank slot goes when
     * the map is rebuilt.
     */
    private int lastCount;

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public ImageSelectAdapter(Context context) {
        this.context = context;
        images = new HashMap<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces any path already stored at that index; the row count grows only when the key is
     * new.
     */
    public void putImage(int index, String imagePath) {
        images.put(index, imagePath);
        notifyDataSetChanged();
    }

    public void clearImages() {
        images.clear();
        notifyDataSetChanged();
    }

    public void removeImage(int index) {
        images.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map rather than a copy, so any change made through it appears only
     * after the next notify.
     */
    public Map<Integer, String> getImages() {
        return images;
    }

    @Override
    public SelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_certificateion_image, parent, false);
        return new SelectHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectHolder holder, int position) {
        final String path = images.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the listener reports the holder's
                // current row rather than the position it was bound at.
                if (clickListener != null)
                    clickListener.onItemClick(holder.getAdapterPosition());
            }
        });

        if (!TextUtils.isEmpty(path)) {
            ImageLoader.getInstance().displayImage((BaseActivity) context, images.get(holder.getAdapterPosition()), holder.imageView, 0);
        } else {
            holder.imageView.setImageResource(R.mipmap.add_image);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the placeholder returns false, leaving the event unconsumed.
                if (TextUtils.isEmpty(images.get(holder.getAdapterPosition())))
                    return false;

                // Whether a blank slot existed has to be recorded before the removal and the clear
                // below change the map.
                boolean hasBlank = images.containsValue("");

                lastCount = images.size();
                images.remove(holder.getAdapterPosition());

                // Re-index the remaining images, skipping blank "add" slots
                Map<Integer, String> tempMap = new HashMap<>();
                int i = 0;
                // Non-empty paths are copied under the running counter i; blank entries are
                // skipped but still advance i. Example: with three images and no blank, a long
                // press on one leaves two paths, which get keys 0 and 1.
                for (Map.Entry<Integer, String> entry : images.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue()))
                        tempMap.put(i, entry.getValue());
                    i++;
                }

                images.clear();

                // Put the blank "add" slot back before restoring the images
                if (lastCount == 3) {
                    // With three slots before the removal, the blank goes at index 1 if one
                    // existed and at index 2 otherwise. In the example above, slot 2 becomes the
                    // blank and putAll restores keys 0 and 1, which leaves three rows.
                    if (hasBlank) {
                        images.put(lastCount - 2, "");
                    } else {
                        images.put(lastCount - 1, "");
                    }

                    images.putAll(tempMap);
                } else if (lastCount == 2) {
                    images.put(0, "");
                } else {
                    images.put(0, "");
                }

                // A full rebind is needed because the keys shifted, so any row's path may have
                // changed.
                notifyDataSetChanged();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class SelectHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public SelectHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.certificate_image_item);
        }
    }
}
