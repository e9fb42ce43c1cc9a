/*
 * Serializable, read-only notice record: id, type, order number, business type, state, contact,
 * phone and address text. All are strings, and nothing here restricts the values of type, business
 * type or state, so callers decide what each means.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class NoticeDeviceModel implements Serializable {
    private String id;
    private String type;
    private String orderNum;
    private String businessType;
    private String state;
    private String contact;
    private String contactPhone;
    private String addressInfo;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getState() {
        return state;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getAddressInfo() {
        return addressInfo;
    }
}
