package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/** Stands in for the umeng social SDK's CircleShareContent (plain stand-in). */
public class CircleShareContent extends BaseShareContent {
}
