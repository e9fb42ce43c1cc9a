/*
 * Read-only id and name of one news column. NewsFragment uses the name as tab text and the id to
 * load that column's news.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class NewsTableModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
