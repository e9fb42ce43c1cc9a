/*
 * Serializable holder for a list of MaintenanceInfoModel entries; getList returns null until
 * setList is called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class MaintenanceInfoModelResult implements Serializable {

        private List<MaintenanceInfoModel> list;

    public List<MaintenanceInfoModel> getList() {
        return list;
    }

    public void setList(List<MaintenanceInfoModel> list) {
        this.list = list;
    }
}
