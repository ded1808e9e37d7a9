/*
 * Shows the detail of one share-order record, which the starting Intent passes as a serialized
 * VOShaiDanRecord. onCreate looks up every view and registers this activity as the click listener
 * for the avatar, the username and test_lucky. It then fills the views through one of two binders.
 * Each binder loads the avatar with Glide, writes the labels, splits sd_photolist into the
 * record's image_url_list and hands that list to a grid adapter. onClick reads the same type field
 * to choose which id it forwards to the personal home page or the product detail screen.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.adapter.ShaiDanImageGridAdapter;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.util.DateUtils;
import com.melravik.app.widget.HeadImageTransformation;
import com.zhaisoft.lib.utils.PreferenceUtils;

/**
 * 晒单详情
 */

public class Activity_ShaiDanDetail_new extends CommonActivity {
    /**
     * Set once in onCreate; onClick reads it again for ids, and the binders overwrite its
     * image_url_list.
     */
    private VOShaiDanRecord shaiDanRecord;
    private GridView gridView;
    private LinearLayout imgsLayout;
    private TextView testLuckyView,contentView,timeJiexiaoView,luckyNumberView,renciView,qihaoView,titleView,shaidanTime,username,pTitleView;
    private ImageView iconHead;
    /**
     * Avatar address last given to Glide: either derived from sd_photo or read from the "user.img"
     * preference.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__shaidan_detail_new);


        setTitle("晒单详情");

        iconHead = (ImageView) findViewById(R.id.icon_head);
        // Avatar, username and test_lucky clicks all arrive in onClick below, so any view
        // registered here needs a matching case there.
        iconHead.setOnClickListener(this);
        username = (TextView) findViewById(R.id.username);
        username.setOnClickListener(this);
        shaidanTime = (TextView) findViewById(R.id.shaidan_time);
        titleView = (TextView) findViewById(R.id.title);
        qihaoView = (TextView) findViewById(R.id.qihao);
        renciView = (TextView) findViewById(R.id.renci);
        luckyNumberView = (TextView) findViewById(R.id.lucky_number);
        timeJiexiaoView = (TextView) findViewById(R.id.time_jiexiao);
        contentView = (TextView) findViewById(R.id.text_content);
        testLuckyView = (TextView) findViewById(R.id.test_lucky);
        testLuckyView.setOnClickListener(this);
        pTitleView = (TextView) findViewById(R.id.p_title);
        imgsLayout = (LinearLayout) findViewById(R.id.imgs_layout);
        gridView = (GridView) findViewById(R.id.listview_item_gridview);

        // The sender must store the record under VOShaiDanRecord's fully qualified class name;
        // type is read right after without a check, so the record has to be present.
        shaiDanRecord = (VOShaiDanRecord) getIntent().getExtras().getSerializable(VOShaiDanRecord.class.getName());

        // type picks the binding. "0" uses the sd_* fields and "1" uses the record owner's
        // fields. Any other value binds nothing and leaves the layout defaults.
        if (shaiDanRecord.type.equals("0")){
            bindShopRecord();
        }else if(shaiDanRecord.type.equals("1")){
            bindUserRecord();
        }


    }

    /**
     * Binding for type "0": the avatar comes from sd_photo, the name from sd_username, the period
     * from sd_qishu and the entry count from gonumber.
     */
    private void bindShopRecord(){
        if (shaiDanRecord.sd_photo.contains("http://") || shaiDanRecord.sd_photo.contains("https://")){
            imageUrl=shaiDanRecord.sd_photo;
        }else {
            imageUrl= AppConfig.IMAGE_BASE_URL + shaiDanRecord.sd_photo;
        }
        // Glide is bound to the application context, so the load does not follow this activity's
        // lifecycle; loading shows the loading drawable and a failure shows noimage.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(imageUrl)
                .fitCenter()
                .placeholder(R.drawable.loading)
                .error(R.drawable.noimage)
                .dontAnimate()
                .transform(new HeadImageTransformation(this))
                .into(iconHead);
        username.setText(shaiDanRecord.sd_username);
        shaidanTime.setText(DateUtils.formatDate(shaiDanRecord.sd_time));
        titleView.setText(shaiDanRecord.sd_title);
        // The product title may carry HTML markup, so it is rendered through Html.fromHtml rather
        // than shown raw.
        pTitleView.setText(Html.fromHtml(shaiDanRecord.title));
        qihaoView.setText("期        号：" + shaiDanRecord.sd_qishu);
        renciView.setText("本期参与：参与" + shaiDanRecord.gonumber + "人次");
        luckyNumberView.setText("幸运号码：" + shaiDanRecord.huode);
        timeJiexiaoView.setText("揭晓时间：" + DateUtils.formatDateTime(shaiDanRecord.q_end_time));

        // Cleared first so that rebinding never appends a second copy of the images to the list
        // carried by the record.
        shaiDanRecord.image_url_list.clear();
        contentView.setText(shaiDanRecord.sd_content);
        // 晒单图片以";"分隔
        String image_url = shaiDanRecord.sd_photolist;
        if (image_url != null&&!image_url.equals("")){
            imgsLayout.setVisibility(View.VISIBLE);
            // Example: "a.jpg;;b.jpg;" splits into a.jpg, an empty string and b.jpg (the trailing
            // empty part is dropped by split), and the length check below skips the empty one,
            // leaving two images; a value of only ";" shows the layout with an empty grid.
            String[] image_str = image_url.split(";");
            for (int i = 0; i < image_str.length; i++) {
                String str = image_str[i];
                if (str.length()>0){
                    shaiDanRecord.image_url_list.add(str);
                }
            }
        }else {
            imgsLayout.setVisibility(View.GONE);
        }

        if(gridView!=null){
            // The adapter gets the record's own list, not a copy, so any later change to
            // image_url_list shows up in this grid.
            ShaiDanImageGridAdapter adapter=new ShaiDanImageGridAdapter(Activity_ShaiDanDetail_new.this,shaiDanRecord.image_url_list);
            gridView.setAdapter(adapter);
        }
        gridView.setFocusable(false);
    }
    /**
     * Binding for type "1": the avatar comes from the locally stored "user.img" preference instead
     * of the record, the name from username, the period from qishu and the count from
     * canyu_renshu; the rest matches bindShopRecord.
     */
    private void bindUserRecord(){
        imageUrl= PreferenceUtils.getString(this, "user.img");
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(imageUrl)
                .fitCenter()
                .placeholder(R.drawable.loading)
                .error(R.drawable.noimage)
                .dontAnimate()
                .transform(new HeadImageTransformation(this))
                .into(iconHead);
        username.setText(shaiDanRecord.username);
        shaidanTime.setText(DateUtils.formatDate(shaiDanRecord.sd_time));
        titleView.setText(shaiDanRecord.sd_title);
        pTitleView.setText(Html.fromHtml(shaiDanRecord.title));
        // Html.fromHtml collapses runs of plain spaces, so the label is padded with &nbsp;
        // entities to line up with the other labels.
        qihaoView.setText(Html.fromHtml("期&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;号：" + shaiDanRecord.qishu));
        renciView.setText("本期参与：参与" + shaiDanRecord.canyu_renshu + "人次");
        luckyNumberView.setText("幸运号码：" + shaiDanRecord.huode);
        timeJiexiaoView.setText("揭晓时间：" + DateUtils.formatDateTime(shaiDanRecord.q_end_time));

        shaiDanRecord.image_url_list.clear();
        contentView.setText(shaiDanRecord.sd_content);
        // 晒单图片以";"分隔
        String image_url = shaiDanRecord.sd_photolist;
        if (image_url != null&&!image_url.equals("")){
            imgsLayout.setVisibility(View.VISIBLE);
            String[] image_str = image_url.split(";");
            for (int i = 0; i < image_str.length; i++) {
                String str = image_str[i];
                if (str.length()>0){
                    shaiDanRecord.image_url_list.add(str);
                }
            }
        }else {
            imgsLayout.setVisibility(View.GONE);
        }

        if(gridView!=null){
            ShaiDanImageGridAdapter adapter=new ShaiDanImageGridAdapter(Activity_ShaiDanDetail_new.this,shaiDanRecord.image_url_list);
            gridView.setAdapter(adapter);
        }
        gridView.setFocusable(false);
    }

