/*
 * Shows the detail of one draw for a product passed as a Serializable extra keyed by the VOProduct
 * class name. A "state" extra picks which of three layouts is visible: "1" shows the winner and
 * reveal time, "2" shows participation progress, and "3" shows the waiting layout. The product
 * name and image are filled in for every state.
 */
package com.melravik.app;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOProduct;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_DuoBaoXiangQing extends CommonActivity {

    private LinearLayout winnerLayout;
    private TextView winnerName;
    private TextView revealTime;    //揭晓时间
    private LinearLayout ongoingLayout;
    private ProgressBar progressBar;
    private TextView totalText;
    private TextView joinedText;
    private TextView remainingText;
    private ImageView productImage;
    private TextView productName;
    private LinearLayout waitingLayout;
    private  String  state;
    private VOProduct product=new VOProduct();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duo_bao_xiang_qing);
        product = (VOProduct) getIntent().getSerializableExtra(VOProduct.class.getName());
        state=getIntent().getStringExtra("state");
        winnerLayout= (LinearLayout) findViewById(R.id.linearLayout_yijiexiao);
        winnerName= (TextView) findViewById(R.id.text_huodezhe);
        revealTime= (TextView) findViewById(R.id.text_jiexiaotime);
        ongoingLayout= (LinearLayout) findViewById(R.id.linearLayout_jinxinzhong);
        progressBar= (ProgressBar) findViewById(R.id.progressBar);
        totalText= (TextView) findViewById(R.id.text_zongxu);
        joinedText= (TextView) findViewById(R.id.text_zongcanyu);
        remainingText= (TextView) findViewById(R.id.text_sheyurenshu);
        productImage= (ImageView) findViewById(R.id.imageview_product);
        productName= (TextView) findViewById(R.id.text_productname);
        waitingLayout= (LinearLayout) findViewById(R.id.linearLayout_panduan);
        // state must not be null. A value other than "1", "2" or "3" leaves all three layouts as
        // the XML defines them.
        if(state.equals("1")){
            winnerLayout.setVisibility(View.VISIBLE);
            winnerName.setText(Html.fromHtml("获得者："+"<font color = \"#3385ff\">" + product.q_user_name + "</font>"));
            StringBuffer date =new StringBuffer();
            // The end time is turned into milliseconds for Date. With a dot, the dot is removed,
            // so "1234567890.123" becomes 1234567890123. Without a dot, three zeros are appended,
            // treating the value as whole seconds. The dot form matches milliseconds only with
            // exactly three decimals.
            String time =product.q_end_time.toString();
            if(time.contains(".")){
                date.append(time.replace(".", ""));
            }else{
                date.append(time).append("000");
            }
            Date mydate = new Date(Long.parseLong(date.toString()));
            // The pattern has no zone set, so the time is shown in the device's default time zone.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = sf.format(mydate);
            revealTime.setText("揭晓时间："+time);
            ongoingLayout.setVisibility(View.GONE);
            waitingLayout.setVisibility(View.GONE);
        }else if(state.equals("2")){
            winnerLayout.setVisibility(View.GONE);
            ongoingLayout.setVisibility(View.VISIBLE);
            totalText.setText("总需:"+product.zong_renshu);
            joinedText.setText(product.canyu_renshu+"参与");
            remainingText.setText("剩余："+product.shengyu_renshu);
            // Both counts must be integer strings. For example, a total of 100 with 40 joined
            // fills the bar to 40 percent. The remaining count is shown as received, not computed.
            progressBar.setMax(Integer.parseInt(product.zong_renshu));
            progressBar.setProgress(Integer.parseInt(product.canyu_renshu));
            waitingLayout.setVisibility(View.GONE);
        }else if(state.equals("3")){
            winnerLayout.setVisibility(View.GONE);
            ongoingLayout.setVisibility(View.GONE);
            waitingLayout.setVisibility(View.VISIBLE);
        }
        // Joining the Spanned returned by Html.fromHtml to a String keeps only its plain text, so
        // the title's tags are stripped and no styling is kept.
        productName.setText("第("+product.qishu+")"+"期"+ Html.fromHtml(product.title));
       loadImage(product.thumb,productImage);

    }

    private void loadImage(String url,ImageView imageView)
    {

        if (!url.contains("http://") && !url.contains("https://")){
            url = AppConfig.IMAGE_BASE_URL+ url;
        }
        Glide.with(BaseApplication.getInstance()
                .getApplicationContext()).load(url)
                .fitCenter()
                .placeholder(R.drawable.loading)
                .dontAnimate()
                .into(imageView);
    }
}
