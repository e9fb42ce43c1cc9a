/*
 * Serializable holder for a list of MyToolModel entries; getList returns null until setList is
 * called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class MyToolModelResult implements Serializable{
    private List<MyToolModel> list;

    public List<MyToolModel> getList() {
        return list;
    }

    public void setList(List<MyToolModel> list) {
        this.list = list;
    }
}
