/*
 * Not part of the Facebook SDK: the account that the sign-in stand-in (com.facebook.*) signs in.
 * Sign-in is not rebuilt; a test hands the one account in with FacebookAccount.setAccount(...),
 * and the Graph stand-in answers from it. With none handed in, the login reports cancel.
 */
package com.facebook;

/**
 * One Facebook user as the Graph API would describe it.
 */
public class FacebookAccount {

    private static FacebookAccount account;

    public final String id;
    public final String name;
    /** "male" or "female" */
    public final String gender;
    public final int ageMin;
    /** 0: no upper bound (Graph then leaves "max" out) */
    public final int ageMax;
    public final String email;
    public final String pictureUrl;
    public final int friendCount;

    public FacebookAccount(String id, String name, String gender, int ageMin, int ageMax, String email,
                           String pictureUrl, int friendCount) {
        this.id = id;
        this.name = name;
        this.gender = gender;
        this.ageMin = ageMin;
        this.ageMax = ageMax;
        this.email = email;
        this.pictureUrl = pictureUrl;
        this.friendCount = friendCount;
    }

    /**
     * Hands in the account that a tap on the login button signs in; null: none, and the tap
     * reports cancel.
     */
    public static void setAccount(FacebookAccount account) {
        FacebookAccount.account = account;
    }

    public static FacebookAccount getAccount() {
        return account;
    }
}
