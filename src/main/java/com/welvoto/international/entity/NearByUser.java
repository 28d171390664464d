/*
 * Describes one nearby entry: an isSayHello flag, a distance, label strings, an image count and
 * base user data. The fields are package-private and have plain accessors with no checks.
 */
package com.welvoto.international.entity;

import java.util.List;

public class NearByUser {
  String isSayHello;
  /**
   * distance is a String, so no unit handling or number parsing happens here.
   */
  String distance;
  List<String> listLabel;
  int imgCount;
  UserBase userBaseEnglish;

  public String getDistance() {
    return distance;
  }

  public int getImgCount() {
    return imgCount;
  }

  public String getIsSayHello() {
    return isSayHello;
  }

  public List<String> getListLabel() {
    return listLabel;
  }

  public UserBase getUserBaseEnglish() {
    return userBaseEnglish;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public void setImgCount(int imgCount) {
    this.imgCount = imgCount;
  }

  public void setIsSayHello(String isSayHello) {
    this.isSayHello = isSayHello;
  }

  public void setListLabel(List<String> listLabel) {
    this.listLabel = listLabel;
  }

  public void setUserBaseEnglish(UserBase userBaseEnglish) {
    this.userBaseEnglish = userBaseEnglish;
  }

  /**
   * Prints userBaseEnglish under the label userEnglish, and prints imgCount bare, so an unset
   * count shows imgCount=0.
   */
  @Override public String toString() {
    return "NearByUser{" +
        "isSayHello='" + isSayHello + '\'' +
        ", distance='" + distance + '\'' +
        ", listLabel=" + listLabel +
        ", imgCount=" + imgCount +
        ", userEnglish=" + userBaseEnglish +
        '}';
  }
}
