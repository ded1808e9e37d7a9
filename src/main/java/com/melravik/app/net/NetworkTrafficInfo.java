/*
 * Carries one set of traffic figures (download, upload, total, mobile, count) under a name and
 * moves it between components as a Parcelable. The figures are held as doubles but exposed and
 * accepted as strings through TrafficFormatter. writeToParcel writes those formatted strings,
 * which NetworkTrafficInfoCreator parses back in the same order.
 */
package com.melravik.app.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.melravik.app.util.TrafficFormatter;

public class NetworkTrafficInfo implements Parcelable {

  String name = "";
  double download, upload, total, mobile, count;

  public void setName(String name) {
    this.name = name;
  }

  public String getDownload() {
    return TrafficFormatter.format(download);
  }

  public void setDownload(String download) {
    this.download = TrafficFormatter.parse(download);
  }

  public String getUpload() {
    return TrafficFormatter.format(upload);
  }

  public void setUpload(String upload) {
    this.upload = TrafficFormatter.parse(upload);
  }

  public String getTotal() {
    return TrafficFormatter.format(total);
  }

  public void setTotal(String total) {
    this.total = TrafficFormatter.parse(total);
  }

  public String getMobile() {
    return TrafficFormatter.format(mobile);
  }

  public void setMobile(String mobile) {
    this.mobile = TrafficFormatter.parse(mobile);
  }

  /**
   * Unlike the other getters, count is not formatted: the double is simply concatenated, so 3
   * gives "3.0", which setCount then feeds back through TrafficFormatter.parse.
   */
  public String getCount() {
    return count + "";
  }

  public void setCount(String count) {
    this.count = TrafficFormatter.parse(count);
  }

  NetworkTrafficInfo() {
  }

  /**
   * Takes upload before download, the reverse of the parcel order, so swapping arguments here
   * silently swaps the two figures.
   */
  NetworkTrafficInfo(String name, double upload, double download, double total, double mobile, double count) {
    this.name = name;
    this.upload = upload;
    this.download = download;
    this.total = total;
    this.mobile = mobile;
    this.count = count;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Six strings in a fixed order; the creator reads them back by position, so reordering or adding
   * a field needs a matching change there.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeStringArray(new String[] {
        name, getDownload(), getUpload(), getTotal(), getMobile(), getCount()
    });
  }

  public static final Parcelable.Creator<NetworkTrafficInfo> CREATOR = new NetworkTrafficInfoCreator();

}
