/*
 * RecyclerView adapter that shows local image files, given as path strings, in R.layout.item_photo
 * cells. onCreateViewHolder inflates a cell, and PhotoViewHolder hides that cell's selection view.
 * onBindViewHolder loads the file with Glide and attaches a PhotoClickListener built from this
 * adapter and the bound position.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melravik.app.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /**
     * The empty list is replaced by the constructor's argument, which the adapter keeps rather
     * than copies.
     */
    ArrayList<String> paths = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public PhotoAdapter(Context context, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the cell use the RecyclerView's layout
        // params; RecyclerView attaches the cell itself.
        View itemView = inflater.inflate(R.layout.item_photo, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        String path = paths.get(position);
        // Each path becomes a file URI. Glide shows the loading drawable first, then a thumbnail
        // at 10% size, then the full image, and noimage if loading fails.
        Glide.with(context)
                .load(Uri.fromFile(new File(path)))
                .centerCrop()
                .thumbnail(0.1f)
                .placeholder(R.drawable.loading)
                .error(R.drawable.noimage)
                .into(holder.photoView);
        // A new listener is created on every bind, so it always carries the position this holder
        // was last bound to.
        holder.photoView.setOnClickListener(new PhotoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private View selectedView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            // The selection overlay starts hidden; nothing in this adapter shows it.
            selectedView.setVisibility(View.GONE);
        }
    }
}
