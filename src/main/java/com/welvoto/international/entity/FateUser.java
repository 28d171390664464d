/*
 * One entry of Fate's user list: a UserBase profile plus two String flags, isRecUser and
 * isSayHello, all package-private and reached through accessors.
 */
package com.welvoto.international.entity;

public class FateUser {

    /**
     * Both flags are Strings, not booleans, so callers compare text; their accepted values are not
     * fixed in this class.
     */
    String isRecUser;
    String isSayHello;
    UserBase userBaseEnglish;

    public String getIsRecUser() {
        return isRecUser;
    }

    public String getIsSayHello() {
        return isSayHello;
    }

    public UserBase getUserBaseEnglish() {
        return userBaseEnglish;
    }

    public void setIsRecUser(String isRecUser) {
        this.isRecUser = isRecUser;
    }

    public void setIsSayHello(String isSayHello) {
        this.isSayHello = isSayHello;
    }

    public void setUserBaseEnglish(UserBase userBaseEnglish) {
        this.userBaseEnglish = userBaseEnglish;
    }

    @Override
    public String toString() {
        return "FateUser{" +
                "isRecUser='" + isRecUser + '\'' +
                ", isSayHello='" + isSayHello + '\'' +
                ", userBaseEnglish=" + userBaseEnglish +
                '}';
    }
}
