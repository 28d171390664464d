/*
 * Holds an update-check result as five Strings: whether an update exists, a type, update text, a
 * new version code and a release date. Each is exposed both as a public field and through
 * accessors.
 */
package com.welvoto.international.entity;

public class CheckRefresh {

    /**
     * This is a String, not a boolean, so callers compare its text; its accepted values are not
     * defined here.
     */
    public String isUpdate;
    public String type;
    public String updateInfo;
    /**
     * The version code is a String too, so comparing it with a numeric version means the caller
     * must parse it and handle null or non-numeric text.
     */
    public String newVersionCode;
    public String releaseDate;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getType() {
        return type;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setNewVersionCode(String newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

	@Override
	public String toString() {
		return "CheckRefresh{" +
				"isUpdate='" + isUpdate + '\'' +
				", type='" + type + '\'' +
				", updateInfo='" + updateInfo + '\'' +
				", newVersionCode='" + newVersionCode + '\'' +
				", releaseDate='" + releaseDate + '\'' +
				'}';
	}
}
