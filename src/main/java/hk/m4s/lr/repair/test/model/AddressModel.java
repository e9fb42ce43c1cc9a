/*
 * Serializable address entry with id, contact name, tel, province and address; state is the only
 * field with a setter, so code can change it after parsing.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class AddressModel implements Serializable {
    private int id;
    private String name;
    private String tel;
    private String province;
    private String address;
    private int state;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getProvince() {
        return province;
    }

    public String getAddress() {
        return address;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
