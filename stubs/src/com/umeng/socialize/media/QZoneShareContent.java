package com.umeng.socialize.media;

/** Stands in for the umeng social SDK's QZoneShareContent (plain stand-in). */
public class QZoneShareContent extends BaseShareContent {
}
