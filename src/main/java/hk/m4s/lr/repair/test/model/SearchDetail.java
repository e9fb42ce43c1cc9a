/*
 * Serializable holder of a single name string, with a plain getter and setter.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class SearchDetail implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
