/*
 * Serializable style entry with an id, a brand name, a selection marker and an optional nested
 * list of further GoodsStyleModel entries.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class GoodsStyleModel implements Serializable{
    private String goodsStyle;
    private String id;
    /**
     * Nested entries of the same type; the list is null until set.
     */
    private List<GoodsStyleModel> list;
    private String brand_name;
    /**
     * Starts at "-1" rather than null, so an object made by the constructor reports "-1" until
     * setSelect is called, and an equals comparison on it needs no null check.
     */
    private String select = "-1";

    public String getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(String goodsStyle) {
        this.goodsStyle = goodsStyle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<GoodsStyleModel> getList() {
        return list;
    }

    public void setList(List<GoodsStyleModel> list) {
        this.list = list;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
