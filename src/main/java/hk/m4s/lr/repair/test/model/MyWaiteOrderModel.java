/*
 * Serializable order-line holder that, unlike most models here, is filled through setters and read
 * through getters. Values are stored exactly as passed, with no checks, so price and buyNum may
 * hold any text.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class MyWaiteOrderModel implements Serializable {
    private String time;
    /**
     * goods_id keeps snake_case beside the camelCase orderId. Its getter and setter follow the
     * field name as written.
     */
    private String goods_id;
    private String name;
    private String price;
    private String size;
    private String buyNum;
    private String state;
    private String img;
    private String details;
    private String orderId;
    /**
     * This is an int with no setter in this class, so it reads 0 unless filled from outside, which
     * is indistinguishable from an explicit zero.
     */
    private int evaluate;

    public void setTime(String time) {
        this.time = time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The price is kept as text. Callers parse it before doing any arithmetic.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getBuyNum() {
        return buyNum;
    }

    /**
     * The count is stored as given, with no check that it is numeric or positive.
     */
    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getEvaluate() {
        return evaluate;
    }
}
