/*
 * Serializable pair of a label and an int icon id, both set once by the constructor and never
 * changed since there are no setters.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class HomeIconInfo implements Serializable {
    private String iconName;
    private int iconId;

    public HomeIconInfo(String iconName, int iconId) {
        this.iconName = iconName;
        this.iconId = iconId;
    }

    public String getIconName() {
        return iconName;
    }

    public int getIconId() {
        return iconId;
    }
}
