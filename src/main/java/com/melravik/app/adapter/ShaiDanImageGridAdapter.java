/*
 * Fills a grid with one ImageView per image address, each filling the column width at 90 dp tall
 * and center-cropped. getView reuses the recycled ImageView when it is given one. Glide then loads
 * the address after AppConfig.getImageUrl turns it into a full URL, showing the loading drawable
 * while it waits and noimage if the load fails.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单图片宫格：每格一张图片，地址可为完整 URL 或图片服务器上的路径。
 */
public class ShaiDanImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> imageUrls;

    public ShaiDanImageGridAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 90)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        String url = imageUrls.get(position);
        // Glide is bound to the application context rather than the activity, so these loads do
        // not follow the activity's lifecycle.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(AppConfig.getImageUrl(url))
                .placeholder(R.drawable.loading).error(R.drawable.noimage).dontAnimate().into(imageView);
        return imageView;
    }
}
