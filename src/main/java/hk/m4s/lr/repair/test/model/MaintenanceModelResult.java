/*
 * Serializable holder for a list of MaintenanceModle entries; the list is null until setList is
 * called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class MaintenanceModelResult implements Serializable{
    private List<MaintenanceModle> list;

    public List<MaintenanceModle> getList() {
        return list;
    }

    public void setList(List<MaintenanceModle> list) {
        this.list = list;
    }
}
