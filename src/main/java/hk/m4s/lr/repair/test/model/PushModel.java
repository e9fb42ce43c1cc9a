/*
 * Serializable record of an int id, a name and an int state. Only state is writable, so a caller
 * can change it in place while id and name stay as filled.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class PushModel implements Serializable {
    private int id;
    private String name;
    private int state;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
