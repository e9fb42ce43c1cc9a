/*
 * Serializable holder for a list of DeviceRepalyModel entries; getList returns null until setList
 * is called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class DeviceRepalyModelResult implements Serializable{
    private List<DeviceRepalyModel> list;

    public List<DeviceRepalyModel> getList() {
        return list;
    }

    public void setList(List<DeviceRepalyModel> list) {
        this.list = list;
    }
}
