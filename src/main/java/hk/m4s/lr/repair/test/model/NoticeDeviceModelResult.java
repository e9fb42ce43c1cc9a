/*
 * Serializable holder for a list of NoticeDeviceModel entries; getList returns null until setList
 * is called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class NoticeDeviceModelResult implements Serializable{
    private List<NoticeDeviceModel> list;

    public List<NoticeDeviceModel> getList() {
        return list;
    }

    public void setList(List<NoticeDeviceModel> list) {
        this.list = list;
    }
}
