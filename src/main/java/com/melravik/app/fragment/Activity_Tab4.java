/*
 * Builds the personal-center screen: the outer activity adds a single IndexFragment to its content
 * view, and that fragment inflates its layout once, wires click listeners and registers broadcast
 * receivers. Login state comes from the stored "user.uid" preference. An empty value shows the
 * logged-out view. Otherwise the cached user fields from Prefs are shown and fresh data is
 * requested through ApiClient, with replies going to handler objects that each hold a reference
 * back to the fragment. Receivers are registered in initViews and released in onDestroy. Most
 * clicks open registration when the cached uid is empty, and otherwise open the matching screen,
 * often with an "index" extra.
 */
package com.melravik.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.Activity_AccountDetail;
import com.melravik.app.Activity_Multiple_Takepart;
import com.melravik.app.Activity_MyCloudPayRecond;
import com.melravik.app.Activity_MyDuoBaoBi;
import com.melravik.app.Activity_MyKaDou;
import com.melravik.app.Activity_MyShowBill;
import com.melravik.app.Activity_MyShowBill_new;
import com.melravik.app.Activity_ObtainCommodity;
import com.melravik.app.Activity_ObtainCommodity_new;
import com.melravik.app.Activity_PersonalInformation;
import com.melravik.app.Activity_Recharge;
import com.melravik.app.Activity_Regist;
import com.melravik.app.Activity_Tab;
import com.melravik.app.Activity_UsualAddress;
import com.melravik.app.BaseApplication;
import com.melravik.app.CommonFragment;
import com.melravik.app.CommonFragmentActivity;
import com.melravik.app.MyAttention;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.melravik.app.view.MyScrollView;
import com.melravik.app.widget.CircleCropTransform;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;

/**
 * Host activity whose only job in the shown code is to place IndexFragment in android.R.id.content
 * and set its progress indicators.
 */
@SuppressLint("NewApi")
public class Activity_Tab4 extends CommonFragmentActivity {
	/**
	 * The fragment is added only when none is present, because after recreation the fragment
	 * manager restores the earlier fragment into the same container and a second add would stack a
	 * duplicate.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager.findFragmentById(android.R.id.content) == null) {
			IndexFragment indexFragment = new IndexFragment();
			fragmentManager
			.beginTransaction()
			.add(android.R.id.content, indexFragment)
			.commit();
		}

		setProgress(10000);
		setProgressBarIndeterminateVisibility(true);
	}

	/**
	 * Personal-center fragment that is both the shared click listener for most entries and the
	 * owner of the receivers and request methods the handlers call back into.
	 */
	public static class IndexFragment extends CommonFragment implements OnClickListener {
		/**
		 * Each receiver is kept in a field so unregisterReceivers can pass the same instance back
		 * to the activity; the null checks there cover a fragment whose initViews never ran.
		 */
		BroadcastReceiver needLoginReceiver,selectTabReceiver,loginOkReceiver,
		loginOutReceiver,reflushGuanzhuReceiver,zhongjiangReloadReceiver,payOkReceiver;
		private RelativeLayout confirmLayout,sendedLayout,doneLayout;
		private LinearLayout uploadHeadGiftLayout;
		private TextView kadouText ,duobaobiText;
		TextView hongbaoText, shaidanText, guanzhuText;
		private LinearLayout baskInSingleLayout;

		private TextView titleText;
		private ImageView titleRightImage;
		private View mainTitleView;
		private LinearLayout myAttentionLayout, duobaobiLayout, kadouLayout;
		private TextView gradeText, nickText;
		private ImageView headImage;
		Button jinxingButton, daifahuoButton, daiquerenButton, daishaidanButton,
		daishenheButton;
		private MyScrollView scrollView;
		private RelativeLayout rlTopLayout;
		private ImageView titleBgImage;
		View rootView;
		TextView chargeText;
		LinearLayout personalInfoLayout, accountDetailLayout,addressManageLayout,zaixianKefuLayout;
		TextView loginOrRegisterText;
		RelativeLayout unknownLayout,detailLayout,
		shaidanWeishaiLayout,shaidanShenheLayout,shaidanOkLayout;
		LinearLayout redpackageLayout, shaidanAllLayout, zhongjiangAllLayout, duobaorecordAllLayout;
		RelativeLayout headIconLayout;
		/**
		 * Cached login id, refreshed in onCreateView and refreshData and read by every onClick
		 * branch; the empty string means logged out.
		 */
		String uid;


