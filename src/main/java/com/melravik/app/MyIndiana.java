/*
 * Shows the user's account record list with two tabs, all (type -1) and over (type 1). The
 * intent's type extra picks the pay value and the title. loadData pages requests through
 * ApiClient, and ListLoadHandler receives each reply with the tab type it was for. Both adapters
 * are built on the same items list, and switching tabs either reloads page 1 or just swaps the
 * adapter.
 */
package com.melravik.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melravik.app.adapter.AllRecordAdapter;
import com.melravik.app.adapter.OverRecordAdapter;
import com.melravik.app.model.VOAccountDetail;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class MyIndiana extends CommonActivity implements View.OnClickListener {

    private Button allButton;

    private String payType;

    private Button overButton;

    private ArrayList<VOAccountDetail> items = new ArrayList<VOAccountDetail>();

    PullToRefreshListView listView;

    AllRecordAdapter allAdapter;

    OverRecordAdapter overAdapter;

    private ImageView backButton;

    private int currentPage;

    protected int totalPage;

    /**
     * -1 selects the all tab and 1 the over tab; the screen starts on all.
     */
    int selectedType = -1;

    boolean loading;

    private View overTab;

    private View allTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_indiana);
        titleButton = (Button) findViewById(R.id.title);
        initView();
    }

    private void initView() {

        String type = getIntent().getStringExtra("type");

        // "indiana" and "kadou" set the pay value and the title; any other value leaves payType
        // null and the default title unchanged.
        if (type.equals("indiana")) {
            payType = "账户";
            setTitleText(getString(R.string.my_indiana_title));
        } else if (type.equals("kadou")) {
            setTitleText(getString(R.string.my_kadou_title));
            payType = "福分";
        }

        allButton = (Button) findViewById(R.id.button_all);
        overButton = (Button) findViewById(R.id.button_over);

        overTab = findViewById(R.id.title_layout_2);
        allTab = findViewById(R.id.title_layout_1);

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
        listView.setRefreshing(true);

        allButton.setOnClickListener(this);
        overButton.setOnClickListener(this);


        listView.setOnRefreshListener(new IndianaRefreshListener(this));

        // Both adapters share items and start with the colour #9BCD9B; onClick recolours both of
        // them together.
        allAdapter = new AllRecordAdapter(this, items, Color.parseColor("#9BCD9B"));
        overAdapter = new OverRecordAdapter(this, items, Color.parseColor("#9BCD9B"));

        allAdapter.type = type;
        overAdapter.type = type;

        initEmptyView(listView.getRefreshableView());

        listView.setAdapter(allAdapter);

        backButton = (ImageView) findViewById(R.id.button_back);
        backButton.setOnClickListener(new IndianaCloseClickListener(this));

        // First load with option 1: currentPage and totalPage both start at 0, so this requests
        // page 1.
        loadData(1, selectedType);
    }

    public void refresh() {
        listView.setRefreshing(true);
    }

    /**
     * Resets paging before choosing a path: if the tab's adapter is empty it requests page 1,
     * otherwise it shows that adapter with no request. Both adapters read the same items list.
     */
    private void selectTab(int type) {

        currentPage = 1;
        totalPage = 0;

        selectedType = type;
        if (type == -1) {
            if (allAdapter.isEmpty()) {
                loadData(0, type);
            } else {
                listView.setAdapter(allAdapter);
            }
        } else {
            if (overAdapter.isEmpty()) {
                loadData(0, type);
            } else {
                listView.setAdapter(overAdapter);
            }
        }
    }

    /**
     * Option 1 advances unless totalPage is known and reached (totalPage 2 with currentPage 2
     * returns and clears loading); option 0 restarts at 1. The type goes out as text, e.g. "-1"
     * for all, with 20 rows per page.
     */
    void loadData(int option, int type) {

        loading = true;


        if (option == 1) {
            if (totalPage != 0 && currentPage >= totalPage) {
                loading = false;
                return;
            }
            currentPage++;
        } else if (option == 0) {
            currentPage = 1;
        }

        VOUser vo = new VOUser();
        vo.uid = Prefs.getString(this, "user.uid");
        vo.pay = payType;
        vo.currentPage = currentPage + "";
        vo.maxShowPage = "20";
        vo.type = type + "";
        vo.initModelUid(context);

        String json = new Gson().toJson(vo);

        try {
            ApiClient.getInstance(this).getMemberAccountDetail(json, new ListLoadHandler(this, type));
        } catch (UnsupportedEncodingException e) {
            loading = false;
            Logger.error("MyIndiana", "传递的JSon格式不对， json=" + new Gson().toJson(vo));
            e.printStackTrace();
        }
    }

    /**
     * Each tab button sets both button backgrounds, shows only its own header layout and recolours
     * both adapters (#9BCD9B for all, #ff0000 for over) before selectTab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_all:
                allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left);
                overButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
                allAdapter.setColor(Color.parseColor("#9BCD9B"));
                overAdapter.setColor(Color.parseColor("#9BCD9B"));

                allTab.setVisibility(View.VISIBLE);
                overTab.setVisibility(View.GONE);

                selectTab(-1);
                break;
            case R.id.button_over:

                allTab.setVisibility(View.GONE);
                overTab.setVisibility(View.VISIBLE);

                allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
                overButton.setBackgroundResource(R.drawable.duobaorecord_btn_right);

                allAdapter.setColor(Color.parseColor("#ff0000"));
                overAdapter.setColor(Color.parseColor("#ff0000"));

                selectTab(1);
                break;
        }

    }

}
