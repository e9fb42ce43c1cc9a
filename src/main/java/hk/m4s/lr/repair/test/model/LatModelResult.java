/*
 * Serializable holder for a list of LatModel entries; getList returns null until setList is
 * called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class LatModelResult implements Serializable{
    private List<LatModel> list;

    public List<LatModel> getList() {
        return list;
    }

    public void setList(List<LatModel> list) {
        this.list = list;
    }
}
