/*
 * Serializable goods entry holding an id, a name, current and old price, and a sale text, all as
 * strings. SearchActivity fills it from shop goods and sets both price fields from the same price.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class FlashSaleModel implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String goodsOldPrice;
    /**
     * Nothing in SearchActivity sets this field, so it stays null for search results.
     */
    private String goodsSale;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsOldPrice() {
        return goodsOldPrice;
    }

    public void setGoodsOldPrice(String goodsOldPrice) {
        this.goodsOldPrice = goodsOldPrice;
    }

    public String getGoodsSale() {
        return goodsSale;
    }

    public void setGoodsSale(String goodsSale) {
        this.goodsSale = goodsSale;
    }
}
