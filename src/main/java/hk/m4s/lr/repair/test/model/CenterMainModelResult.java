/*
 * Serializable holder for one list of CenterCheckMainModel entries; the list stays null until
 * setList is called.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class CenterMainModelResult implements Serializable{
    private List<CenterCheckMainModel> list;

    public List<CenterCheckMainModel> getList() {
        return list;
    }

    public void setList(List<CenterCheckMainModel> list) {
        this.list = list;
    }
}
