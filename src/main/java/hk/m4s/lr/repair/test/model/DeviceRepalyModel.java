/*
 * Serializable read-only record with id, supplierName, phone, price, content, state and addTime,
 * every value a string, filled by deserialization since there are no setters.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class DeviceRepalyModel implements Serializable {
    private String id;
    private String supplierName;
    private String phone;
    private String price;
    private String content;
    private String state;
    private String addTime;

    public String getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }

    public String getState() {
        return state;
    }

    public String getAddTime() {
        return addTime;
    }
}
