/*
 * City entry whose name and city_id can be set but have no getters to read them back.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class CityModel implements Serializable {
    private String name;
    private String city_id;

    public void setName(String name) {
        this.name = name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
