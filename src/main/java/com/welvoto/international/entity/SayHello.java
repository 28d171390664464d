/*
 * Holds a String match flag, a matched User, a countdown value and the current user's like value,
 * with plain accessors and a toString covering all four.
 */
package com.welvoto.international.entity;

public class SayHello extends BaseModel {

    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly without going through the setters.
     */
    String isMatched;
    User matchUser;
    /**
     * Primitive fields default to 0, so an unset cutDownTime or currentLikeValue looks the same as
     * a real zero, while isMatched defaults to null.
     */
    long cutDownTime;
    /**当前用户的喜欢值*/
    int currentLikeValue;

    public int getCurrentLikeValue() {
        return currentLikeValue;
    }

    public long getCutDownTime() {
        return cutDownTime;
    }

    public String getIsMatched() {
        return isMatched;
    }

    public User getMatchUser() {
        return matchUser;
    }

    public void setCurrentLikeValue(int currentLikeValue) {
        this.currentLikeValue = currentLikeValue;
    }

    public void setCutDownTime(long cutDownTime) {
        this.cutDownTime = cutDownTime;
    }

    public void setIsMatched(String isMatched) {
        this.isMatched = isMatched;
    }

    public void setMatchUser(User matchUser) {
        this.matchUser = matchUser;
    }

    @Override
    public String toString() {
        return "SayHello{" +
                "isMatched='" + isMatched + '\'' +
                ", matchUser=" + matchUser +
                ", cutDownTime=" + cutDownTime +
                ", currentLikeValue=" + currentLikeValue +
                '}';
    }
}
