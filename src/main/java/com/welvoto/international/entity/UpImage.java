/*
 * Wraps the reply to an image upload: the resulting Image, a success flag kept as a String, and a
 * message, each reachable as a public field or through its accessors.
 */
package com.welvoto.international.entity;

// 上传图片返回数据
public class UpImage {
	public Image image;
	public String isSucceed;

	public String msg;

	public Image getImage() {
		return image;
	}

	public String getIsSucceed() {
		return isSucceed;
	}

	public String getMsg() {
		return msg;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void setIsSucceed(String isSucceed) {
		this.isSucceed = isSucceed;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "UpImage{" +
				"image=" + image +
				", isSucceed='" + isSucceed + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
