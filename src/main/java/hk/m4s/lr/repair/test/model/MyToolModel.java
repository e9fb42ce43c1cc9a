/*
 * Serializable, read-only record of an id, name, user name and an int number. With no
 * initializers, number reads 0 and the strings read null until filled from outside.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class MyToolModel implements Serializable {
    private String id;
    private String name;
    private String userName;
    private int number;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public int getNumber() {
        return number;
    }
}
