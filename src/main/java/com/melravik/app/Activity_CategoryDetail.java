/*
 * Shows a paged grid of products for one category or search term, with pull-to-refresh, a category
 * picker opened from the title and a cart icon with a count badge in the toolbar. onCreate reads
 * the category id, search text and category list from the launching Intent and wires up the grid,
 * adapter and listeners, and onResume starts a refresh and a background reload each time. loadPage
 * turns currentPage, cateId and searchText into a JSON request and sends it through ApiClient to
 * one of two list endpoints. It shares the loading flag and currentPage with the response
 * handlers. The cart badge is built in onCreate and only attached to the toolbar later in
 * onCreateOptionsMenu.
 */
package com.melravik.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.adapter.ProductGridAdapter2;
import com.melravik.app.adapter.ProductGridAdapter2.ProductCallback;
import com.melravik.app.fragment.Activity_Cart;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOCate;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.melravik.app.widget.CategoryPicker;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melravik.app.widget.PullToRefreshGridView;
import com.zhaisoft.lib.utils.Logger;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_CategoryDetail  extends CommonActivity implements
        ProductCallback {
     PullToRefreshGridView refreshGrid;
     ProductGridAdapter2 productAdapter;
    private GridViewWithHeaderAndFooter gridView;
     Toolbar toolbar2;
     TextView titleView;
     FrameLayout cartContainer;
     /**
      * All four load-state counters are set back to zero together in resetAndLoad, just before the
      * loader thread starts.
      */
     int loadState, loadStateA, loadStateB, loadStateC;
     /**
      * One-based page index. loadPage sets it to 1 in mode 0 and moves it forward by one in mode
      * 1.
      */
     int currentPage = 1;
     /**
      * loadPage sets this to true on entry and clears it itself only on the paths where it sends
      * no request.
      */
     boolean loading = false;
     CategoryPicker categoryPopup;
     /**
      * Zero means the page count is not known yet, and loadPage then lets mode 1 advance without
      * checking an upper limit.
      */
     int totalPages = 0;
     TextView cartBadge;
    private final int requestCodeFirst = 0x11111;
    private final int requestCodeSecond = 0x11112;
     List<VOProduct> products = new ArrayList<VOProduct>();

    Handler handler4 = new CategoryDetailHandler(this);
     /**
      * Together with an empty searchText, the default "0" makes loadPage use the ten-money shop
      * endpoint instead of the general shop list.
      */
     String cateId = "0";
    private List<VOCate> categories;
    String searchText = "";

    @Override
    protected void onDestroy() {
        Activity_Tab.fromClearTop = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Each resume shows the spinner and runs the refresh listener by hand, then reload also
        // starts the background loader, so both paths run on every return to this screen.
        refreshGrid.setRefreshing(true);
        // the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
        new ProductListRefreshListener(this).onPullDownToRefresh(refreshGrid);
        reload();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        toolbar2 = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.category_detail_title);
        setSupportActionBar(toolbar2);// 需要先setContentView
        styleToolbarTitle(toolbar2);
        // The action bar title is left empty so that only the custom titleView shows the category
        // name.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleView.setText("分类详情");
        Intent intent = getIntent();
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("title")))
                getSupportActionBar().setTitle("");

            // This is set even when the extra is missing, so a null title replaces the default
            // text set just above.
            titleView.setText(intent.getStringExtra("title"));
            if (!TextUtils.isEmpty(intent.getStringExtra("cateid")))
                cateId = intent.getStringExtra("cateid");
            if (!TextUtils.isEmpty(intent.getStringExtra("searchText")))
                searchText = intent.getStringExtra("searchText");
            // Unchecked cast of the serialised extra. If no list was passed this is null, and it
            // goes to the CategoryPicker as it is.
            categories = (List<VOCate>) intent
                    .getSerializableExtra("category_list");
            titleView.setText(intent.getStringExtra("title"));
            categoryPopup = new CategoryPicker(Activity_CategoryDetail.this,
                    categories, new CategorySelectListener(this));
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // first or the arrow would have zero size.
            Drawable dw = getResources().getDrawable(R.drawable.arrow_down);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, dw, null);
            titleView.setCompoundDrawablePadding(12);

            titleView.setOnClickListener(new FilterToggleListener(this));
        }

        // The badge is created here rather than in a layout because onCreateOptionsMenu later adds
        // it on top of the cart icon in the menu's action view.
        cartBadge = new TextView(this);

        cartBadge.setBackgroundResource(R.drawable.common_badget_bg);

        cartBadge.setMaxWidth(60);
        cartBadge.setMinimumWidth(25);
        cartBadge.setMaxHeight(35);
        cartBadge.setTextSize(8);

        cartBadge.setTextColor(Color.WHITE);
        cartBadge.setGravity(Gravity.CENTER);
        // defaultTabIndex must be empty or a numeric string because it is parsed here. Counts over
        // 999 show as "999+", so 1200 becomes "999+".
        cartBadge
                .setText(!TextUtils.isEmpty(Activity_Tab.defaultTabIndex)
                        && Integer.parseInt(Activity_Tab.defaultTabIndex) > 999 ? "999+"
                        : Activity_Tab.defaultTabIndex);
        cartBadge.setPadding(10, 0, 10, 8);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;

        cartBadge.setLayoutParams(params);

        // An empty or "0" count hides the badge with GONE. showShortToast uses INVISIBLE for the
        // same values.
        if (Activity_Tab.defaultTabIndex.equals("")
                || Activity_Tab.defaultTabIndex.equals("0")) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
        }
        refreshGrid = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
        // The inner grid, not the pull-to-refresh wrapper, receives the empty view and the
        // adapter.
        gridView = (GridViewWithHeaderAndFooter) refreshGrid.getRefreshableView();

        initEmptyView(gridView);

        // Only the pull-down gesture at the top is enabled. There is no pull-up gesture at the end
        // of the grid.
        refreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        refreshGrid.setScrollAnimationInterpolator(new AccelerateDecelerateInterpolator());
        // The adapter gets two callbacks: this CategoryDetailCallback in its constructor, and the
        // activity itself, as a ProductCallback, through setCallback.
        CategoryDetailCallback callback = new CategoryDetailCallback(this);
        productAdapter = new ProductGridAdapter2(this, gridView, products,
                callback);
        productAdapter.setCallback(this);
        refreshGrid.setOnRefreshListener(new ProductListRefreshListener(
                this));

        // 设置默认的状态
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("空");

        gridView.setAdapter(productAdapter);

        refreshGrid.setOnItemClickListener(new ProductItemClickListener(this));
    }

    /**
     * 处理顶部菜单，呼出cart
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cart_menu, menu);
        // The cart menu item's action view is a FrameLayout. The icon is added first and the badge
        // second, so the badge is drawn over the icon's top-right corner.
        cartContainer = (FrameLayout) menu.findItem(R.id.cart_action)
                .getActionView();
        cartContainer.setPadding(5, 5, 25, 5);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView iv = new ImageView(this);
        iv.setLayoutParams(params);

        iv.setImageResource(R.drawable.tab_cart_single);

        cartContainer.addView(iv);

        params.gravity = Gravity.RIGHT | Gravity.TOP;

        // The badge created in onCreate is attached here, so its text and visibility must already
        // have been set by then.
        cartContainer.addView(cartBadge, params);

        cartContainer.setOnClickListener(new CategoryDetailCartListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 重新加载
     */
    public void reload() {
        resetAndLoad();
    }

    private void resetAndLoad() {
        // The chained assignment zeroes all four counters before the CategoryDetailLoader runnable
        // is handed to a new thread, away from the UI thread.
        loadState = loadStateA = loadStateB = loadStateC = 0;
        new Thread(new CategoryDetailLoader(this)).start();
    }

    @Override
    public void onActionClick() {
        startActivity(new Intent(this, Activity_Cart.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes an open category picker, but super still runs, so the default back
        // handling also takes place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopup != null && categoryPopup.isShowing()) {
                categoryPopup.dismiss();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReload() {
        // Does the same as the start of onResume but does not also call reload.
        refreshGrid.setRefreshing(true);
        new ProductListRefreshListener(this).onPullDownToRefresh(refreshGrid);

    }

    /**
     * Mode 1 asks for the next page and mode 0 for the first page. Any other mode re-requests
     * currentPage unchanged. For example, with totalPages 3, mode 1 moves page 2 to 3, but at page
     * 3 it clears loading and returns without a request. With totalPages 0 it always advances.
     */
    void loadPage(final int mode) {
        loading = true;
        if (mode == 1) {
            if (totalPages == 0 || currentPage < totalPages) {
                currentPage++;
            } else {
                loading = false;
                return;

            }
        } else if (mode == 0) {
            currentPage = 1;
        }

        VOProduct_Re vo = new VOProduct_Re();
        // Page number and page size are sent as strings, with 20 products per page.
        vo.currentPage = currentPage + "";
        vo.maxShowPage = "20";
        // order "2" is also the field's default, so this branch changes only cateId. With a null
        // cateId the request keeps an empty cateId.
        if (cateId != null) {
            vo.order = "2";
            vo.cateId = cateId;
        }
        vo.title = searchText;
        vo.initModelNoUid(this);
        String json = new Gson().toJson(vo);
        Log.e("777", "request:" + json);

        try {
            // Category "0" with no search text goes to getTenMoneyShopList with
            // ProductPageJsonHandler. Anything else goes to getShopList with
            // CategoryDetailJsonHandler. Both handlers receive the mode.
            if(cateId.equals("0") && TextUtils.isEmpty(searchText))
            {
                ApiClient.getInstance(this).getTenMoneyShopList(json,
                        new ProductPageJsonHandler(this, mode));
            }else {
                ApiClient.getInstance(this).getShopList(json,
                        new CategoryDetailJsonHandler(this, mode));
            }
        } catch (UnsupportedEncodingException e) {
            Logger.log("Activity_TenYuan", "传递的JSon格式不对， json="
                    + new Gson().toJson(vo));
            // No request went out, so the flag is cleared here.
            loading = false;
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this updates only the cart badge. Any value other than "0" or "" is shown
     * as given, without the 999+ cap used in onCreate, so "1200" shows as 1200. line must not be
     * null.
     */
    public void showShortToast(String line) {

        if (!line.equals("0") && !line.equals("")) {
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.INVISIBLE);
        }
        cartBadge.setText("" + line);
    }

    /**
     * Request body for loadPage. Gson serialises these three fields together with the VOBase
     * fields filled by initModelNoUid.
     */
    public class VOProduct_Re extends VOBase implements Serializable {
        public String order = "2";
        public String cateId = "";
        public String title = "";
        private static final long serialVersionUID = 7385205893273927040L;

    }
}
