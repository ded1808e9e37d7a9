/*
 * Sets isPaging to true only while the last guide page is selected; e.g. with 3 pages only index 2
 * sets it, and GuideFlingListener checks this flag.
 */
package com.melravik.app;

class GuidePageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
	final WelcomeGuideActivity activity;

	GuidePageChangeListener(WelcomeGuideActivity welcomeguideactivity) {
	        super();
	        activity = welcomeguideactivity;
	    }

	@Override
	public void onPageSelected(int i) {
		WelcomeGuideActivity welcomeguideactivity = activity;
		boolean flag = false;
		if (i == -1 + activity.pageViews.size())
			flag = true;
		welcomeguideactivity.isPaging = flag;
	}
}
