/*
 * Serializable holder for a list of MaintenancekModel entries; the list is null until setList is
 * called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class MaintenModelResult implements Serializable{
    private List<MaintenancekModel> list;

    public List<MaintenancekModel> getList() {
        return list;
    }

    public void setList(List<MaintenancekModel> list) {
        this.list = list;
    }
}
