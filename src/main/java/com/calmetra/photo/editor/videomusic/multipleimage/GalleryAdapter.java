/*
 * Backs the picker grid: it holds its own list of ImageItem, filled by setItems, and binds each
 * cell to a thumbnail loaded from the item's file path. Selection lives on the ImageItem, not the
 * view, so toggleSelection flips that flag and updates the clicked cell's mark, and
 * getSelectedItems later collects the flagged items. The select mark shows only when multi-select
 * mode was on when the cell was created.
 */
package com.calmetra.photo.editor.videomusic.multipleimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.image.to.videos.pro.R;

import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {
    public GalleryAdapter(Context context, ImageLoader imageLoader) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imageLoader = imageLoader;
    }

    /**
     * Owned list, never reassigned; setItems replaces its contents.
     */
    private ArrayList<ImageItem> items = new ArrayList<ImageItem>();

    /**
     * Read only when a cell is first inflated, so it must be set before the grid creates any rows.
     */
    public final void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;

        if (convertView == null) {
            row = inflater.inflate(R.layout.gallery_item, null);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView) row.findViewById(R.id.imgQueue);
            holder.selectedMark = (ImageView) row.findViewById(R.id.imgQueueMultiSelected);

            if (multiSelectMode) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.thumbnail.setTag(position);

        final ViewHolder finalHolder = holder;
        try {
            // Each bind starts a load for the current item, so a recycled cell gets the new
            // thumbnail.
            imageLoader.displayImage("file://" + items.get(position).path, new ImageViewAware(holder.thumbnail), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // placeholder while the thumbnail loads
                    finalHolder.thumbnail.setImageResource(R.drawable.ic_launcher);
                    super.onLoadingStarted(imageUri, view);
                }
            });

            if (multiSelectMode) {
                // The mark's selected state is restored from the item, since the recycled cell may
                // have shown a different image.
                holder.selectedMark.setSelected(items.get(position).selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

    /**
     * Scans in list order, so the result keeps grid order; with nothing picked it is empty.
     */
    public final ArrayList<ImageItem> getSelectedItems() {
        ArrayList<ImageItem> list = new ArrayList<ImageItem>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    public final void setItems(ArrayList<ImageItem> items) {
        try {
            // Clearing first means a failure in addAll leaves the grid empty rather than mixed;
            // the grid is notified either way.
            this.items.clear();
            this.items.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    private boolean multiSelectMode;

    private LayoutInflater inflater;
    private Context context;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getImage(position);
    }

    public final ImageItem getImage(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final class ViewHolder {
        ImageView thumbnail;
        ImageView selectedMark;
    }

    /**
     * view must be a cell made by getView, since its tag supplies the holder whose mark is
     * updated.
     */
    public final void toggleSelection(View view, int position) {
        if (items.get(position).selected) {
            items.get(position).selected = false;
        } else {
            items.get(position).selected = true;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.selectedMark.setSelected(items.get(position).selected);
    }

    ImageLoader imageLoader;
}
