/*
 * Serializable holder for a list of CommonToolModel entries; getList returns null until setList is
 * called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class CommonToolModelResult implements Serializable {
    private List<CommonToolModel> list;

    public List<CommonToolModel> getList() {
        return list;
    }

    public void setList(List<CommonToolModel> list) {
        this.list = list;
    }
}
