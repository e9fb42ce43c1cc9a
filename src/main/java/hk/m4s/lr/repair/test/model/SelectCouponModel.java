/*
 * Serializable coupon entry: name, price, rule, tips, start and end time and state as strings,
 * plus a check string and a show flag. All of them are read and written through getters and
 * setters.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class SelectCouponModel implements Serializable {
    private String couponName;
    private String couponPrice;
    private String couponRule;
    private String couponTips;
    /**
     * Start and end are kept as text, and nothing checks their format or order.
     */
    private String startTime;
    private String endTime;
    private String state;
    /**
     * Starts as the string "0" rather than null, so it can be compared with no null check until
     * setCheck(null) is called. Because it is a string, compare it with equals, not ==.
     */
    private String check = "0";
    /**
     * As a primitive boolean it defaults to false until setShow is called.
     */
    private boolean show;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public void setCouponRule(String couponRule) {
        this.couponRule = couponRule;
    }

    public String getCouponTips() {
        return couponTips;
    }

    public void setCouponTips(String couponTips) {
        this.couponTips = couponTips;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
