/*
 * Shows VOMaterialShop entries in a list, one activity_shop_list_item row per shop with its name,
 * address and distance. The ArrayAdapter superclass holds the list and serves getItem, while
 * getView inflates or recycles a row through a ViewHolder tag and fills its three text views.
 * convert formats a millisecond timestamp as month-day hour:minute text.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOMaterialShop;
import com.melravik.app.util.ExiugeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShopListAdapter extends ArrayAdapter<VOMaterialShop> {
    private static final String TAG = "ArtcleListAdapter";
    protected static final int DIALOG_UPDATE = 10000;
    private View view = null;
    Context mContext;
    List<VOMaterialShop> list;
    LayoutInflater infalter;
     
    /***构造函数***/
    public ShopListAdapter(Context context, List<VOMaterialShop> list, boolean _isVideo) {
        // Resource id 0 is passed because getView inflates its own layout and never relies on the
        // superclass's default view creation.
        super(context, 0, list);     
        mContext = context;
        this.list = list;
        infalter = LayoutInflater.from(mContext);
    } 
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
        // getItem reads from the list passed to the superclass constructor.
        final VOMaterialShop model = getItem(position);
        // A new row is inflated and its views are cached in the tag; a recycled row reuses the
        // cached holder.
        if (convertView == null) {
            //参数1定义项Item的布局
            convertView = infalter.inflate(R.layout.activity_shop_list_item, null);
            holder = new ViewHolder();
            holder.textview_title = (TextView) convertView.findViewById(R.id.textview_title);
            holder.textview_summary = (TextView) convertView.findViewById(R.id.textview_summary);
            
            holder.textview_status = (TextView) convertView.findViewById(R.id.textview_status);
            
            convertView.setTag(holder);//绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag();//取出ViewHolder对象
        }

        //设置TextView显示的内容，即我们存放在动太数组中的数据
        holder.textview_title.setText(model.name);
        holder.textview_summary.setText(model.address);
        holder.textview_status.setText(ExiugeUtil.m2km(model.distance)+"km");

        return convertView;
    }
    
   /***
    * 时间毫秒转字符串
    * @param mill
    * @return
    */
    public String convert(long mill) {
        // Uses the device's default time zone and locale with the "MM-dd HH:mm" pattern; any
        // exception is printed and the empty string is returned.
        Date date = new Date(mill);
        String strs = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            strs = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strs;
    }
    
    /** ViewHolder **/
    static class ViewHolder {
    	TextView textview_title;
        TextView textview_summary;
        TextView textview_status;
    }

}
