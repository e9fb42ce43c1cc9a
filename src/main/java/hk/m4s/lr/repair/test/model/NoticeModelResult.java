/*
 * Serializable wrapper whose only content is a list of NoticeModel, which is null until filled
 * from outside.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class NoticeModelResult implements Serializable {
    private List<NoticeModel> list;

    public List<NoticeModel> getList() {
        return list;
    }
}
