/*
 * Hosts a browser fragment under a toolbar. onCreate titles the toolbar from the "title" extra,
 * adds an always-shown share item handled by ShareMenuItemListener2, and puts a PageFragment into
 * fragment_container. PageFragment reads the activity's "url" extra when asked for its home page.
 */
package com.melravik.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.zhengmenbb.common.BaseBrowserFragment;

/**
 * 浏览器：在网页 fragment 里打开 extras 里的 "url"，标题取 "title"；工具栏的分享按钮让网页自己
 * 打开分享（ShareMenuItemListener2）
 */
public class BrowserActivity extends BaseTitleFragmentActivity {

	BaseBrowserFragment browserFragment;
	String shareScript;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(getIntent().getStringExtra("title"));
		toolbar.getMenu().add(Menu.NONE, R.id.share_action, Menu.NONE, "分享")
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		toolbar.setOnMenuItemClickListener(new ShareMenuItemListener2(this));
		browserFragment = new PageFragment();
		// replace is used, so a fragment restored after re-creation is swapped out rather than
		// stacked under the new one.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, browserFragment).commit();
	}

	/**
	 * Public and static so the framework can re-create the fragment through its no-argument
	 * constructor.
	 */
	public static class PageFragment extends BaseBrowserFragment {
		@Override
		public void loadHomePage() {
			loadUrl(getActivity().getIntent().getStringExtra("url"));
		}
	}
}
