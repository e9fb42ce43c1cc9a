/*
 * Serializable id and name pair that can also hold a list of the same type, so instances can nest
 * into a tree of entries.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class DeviceMainTainModel implements Serializable {
    private String DeviceMainTainId;
    private String DeviceMainTainName;
    /**
     * Child entries use the same class; the list is null until set, and nothing here limits how
     * deep the nesting goes.
     */
    private List<DeviceMainTainModel> list;

    public String getDeviceMainTainId() {
        return DeviceMainTainId;
    }

    public void setDeviceMainTainId(String deviceMainTainId) {
        DeviceMainTainId = deviceMainTainId;
    }

    public String getDeviceMainTainName() {
        return DeviceMainTainName;
    }

    public void setDeviceMainTainName(String deviceMainTainName) {
        DeviceMainTainName = deviceMainTainName;
    }

    public List<DeviceMainTainModel> getList() {
        return list;
    }

    public void setList(List<DeviceMainTainModel> list) {
        this.list = list;
    }
}
