/*
 * Serializable coupon record with id, name, price, rule, startTime and endTime, all strings. Every
 * field has a setter, so it can be built in code. couponId has no getter, so once set it leaves
 * only through serialization.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class CouponModel implements Serializable {
    private String couponId;
    private String couponName;
    private String couponPrice;
    private String couponRule;
    private String startTime;
    private String endTime;

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponRule(String couponRule) {
        this.couponRule = couponRule;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * The price is text, so callers must parse it before doing arithmetic.
     */
    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
