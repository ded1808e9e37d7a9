package com.umeng.socialize.media;

import android.content.Context;

/** Stands in for the umeng social SDK's share image: a URL or a drawable resource (plain stand-in). */
public class UMImage {
    private String url, targetUrl;
    private int resourceId;

    public UMImage(Context context, String url) { this.url = url; }
    public UMImage(Context context, int resourceId) { this.resourceId = resourceId; }

    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }
}
