package com.umeng.socialize.media;

/** Stands in for the umeng social SDK's share content: text, title, link and image (plain stand-in: nothing is sent). */
public abstract class BaseShareContent {
    protected String shareContent, title, targetUrl;
    protected UMImage image;

    public void setShareContent(String shareContent) { this.shareContent = shareContent; }
    public void setTitle(String title) { this.title = title; }
    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }
    public void setShareImage(UMImage image) { this.image = image; }
    public void setShareMedia(UMImage image) { this.image = image; }
}