		/**
		 * Put into the Bundle under VOUser's class name when the recharge entry is clicked.
		 */
		VOUser rechargeUser = new VOUser();
		VOUser userInfo = new VOUser();
		Handler handler = new Tab4MessageHandler(this);

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The inflated view is kept across onCreateView calls, so inflation and initViews
			// happen once per fragment instance, which also keeps registerReceivers from running
			// twice.
			if (rootView == null) {
				Logger.debug("fragment4","view == null");
				rootView = inflater.inflate(R.layout.me_layout, container, false);
				initViews();
			} else {
				// A reused root view can still be attached to the old container, and adding a view
				// that already has a parent throws IllegalStateException, so it is detached by
				// clearing that parent first.
				if (rootView.getParent() != null) {
					Logger.debug("fragment4","view.getParent() != null");
					((ViewGroup) rootView.getParent()).removeAllViews();
				}
			}
			// Re-read on every view creation so that clicks after returning to this tab see a
			// login or logout made elsewhere.
			uid = Prefs.getString(BaseApplication.getInstance().getContext(), "user.uid");
			return rootView;
		}

		/**
		 * Configures the host's action bar and menu, so it requires the host to be an
		 * Activity_Tab; with any other host each cast fails with ClassCastException.
		 */
		public void setupTabBar() {
			((Activity_Tab) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			((Activity_Tab) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
			((Activity_Tab) getActivity()).getSupportActionBar().setTitle("个人中心");
			((Activity_Tab) getActivity()).setSettingMenuVisible(true);
			((Activity_Tab) getActivity()).setTitleOrLogo(false, "个人中心");
		}

		@Override
		public void onHiddenChanged(boolean hidden) {
			super.onHiddenChanged(hidden);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}

		/**
		 * Looks up every view into its field before registerReceivers and refreshUserState run,
		 * because both of those end in methods that write to these fields.
		 */
		private void initViews() {
			getArguments();
			scrollView = (MyScrollView) rootView.findViewById(R.id.scrollview);
			// Scroll changes go to a separate listener object that holds this fragment rather than
			// to onClick.
			scrollView.setOnScrollChangedListener(new Tab4ScrollListener(this));

			kadouText = (TextView) rootView.findViewById(R.id.kadou);
			mainTitleView = rootView.findViewById(R.id.main_title);
			// The title bar height is forced to BaseApplication.titleHeight, overriding whatever
			// the layout declares.
			ViewGroup.LayoutParams mainTitleViewParams = mainTitleView.getLayoutParams();

			mainTitleViewParams.height = BaseApplication.titleHeight;
			mainTitleView.setLayoutParams(mainTitleViewParams);
			mainTitleView.setBackgroundResource(R.color.daka_stroke_orange);
			titleText = (TextView) rootView.findViewById(R.id.title);
			titleText.setTextColor(getResources().getColor(R.color.daka_text_cofe));
			duobaobiText = (TextView) rootView.findViewById(R.id.duobaobi);
			personalInfoLayout = (LinearLayout) rootView.findViewById(R.id.pesonal_info);
			loginOrRegisterText = (TextView) rootView.findViewById(R.id.loginorregister);
			gradeText = (TextView) rootView.findViewById(R.id.text_grade);
			nickText = (TextView) rootView.findViewById(R.id.text_nick);
			headImage = (ImageView) rootView.findViewById(R.id.image_head);
			loginOrRegisterText.setOnClickListener(this);

			baskInSingleLayout = (LinearLayout) rootView.findViewById(R.id.bask_in_single);
			baskInSingleLayout.setOnClickListener(this);

			myAttentionLayout = (LinearLayout) rootView.findViewById(R.id.my_attention_linearlayout);
			myAttentionLayout.setOnClickListener(this);

			duobaobiLayout = (LinearLayout) rootView.findViewById(R.id.duobaobi_linearlayout);
			duobaobiLayout.setOnClickListener(this);

			kadouLayout = (LinearLayout) rootView.findViewById(R.id.kadou_linearlayout);  // 积分
			kadouLayout.setOnClickListener(this);

			// This entry is not kept in a field; its clicks reach onClick and are matched by view
			// id.
			rootView.findViewById(R.id.duoqi_canyu).setOnClickListener(this);//多期参与
			shaidanAllLayout = (LinearLayout) rootView.findViewById(R.id.shaidan_all);
			shaidanAllLayout.setOnClickListener(this);
			zhongjiangAllLayout = (LinearLayout) rootView.findViewById(R.id.zhongjiang_all);
			zhongjiangAllLayout.setOnClickListener(this);
			duobaorecordAllLayout = (LinearLayout) rootView.findViewById(R.id.duobaorecord_all);
			duobaorecordAllLayout.setOnClickListener(this);

			uploadHeadGiftLayout = (LinearLayout) rootView.findViewById(R.id.layout_upload_head_gift);
			hongbaoText = (TextView) rootView.findViewById(R.id.hongbao);
			shaidanText = (TextView) rootView.findViewById(R.id.text_shaidan);
			guanzhuText = (TextView) rootView.findViewById(R.id.text_guanzhu);

			jinxingButton = (Button) rootView.findViewById(R.id.text_jinxing);
			daifahuoButton = (Button) rootView.findViewById(R.id.text_daifahuo);
			daiquerenButton = (Button) rootView.findViewById(R.id.text_daiqueren);
			daishaidanButton = (Button) rootView.findViewById(R.id.text_daishaidan);
			daishenheButton = (Button) rootView.findViewById(R.id.text_daishenghe);

			confirmLayout = (RelativeLayout) rootView.findViewById(R.id.obtain_confirm);
			sendedLayout = (RelativeLayout) rootView.findViewById(R.id.obtain_sended);
			doneLayout = (RelativeLayout) rootView.findViewById(R.id.obtain_done);
			chargeText = (TextView) rootView.findViewById(R.id.charge);
			chargeText.setOnClickListener(this);
			redpackageLayout = (LinearLayout) rootView.findViewById(R.id.redpackage);
			// The red-package entry has its own listener, so onClick has no case for
			// R.id.redpackage.
			redpackageLayout.setOnClickListener(new Tab4RedpackageClickListener(this));

			accountDetailLayout = (LinearLayout) rootView.findViewById(R.id.account_detail);
			accountDetailLayout.setOnClickListener(this);

			addressManageLayout = (LinearLayout) rootView.findViewById(R.id.address_manage);
			addressManageLayout.setOnClickListener(this);
			zaixianKefuLayout = (LinearLayout) rootView.findViewById(R.id.zaixian_kefu);
			zaixianKefuLayout.setOnClickListener(this);

			titleText.setText(R.string.person_pannl);

			unknownLayout = (RelativeLayout) rootView.findViewById(R.id.unkonwn);
			unknownLayout.setOnClickListener(this);
			shaidanWeishaiLayout = (RelativeLayout) rootView.findViewById(R.id.shaidan_weishai);
			shaidanWeishaiLayout.setOnClickListener(this);
			shaidanShenheLayout = (RelativeLayout) rootView.findViewById(R.id.shaidan_shenhe);
			shaidanShenheLayout.setOnClickListener(this);
			shaidanOkLayout = (RelativeLayout) rootView.findViewById(R.id.shaidan_ok);
			shaidanOkLayout.setOnClickListener(this);

			rlTopLayout = (RelativeLayout) rootView.findViewById(R.id.rl_top);
			detailLayout = (RelativeLayout) rootView.findViewById(R.id.detail);
			detailLayout.setOnClickListener(this);
			confirmLayout.setOnClickListener(this);
			sendedLayout.setOnClickListener(this);
			doneLayout.setOnClickListener(this);

			titleRightImage = (ImageView) rootView.findViewById(R.id.title_right);
			titleBgImage = (ImageView) rootView.findViewById(R.id.title_bg);
			// The action bar divider stays INVISIBLE rather than GONE, so it keeps its space in
			// the layout.
			rootView.findViewById(R.id.actionbar_line).setVisibility(View.INVISIBLE);
			titleRightImage.setVisibility(View.VISIBLE);
			titleRightImage.setImageResource(R.drawable.tab_more_normal);
			// The right title icon also has a dedicated listener instead of going through onClick.
			titleRightImage.setOnClickListener(new Tab4SettingClickListener(this));
			headIconLayout = (RelativeLayout) rootView.findViewById(R.id.head_icon);
			headIconLayout.setOnClickListener(this);
			titleBgImage.setVisibility(View.VISIBLE);
			titleBgImage.setBackgroundColor(getResources().getColor(R.color.daka_stroke_orange));

			// Receivers are registered before the first state refresh, so a login broadcast sent
			// after this point reaches the fragment.
			registerReceivers();
			refreshUserState();
		}

		/**
		 * Serializes a VOBase carrying the stored uid with Gson and sends it; the reply goes to
		 * IndexCountHandler. If the encoding exception is thrown, it is only printed, no request
		 * is sent, and the user sees nothing.
		 */
		public void requestGuanzhuShaidan() {
			String str_uid = Prefs.getString(getActivity(),"user.uid");
			VOBase voBase =new VOBase();
			voBase.uid = str_uid;
			voBase.initModelUid(getActivity());
			Gson gson = new Gson();
			String request_JsonObject = gson.toJson(voBase);
			Logger.info("lxc_guanzhu_shaidan", "request_JsonObject="+ request_JsonObject);
			try {
				ApiClient.getInstance(getActivity()).getGuanzhuAndShaidanNums(request_JsonObject, new IndexCountHandler(this));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Returns early when the fragment has no activity, since both Prefs and ApiClient take the
		 * activity as their context; otherwise it builds the same VOBase body and asks for record
		 * counts for DubaoIngCountHandler.
		 */
		public void requestTradeIndex() {
			if(getActivity() == null){
				return;
			}
			String str_uid = Prefs.getString(getActivity(),"user.uid");
			VOBase voBase =new VOBase();
			voBase.uid = str_uid;
			voBase.initModelUid(getActivity());
			Gson gson = new Gson();
			String request_JsonObject = gson.toJson(voBase);
			Logger.info("LoaderIndexSupport", "request_JsonObject="+ request_JsonObject);
			try {
				ApiClient.getInstance(getActivity()).getDuobaoRecordNums(request_JsonObject,new DubaoIngCountHandler(this));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Same guard and request body as requestTradeIndex, but it calls getZjRecordNums and sends
		 * the reply to DeliveryCountHandler.
		 */
		public void requestPayRecord() {
			if(getActivity() == null){
				return;
			}
			String str_uid = Prefs.getString(getActivity(),"user.uid");
			VOBase voBase =new VOBase();
			voBase.uid = str_uid;
			voBase.initModelUid(getActivity());
			Gson gson = new Gson();
			String request_JsonObject = gson.toJson(voBase);
			Logger.info("LoaderIndexSupport", "request_JsonObject="+ request_JsonObject);
			try {
				ApiClient.getInstance(getActivity()).getZjRecordNums(request_JsonObject,new DeliveryCountHandler(this));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Builds the same uid body and calls getShaidanNums, with ReviewCountHandler receiving the
		 * reply; unlike the two methods above, it has no activity guard.
		 */
		public void requestReceived() {
			String str_uid = Prefs.getString(getActivity(),"user.uid");
			VOBase voBase =new VOBase();
			voBase.uid = str_uid;
			voBase.initModelUid(getActivity());
			Gson gson = new Gson();
			String request_JsonObject = gson.toJson(voBase);
			Logger.info("LoaderIndexSupport", "request_JsonObject="+ request_JsonObject);
			try {
				ApiClient.getInstance(getActivity()).getShaidanNums(request_JsonObject,new ReviewCountHandler(this));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Uses a VOUser rather than a VOBase as the request body, and hands the member-info reply
		 * to UserInfoHandler.
		 */
		public void loadUserInfo() {
			String str_uid = Prefs.getString(getActivity(),"user.uid");
			VOUser voUser =new VOUser();
			voUser.uid = str_uid;
			voUser.initModelUid(getActivity());
			Gson gson = new Gson();
			String request_JsonObject = gson.toJson(voUser);
			Logger.info("LoaderIndexSupport", "request_JsonObject="+ request_JsonObject);
			try {
				ApiClient.getInstance(getActivity()).getMemberInfoById(request_JsonObject,new UserInfoHandler(this));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 显示用户信息
		 */
		private void refreshUserState() {
			// An empty uid blanks the cached user fields and shows the logged-out view. Otherwise
			// the cached values are shown at once and a fresh member-info request follows.
			String uid = Prefs.getString(getActivity(),"user.uid");
			if (uid.equals("")) {
				clearUserData();
				showLoggedOutState();
			} else {
				showLoggedInState();
				loadUserInfo();
			}
		}

		/**
		 * Fills the header and balance views only from values already stored in Prefs; it makes no
		 * network call.
		 */
		final void updateUserInfo() {
			String groupName = Prefs.getString(getActivity(),"user.groupName");
			String username = Prefs.getString(getActivity(),"user.username");
			String mobile = Prefs.getString(getActivity(),"user.mobile");
			String money = Prefs.getString(getActivity(),"user.money");
			String score = Prefs.getString(getActivity(),"user.score");
			String hongbaoNum = Prefs.getString(getActivity(),"user.hongbao_num");
			Prefs.getString(getActivity(),"user.jingyan");
			String groupId = Prefs.getString(getActivity(),"user.groupid");
			String img = Prefs.getString(getActivity(),"user.img");
			Prefs.getString(getActivity(),"user.uid");
			// A head image path that contains "member" shows the upload-head gift layout and
			// starts no image load. Any other path hides that layout and loads the image.
			if(img.contains("member")){
				uploadHeadGiftLayout.setVisibility(View.VISIBLE);
			}else{
				uploadHeadGiftLayout.setVisibility(View.GONE);
				loadHeadImage(img, headImage);
			}
			
			// Group ids "1" to "6" each pick a badge background; "1" also gets #ffaa00 text and
			// the rest get white. Any other id keeps the previous styling but still gets the
			// label, e.g. groupId "3" with groupName "G" reads "Lv 3 G".
			if("1".equals(groupId)){
				gradeText.setBackgroundResource(R.drawable.bg_comm_white);
				gradeText.setTextColor(Color.parseColor("#ffaa00"));
			}else if("2".equals(groupId)){
				gradeText.setBackgroundResource(R.drawable.bg_comm_green);
				gradeText.setTextColor(Color.parseColor("#ffffff"));
			}else if("3".equals(groupId)){
				gradeText.setBackgroundResource(R.drawable.bg_comm_blue);
				gradeText.setTextColor(Color.parseColor("#ffffff"));
			}else if("4".equals(groupId)){
				gradeText.setBackgroundResource(R.drawable.bg_comm_purple);
				gradeText.setTextColor(Color.parseColor("#ffffff"));
			}else if("5".equals(groupId)){
				gradeText.setBackgroundResource(R.drawable.bg_comm_orange);
				gradeText.setTextColor(Color.parseColor("#ffffff"));
			}else if("6".equals(groupId)){
				gradeText.setBackgroundResource(R.drawable.bg_comm_yellow);
				gradeText.setTextColor(Color.parseColor("#ffffff"));
			}
			gradeText.setText("Lv " + groupId + " " + groupName);
			// Falls back to the mobile number when no username is stored.
			if(!TextUtils.isEmpty(username)){
				nickText.setText(username);
			}else{
				nickText.setText(mobile);
			}

			// The balance is parsed as a double and truncated toward zero both for the test and
			// for display: "12.8" shows 12, while "0.5" truncates to 0 and hides the view.
			if ((int) Double.parseDouble(money) != 0) {
				duobaobiText.setText(Html.fromHtml("<font color='#ff0000'> "
						+ (int) Double.parseDouble(money) + "</font> 个夺宝币"));
				duobaobiText.setVisibility(View.VISIBLE);
			} else {
				duobaobiText.setVisibility(View.INVISIBLE);
			}
			// The zero test truncates the score the same way, but the text shows the raw string,
			// so "12.8" displays as 12.8 and "0.5" is hidden.
			if ((int) Double.parseDouble(score) != 0) {
				kadouText.setText(Html.fromHtml("<font color='#ff0000'> " + score
						+ "</font> 积分"));
				kadouText.setVisibility(View.VISIBLE);
			} else {
				kadouText.setVisibility(View.INVISIBLE);
			}

			// The red-package count is compared as a string, so only the exact text "0" hides the
			// view.
			if (!hongbaoNum.equals("0")) {
				hongbaoText.setText(Html.fromHtml("<font color='#ff0000'> "
						+ hongbaoNum + "</font>个红包"));
				hongbaoText.setVisibility(View.VISIBLE);
			} else {
				hongbaoText.setVisibility(View.INVISIBLE);
			}
		}

		/**
		 * The data is filled in before the visibility switch, so the personal-info block never
		 * appears with empty fields.
		 */
		final void showLoggedInState() {
			updateUserInfo();
			
			loginOrRegisterText.setVisibility(View.GONE);
			personalInfoLayout.setVisibility(View.VISIBLE);
		}

		private void loadHeadImage(String img, ImageView headImage) {
			if(!img.contains("http://") && !img.contains("https://")){
				img = AppConfig.imageUrlPrefix + img;
			}
			Glide.with(BaseApplication.getInstance().getApplicationContext()).load(img).fitCenter()
			.placeholder(R.drawable.loading).error(R.drawable.icon_default).dontAnimate()
			.transform(new CircleCropTransform(getActivity())).into(headImage);
		}

		/**
		 * 刷新页面
		 */
		final void refreshData() {
			// Unlike refreshUserState, this clears nothing when logged out. It always sends the
			// four count requests, even with an empty uid, and when logged in it loads the head
			// image whatever the path contains.
			uid = Prefs.getString(getActivity(),"user.uid");
			if (uid.isEmpty()) {
				uploadHeadGiftLayout.setVisibility(View.VISIBLE);
				loginOrRegisterText.setVisibility(View.VISIBLE);
				personalInfoLayout.setVisibility(View.GONE);
			} else {
				loginOrRegisterText.setVisibility(View.GONE);
				personalInfoLayout.setVisibility(View.VISIBLE);
				String img = Prefs.getString(getActivity(),
						"user.img");
				if(img.contains("member")){
					uploadHeadGiftLayout.setVisibility(View.VISIBLE);
				}else{
					uploadHeadGiftLayout.setVisibility(View.GONE);
				}
				loadHeadImage(img, headImage);
			}
			// These four requests are independent, and each reply arrives through its own handler
			// in whatever order the server answers.
			requestGuanzhuShaidan();
			requestTradeIndex();
			requestPayRecord();
			requestReceived();

			if (!uid.isEmpty()) {
				loadUserInfo();
				String money = Prefs.getString(getActivity(), "user.money");
				String score = Prefs.getString(getActivity(), "user.score");
				String hongbaoNum = Prefs.getString(getActivity(), "user.hongbao_num");
				// Same truncation rule as updateUserInfo: a stored money of "3.9" shows 3 and
				// keeps the view visible.
				if ((int) Double.parseDouble(money) != 0) {
					duobaobiText.setText(Html.fromHtml("<font color='#ff0000'> "
							+ (int) Double.parseDouble(money)
							+ "</font> 个夺宝币"));
					duobaobiText.setVisibility(View.VISIBLE);
				} else {
					duobaobiText.setVisibility(View.INVISIBLE);
				}
				if ((int) Double.parseDouble(score) != 0) {
					kadouText.setText(Html.fromHtml("<font color='#ff0000'> "
							+ score.toString() + "</font> 积分"));
					kadouText.setVisibility(View.VISIBLE);
				} else {
					kadouText.setVisibility(View.INVISIBLE);
				}
				// A missing or empty count is treated as "0" before Integer.parseInt, which would
				// otherwise throw NumberFormatException on an empty string.
				if(hongbaoNum == null || "".equals(hongbaoNum)){
					hongbaoNum = "0";
				}
				if (Integer.parseInt(hongbaoNum) != 0) {
					hongbaoText.setText(Html.fromHtml("<font color='#ff0000'> "
							+ hongbaoNum.toString() + "</font>个红包"));
					hongbaoText.setVisibility(View.VISIBLE);
				} else {
					hongbaoText.setVisibility(View.INVISIBLE);
				}

				((LinearLayout) rootView.findViewById(R.id.yaoqingma)).setVisibility(View.VISIBLE);
				((LinearLayout) rootView.findViewById(R.id.yaoqingma)).setOnClickListener(new Tab4OpenUrlClickListener(this));
			}
		}

		/**
		 * Writes an empty string under each of the ten user keys, which is the value
		 * refreshUserState and onClick test for to detect the logged-out state.
		 */
		private void clearUserData() {
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.uid", "");
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.groupName", "");
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.username", "");
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.mobile", "");
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.groupid", "");
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.money", "");
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.score", "");
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.jingyan", "");
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.img", "");
			Prefs.putString(Prefs.getPreferences(getActivity()), "user.qianming", "");

		}

		/**
		 * The zero texts are written even though the views are hidden right after, so anything
		 * that later shows those views displays 0 instead of the previous user's numbers.
		 */
		final void showLoggedOutState() {
			headImage.setImageResource(R.drawable.icon_default);
			loginOrRegisterText.setVisibility(View.VISIBLE);
			personalInfoLayout.setVisibility(View.GONE);
			hongbaoText.setText(Html
					.fromHtml("<font color='#ff0000'> 0</font>个红包"));
			duobaobiText
			.setText(Html.fromHtml("<font color='#ff0000'> 0</font> 个夺宝币"));
			kadouText.setText(Html
					.fromHtml("<font color='#ff0000'> 0</font> 积分"));
			daifahuoButton.setText("0");
			daishaidanButton.setText("0");
			daiquerenButton.setText("0");
			jinxingButton.setText("0");
			daishenheButton.setText("0");
			guanzhuText.setText("0");
			shaidanText.setText("0");

			daifahuoButton.setVisibility(View.GONE);
			daiquerenButton.setVisibility(View.GONE);
			daishaidanButton.setVisibility(View.GONE);
			jinxingButton.setVisibility(View.GONE);
			daishenheButton.setVisibility(View.GONE);
			guanzhuText.setVisibility(View.GONE);
			shaidanText.setVisibility(View.GONE);
			hongbaoText.setVisibility(View.INVISIBLE);
			duobaobiText.setVisibility(View.INVISIBLE);
			kadouText.setVisibility(View.INVISIBLE);
			((LinearLayout) rootView.findViewById(R.id.yaoqingma)).setVisibility(View.GONE);
		}

		/**
		 * Receivers are released before super.onDestroy while getActivity still returns the host,
		 * because they were registered on that activity rather than on the fragment.
		 */
		@Override
		public void onDestroy() {
			unregisterReceivers();
			super.onDestroy();
		}

		/**
		 * Registers seven receivers on the host activity, one action each, and they stay active
		 * until unregisterReceivers runs. Calling this twice without unregistering would leave the
		 * first set registered with no field pointing at them.
		 */
		private void registerReceivers() {
			// 注册切换到tab的广播
			selectTabReceiver = new Tab4TabSwitchReceiver(this);
			getActivity().registerReceiver(selectTabReceiver,
					new IntentFilter("com.melravik.broadcast.select_tab"));

			needLoginReceiver = new Tab4ReloadReceiver(this);
			getActivity().registerReceiver(needLoginReceiver,
					new IntentFilter("com.melravik.broadcast.login.needlogin"));

			loginOkReceiver = new Tab4UserReceiver(this);
			getActivity().registerReceiver(loginOkReceiver,
					new IntentFilter("com.melravik.broadcast.login.ok"));

			loginOutReceiver = new Tab4LogoutReceiver(this);
			getActivity().registerReceiver(loginOutReceiver,
					new IntentFilter("com.melravik.broadcast.login.out"));

			reflushGuanzhuReceiver = new Tab4RefreshReceiver(this);
			getActivity().registerReceiver(reflushGuanzhuReceiver,
					new IntentFilter("com.melravik.broadcast.reflush_guanzhu_shaidan"));

			zhongjiangReloadReceiver = new Tab4ShaidanReceiver(this);
			getActivity().registerReceiver(zhongjiangReloadReceiver,
					new IntentFilter("com.melravik.broadcast.zhongjiang_record.reload"));
			
			payOkReceiver = new Tab4ResumeReceiver(this);
			getActivity().registerReceiver(payOkReceiver,
					new IntentFilter("com.melravik.broadcast.prodcut_payOk"));
		}

		/**
		 * Each receiver is unregistered only if its field was set, so a fragment whose views were
		 * never initialised can still be destroyed.
		 */
		private void unregisterReceivers() {
			if (selectTabReceiver != null)
				getActivity().unregisterReceiver(selectTabReceiver);
			if (loginOkReceiver != null)
				getActivity().unregisterReceiver(loginOkReceiver);
			if (loginOutReceiver != null)
				getActivity().unregisterReceiver(loginOutReceiver);
			if (needLoginReceiver != null)
				getActivity().unregisterReceiver(needLoginReceiver);
			
			if (reflushGuanzhuReceiver != null)
				getActivity().unregisterReceiver(reflushGuanzhuReceiver);
			
			if (zhongjiangReloadReceiver != null)
				getActivity().unregisterReceiver(zhongjiangReloadReceiver);
			if (payOkReceiver != null)
				getActivity().unregisterReceiver(payOkReceiver);
		}

		/**
		 * Opens a chat with the configured QQ number through the mqqwpa scheme. When no app
		 * handles that URI, startActivity throws ActivityNotFoundException, which is caught and
		 * shown to the user as a toast.
		 */
		public void openQqChat() {
			try {
				String qqNumber = AppConfig.customerQQ;
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
				Intent player = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(player);
			} catch (Exception e) {
				e.printStackTrace();
				showToast("你的设备尚未安装手机QQ，\n请下载手机QQ或者拨打客服热线电话");
			}
		}

		/**
		 * Dispatches on view id. Every case except the login-or-register text and online service
		 * first checks the cached uid and sends a logged-out user to Activity_Regist.
		 */
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// The avatar opens registration when logged out and the profile editor when logged in.
			case R.id.head_icon:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					startActivity(new Intent(getActivity(),
							Activity_PersonalInformation.class));
				}
				break;
			case R.id.loginorregister:
				startActivity(new Intent(getActivity(), Activity_Regist.class));
				break;
			// A logged-in user reaches Activity_Recharge with rechargeUser as a serializable
			// extra.
			case R.id.charge:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent openPointRecord3 = new Intent(getActivity(),Activity_Recharge.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable(VOUser.class.getName(), rechargeUser);
					openPointRecord3.putExtras(bundle);
					startActivity(openPointRecord3);
				}
				break;

			case R.id.linearlayout_menu1:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					startActivity(new Intent(getActivity(), Activity_MyCloudPayRecond.class));
				}
				break;

			case R.id.linearlayout_menu2:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					startActivity(new Intent(getActivity(), Activity_ObtainCommodity.class));
				}
				break;

			case R.id.my_attention_linearlayout:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					startActivity(new Intent(getActivity(), MyAttention.class));
				}
				break;
				
			case R.id.bask_in_single:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					startActivity(new Intent(getActivity(),Activity_MyShowBill.class));
				}
				break;
				
			case R.id.duobaobi_linearlayout:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent openDuobaobi = new Intent(getActivity(),Activity_MyDuoBaoBi.class);
					startActivity(openDuobaobi);
				}
				break;

			case R.id.kadou_linearlayout:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					startActivity(new Intent(getActivity(), Activity_MyKaDou.class));
				}
				break;
				
			case R.id.account_detail:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent openAccountDetail = new Intent(getActivity() ,Activity_AccountDetail.class);
					startActivity(openAccountDetail);
				}
				break;
				
			case R.id.duoqi_canyu:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity() ,Activity_Multiple_Takepart.class);
					startActivity(intent);
				}
				break;
				
			case R.id.address_manage:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity() ,Activity_UsualAddress.class);
					startActivity(intent);
				}
				break;
				
