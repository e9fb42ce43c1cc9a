/*
 * Serializable read-only record of type, name, msg and day text plus the counts noNum and yesNum,
 * filled by deserialization since it has no setters.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class CenterCheckMainModel implements Serializable {
    private String type;
    private String name;
    private String msg;
    private String day;
    private int noNum;
    private int yesNum;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMsg() {
        return msg;
    }

    public String getDay() {
        return day;
    }

    public int getNoNum() {
        return noNum;
    }

    public int getYesNum() {
        return yesNum;
    }
}
