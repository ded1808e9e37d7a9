/*
 * Shared base for the app's value objects. It carries the server's result and paging fields plus
 * the request identity fields, and implements Serializable so subclasses can travel in Bundles.
 * initModelUid and initModelNoUid fill the identity fields from preferences and device info. Each
 * also stamps the current time and derives token from it.
 */
package com.melravik.app.model;

import android.content.Context;
import android.text.TextUtils;

import com.melravik.app.config.MessageFactory;
import com.melravik.app.util.ConfigValueUtil;
import com.melravik.app.util.DigestUtil;
import com.melravik.app.util.ScreenUtil;
import com.zhaisoft.lib.utils.AppInfo;
import com.zhaisoft.lib.utils.DeviceInfo;
import com.zhaisoft.lib.utils.Prefs;

import java.io.Serializable;

public class VOBase implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after fields change; subclasses declare
     * their own value.
     */
    private static final long serialVersionUID = 5477521091989615194L;

    public VOBase() {
    }

    /**
     * COMMENT:返回码
     */
    public String resultCode = "200";
    /**
     * COMMENT:返回信息
     */
    public String resultMessage = "";
    /**
     * COMMENT:当前页
     */
    public String currentPage = "1";
    /**
     * COMMENT:要展示的能有的最大页
     */
    public String maxShowPage = "25";
    /**
     * COMMENT:总条目
     */
    public String totalRow = "";
    /**
     * COMMENT:总页数
     */
    public String totalPage = "0";
    /**
     * COMMENT:权限 key
     */
    public String auth_key = "";
    /**
     * COMMENT:token
     */
    public String token = "";
    /**
     * COMMENT:时间戳
     */
    public String timestamp = "";
    /**
     * COMMENT:登录手机
     */
    public String mobile = "";
    /**
     * COMMENT:用户id
     */
    public String uid = "0";
    /**
     * COMMENT:用户id
     */
    public String user_id = "0";
    /**
     * COMMENT:app版本
     */
    public String version = "0";
    /**
     * COMMENT:平台
     */
    public String platform = "android";
    /**
     * COMMENT:手机型号
     */
    public String mobile_model = "手机型号";
    /**
     * COMMENT:设备唯一识别号
     */
    public String uuid = "设备唯一识别号";
    /**
     * COMMENT:设备IP
     */
    public String user_ip = "设备IP";
    /**
     * COMMENT:总人次
     */
    public String total_renci = "0";
    /**
     * COMMENT:总店铺数量
     */
    public String total_shop_num = "0";


    /**
     * COMMENT:初始化登陆后model参数
     */
    public void initModelUid(Context ctx) {
        // Reads the stored auth key and treats a missing one as "". It then signs with uid,
        // timestamp and the decoded key.
        String auth_key_ = Prefs.getString(ctx, "user.auth_key");
        auth_key_ = TextUtils.isEmpty(auth_key_) ? "" : auth_key_;
        this.auth_key = auth_key_;
        this.timestamp = String.valueOf(System.currentTimeMillis());

        this.version = AppInfo.getVersionName(ctx);
        String[] str = DeviceInfo.getDeviceInfo();
        this.mobile_model = "机型:" + str[2] + "  " + str[1];
        // uid and user_id come from the same stored value, but only uid is reset to "0" when that
        // value is empty.
        this.uid = Prefs.getString(ctx, "user.uid");
        this.user_id = Prefs.getString(ctx, "user.uid");
        this.user_ip = Prefs.getString(ctx, "user.user_ip");
        if (TextUtils.isEmpty(this.uid)){
            this.uid="0";
        }

        this.uuid = ScreenUtil.getDeviceId(ctx);
        String auth_key_local = "";
        try {
            // If decoding fails, the key stays "" and token is digest(uid + timestamp); for
            // example, "15" and "1000" give digest("151000").
            auth_key_local = ConfigValueUtil.decode(auth_key_);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.token = DigestUtil.digest(uid + timestamp + auth_key_local);
    }

    /**
     * COMMENT:初始化model参数 token不需要加密
     */
    public void initModelNoUid(Context ctx) {
        this.version = AppInfo.getVersionName(ctx);
        String[] str = DeviceInfo.getDeviceInfo();
        this.mobile_model = "机型:" + str[2] + "  " + str[1];
        this.user_id = Prefs.getString(ctx, "user.uid");
        // uid is not read from preferences here, so this check only resets a uid that is already
        // null or empty.
        if (TextUtils.isEmpty(this.uid)){
            this.uid="0";
        }
        this.user_ip = Prefs.getString(ctx, "user.user_ip");
        this.uuid = ScreenUtil.getDeviceId(ctx);
        this.timestamp = String.valueOf(System.currentTimeMillis());
        // mobile defaults to "", so a caller who needs it in the token must set it before calling.
        this.token = DigestUtil.digest(timestamp + mobile + MessageFactory.localauthkey());
    }
}
