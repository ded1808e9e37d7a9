package com.umeng.socialize.media;

/** Stands in for the umeng social SDK's QQShareContent (plain stand-in). */
public class QQShareContent extends BaseShareContent {
}