    /**
     * Username and avatar both open the personal home page with a "uid" extra (sd_userid for type
     * "0", q_uid for "1"); test_lucky opens the product detail with a "sid" from sd_shopsid or
     * sid. For any other type the screen still opens, but without that extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.username:
                Intent intent1=new Intent(this,Activity_PersonalHomePage.class);
                //Activity_PersonalHomePage
                if (shaiDanRecord.type.equals("0")){
                    intent1.putExtra("uid",shaiDanRecord.sd_userid);
                }else if (shaiDanRecord.type.equals("1")){
                    intent1.putExtra("uid",shaiDanRecord.q_uid);
                }
                startActivity(intent1);
                break;
            case R.id.icon_head:
                Intent intent2=new Intent(this,Activity_PersonalHomePage.class);
                //Activity_PersonalHomePage
                if (shaiDanRecord.type.equals("0")){
                    intent2.putExtra("uid",shaiDanRecord.sd_userid);
                }else if (shaiDanRecord.type.equals("1")){
                    intent2.putExtra("uid",shaiDanRecord.q_uid);
                }
                startActivity(intent2);
                break;
            case R.id.test_lucky:
                Intent intent3=new Intent(this,Activity_ProductDetail.class);
                Bundle bundle3=new Bundle();
                if (shaiDanRecord.type.equals("0")){
                    bundle3.putSerializable("sid",shaiDanRecord.sd_shopsid);
                }else if (shaiDanRecord.type.equals("1")){
                    bundle3.putSerializable("sid",shaiDanRecord.sid);
                }
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            default:
                break;
        }
        // Runs after every click, including those that just started a screen here, so the
        // superclass still sees each click.
        super.onClick(v);
    }
}
