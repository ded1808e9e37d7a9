package com.umeng.socialize.bean;

/** Stands in for the umeng social SDK's platforms (plain stand-in: nothing is shared). */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT, RENREN, DOUBAN
}
