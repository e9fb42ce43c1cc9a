/*
 * District entry whose name and zipcode are set through setters and have no getters.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class DistrictModel implements Serializable {
    private String name;
    private String zipcode;

    public void setName(String name) {
        this.name = name;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
