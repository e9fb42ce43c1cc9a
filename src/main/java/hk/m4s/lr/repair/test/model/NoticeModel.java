/*
 * Serializable, read-only notice with an id, title, htmlUrl, read time and add time, all strings.
 * NoticeModelResult wraps a list of these.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class NoticeModel implements Serializable {
    private String id;
    private String htmlUrl;
    /**
     * The read time is kept as text. Whether a notice counts as read is decided by callers.
     */
    private String readTime;
    private String title;
    private String addTime;

    public String getId() {
        return id;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getReadTime() {
        return readTime;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }
}
