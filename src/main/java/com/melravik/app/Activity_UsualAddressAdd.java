/*
 * Collects a new delivery address in a form and posts it to the server as JSON. Clicking the
 * contacts link or the region field starts a picker with request code 0 or 1, and onActivityResult
 * copies the picked values into the form and into the inherited province, city and district
 * fields. The save button runs submitAddress, which checks the inputs in a fixed order. Only when
 * every check passes does it fill addressInfo and send it through ApiClient with an
 * AddAddressResponseHandler.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melravik.app.model.MemberAddressInfo;
import com.melravik.app.model.MemberAddressModel;
import com.melravik.app.net.ApiClient;
import com.melravik.app.widget.ClearEditText;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * 添加地址
 *
 */
public class Activity_UsualAddressAdd extends CommonSelectCityActivity
        implements View.OnClickListener {
    /**
     * Shows province, city and district joined with no separator; clicking it opens the region
     * picker, and submitAddress only checks that it is non-empty.
     */
    private EditText addressEdit;
    private ClearEditText detailAddressEdit;// 详细地址，包含街道、门牌等等
    private EditText consigneeEdit;
    private EditText mobileEdit;

    private Button saveButton;
    private TextView chooseContactsView;

    /**
     * One instance is reused for every save attempt; submitAddress overwrites its region, text,
     * uid, qq and youbian fields each time before serialising it.
     */
    MemberAddressInfo addressInfo = new MemberAddressInfo();
    /**
     * Each pattern is anchored and describes an 11-digit number: a leading 1, a two-digit prefix
     * from the listed ranges, then 8 digits. submitAddress accepts a number if any one of the four
     * matches. For example 13812345678 matches this pattern: 1, then 3 followed by 8 from [4-9],
     * then 12345678.
     */
    final String mobilePatternChinaMobile = "^[1]{1}(([3]{1}[4-9]{1})|([5]{1}[0-2|7-9]{1})|([8]{1}[7|8]{1})|([4]{1}[7]{1}))[0-9]{8}$";// 中国移动
    final String mobilePatternChinaUnicom = "^[1]{1}(([3]{1}[0-2]{1})|([5]{1}[5|6]{1})|([8]{1}[5|6]{1}))[0-9]{8}$";// 中国联通
    final String mobilePatternChinaTelecom = "^[1]{1}(([3]{1}[3]{1})|([5]{1}[3]{1})|([8]{1}[0|9]{1}))[0-9]{8}$";// 中国电信
    /**
     * The broadest of the four: after the leading 1 it accepts 4, 7 or 8 followed by any digit, so
     * 17012345678 passes only through this pattern.
     */
    final String mobilePatternMixed = "^[1]{1}(([4|7|8]{1}[0-9]{1})|([5]{1}[5|6]{1})|([8]{1}[5|6]{1}))[0-9]{8}$";// 防虚拟运营商

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usual_address_add);
        initToolbar("添加常用地址");

        // setContentView must run first, because findViewById finds nothing before it, and
        // listeners need the views initViews looked up.
        initViews();

        initListeners();

    }

    /**
     * The casts rely on the layout's view types; a changed id or widget type would fail at startup
     * here or in initListeners.
     */
    private void initViews() {
        this.saveButton = (Button) this.findViewById(R.id.button_ok);
        this.addressEdit = (EditText) this.findViewById(R.id.edt_address);
        this.detailAddressEdit = (ClearEditText) this
                .findViewById(R.id.edt_detail_address);

        this.consigneeEdit = (EditText) this.findViewById(R.id.edt_shouhuoren);
        this.mobileEdit = (EditText) this.findViewById(R.id.edt_mobile);
        this.chooseContactsView = (TextView) this
                .findViewById(R.id.tv_choose_contacts);
    }

    /**
     * Only these three views report clicks to this activity; the detail, consignee and mobile
     * inputs are read only when submitAddress runs.
     */
    private void initListeners() {
        this.chooseContactsView.setOnClickListener(this);
        this.addressEdit.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // After the matching branch runs, the same click is always handed to the parent class
        // handler as well.
        switch (v.getId()) {
            case R.id.button_ok:
                submitAddress();
                break;
            case R.id.tv_choose_contacts:
                // startActivityForResult throws if no app handles ACTION_PICK for contacts; the
                // catch turns that into a toast so the screen stays open.
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("无法选择通迅录");
                }
                break;
            case R.id.edt_address:
                // The region is cleared before the picker opens. If the user backs out without
                // choosing, the field stays empty and submitAddress stops at the region check.
                province = "";
                city = "";
                district = "";
                addressEdit.setText(province + city + district);
                // 使用地址选择界面
                startActivityForResult(new Intent(Activity_UsualAddressAdd.this,
                        Activity_ChooseAddress.class), 1);
                break;
        }
        super.onClick(v);
    }

    /**
     * 用户操作返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the contact picker and 1 is the region picker. Results other than
        // RESULT_OK leave the form untouched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:// 用户操作通迅录
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor cursor = Activity_UsualAddressAdd.this.managedQuery(contactData, null,
                            null, null, null);
                    // getContactPhone reads the row under the cursor and also fills the consignee
                    // name. Spaces are then stripped, so a stored "138 1234 5678" becomes
                    // 13812345678 and can match the mobile patterns.
                    cursor.moveToFirst();
                    String phoneContactData = getContactPhone(cursor);
                    mobileEdit.setText(phoneContactData.replaceAll(" ", ""));
                }
                break;
            case 1:
                // 地址选择界面返回
                if (resultCode == Activity.RESULT_OK) {
                    // The picker's "pro", "city" and "dist" extras become the inherited region
                    // fields that go into the request; the field shows them concatenated.
                    province = data.getStringExtra("pro");
                    city = data.getStringExtra("city");
                    district = data.getStringExtra("dist");
                    addressEdit.setText(province + city + district);
                }
                break;
            default:
                break;
        }

    }

    /**
     * <pre>
     *     添加一个新的地址
     * </pre>
     */
    private void submitAddress() {
        // The checks run in order: consignee, mobile, region, detail address. Only the first
        // failure is shown as an alert, and the request is sent only when all four pass. The
        // trimmed mobile text must match one of the four anchored patterns, so an empty field or
        // stray characters fail. The detail address needs at least 3 characters, counted without
        // trimming.
        if (consigneeEdit.getText().toString().trim().length() <= 0) {
            showAlert("提示", "请填写收货人姓名");
        } else if (!(Pattern.compile(mobilePatternChinaMobile).matcher(mobileEdit.getText().toString().trim()).find() || Pattern.compile(mobilePatternChinaUnicom).matcher(mobileEdit.getText().toString().trim()).find() || Pattern.compile(mobilePatternChinaTelecom).matcher(mobileEdit.getText().toString().trim()).find() || Pattern.compile(mobilePatternMixed).matcher(mobileEdit.getText().toString().trim()).find())) {
            showAlert("提示", "请输入正确的手机号码");
        } else if (addressEdit.getText().toString().length() <= 0) {
            showAlert("提示", "请选择所在地区");
        } else if (detailAddressEdit.getText().toString().length() < 3) {
            showAlert("提示", "请输入正确的详细地址信息");
        } else {
            this.showLoadingDialog("正在提交中");
            // The uid comes from the stored "user.uid" preference. qq and youbian are always sent
            // as the fixed values below; the form has no inputs for them.
            addressInfo.uid = Prefs.getString(this, "user.uid");
            addressInfo.sheng = province;
            addressInfo.shi = city;
            addressInfo.xian = district;
            addressInfo.jiedao = detailAddressEdit.getText().toString();
            addressInfo.shouhuoren = consigneeEdit.getText().toString();
            addressInfo.mobile = mobileEdit.getText().toString();
            addressInfo.qq = "11111111";
            addressInfo.youbian = "0111";

            MemberAddressModel addressModel = new MemberAddressModel();
            addressModel.memberAddressInfo = addressInfo;
            addressInfo.initModelUid(this);

            Gson gson = new Gson();
            // Only addressInfo is serialised; the same JSON string is logged and then passed to
            // addMemberAddress.
            String addAddress = gson.toJson(addressInfo);// request_JsonObject
            Logger.log("add_address", "request_JsonObject=" + addAddress);
            try {
                ApiClient.getInstance(this).addMemberAddress(addAddress,
                        new AddAddressResponseHandler(this));
            } catch (UnsupportedEncodingException e) {
                // On UnsupportedEncodingException the failure is only logged; no alert or toast
                // reaches the user.
                Logger.log("add_address",
                        "传递的JSon格式不对， json=" + gson.toJson(addressInfo));
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the contact row under the cursor. If the contact has a phone number, it writes the
     * display name into the consignee field and queries every phone row for that contact id. It
     * returns the number from the last row typed as mobile, or "" when the contact has no phone or
     * no mobile entry, which leaves the mobile field empty.
     */
    private String getContactPhone(Cursor cursor) {
        int phoneColumn = cursor.getColumnIndex(PhoneLookup.HAS_PHONE_NUMBER);
        int phoneNum = cursor.getInt(phoneColumn);
        String result = "";
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(PhoneLookup._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人姓名
            int nameColumn = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            String contactName = cursor.getString(nameColumn);
            consigneeEdit.setText(contactName);
            // 查询该联系人的电话号码，取手机号码
            Cursor phones = Activity_UsualAddressAdd.this.getContentResolver().query(
                    Phone.CONTENT_URI, null,
                    Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
            // Home, work and other types are skipped. If two rows are mobile, the later one wins
            // because result is overwritten on each match.
            if (phones.moveToFirst()) {
                while (!phones.isAfterLast()) {
                    int typeColumn = phones
                            .getColumnIndex(Phone.NUMBER);
                    int typeIndex = phones
                            .getInt(phones
                                    .getColumnIndex(Phone.TYPE));
                    String phoneNumber = phones.getString(typeColumn);
                    switch (typeIndex) {
                        case Phone.TYPE_MOBILE:
                            result = phoneNumber;
                            break;
                    }
                    phones.moveToNext();
                }
                if (!phones.isClosed()) {
                    phones.close();
                }
            }
        }
        return result;
    }
}
