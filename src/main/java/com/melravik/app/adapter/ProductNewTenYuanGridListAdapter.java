/*
 * Binds a list of VOProduct items to grid cells built from tab1_index_grid_item, recycling cells
 * through ViewHolder tags. For each cell, getView fills in the title, the totals and a percentage
 * progress bar from the model's numeric strings, and sets the image_tenyuan badge from
 * increasing_price. It then starts an asynchronous image load through the shared Universal Image
 * Loader singleton, initializing that singleton on first use. The add-to-cart button calls
 * addCartDb, which inserts one row through a short-lived CartDao, shows an animated LoadToast and
 * broadcasts a cart-update action. computeSampleSize and its helper derive a bitmap sample size
 * from decoded bounds and two limits.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melravik.app.CommonActivity;
import com.melravik.app.R;
import com.melravik.app.database.CartDao;
import com.melravik.app.database.DataBaseHelper;
import com.melravik.app.model.VOProduct;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zhai.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

public class ProductNewTenYuanGridListAdapter extends BaseAdapter {

    private static final String TAG = "ProductNewTenYuanGridListAdapter";
    /**
     * Shared by every getView call and reassigned to the current cell's holder at the start of
     * each bind, so it only refers to the row being bound at that moment.
     */
    private ViewHolder       holder;
    private List<VOProduct>                list;
    private Context                     context;
    /**
     * Created lazily on the first addCartDb call and then kept for the adapter's lifetime.
     */
    DataBaseHelper mDataBaseHelper;
    
    private ScrollToLastCallBack mScrollToLastCallBack =null;
    
    private  GridViewWithHeaderAndFooter mGridViewWithHeaderAndFooter;//GridView

    /**
     * 构造函数-ProductNewTenYuanGridListAdapter
     * @param context
     * @param _mGridViewWithHeaderAndFooter
     * @param list
     */
    public ProductNewTenYuanGridListAdapter(Context context,GridViewWithHeaderAndFooter _mGridViewWithHeaderAndFooter,List<VOProduct> list, ScrollToLastCallBack scrollToLastCallBack) {
        
        // The caller's list is kept by reference, not copied, so items the caller adds later
        // appear after notifyDataSetChanged.
        this.list = list;
        this.context = context;
        this.mScrollToLastCallBack = scrollToLastCallBack;
        this.mGridViewWithHeaderAndFooter = _mGridViewWithHeaderAndFooter;
        // A null list is replaced by an empty one so that getCount returns 0 instead of throwing.
        if(null==list){
            this.list = new ArrayList<VOProduct>() ;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VOProduct model = list.get(position);
        // A new cell is inflated and its child views are looked up once, then cached in the tag; a
        // recycled cell reuses the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tab1_index_grid_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.text_zongxu = (TextView) convertView.findViewById(R.id.text_zongxu);
            holder.text_zongcanyu = (TextView) convertView.findViewById(R.id.text_zongcanyu);
            holder.text_shengyu = (TextView) convertView.findViewById(R.id.text_shengyu);
            holder.text_jindu = (TextView) convertView.findViewById(R.id.text_jindu);
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            holder.progressBar1 = (ProgressBar) convertView.findViewById(R.id.progressBar1);
            holder.button_addcart = (ImageButton) convertView.findViewById(R.id.button_addcart);
            
            holder.image_tenyuan = (ImageView) convertView.findViewById(R.id.image_tenyuan);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Only "1" and "10" change the badge; any other value leaves whatever visibility the
        // recycled cell had, and a null increasing_price throws NullPointerException.
        if(model.increasing_price.equals("1")){
        	//1元夺宝
        	holder.image_tenyuan.setVisibility(View.GONE);
        }else if(model.increasing_price.equals("10")){
        	//10元夺宝
        	holder.image_tenyuan.setVisibility(View.VISIBLE);
        }
        
        // Shows the issue number in parentheses followed by the product title, parsed as HTML so
        // that markup in the title is rendered.
        holder.text.setText(Html.fromHtml("("+"第"+list.get(position).qishu+"期"+")"+list.get(position).title));
        
        holder.text = (TextView) convertView.findViewById(R.id.text);
        holder.text_zongxu.setText("总需:" + model.zong_renshu + "人次");
        holder.text_zongcanyu.setText(Html.fromHtml("<font color='#16bcfa'> " + model.canyu_renshu + "</font>人参与"));
        holder.text_shengyu.setText(Html.fromHtml("剩余:<font color = '#16bcfa'>" + model.shengyu_renshu + "</font>"));
        // zong_renshu and canyu_renshu must be integer strings. Integer.parseInt throws
        // NumberFormatException on anything else, including an empty string.
        holder.progressBar1.setMax(Integer.parseInt(model.zong_renshu));
        holder.progressBar1.setProgress(Integer.parseInt(model.canyu_renshu));
        // The participants-to-total ratio is computed in double: canyu_renshu 30 and zong_renshu
        // 120 give 0.25, which the "##%" pattern multiplies by 100 and shows as 25%. A zong_renshu
        // of 0 gives an infinite or NaN ratio rather than an exception, because the division is
        // floating point.
        double jindu = Double.valueOf(model.canyu_renshu) / Integer.parseInt(model.zong_renshu);
        DecimalFormat df = new DecimalFormat("##%");
        holder.text_jindu.setText(Html.fromHtml("开奖进度:&nbsp;&nbsp;<font color = '#ff0000'>" + df.format(jindu) + "</font>"));
        // A new listener is set on each bind, so a recycled button always adds the model at its
        // current position.
        holder.button_addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加入购物车数据库
                addCartDb(model);
            }
        });
        
        String mImageUrl = "http://shop.example/statics/uploads/"+list.get(position).thumb;
        LogUtil.w(TAG, "image.url="+mImageUrl);

        

        // The image loader is a process-wide singleton; it is initialized once with a two-thread
        // pool, and later binds skip this block.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context) 
            .threadPoolSize(2) 
            .build(); 
            ImageLoader.getInstance().init(config); 
        }
        
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true; 
        // No bitmap has been decoded into opts, so outWidth and outHeight are 0. The helper's
        // lowerBound is ceil(sqrt(0)) = 0 and is returned because minSideLength is -1, and
        // computeSampleSize then rounds 0 up to 1.
        opts.inSampleSize = computeSampleSize(opts, -1, 540*540);//计算后的为1
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;     
        opts.inInputShareable = true;
        opts.inDither=false;			//Disable Dithering mode 
        opts.inPurgeable=true;			//Tell to gc that whether it needs free memory, the Bitmap can be cleared 
        opts.inTempStorage=new byte[16 * 16 * 64];	//Allocate some temporal memory for decoding 
        
        // Shows imgloading while fetching and noimage for an empty URI or a failed load, fades the
        // result in over 1000 ms, caches in memory and on disk, and decodes as RGB_565, which uses
        // half the memory per pixel of ARGB_8888.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.imgloading).showImageForEmptyUri(R.drawable.noimage).showImageOnFail(R.drawable.noimage)
        .displayer(new FadeInBitmapDisplayer(1000))
        .resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
        // The load runs asynchronously, and the loader tracks requests per ImageView, so a
        // recycled view that is rebound switches to the newer URL.
        ImageLoader.getInstance().displayImage(mImageUrl, holder.imageview, options);
        
        return convertView;
    }
    
    /**
     * 回调更新UI
     */
    public interface ScrollToLastCallBack {

        public void onScrollToLast(Integer position);
    }

    /**
     * Caches one cell's child views in its tag so that recycled cells skip the findViewById
     * lookups.
     */
    private static class ViewHolder {
        TextView text;
        TextView text_zongxu;
        TextView text2;
        TextView text_zongcanyu;
        TextView text3;
        TextView text_shengyu;
        TextView text4;
        TextView text_jindu;
        ProgressBar progressBar1;
        ImageView imageview;
        ImageButton button_addcart;
        
        ImageView image_tenyuan;
    }

    /** 
     * 计算sampleSize 
     *  
     * @param options 
     * @param minSideLength 
     * @param maxNumOfPixels 
     * @return 
     */  
    public static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels){  
          
        // An initialSize of 8 or less is rounded up to the next power of two (3 becomes 4, 8 stays
        // 8). Larger values are rounded up to a multiple of 8 (10 becomes 16, 17 becomes 24).
        int initialSize = computeInitialSampleSize(options, minSideLength,maxNumOfPixels);  
          
        int roundedSize;  
        if (initialSize <= 8) {  
            roundedSize = 1;  
            while (roundedSize < initialSize) {  
                roundedSize <<= 1;  
            }  
        } else {  
            roundedSize = (initialSize + 7) / 8 * 8;  
        }  
          
        return roundedSize;  
    }  
      
    /**
     * lowerBound is the smallest factor that brings the pixel count under maxNumOfPixels: a
     * 1080x1920 image with 540*540 = 291600 gives sqrt(7.11) ≈ 2.67, rounded up to 3, which
     * computeSampleSize turns into 4. upperBound is the largest factor that keeps both sides at
     * least minSideLength, or 128 when that limit is -1.
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {  
        double w = options.outWidth;  
        double h = options.outHeight;  
          
        int lowerBound = (maxNumOfPixels == -1) ? 1 :(int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));  
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(  
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));  
          
        // When the two limits do not overlap, the pixel cap wins.
        if (upperBound < lowerBound) {  
            // return the larger one when there is no overlapping zone.  
            return lowerBound;  
        }  
        
        // With both limits at -1 no scaling is requested; otherwise a given side limit takes
        // precedence over the pixel cap.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {  
            return 1;  
        } else if (minSideLength == -1) {  
            return lowerBound;  
        } else {  
            return upperBound;  
        }  
    } 
    
    
    /**
     * 添加到清单
     *
     * @param model 
     *         产品Model
     */
    private void addCartDb(VOProduct model ){
        
        //初始化 DataBaseHelper
        if(mDataBaseHelper == null){
            mDataBaseHelper = new DataBaseHelper(context);
        }
        // A DAO is opened for every add and closed after the insert. pid, money, canyu_renshu,
        // zong_renshu, qishu, sid and increasing_price must all parse as int, or the insert never runs.
        CartDao mCartDao = new CartDao(context);
        // The DAO has to be opened before insertData runs, and the finally block closes it even
        // when a field fails to parse.
        mCartDao.open();
        try {
            //数据库操作，插入数据
            long id = mCartDao.insertData(Integer.parseInt(model.pid), model.thumb, model.title,
                    Integer.parseInt(model.money), Integer.parseInt(model.canyu_renshu),
                    (int) (System.currentTimeMillis()), Integer.parseInt(model.zong_renshu),
                    Integer.parseInt(model.qishu), Integer.parseInt(model.sid), 1,Integer.parseInt(model.increasing_price));
            // The success toast appears only after insertData has returned.
            showToastCool("添加到清单成功");
        } finally {
            // The update broadcast is sent after the DAO closes; a parse exception propagates past
            // it, so a failed add sends no broadcast.
            mCartDao.close();
        }
        
        //发送广播
        sendBroadCastUpdateCart();
    }
    
    /**
     * 错误提示
     * @param message
     */
    public void showToast(String message) {
        //自定义Toast布局文件
        View toastlayout = LayoutInflater.from(context).inflate(R.layout.toast_z, null);
        // Builds a custom-view toast: the toast_z layout supplies TextViewInfo, which gets white
        // text, and the toast is centred on screen.
        Toast toast = new Toast(context);

        toast.setView(toastlayout);
        
        TextView tv = (TextView) toastlayout.findViewById(R.id.TextViewInfo);
        tv.setTextColor(Color.WHITE);
        tv.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    } 
    
    public void showToastCool(final String message) {

        // context must be a CommonActivity or this cast throws ClassCastException. The LoadToast
        // is attached to the activity's content view and moved down by half of that view's current
        // height.
        ViewGroup mViewGroup =(ViewGroup)((CommonActivity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        final LoadToast toastView = new LoadToast(context,mViewGroup);
        toastView.setText(message)
                .setTextColor(Color.BLACK)
                .setBackgroundColor(Color.argb(177, 255, 212, 0))
                .setTranslationY(mViewGroup.getHeight()/2)
                .show();
        
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the UI thread; after 1000 ms the toast switches to its success state.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                toastView.success();
            }
        }, 1000);
    }
    
    /**
     * 出错提示
     * @param message
     */
    public void showToastError(String message) {
        // Delegates to showToast, so errors use the same centred custom layout.
        showToast(message);
    }
    
    /**
     * 发送广播，更新购物车数字
     */
    public void sendBroadCastUpdateCart(){
        // The intent carries only this action string with no extras, and any receiver registered
        // for the same action gets it.
        Intent intent=new Intent("com.zhai.broadcast.cart.update"); 
        context.sendBroadcast(intent);
    }

}
