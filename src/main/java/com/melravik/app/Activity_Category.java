/*
 * Shows shop categories in a pull-to-refresh grid filled from the server through ApiClient.
 * initGrid wires a CategoryAdapter and a refresh listener, builds a placeholder view in code, then
 * starts loadCategories. The placeholder serves as the grid's empty view. showLoading2, showEmpty
 * and showNetworkError only rewrite its icon, text, spinner and retry button while it is visible.
 * Each grid cell is a recycled view holding a CategoryItemTag, which sizes the cell and binds one
 * VOCate.
 */
package com.melravik.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOCate;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melravik.app.widget.PullToRefreshGridView;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表页面
 */

public class Activity_Category extends CommonActivity {

	PullToRefreshGridView gridView;
	CategoryAdapter gridAdapter;
	private TextView messageText2;
	private ImageView emptyImage;
	private TextView retryButton;
	// 显示类型：加载，等待，网络错误...等
	private LinearLayout emptyLayout2;
	private LinearLayout loadingLayout;
	private ProgressBar progressBar;
	List<VOCate> categories = new ArrayList<VOCate>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		styleToolbarTitle(toolbar);
		getSupportActionBar().setTitle("分类");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		initGrid();
	}

	/**
	 * 初始化gridview和适配器
	 */
	private void initGrid() {
		gridView = (PullToRefreshGridView) findViewById(R.id.category_pull_refresh_grid);
		gridView.setScrollAnimationInterpolator(new AccelerateDecelerateInterpolator());
		// Only pulling down from the top triggers a refresh; there is no pull-up loading.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		gridAdapter = new CategoryAdapter();
		gridView.setAdapter(gridAdapter);
		gridView.setOnRefreshListener(new CategoryRefreshListener(this));

		// 初始化空布局
		initEmptyView();

		// This must come after initEmptyView, because showLoading2 reads emptyLayout2 and would
		// fail on a null field.
		loadCategories();

	}

	/**
	 * 初始化空布局
	 */
	private void initEmptyView() {
		// The placeholder is built in code from top to bottom: an icon, then a row with a spinner
		// and a message, then a retry button hidden until a network error.
		messageText2 = new TextView(this);
		emptyImage = new ImageView(this);
		retryButton = new TextView(this);
		retryButton.setTextColor(getResources().getColor(R.color.button_text));
		retryButton.setGravity(Gravity.CENTER);
		retryButton.setText("重新加载");
		retryButton.setBackgroundResource(R.drawable.common_button_yellow_selector);
		retryButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		retryButton.setTextSize(14);

		// The size is 200 by 200 raw pixels, not dp, so the icon's physical size varies with
		// screen density.
		ViewGroup.LayoutParams iconLayoutParams = new ViewGroup.LayoutParams(200, 200);
		emptyImage.setLayoutParams(iconLayoutParams);
		emptyImage.setBackgroundResource(R.drawable.icon_default);

		messageText2.setText("正在加载...");

		LinearLayout.LayoutParams wh = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		emptyLayout2 = new LinearLayout(this);
		emptyLayout2.setLayoutParams(wh);

		loadingLayout = new LinearLayout(this);
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(this);
		int progressSize = getResources().getDimensionPixelSize(R.dimen.progress_size);
		ViewGroup.LayoutParams progressLayoutParams = new ViewGroup.LayoutParams(progressSize,
				progressSize);
		progressBar.setLayoutParams(progressLayoutParams);

		loadingLayout.addView(progressBar);
		loadingLayout.addView(messageText2);
		retryButton.setVisibility(View.GONE);

		emptyLayout2.setOrientation(LinearLayout.VERTICAL);

		emptyLayout2.addView(emptyImage);
		emptyLayout2.addView(loadingLayout);
		emptyLayout2.addView(retryButton);
		messageText2.setTextColor(0xff666666);

		loadingLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		// These padding values are raw pixels as well.
		loadingLayout.setPadding(0, 15, 0, 15);
		messageText2.setPadding(15, 0, 0, 15);
		// It starts hidden, and the show* methods below do nothing until it is visible.
		emptyLayout2.setVisibility(View.GONE);
		emptyLayout2.setGravity(Gravity.CENTER);
		((ViewGroup) gridView.getParent()).addView(emptyLayout2);
		// The placeholder is added to the grid's parent before being set as the empty view, so it
		// sits in the layout where it has to appear.
		gridView.setEmptyView(emptyLayout2);
		retryButton.setOnClickListener(new CategoryRefreshClickListener(this));
	}

	/**
	 * 设置“网络出错”提示
	 */
	@Override
	public void showNetworkError() {
		// The visibility guard keeps a grid that already shows rows unchanged. The retry button
		// appears only in this error state.
		if (emptyLayout2.getVisibility() == View.VISIBLE) {
			messageText2.setText("没有网络，请检查网络设置");
			retryButton.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			emptyImage.setBackgroundResource(R.drawable.before_activity_icon);
		}
	}

	/**
	 * 请求后返回项数为零 显示空页面
	 */
	@Override
	public void showEmpty() {
		// The same guard applies here. No retry is offered for a successful response with zero
		// items.
		if (emptyLayout2.getVisibility() == View.VISIBLE) {
			messageText2.setText("暂无数据！");
			retryButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			emptyImage.setBackgroundResource(R.drawable.before_activity_icon);
		}
	}

	/**
	 * 显示“正在加载”
	 */
	@Override
	public void showLoading2() {
		// Resets the icon and spinner that the error and empty states changed.
		if (emptyLayout2.getVisibility() == View.VISIBLE) {
			emptyImage.setBackgroundResource(R.drawable.icon_default);
			messageText2.setText("正在加载...");
			progressBar.setVisibility(View.VISIBLE);
			retryButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求分类列表
	 */
	final void loadCategories() {
		// The request body is a VOBase filled by initModelNoUid, with no other fields set.
		VOBase vo = new VOBase();
		vo.initModelNoUid(this);
		String json = new Gson().toJson(vo);

		// The loading state is set before the request is sent.
		showLoading2();
		try {
			ApiClient.getInstance(this).getShopCategoryList(json, new CategoryResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			// Only the stack trace is printed, and the loading state stays as set above.
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 分类条目的视图持有者
	 */
	class CategoryItemTag {
		/**
		 * The row this holder was last bound to; rebinding a recycled view overwrites it.
		 */
		int position;// 元素位置
		ImageView iconView;
		TextView titleView;
		LinearLayout itemView;

		public CategoryItemTag(View contentView) {
			iconView = (ImageView) contentView.findViewById(R.id.icon);
			titleView = (TextView) contentView.findViewById(R.id.title);
			itemView = (LinearLayout) contentView.findViewById(R.id.category_item_view);
			// 条目宽高均为屏幕宽度的四分之一
			int screenWidth = ((WindowManager)contentView.getContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 4, screenWidth / 4);
			itemView.setLayoutParams(params);
		}

		public void bind(VOCate vo, int position) {
			this.position = position;
			// A category with an empty or null name is treated as the all-categories entry and
			// uses a bundled icon instead of a download.
			if (TextUtils.isEmpty(vo.name)) {
				iconView.setImageResource(R.drawable.category_all);
				titleView.setText("全部");
			} else {
				String realImagePath = (vo.img.contains("http://") || vo.img.contains("https://")) ? vo.img : AppConfig.IMAGE_URL_PREFIX + vo.img;
				// Picasso shows the loading drawable while fetching and the noimage drawable on
				// failure.
				Picasso.with(iconView.getContext())
						.load(realImagePath)
						.placeholder(R.drawable.loading)
						.error(R.drawable.noimage)
						.into(iconView);
				titleView.setText(vo.name);
			}
		}
	}

	/**
	 * 分类适配器
	 */
	class CategoryAdapter extends BaseAdapter {

		/**
		 * Starts empty, so getCount returns 0 before the first setItems call.
		 */
		private List<VOCate> items = new ArrayList<VOCate>();
		final Activity_Category activity = Activity_Category.this;

		private CategoryAdapter() {}

		@Override
		public Object getItem(int position) {
			return getCategory(position);
		}

		/**
		 * A null list is ignored and the current items stay. A non-null list is stored by
		 * reference, not copied, and the grid is refreshed.
		 */
		public void setItems(List<VOCate> items) {
			if (items != null) {
				this.items = items;
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public VOCate getCategory(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they do not stay tied to a category when the data changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View contentView = convertView;
			CategoryItemTag tag;
			// A newly inflated view gets a holder and a click listener once. A recycled view
			// reuses both, and only the bind below changes per position.
			if (contentView == null) {
				contentView = View.inflate(Activity_Category.this.context, R.layout.category_adapter_item,
						null);
				tag = new CategoryItemTag(contentView);
				contentView.setTag(tag);
				bindClickListener(tag);
			} else {
				tag = (CategoryItemTag) contentView.getTag();
			}

			tag.bind(getCategory(position), position);
			return contentView;
		}

		/**
		 * 整个布局都可以点击
		 */
		private void bindClickListener(CategoryItemTag tag) {
			// The listener is built with the holder, whose position field bind updates each time
			// the view is reused.
			CategoryClickListener listener = new CategoryClickListener(this, tag);
			tag.itemView.setOnClickListener(listener);

		}

	}
}
