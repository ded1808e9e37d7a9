/*
 * Hosts the app's main five-tab screen: a TabHost whose tabs are kept in step with a pager of
 * fragments through TabsAdapter, with tab titles and icons taken from loaded tab configs when
 * exactly five exist and from built-in defaults otherwise. onCreate sets up the toolbar, starts
 * the download service, handles a view link, builds the tabs, posts a delayed task, registers two
 * broadcast receivers and registers the device when no user id is stored. onResume and onNewIntent
 * then pick a tab from the intent's "flag" or "index" extras or its flags. setupTabs must run
 * after tabHost.setup() and after TabsAdapter exists, because it adds tabs through the adapter and
 * reads the indicator views that createTabIndicator collects. The back key exits on its second
 * press.
 */
package com.melravik.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.config.AppConfig;
import com.melravik.app.fragment.Activity_Cart;
import com.melravik.app.fragment.Activity_Discovery;
import com.melravik.app.fragment.Activity_Tab1;
import com.melravik.app.fragment.Activity_Tab2;
import com.melravik.app.fragment.Activity_Tab4;
import com.melravik.app.model.VODevice;
import com.melravik.app.model.VOTabConfig;
import com.melravik.app.model.VOTabMenu;
import com.melravik.app.net.ApiClient;
import com.melravik.app.net.HttpHelper;
import com.melravik.app.util.ExiugeUtil;
import com.melravik.app.util.FileUtils;
import com.melravik.app.util.ScreenUtil;
import com.melravik.app.widget.MyViewPager;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class Activity_Tab extends CommonActivity {

    int tabIndex = 0;

    /**
     * Set once from the wall clock when the instance is constructed.
     */
    long startTime = System.currentTimeMillis();

    TabHost tabHost;

    List<LinearLayout> tabViews;

    TabsAdapter tabsAdapter;

    MyViewPager pager;

    private MenuItem settingMenuItem;

    /**
     * Read by onCreateOptionsMenu as the settings icon's bottom margin; this class only reads it,
     * so it is 0 until something assigns it.
     */
    int bottomMargin;

    /**
     * Kept in fields so unregisterReceivers can unregister the same instances that
     * registerReceivers created.
     */
    BroadcastReceiver tabGoReceiver;
    BroadcastReceiver cartCountReceiver;

    TextView cartCountView;

    /**
     * Default title, icon selector and fragment class per tab; list index equals tab position,
     * filled in setupTabs.
     */
    List<VOTabMenu> tabMenus;

    public static String defaultTabIndex = "0";

    /**
     * Static, so the value survives across instances and is visible to other classes; this class
     * only ever sets it to true, in onNewIntent.
     */
    public static boolean fromClearTop = false;

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so a "flag" extra put on the intent by setIntent
        // in onNewIntent is applied here.
        selectTabFromIntent();

    }

    /**
     * Reads the "flag" string extra as a zero-based tab index; for example "2" selects the third
     * tab. Nothing happens when the extra is absent or empty.
     */
    private void selectTabFromIntent() {
        try {
            Intent tIntent = getIntent();
            if ( tIntent != null ) {
                String pIndex = tIntent.getStringExtra( "flag" );
                if ( pIndex != null && !TextUtils.isEmpty( pIndex ) ) {
                    if ( tabHost != null ) {
                        tabHost.setCurrentTab( Integer.parseInt( pIndex ) );
                        // The extra is removed only after a tab is set, so later onResume calls
                        // keep whatever tab the user has moved to since.
                        tIntent.removeExtra( "flag" );
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /** Opens the page that a melravik:// link names, whether it starts this screen or reaches it running. */
    private void dispatchLink(Intent intent1) {
        // Only ACTION_VIEW intents carry a link; launcher and other intents pass through with no
        // effect.
        if ( Intent.ACTION_VIEW.equals(intent1.getAction()) ) {
            Uri uri2 = intent1.getData();
            if ( uri2 != null ) {
                // The "type" query parameter picks the target: "activity" opens
                // Activity_SuperXianShi with an empty bundle, "web" opens Activity_WebView; any
                // other or missing type does nothing.
                String type = uri2.getQueryParameter("type");
                if ( "activity".equals(type) ) {
                    // 超级限时购

                    Intent intent3 = new Intent(Activity_Tab.this, Activity_SuperXianShi.class);
                    Bundle bundle2 = new Bundle();

                    intent3.putExtras(bundle2);


                    startActivity(intent3);
                } else if ( "web".equals(type) ) {
                    // Null when the link has no "_url" parameter; it is passed on as the "url"
                    // extra unchanged.
                    String url = uri2.getQueryParameter("_url");

                    Intent intent3 = new Intent(Activity_Tab.this, Activity_WebView.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("url", url);
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent in onResume and below sees this intent's extras
        // rather than the launching one's.
        setIntent(intent);
        dispatchLink(intent);

        // A bit test, so the branch runs whenever FLAG_ACTIVITY_CLEAR_TOP is among the flags: the
        // first tab is shown, and the pay record screen opens when the extras hold MYRECORD_FLAG
        // set to true.
        if( (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 ){
            tabHost.setCurrentTab(0);
            fromClearTop = true;

            Boolean fromMyRecord = intent.getExtras() != null ? intent.getExtras().getBoolean("MYRECORD_FLAG", false) : false;
            if( fromMyRecord ){
                startActivity(new Intent(this, Activity_MyCloudPayRecond.class));
            }
        }
        else if( intent.getFlags() == 444 ){
            tabHost.setCurrentTab(4);
        }
        // The "index" extra is one-based: "3" selects tab 2. With extras but no "index" key,
        // getString gives null, parseInt throws NumberFormatException and it is caught. Because
        // this runs last, a valid index overrides the tab chosen by the flag branches above.
        try{
            if(getIntent().getExtras()!=null){
                int index = Integer.parseInt(getIntent().getExtras().getString("index"));
                tabHost.setCurrentTab(index-1);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }


    /**
     * true makes the search view visible; false makes it invisible but keeps its space in the
     * toolbar.
     */
    public void setSearchViewVisible(boolean flag) {
        ((SearchView)toolbar.findViewById(R.id.search_view)).setVisibility(flag ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * No argument shows the view: true keeps its space invisible, false removes it from the layout
     * with GONE.
     */
    public void setSearchViewHidden(boolean flag) {
        ((SearchView)toolbar.findViewById(R.id.search_view)).setVisibility(flag ? View.INVISIBLE : View.GONE);
    }

    /**
     * Builds the settings action as an icon placed inside the item's FrameLayout action view;
     * clicks on the frame go to TabSettingsClickListener rather than onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activitry_setting, menu);

        FrameLayout frameLayout = (FrameLayout) menu.findItem(R.id.action_setting).getActionView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 10;
        params.bottomMargin = this.bottomMargin;

        ImageView imageView = new ImageView(this);
        params.gravity = Gravity.CENTER_VERTICAL;

        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.tab_more_normal);
        frameLayout.addView(imageView, params);

        frameLayout.setOnClickListener(new TabSettingsClickListener(this));

        // Kept so setSettingMenuVisible can toggle it later; the item starts hidden.
        settingMenuItem = menu.findItem(R.id.action_setting);
        settingMenuItem.setVisible(false);

        return true;
    }

    public void setSettingMenuVisible(boolean visible) {
        // The null check covers calls made before the options menu exists, such as the one in
        // onCreate, which runs before onCreateOptionsMenu.
        if ( settingMenuItem != null ) {
            settingMenuItem.setVisible(visible);
        }
    }

    /**
     * In logo mode the text argument is ignored and the logo address comes from preferences; an
     * empty or missing address loads the bundled logo, and a failed load falls back to the same
     * drawable.
     */
    public void setTitleOrLogo(boolean isLogo, String text) {
        AppCompatTextView indexTitle = (AppCompatTextView)toolbar.findViewById(R.id.textview_index_title);
        AppCompatImageView indexImg = (AppCompatImageView)toolbar.findViewById(R.id.imageview_logo);
        String logo = Prefs.readString(this, "voApplication.app_home_icon");
        if ( isLogo) {
            indexTitle.setVisibility(View.GONE);
            indexImg.setVisibility(View.VISIBLE);
            if ( TextUtils.isEmpty(logo) ) {
                Picasso.with(this).load(R.drawable.logo)
                        .placeholder(R.drawable.logo).error(R.drawable.logo).into(indexImg);
            } else {
                Picasso.with(this).load(logo)
                        .placeholder(R.drawable.logo).error(R.drawable.logo).into(indexImg);
            }
        } else {
            // Title mode hides the logo view and shows the given text.
            indexTitle.setText(text);
            indexTitle.setVisibility(View.VISIBLE);
            indexImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        setSwipeEnabled(false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The listener gets this activity so it can react to later toolbar layout passes.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(Activity_Tab.this));
        setSupportActionBar(toolbar);
        styleToolbarTitle(toolbar);

        getSupportActionBar().setTitle("幸运星");
        // Hides the toolbar's default title view so only the custom title or logo shows, although
        // the action bar title stays enabled below.
        findTitleTextView().setVisibility(View.GONE);
        // The string is not used because isLogo is true.
        setTitleOrLogo(true, "不需要值");
        setSearchViewHidden(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setIcon(com.melravik.app.R.drawable.icon_category);

        // settingMenuItem is still null at this point, so this call changes nothing; the menu item
        // is hidden when it is created.
        setSettingMenuVisible(false);

//获取分类的控件Button
        View categoryBtn = toolbar.getChildAt(4);
        // Assumes the toolbar has at least five children after the icon and title set above;
        // getChildAt returns null for a missing index and setPadding would then throw.
        categoryBtn.setPadding(30, 20, 30, 20);

        // Logs each toolbar child in order, which shows what sits at index 4.
        for( int i=0;i<toolbar.getChildCount();i++ ){
            Logger.log("Activity_Home", toolbar.getChildAt(i).toString());
        }
        categoryBtn.setOnClickListener(new TabCategoryClickListener(Activity_Tab.this));

        // 开始启动
        AppConfig.appStarted = true;

        // 启动下载服务
        Intent intent = new Intent(this, ServiceDownloadManager.class);
        // The download service receives "network_type" set to "wifi" in its extras.
        Bundle bundle = new Bundle();
        bundle.putString("network_type", "wifi");
        intent.putExtras(bundle);
        startService(intent);

        // Dispatch URI
        dispatchLink(getIntent());

        //初始化数据
        tabViews = new ArrayList<>();

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found by id needs setup() before any tab is added in setupTabs.
        tabHost.setup();

        pager = (MyViewPager) findViewById(R.id.pager);


        // A limit of 4 on each side of the current page keeps all five tab fragments alive once
        // created.
        pager.setOffscreenPageLimit(4);
        // The adapter installs itself as the pager's adapter and the tab host's change listener,
        // so it must exist before setupTabs adds tabs through it.
        tabsAdapter = new TabsAdapter(Activity_Tab.this, tabHost, pager);
        setupTabs();
        // Tab tags are the tab titles, so the title saved in onSaveInstanceState picks the same
        // tab again.
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab")); //set the tab as per the saved state
        }

        // Runs the task after 5000 ms on the handler this activity uses.
        handler.postDelayed(new TabUpdateTask(this), 5000);

        // 注册receiver
        registerReceivers();

        // Runs on a separate thread so its work does not hold up onCreate.
        new Thread(new TabUserIpTask(this)).start();
        // 发送设备识别信息
        if ( Prefs.getString(Prefs.getPrefs(this), "user.uid", "").equals("") ) {
            // Only when "user.uid" is missing or empty from preferences is the device registered.
            registerDevice();
        }
    }

    // 注册信鸽推送并启动推送服务
    public static void registerXgPush(Context context, String deviceToken) {
        // The application context is used for push registration and the service start, so neither
        // holds on to the caller.
        Context context2 = context.getApplicationContext();
        XGPushManager.registerPush(context2,deviceToken);
        Intent service = new Intent(context2, XGPushService.class);
        context.getApplicationContext().startService(service);
    }

    /**
     * Sends the device uuid and the UMENG_CHANNEL manifest meta-data as JSON through
     * ApiClient.addChannel; the reply goes to TabHomeResponseHandler.
     */
    private void registerDevice() {
        VODevice device = new VODevice();
        device.uuid = ScreenUtil.getUuid(Activity_Tab.this);
        device.register_channel = ExiugeUtil.getMetaData(Activity_Tab.this, "UMENG_CHANNEL");

        String json = new Gson().toJson(device);
        try {
            ApiClient.getInstance(Activity_Tab.this).addChannel(json, new TabHomeResponseHandler(this));
        } catch (UnsupportedEncodingException e) {
            // On UnsupportedEncodingException the JSON is logged and registration is dropped.
            Logger.log("Activity_Home", "传递的JSon格式不对， json=" + new Gson().toJson(device));
            e.printStackTrace();
        }
    }

    /**
     * Each receiver listens for one broadcast action: one for tab switching, one for cart count.
     */
    private void registerReceivers() {
        tabGoReceiver = new TabIndexReceiver(this);
        registerReceiver(tabGoReceiver, new IntentFilter("com.melravik.broadcast.tab.go"));

        cartCountReceiver = new TabBadgeReceiver(this);
        registerReceiver(cartCountReceiver, new IntentFilter("com.melravik.broadcast.cart.count"));
    }

    private void unregisterReceivers() {
        // Null checks let this run even if registerReceivers never did.
        if (tabGoReceiver != null) {
            unregisterReceiver(tabGoReceiver);
        }
        if ( cartCountReceiver != null ) {
            unregisterReceiver(cartCountReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, while the activity is still a valid context.
        unregisterReceivers();
        super.onDestroy();
    }

    /**
     * Loaded in setupTabs. Only a list of exactly five entries switches titles and icons to config
     * values; any other size uses the defaults in tabMenus.
     */
    private List<VOTabConfig> tabConfigs;

    private void setupTabs() {
        // The result has size() called on it, so it must not be null.
        tabConfigs = FileUtils.loadTabConfigs(this);

        // The same extras bundle becomes the arguments of every tab fragment.
        Bundle bundle = getIntent().getExtras();

        tabMenus = new ArrayList<>();
        // Insertion order fixes tab positions 0 to 4, and the tabIcon fields, loadTabIcons cases
        // and fallback drawables all assume this order.
        tabMenus.add(new VOTabMenu("首页", R.drawable.tab_1_selector,Activity_Tab1.IndexFragment.class));
        tabMenus.add(new VOTabMenu("揭晓", R.drawable.tab_2_selector,Activity_Tab2.IndexFragment.class));

        // The instance is created only to get its class; the adapter creates the fragment actually
        // shown.
        Activity_Discovery.CustomBrowserFragment discoveryFragment = new Activity_Discovery.CustomBrowserFragment();

        tabMenus.add(new VOTabMenu("发现", R.drawable.tab_shandan_selector, discoveryFragment.getClass()));

        tabMenus.add(new VOTabMenu("清单", R.drawable.tab_3_selector,Activity_Cart.IndexFragment.class));

        tabMenus.add(new VOTabMenu("个人中心", R.drawable.tab_4_selector,Activity_Tab4.IndexFragment.class));

        for ( int i = 0; i < tabMenus.size(); i++ ) {
            // Tag and title both come from the config name when there are five configs and that
            // name is non-empty, otherwise from the default title. With five configs whose third
            // name is empty, tab 2 is tagged "发现"; with four configs every tab uses its default.
            TabHost.TabSpec tab = tabHost.newTabSpec( tabConfigs.size() == 5 && !TextUtils.isEmpty(tabConfigs.get(i).name) ? tabConfigs.get(i).name : tabMenus.get(i).title );
            tab.setIndicator(createTabIndicator(i, tabMenus.get(i).resInt, tabConfigs.size() == 5 && !TextUtils.isEmpty(tabConfigs.get(i).name) ? tabConfigs.get(i).name : tabMenus.get(i).title));
            // Each call appends to the adapter's list and the tab host together, so pager page i
            // and tab i stay the same tab.
            tabsAdapter.addTab(tab, tabMenus.get(i).FragmentClass, bundle);
        }


        // tabViews holds exactly the five indicators createTabIndicator added in the loop above,
        // in tab order.
        tabIcon1 = (ImageView) tabViews.get(0).findViewById(R.id.icon);
        tabIcon2 = (ImageView) tabViews.get(1).findViewById(R.id.icon);
        tabIcon3 = (ImageView) tabViews.get(2).findViewById(R.id.icon);
        tabIcon4 = (ImageView) tabViews.get(3).findViewById(R.id.icon);
        tabIcon5 = (ImageView) tabViews.get(4).findViewById(R.id.icon);
        pager.setScroll(true);

        // ViewPager keeps a single listener for setOnPageChangeListener, so this replaces the
        // TabsAdapter set in its constructor, and TabsAdapter.onPageSelected is no longer called
        // by the pager.
        pager.setOnPageChangeListener(new TabPageChangeListener(Activity_Tab.this));
    }

    /**
     * Icon views of tab positions 4 down to 0 (tabIcon5 is position 4), which loadTabIcons
     * reloads.
     */
    private ImageView tabIcon5;
    private ImageView tabIcon4;
    private ImageView tabIcon3;
    private ImageView tabIcon2;
    private ImageView tabIcon1;

    // 获取标签栏 view
    public View createTabIndicator(int tabNumber, int iconResourceID, String title) {

            LinearLayout tabView = (LinearLayout) LayoutInflater.from(Activity_Tab.this).inflate(R.layout.tab_item, null);
            ImageView img = (ImageView) tabView.findViewById(R.id.icon);
            TextView tv = (TextView) tabView.findViewById(R.id.name);

            if( tabConfigs.size()==5 ){
                switch (tabNumber) {
                    case 0:
                        // Tab 0 gets selected_icon because it is the current tab when tabs are
                        // first added; every other tab gets its normal icon.
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(0).selected_icon).fitCenter()
                                .placeholder(R.drawable.tab_1_selector)
                                .error(R.drawable.tab_1_selector).dontAnimate().into(img);

                        break;
                    case 1:
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(1).icon).fitCenter()
                                .placeholder(R.drawable.tab_2_selector)
                                .error(R.drawable.tab_2_selector).dontAnimate().into(img);
                        break;
                    case 2:
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(2).icon).fitCenter()
                                .placeholder(R.drawable.tab_shandan_selector)
                                .error(R.drawable.tab_shandan_selector).dontAnimate().into(img);
                        break;
                    case 3:
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(3).icon).fitCenter()
                                .placeholder(R.drawable.tab_3_selector)
                                .error(R.drawable.tab_3_selector).dontAnimate().into(img);
                        break;
                    case 4:
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(4).icon).fitCenter()
                                .placeholder(R.drawable.tab_4_selector)
                                .error(R.drawable.tab_4_selector).dontAnimate().into(img);
                        break;
                }
            } else {
                // Without five configs the selector drawable is used, and it switches its image by
                // view state.
                img.setImageResource(iconResourceID);
            }

            tv.setText(title);
            tabViews.add(tabView);
            return tabView;
    }

    /**
     * 动态切换底部图标，有配置文件则从配置获取
     *
     * @param position
     */
    public void loadTabIcons(int position) {
            // With five configs, reloads all five icons: the tab at position gets selected_icon
            // and the others get icon; for position 3 tabs 0, 1, 2 and 4 load icon and tab 3 loads
            // selected_icon. Any other config count, or a position outside 0 to 4, changes
            // nothing. Needs setupTabs to have set the tabIcon fields. Glide is bound to the
            // application context, so loads are not tied to this activity's lifecycle.
            if( tabConfigs.size()==5 ){
                switch (position) {
                    case 0:
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(0).selected_icon).fitCenter()
                                .placeholder(R.drawable.tab_1_selector)
                                .error(R.drawable.tab_1_selector).dontAnimate().into(tabIcon1);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(1).icon).fitCenter()
                                .placeholder(R.drawable.tab_2_selector)
                                .error(R.drawable.tab_2_selector).dontAnimate().into(tabIcon2);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(2).icon).fitCenter()
                                .placeholder(R.drawable.tab_shandan_selector)
                                .error(R.drawable.tab_shandan_selector).dontAnimate().into(tabIcon3);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(3).icon).fitCenter()
                                .placeholder(R.drawable.tab_3_selector)
                                .error(R.drawable.tab_3_selector).dontAnimate().into(tabIcon4);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(4).icon).fitCenter()
                                .placeholder(R.drawable.tab_4_selector)
                                .error(R.drawable.tab_4_selector).dontAnimate().into(tabIcon5);
                        break;
                    case 1:
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(0).icon).fitCenter()
                                .placeholder(R.drawable.tab_1_selector)
                                .error(R.drawable.tab_1_selector).dontAnimate().into(tabIcon1);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(1).selected_icon).fitCenter()
                                .placeholder(R.drawable.tab_2_selector)
                                .error(R.drawable.tab_2_selector).dontAnimate().into(tabIcon2);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(2).icon).fitCenter()
                                .placeholder(R.drawable.tab_shandan_selector)
                                .error(R.drawable.tab_shandan_selector).dontAnimate().into(tabIcon3);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(3).icon).fitCenter()
                                .placeholder(R.drawable.tab_3_selector)
                                .error(R.drawable.tab_3_selector).dontAnimate().into(tabIcon4);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(4).icon).fitCenter()
                                .placeholder(R.drawable.tab_4_selector)
                                .error(R.drawable.tab_4_selector).dontAnimate().into(tabIcon5);
                        break;
                    case 2:
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(0).icon).fitCenter()
                                .placeholder(R.drawable.tab_1_selector)
                                .error(R.drawable.tab_1_selector).dontAnimate().into(tabIcon1);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(1).icon).fitCenter()
                                .placeholder(R.drawable.tab_2_selector)
                                .error(R.drawable.tab_2_selector).dontAnimate().into(tabIcon2);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(2).selected_icon).fitCenter()
                                .placeholder(R.drawable.tab_shandan_selector)
                                .error(R.drawable.tab_shandan_selector).dontAnimate().into(tabIcon3);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(3).icon).fitCenter()
                                .placeholder(R.drawable.tab_3_selector)
                                .error(R.drawable.tab_3_selector).dontAnimate().into(tabIcon4);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(4).icon).fitCenter()
                                .placeholder(R.drawable.tab_4_selector)
                                .error(R.drawable.tab_4_selector).dontAnimate().into(tabIcon5);
                        break;
                    case 3:
                            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(0).icon).fitCenter()
                                    .placeholder(R.drawable.tab_1_selector)
                                    .error(R.drawable.tab_1_selector).dontAnimate().into(tabIcon1);
                            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(1).icon).fitCenter()
                                    .placeholder(R.drawable.tab_2_selector)
                                    .error(R.drawable.tab_2_selector).dontAnimate().into(tabIcon2);
                            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(2).icon).fitCenter()
                                    .placeholder(R.drawable.tab_shandan_selector)
                                    .error(R.drawable.tab_shandan_selector).dontAnimate().into(tabIcon3);
                            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(3).selected_icon).fitCenter()
                                    .placeholder(R.drawable.tab_3_selector)
                                    .error(R.drawable.tab_3_selector).dontAnimate().into(tabIcon4);
                            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(4).icon).fitCenter()
                                    .placeholder(R.drawable.tab_4_selector)
                                    .error(R.drawable.tab_4_selector).dontAnimate().into(tabIcon5);
                        break;
                    case 4:
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(0).icon).fitCenter()
                                .placeholder(R.drawable.tab_1_selector)
                                .error(R.drawable.tab_1_selector).dontAnimate().into(tabIcon1);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(1).icon).fitCenter()
                                .placeholder(R.drawable.tab_2_selector)
                                .error(R.drawable.tab_2_selector).dontAnimate().into(tabIcon2);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(2).icon).fitCenter()
                                .placeholder(R.drawable.tab_shandan_selector)
                                .error(R.drawable.tab_shandan_selector).dontAnimate().into(tabIcon3);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(3).icon).fitCenter()
                                .placeholder(R.drawable.tab_3_selector)
                                .error(R.drawable.tab_3_selector).dontAnimate().into(tabIcon4);
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(tabConfigs.get(4).selected_icon).fitCenter()
                                .placeholder(R.drawable.tab_4_selector)
                                .error(R.drawable.tab_4_selector).dontAnimate().into(tabIcon5);
                        break;
                }
            }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab's tag, which is its title, for onCreate to restore.
        outState.putString("tab", tabHost.getCurrentTabTag());     //save the tab selected
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Has no break or return, so after starting Activity_setting the item still goes to super.
        switch (item.getItemId()){
            case R.id.action_setting:
                Intent intent2 = new Intent(this, Activity_setting.class);
                startActivity(intent2);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts back presses since creation and is never reset, so after the first press any later
     * back press exits.
     */
    int backPressCount = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // First press: count becomes 1 and a hint to press again is shown. Second press:
                // count 2, pending HTTP requests are cancelled and the activity finishes.
                if ( ++backPressCount == 1 ) {
                    showToast("再按一次返回键退出");
                } else {
                    HttpHelper.cancelAll();

                    finish();

                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    String pendingTag = "";

    /**
     * Builds the exit confirmation dialog for id 100, with confirm and cancel handled by their
     * listener classes; other ids go to super.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 100:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认退出吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new TabExitConfirmListener(this));
                builder.setNegativeButton("取消", new TabDialogCancelListener(this));
                dialog = builder.create();
                break;

            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    String extraText = "";

    /**
     * Helper class that connects a ViewPager with a TabHost. Each tab gets an
     * empty dummy view as its content; the adapter switches the ViewPager page
     * whenever the selected tab changes, and selects the tab whenever the page changes.
     */


    public static class TabsAdapter extends FragmentPagerAdapter
            implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
        /**
         * tabInfos grows in step with the tab host's tabs, so a list index equals both the tab
         * index and the pager position.
         */
        private final Context context;
        private final TabHost tabHost;
        private final ViewPager viewPager;
        private final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();

        /**
         * Holds what getItem needs to create a tab's fragment: its class and arguments, plus the
         * tab's tag.
         */
        static final class TabInfo {
            private final String tag;
            private final Class<?> tabClass;
            private final Bundle args;

            TabInfo(String tag, Class<?> tabClass, Bundle args) {
                this.tag = tag;
                this.tabClass = tabClass;
                this.args = args;
            }
        }

        /**
         * TabHost needs content for each tab; a zero-size View gives it one while the pager shows
         * the real page.
         */
        static class DummyTabContentFactory implements TabHost.TabContentFactory {
            private final Context context;

            public DummyTabContentFactory(Context context) {
                this.context = context;
            }

            @Override
            public View createTabContent(String tag) {
                View view = new View(context);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        }

        public TabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager) {
            super(activity.getSupportFragmentManager());

            // 清空 fragments
            if ( activity.getSupportFragmentManager().getFragments() != null ) {
                activity.getSupportFragmentManager().getFragments().clear();
            }

            context = activity;
            this.tabHost = tabHost;
            this.viewPager = pager;
            // Both directions are wired here: tab changes move the pager and page changes select
            // the tab.
            this.tabHost.setOnTabChangedListener(this);
            this.viewPager.setAdapter(this);
            this.viewPager.setOnPageChangeListener(this);
        }

        public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle args) {
            // Each tab gets its own dummy content factory before being added.
            tabSpec.setContent(new DummyTabContentFactory(context));
            String tag = tabSpec.getTag();

            TabInfo info = new TabInfo(tag, clazz, args);
            tabInfos.add(info);
            tabHost.addTab(tabSpec);
            // Tells the pager its page count grew by one.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo info = tabInfos.get(position);
            return Fragment.instantiate(context, info.tabClass.getName(), info.args);
        }

        @Override
        public void onTabChanged(String tabId) {
            // Uses the tab index rather than tabId, relying on tab and page order matching; smooth
            // scroll is off so the page jumps directly.
            final int position = tabHost.getCurrentTab();
            viewPager.setCurrentItem(position, false);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            TabWidget widget = tabHost.getTabWidget();
            int oldFocusability = widget.getDescendantFocusability();
            widget.setDescendantFocusability( ViewGroup.FOCUS_BLOCK_DESCENDANTS );
            tabHost.setCurrentTab(position);
            widget.setDescendantFocusability(oldFocusability);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

}
