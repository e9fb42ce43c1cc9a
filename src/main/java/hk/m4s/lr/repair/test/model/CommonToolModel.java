/*
 * Serializable read-only record of name, model, number, unitName and subtime, all strings, so
 * numeric values come back as text.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class CommonToolModel implements Serializable {
    private String name;
    private String model;
    private String number;
    private String unitName;
    private String subtime;

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getNumber() {
        return number;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getSubtime() {
        return subtime;
    }
}
