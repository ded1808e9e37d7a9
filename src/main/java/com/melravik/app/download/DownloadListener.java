/*
 * Callback contract that reports size, progress, completion and failure for a download job,
 * identified by tag.
 */
package com.melravik.app.download;

public interface DownloadListener {
	public void FileSizeUpdate(String tag);
	public void DownLoadUpdate(String tag);
	public void DownLoadFinish(String tag);
	public void DownLoadException(String tag);
}
