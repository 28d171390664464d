/*
 * Pairs two independent strings, payType and payWay, with plain accessors. Nothing links or
 * validates them.
 */
package com.welvoto.international.entity;

/**
 * 支付方式
 */
public class PayWay {
    private String payType;
    /**支付方式*/
    private String payWay;

    public String getPayType() {
        return payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, which looks identical to the literal
        // text null.
        return "PayWay{" +
                "payType='" + payType + '\'' +
                ", payWay='" + payWay + '\'' +
                '}';
    }
}
