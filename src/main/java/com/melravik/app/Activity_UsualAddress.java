/*
 * Lists the user's saved addresses and lets them be added, edited, deleted or set as default, or,
 * in confirm mode, picked for a product. onCreate reads the optional state, type, product and
 * FROM_ORDER extras, wires the two add buttons and starts loadAddresses. The list, delete, default
 * and confirm requests go through ApiClient with handler objects built on this activity.
 * setupAdapter binds the addresses list to a new MemberAddressAdapter, whose row actions come back
 * through onAddressAction. Screens opened for adding or editing reload the list when they return
 * RESULT_OK.
 */
package com.melravik.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melravik.app.adapter.MemberAddressAdapter;
import com.melravik.app.model.MemberAddressInfo;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_UsualAddress extends CommonActivity implements View.OnClickListener,MemberAddressAdapter.OnAddressActionListener {

	LinearLayout haveAddressLayout;
	LinearLayout noAddressLayout;
	ListView addressListView;
	Button addAddressNewButton;
	Button addAddressButton;
	MemberAddressAdapter addressAdapter;
	List<MemberAddressInfo> addresses = new ArrayList<MemberAddressInfo>();
	final int requestCodeAddAddress = 1001;
	private String state="";
	boolean fromOrder = false;
	private VOProduct product;
	private String type=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usual_address);
		initToolbar("常用地址");
		state = getIntent().getStringExtra("state");
		// Missing extras are tolerated: if getExtras() returns null the exception is swallowed and
		// product stays null.
		try{
			type=getIntent().getStringExtra("type");
			product= (VOProduct) getIntent().getExtras().getSerializable(VOProduct.class.getName());
		}catch(Exception e){

		}
		addAddressButton = (Button) findViewById(R.id.add_address);
		addAddressNewButton = (Button) findViewById(R.id.add_address_new);
		haveAddressLayout = (LinearLayout) findViewById(R.id.linearLayout_have_address);
		noAddressLayout = (LinearLayout) findViewById(R.id.linearLayout_no_address);
		addAddressButton.setOnClickListener(new AddAddressClickListener(this));
		addAddressNewButton.setOnClickListener(new AddAddressButtonListener(this));

		if (getIntent().getExtras() != null) {
			fromOrder = getIntent().getExtras().getBoolean("FROM_ORDER");
		}
		addressListView = (ListView) findViewById(R.id.listView);
		// A null type throws inside the try and is swallowed, so row clicks are wired only when
		// type equals "queren_address".
		try {
			if (type.equals("queren_address")) {

				addressListView.setOnItemClickListener(new AddressItemClickListener2(this));

			}
		}catch(Exception e){

		}
		loadAddresses();
	}

	public void loadAddresses() {
		this.showLoadingDialog("正在加载数据...");
		VOUser user = new VOUser();
		user.uid = Prefs.getString(this, "user.uid");
		// Only the first page of 20 addresses is requested.
		user.currentPage = "1";
		user.maxShowPage = "20";
		user.initModelUid(this);
		Gson gson = new Gson();
		String jSonStr = gson.toJson(user);
		Logger.log("Activity_UsualAddress", "request_JsonObject=" + jSonStr);
		try {
			ApiClient api = ApiClient.getInstance(this);
			api.getMemberAddressList(jSonStr, new AddressListHandler(this));
		} catch (UnsupportedEncodingException ue) {
			this.dismissLoadingDialog();
			Logger.log("Activity_UsualAddress", "传递的JSon格式不对， json=" + new Gson().toJson(user));
			ue.printStackTrace();
		}
	}

	public void deleteAddress(MemberAddressInfo info) {
		info.initModelUid(this);
		Gson gson = new Gson();
		String jSonStr = gson.toJson(info);
		Logger.log("dev", "request_JsonObject=" + jSonStr);
		try {
			ApiClient api = ApiClient.getInstance(this);
			api.deleteMemberAddress(jSonStr, new DeleteAddressHandler(this));
		} catch (UnsupportedEncodingException ue) {
			Logger.log("Activity_UsualAddress", "传递的JSon格式不对， json=" + new Gson().toJson(info));
			ue.printStackTrace();
		} finally {
			// The dialog is dismissed as soon as the request call returns, whether or not it
			// threw, without waiting for the response; this method does not show a dialog itself.
			this.dismissLoadingDialog();
		}
	}

	public void setDefaultAddress(MemberAddressInfo info) {
		info.initModelUid(this);
		Gson gson = new Gson();
		String jSonStr = gson.toJson(info);
		Logger.log("Activity_UsualAddress", "request_JsonObject=" + jSonStr);
		try {
			ApiClient api = ApiClient.getInstance(this);
			api.setDefaultMemberAddress(jSonStr, new SetDefaultAddressHandler(this));
		} catch (UnsupportedEncodingException ue) {
			Logger.log("Activity_UsualAddress", "传递的JSon格式不对， json=" + new Gson().toJson(info));
			ue.printStackTrace();
		} finally {
			// As in deleteAddress, dismissal happens right after the request is issued, not when
			// the response arrives.
			this.dismissLoadingDialog();
		}
	}

	void setupAdapter() {
		addressAdapter = new MemberAddressAdapter(this, addresses, this,state);
		addressListView.setAdapter(addressAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case requestCodeAddAddress:
			if (resultCode == RESULT_OK) {
				loadAddresses();
			}
			break;
		case 1002:
			if (resultCode == RESULT_OK) {
				loadAddresses();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAddressAction(View anchorView, View anchorTextView, int itemIndex, int actionId) {
		// itemIndex must be a valid position in addresses, the list the adapter was built over.
		final MemberAddressInfo info = addresses.get(itemIndex);
		switch (actionId) {
		case R.id.radioButton_set_moren:
			setDefaultAddress(info);
			break;
		case R.id.textview_edit:
			Intent intent = new Intent(Activity_UsualAddress.this, Activity_UsualAddressEdit.class);
			Bundle bd = new Bundle();
			// The address is passed as a Serializable keyed by MemberAddressInfo's class name.
			bd.putSerializable(MemberAddressInfo.class.getName(), addresses.get(itemIndex));
			intent.putExtras(bd);
			startActivityForResult(intent, 1002);

			break;
		case R.id.textview_delete:
			// Deletion waits for confirmation; DeleteAddressDialogListener holds the info captured
			// above.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Add the buttons
			builder.setMessage("删除地址吗？");
			builder.setPositiveButton("确定", new DeleteAddressDialogListener(this,
					info));
			builder.setNegativeButton("取消", new CancelDialogListener(this));
			AlertDialog dialog = builder.show();
			break;

		}

	}

	/**
	 * Body for the receive-address confirmation: pid is the product's pid and address_id is the
	 * chosen address's pid.
	 */
	public class QueRenShouHuoAddressRequest extends VOBase {

		/**
		 * 确认收货地址请求
		 */
		private static final long serialVersionUID = -963448226356397976L;
		public String pid = "";//商品的pid


		public String address_id = "";
	}
	/**
	 * position indexes addresses, and product must have come from the intent extra. The uid here
	 * is read with an empty-string default, unlike in loadAddresses, and the handler also receives
	 * position.
	 */
	public void confirmAddress(int position){
		QueRenShouHuoAddressRequest request=new QueRenShouHuoAddressRequest();
		request.uid=Prefs.readString(Prefs.getPreferences(this), "user.uid", "");
		request.pid=product.pid;
		request.address_id=addresses.get(position).pid;
		request.initModelUid(this);
		Gson gson=new Gson();
		String jsonStr=gson.toJson(request);

		try {
			ApiClient api = ApiClient.getInstance(this);
			api.querenShouhuoAddress(jsonStr, new UsualAddressConfirmResponseHandler(this,position));
		} catch (UnsupportedEncodingException ue) {
			Logger.log("Activity_UsualAddress", "传递的JSon格式不对， json=" + new Gson().toJson(request));
			ue.printStackTrace();
		}
	}
}
