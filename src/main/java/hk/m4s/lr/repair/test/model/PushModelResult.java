/*
 * Serializable holder for a list of PushModel entries; the list is null until setList is called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class PushModelResult implements Serializable{
    private List<PushModel> list;

    public List<PushModel> getList() {
        return list;
    }

    public void setList(List<PushModel> list) {
        this.list = list;
    }

}
