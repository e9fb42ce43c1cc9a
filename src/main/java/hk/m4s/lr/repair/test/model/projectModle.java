/*
 * Serializable name and state pair with getters and setters. Unlike MaintenancekModel.ProjectBean,
 * it has no id and its name is writable.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class projectModle implements Serializable {
    private String name;
    private String state;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }
}
