/*
 * Serializable holder for a list of NewsTableModel entries; the list stays null until setList is
 * called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class NewsTabModelResult implements Serializable {
    private List<NewsTableModel> list;

    public List<NewsTableModel> getList() {
        return list;
    }

    public void setList(List<NewsTableModel> list) {
        this.list = list;
    }
}
