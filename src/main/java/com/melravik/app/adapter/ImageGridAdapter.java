/*
 * Shows VOImage_Back thumbnails in a GridView and waits until scrolling stops before loading them
 * over the network. getView only draws a cached bitmap or a placeholder, and tags each ImageView
 * with its URL. The scroll listener records the visible range and loads it on the first onScroll
 * that has visible items and again each time scrolling goes idle. While scrolling, it pauses the
 * ImageLoader.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.melravik.app.R;
import com.melravik.app.asyncimageloader.ImageLoader;
import com.melravik.app.model.VOImage_Back;
import com.zhaisoft.lib.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends ArrayAdapter implements AbsListView.OnScrollListener {

	/**
	 * Stays true until the first onScroll that reports visible items, which triggers the first
	 * load.
	 */
	private boolean firstLoad;
	private ImageLoader imageLoader;
	private Context context;
	/**
	 * Holds the visible range from the latest onScroll; it is read when scrolling goes idle.
	 */
	private int firstVisible;
	private int visibleCount;
	private GridView gridView;
	private static final String tag = null;
	List<VOImage_Back> items = new ArrayList();
	private AbsListView.LayoutParams layoutParams;  
	LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getImage(position);
	}

	public ImageGridAdapter(Context ctx,GridView gridView,List<VOImage_Back>list) {  
        super(ctx, 0, list);
        firstLoad = true;
        this.context = ctx;
        items = list;
        if(items == null){
        	items=new ArrayList<VOImage_Back>();
        }
        inflater = LayoutInflater.from(ctx);
        imageLoader = new ImageLoader(ctx);
        this.gridView = gridView;
        // The adapter sets itself as the grid's scroll listener, which replaces any listener set
        // earlier.
        this.gridView.setOnScrollListener(this);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			loadVisibleImages(firstVisible, visibleCount);
		}else{
			pauseLoading();
		}		
	}

	public VOImage_Back getImage(int index){
		return items.get(index);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
		//当第一次加载视图的时候，第一次触发此方法，获取了第一条数据，需要和滚动时的进行区分
		if(firstLoad && visibleCount > 0){
			loadVisibleImages(firstVisible, visibleCount);
			firstLoad = false;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String mImageUrl = items.get(position).img_small;
		Logger.info(tag,("mImageUrl=" + mImageUrl));  
        ImageView mImageView;  
        if (convertView == null) {  
            mImageView = new ImageView(context);  
        } else {  
            mImageView = (ImageView) convertView;  
        }  
        // Each cell is given the full column width and a fixed height of 300 pixels.
        layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
        mImageView.setLayoutParams(layoutParams);  
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);  
        // Check the cache first: if bitmap is in cache reuse it.  
        mImageView.setTag(mImageUrl);  
        Bitmap bitmap = imageLoader.getCachedBitmap(mImageUrl.replaceAll("[^\\w]", "")); 	
        if (bitmap != null) {  
			mImageView.setImageBitmap(bitmap); 
		}else{
			mImageView.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.ic_empty));
		}		
        return mImageView;  
	}
	
	private void loadVisibleImages(int start, int count) {  
        // Covers positions start to start+count-1; e.g. start 4 with count 6 covers 4 to 9.
        for (int i = start; i < start + count; i++) {//i为 序号位置对应  
            String mImageUrl = items.get(i).img_small;  
            Logger.debug(tag,( "mImageUrl=" + mImageUrl));
        	ImageView imageView = (ImageView) gridView.findViewWithTag(mImageUrl);  
            // A non-null return is drawn at once, otherwise the placeholder is shown;
            // ImageLoadCallback receives the view found by its tag.
            Bitmap bitmap = imageLoader.loadBitmap(mImageUrl, new ImageLoadCallback(this, imageView));//加载当前可视位置的图片
            if (bitmap != null) {  
        		imageView.setImageBitmap(bitmap); 
    		}else{
    			imageView.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.ic_empty));
    		}
        }  
    }  
	/**
	 * Called for every scroll state other than idle, so loading stops while the user drags or
	 * flings.
	 */
	public void pauseLoading(){
		imageLoader.pause();
	}
}
