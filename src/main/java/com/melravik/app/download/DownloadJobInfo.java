/*
 * Carries jobName, url, fileRoot, fileName, md5 and leftNum through a Parcel. Writing and reading
 * go field by field in one fixed order. A field added on one side must be added on the other side
 * at the same place, or every later field is read into the wrong member.
 */
package com.melravik.app.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One job of the download service, as IDownload.addJob describes it.
 */
public class DownloadJobInfo implements Parcelable {
    public String jobName, url, fileRoot, fileName, md5;
    public int leftNum;

    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /** CREATOR reads the fields back in this order. */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(jobName);
        parcel.writeString(url);
        parcel.writeString(fileRoot);
        parcel.writeString(fileName);
        parcel.writeString(md5);
        parcel.writeInt(leftNum);
    }

    public static final Parcelable.Creator<DownloadJobInfo> CREATOR = new Parcelable.Creator<DownloadJobInfo>() {
        public DownloadJobInfo createFromParcel(Parcel parcel) {
            DownloadJobInfo info = new DownloadJobInfo();
            info.jobName = parcel.readString();
            info.url = parcel.readString();
            info.fileRoot = parcel.readString();
            info.fileName = parcel.readString();
            info.md5 = parcel.readString();
            info.leftNum = parcel.readInt();
            return info;
        }

        public DownloadJobInfo[] newArray(int size) {
            return new DownloadJobInfo[size];
        }
    };
}
