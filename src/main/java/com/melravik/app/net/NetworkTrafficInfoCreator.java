/*
 * Rebuilds NetworkTrafficInfo objects from a parcel by reading the six-string array written by
 * writeToParcel and passing each entry to its matching setter.
 */
package com.melravik.app.net;

import android.os.Parcel;
import android.os.Parcelable;

final class NetworkTrafficInfoCreator implements Parcelable.Creator {

  public Object createFromParcel(Parcel source) {
    return readFromParcel(source);
  }

  public Object[] newArray(int size) {
    return newInfoArray(size);
  }

  public NetworkTrafficInfo readFromParcel(Parcel in) {
    NetworkTrafficInfo rs = new NetworkTrafficInfo();
    String[] values = new String[6];
    in.readStringArray(values);
    // A setter failure is swallowed, and every field from that point on keeps its default; for
    // example, a bad upload string leaves upload, total, mobile and count at zero.
    try {
      rs.setName(values[0]);
      rs.setDownload(values[1]);
      rs.setUpload(values[2]);
      rs.setTotal(values[3]);
      rs.setMobile(values[4]);
      rs.setCount(values[5]);
    } catch (Exception e) {
    }
    return rs;
  }

  public NetworkTrafficInfo[] newInfoArray(int size) {
    return new NetworkTrafficInfo[size];
  }

}
