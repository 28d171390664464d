/*
 * Holds a list of NearByUser entries and a page number, which reads 0 until set. The fields are
 * package-private, so classes in this package can use them without the accessors.
 */
package com.welvoto.international.entity;

import java.util.List;

public class NearBy extends BaseModel {
  int pageNum;
  List<NearByUser> listUser;

  public List<NearByUser> getListUser() {
    return listUser;
  }

  public int getPageNum() {
    return pageNum;
  }

  public void setListUser(List<NearByUser> listUser) {
    this.listUser = listUser;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  @Override public String toString() {
    return "NearBy{" +
        "pageNum=" + pageNum +
        ", listUser=" + listUser +
        '}';
  }
}