			case R.id.zaixian_kefu:
				openQqChat();
				break;
				
			// Activity_MyShowBill_new receives index 1, 2, 3 from these three entries and index 0
			// from the show-all entry below.
			case R.id.shaidan_weishai:// 未晒单
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(), Activity_MyShowBill_new.class);
					intent.putExtra("index", 1);
					startActivity(intent);
				}
				break;
				
			case R.id.shaidan_shenhe:// 审核中
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(), Activity_MyShowBill_new.class);
					intent.putExtra("index", 2);
					startActivity(intent);
				}
				break;
				
			case R.id.shaidan_ok:// 已晒单
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(), Activity_MyShowBill_new.class);
					intent.putExtra("index", 3);
					startActivity(intent);
				}
				break;
				
			case R.id.shaidan_all:// 全部晒单
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(), Activity_MyShowBill_new.class);
					intent.putExtra("index", 0);
					startActivity(intent);
				}
				break;
				
			// The index values sent to Activity_ObtainCommodity_new from this switch are 0, 2, 3
			// and 4; no case here sends 1.
			case R.id.zhongjiang_all:// 全部中奖
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(),Activity_ObtainCommodity_new.class);
					intent.putExtra("index", 0);
					startActivity(intent);
				}
				break;
				
			case R.id.duobaorecord_all:// 全部夺宝记录
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(),Activity_MyCloudPayRecond.class);
					intent.putExtra("index", 0);
					startActivity(intent);
				}
				break;
				
			case R.id.obtain_confirm:// 待确认
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(),Activity_ObtainCommodity_new.class);
					intent.putExtra("index", 2);
					startActivity(intent);
				}
				break;
				
			case R.id.obtain_sended:// 已发货
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(),Activity_ObtainCommodity_new.class);
					intent.putExtra("index", 3);
					startActivity(intent);
				}
				break;
				
			case R.id.obtain_done:// 已完成
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(),Activity_ObtainCommodity_new.class);
					intent.putExtra("index", 4);
					startActivity(intent);
				}
				break;
				
			case R.id.unkonwn:// 未开奖
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(),Activity_MyCloudPayRecond.class);
					intent.putExtra("index", 1);
					startActivity(intent);
				}
				break;
				
			// This entry sends index 2 to Activity_MyCloudPayRecond, next to 0 from the
			// full-record entry and 1 from the undrawn entry.
			case R.id.detail:
				if (uid.equals("")) {
					startActivity(new Intent(getActivity(), Activity_Regist.class));
				} else {
					Intent intent = new Intent(getActivity(),Activity_MyCloudPayRecond.class);
					intent.putExtra("index", 2);
					startActivity(intent);
				}
				break;
				
			// Ids without a case, including those wired to their own listeners, fall through here
			// and do nothing.
			default:
				break;
			}
		}

	}
}
