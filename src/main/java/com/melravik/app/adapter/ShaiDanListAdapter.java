/*
 * Binds VOShaiDanRecord items to rows built from duobao_shaidan_listview_item, recycling rows
 * through ViewHolder tags. For each row, getView writes the poster's name or a masked mobile
 * number, the HTML title, issue and content, the time and the counters. It also loads the poster
 * image through the shared Universal Image Loader singleton, and rebuilds the record's
 * image_url_list from sd_photolist to feed a nested ShaiDanImageGridAdapter. Tapping the name or
 * the image opens Activity_PersonalHomePage with the record's sd_userid. When a row is bound near
 * the end of the ListView, getView calls ScrollToLastCallBack so the owner can load more.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.Activity_PersonalHomePage;
import com.melravik.app.R;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.util.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zhai.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单列表适配器
 */
public class ShaiDanListAdapter extends BaseAdapter {

    private static final String TAG = "ShaiDanListAdapter";
    /**
     * Shared by every getView call and reassigned to the row currently being bound.
     */
    private ViewHolder       holder;
    private List<VOShaiDanRecord>                list;
    private Context                     context;
    
    private ScrollToLastCallBack mScrollToLastCallBack =null;
    /**
     * getView reads its last visible position for the load-more check, so it must not be null.
     */
    private ListView mListView =null;
    
    int index =0;

    //构造函数
    public ShaiDanListAdapter(Context context,ListView _listview,List<VOShaiDanRecord> list, ScrollToLastCallBack scrollToLastCallBack) {
        
        // The caller's list is kept by reference; a null list is replaced by an empty one so that
        // getCount returns 0.
        this.list = list;
        this.context = context;
        this.mScrollToLastCallBack = scrollToLastCallBack;
        this.mListView = _listview;
        
        if(null==list){
            this.list = new ArrayList<VOShaiDanRecord>() ;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VOShaiDanRecord model = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.duobao_shaidan_listview_item, null);
            holder.text_username = (TextView) convertView.findViewById(R.id.text_username);
            holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
            holder.text_qishu = (TextView) convertView.findViewById(R.id.text_qishu);
            holder.text_content = (TextView) convertView.findViewById(R.id.text_content);
            holder.text_time = (TextView) convertView.findViewById(R.id.text_time);
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            holder.button_star = (Button) convertView.findViewById(R.id.button_star);
            holder.button_comment = (Button) convertView.findViewById(R.id.button_comment); 
            
            
            holder.gridView = (GridView) convertView.findViewById(R.id.listview_item_gridview);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        if(model!=null){
            // An empty sd_username falls back to the mobile number with its middle hidden: the
            // first three characters, four asterisks, then everything from index 7, so
            // "12345678901" shows as "123****8901". A mobile shorter than 7 characters throws
            // StringIndexOutOfBoundsException.
            if(!model.sd_username.equals("")){
                holder.text_username.setText(model.sd_username);
            }else{
                holder.text_username.setText(model.sd_mobile.substring(0,3)+"****"+model.sd_mobile.substring(7));
            }
        }
        // The listener is rebuilt on every bind so that a recycled view opens the homepage of the
        // current record's sd_userid.
        holder.text_username.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_PersonalHomePage.class);
                intent.putExtra("uid", model.sd_userid);
                context.startActivity(intent);
            }});
        holder.text_title.setText(Html.fromHtml(model.sd_title));
        holder.text_qishu.setText(Html.fromHtml("("+"第"+model.sd_qishu+"期晒单)&nbsp;"+model.title));
        holder.text_time.setText(DateUtil.ms2DateString(model.sd_time));
        
        holder.text_content.setText(Html.fromHtml(model.sd_content));
        holder.button_star.setText(model.sd_zhan+"人羡慕嫉妒恨");
        holder.button_comment.setText(Html.fromHtml("<string>"+model.sd_ping+"</string>条评论"));
        
        String mImageUrl = "http://shop.example/statics/uploads/"+list.get(position).sd_photo;
        LogUtil.w(TAG, "image.url="+mImageUrl);

        // The loader singleton is initialized once with a two-thread pool; later binds skip this
        // block.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context) 
            .threadPoolSize(2) 
            .build(); 
            ImageLoader.getInstance().init(config); 
        }
        
        // Rounds corners with a 200-pixel radius; resetViewBeforeLoading clears the recycled row's
        // previous image before the new one arrives.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .displayer(new RoundedBitmapDisplayer(200))
        .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
        ImageLoader.getInstance().displayImage(mImageUrl, holder.imageview, options);
        
        holder.imageview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_PersonalHomePage.class);
                intent.putExtra("uid", model.sd_userid);
                context.startActivity(intent);
            }});
        
        
        // 解析以分号分隔的晒单图片列表
        String sd_photolist  = null;
        String[] arrays = null;
        String string = null;
        
        // Cleared first because the same model is bound again each time its row scrolls into view,
        // and without this each bind would append the photos again. For example, "a.jpg;;b.jpg;"
        // splits into a.jpg, an empty string and b.jpg (split drops the trailing empty piece), and
        // the empty entry is skipped, leaving two URLs.
        model.image_url_list.clear();
        sd_photolist = model.sd_photolist;
        if(sd_photolist!=null&&!sd_photolist.equals("")){
            arrays = sd_photolist.split(";");
            for(int i=0;i<arrays.length;i++){
                string = arrays[i];
                if(string.length()>0){
                    model.image_url_list.add(string);
                }
            }
        }
        
        if(list!=null)
        {
            if(holder.gridView!=null){
                // A new ShaiDanImageGridAdapter is built on every bind from the list just rebuilt.
                ShaiDanImageGridAdapter gridViewAdapter = new ShaiDanImageGridAdapter(context,model.image_url_list);
                holder.gridView.setAdapter(gridViewAdapter);
            }
        }
        
        //最后一个position的时候进行回调 加载更多
        int end =mListView.getLastVisiblePosition();
        
        // Fires when the last visible position is within two of the count: with 20 rows, an end of
        // 18, 19 or 20 triggers it. Because the check runs inside getView, each row bound in that
        // state calls back again with its own position.
        if ((getCount()-2) <= end && end <= getCount()) {
            //加载更多
            this.mScrollToLastCallBack.onScrollToLast(position);
        }
        
        return convertView;
    }
    
    /**
     * 回调更新UI
     */
    public interface ScrollToLastCallBack {

        public void onScrollToLast(Integer position);
    }

    /**
     * Caches one row's child views in its tag so that recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        TextView text_username;//发帖人
        TextView text_title;
        TextView text_qishu;//第几期
        TextView text_content;
        TextView text_time;//分享时间点
        ImageView imageview;
        Button button_star;
        Button button_comment;
        
        GridView gridView;
        
        ArrayList<String> image_urls = new ArrayList<String>();
    }

}
