/*
 * Serializable province node holding a name, a pro_key and a list of CityModel, all set through
 * setters.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements Serializable {
    private String name;
    private String pro_key;
    private List<CityModel> cityList;

    public void setName(String name) {
        this.name = name;
    }

    public void setPro_key(String pro_key) {
        this.pro_key = pro_key;
    }

    /**
     * Stores the given list reference rather than a copy, so later changes to that list show
     * through here.
     */
    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
