/*
 * Serializable holder for a list of DeviceModel entries; the list is null until setList is called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class DeviceModelResult implements Serializable{
    private List<DeviceModel> list;

    public List<DeviceModel> getList() {
        return list;
    }

    public void setList(List<DeviceModel> list) {
        this.list = list;
    }
}
