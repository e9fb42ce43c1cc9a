/*
 * Serializable wrapper for a list of news entries, each with an id, title, image, time and url as
 * read-only strings. NewsFragment copies the list into its adapter data and hands the title and
 * url to WebViewActivity when an entry is clicked.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class NewsModelResult implements Serializable {
    /**
     * Null when absent, so NewsFragment checks for null before copying.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String image;
        private String time;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
