/*
 * Holds a list of comment entries together with an int count and a String good; each entry carries
 * user, time, anonymity flag, text, grade and a picture list. Each accessor only reads or writes
 * its own field, and both classes implement Serializable, so a filled instance can be written
 * whole.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class enValueModel implements Serializable {

    /**
     * count is stored apart from list, and nothing here keeps it equal to list.size(): a count of
     * 20 alongside 10 entries is accepted as is.
     */
    private int count;
    private String good;

    /**
     * The list has no initializer, so it stays null until set. getList returns the stored list
     * itself, not a copy.
     */
    private List<ListBean> list;

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No field has a default value, so Strings start as null and the ints anonymouscomment and
     * grade start at 0. That start value reads the same as an explicit 0.
     */
    public static class ListBean implements Serializable {

        private String commentuser;
        private String commenttime;
        private int anonymouscomment;
        private String anonymousname;
        private String content;
        private String keycode;
        private String remarktext;
        private String tabs;
        private int grade;
        private String commentuserlogo;
        private String commentobject;

        /**
         * For the whole model to go through Java serialization, ImageModle must also be
         * Serializable, since the stream writes each element of pics.
         */
        private List<ImageModle> pics;

        public void setPics(List<ImageModle> pics) {
            this.pics = pics;
        }

        public String getRemarktext() {
            return remarktext;
        }

        public void setRemarktext(String remarktext) {
            this.remarktext = remarktext;
        }

        public String getCommentuserlogo() {
            return commentuserlogo;
        }

        public void setCommentuserlogo(String commentuserlogo) {
            this.commentuserlogo = commentuserlogo;
        }

        /**
         * Returns the stored pics list itself, so changes made through it alter this entry.
         */
        public List<ImageModle> getPics() {
            return pics;
        }

        public String getKeycode() {
            return keycode;
        }

        public void setKeycode(String keycode) {
            this.keycode = keycode;
        }

        public String getCommentobject() {
            return commentobject;
        }

        public void setCommentobject(String commentobject) {
            this.commentobject = commentobject;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        public int getAnonymouscomment() {
            return anonymouscomment;
        }

        public void setAnonymouscomment(int anonymouscomment) {
            this.anonymouscomment = anonymouscomment;
        }

        public String getAnonymousname() {
            return anonymousname;
        }

        public void setAnonymousname(String anonymousname) {
            this.anonymousname = anonymousname;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getTabs() {
            return tabs;
        }

        public void setTabs(String tabs) {
            this.tabs = tabs;
        }

        public String getCommentuser() {
            return commentuser;
        }

        public void setCommentuser(String commentuser) {
            this.commentuser = commentuser;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
