/*
 * Serializable triple of an id, a name and an int images, each with a getter and setter.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class TableModle implements Serializable {
    private String id;
    private String name;
    /**
     * This is an int, not a string. It defaults to 0, which cannot be told apart from an explicit
     * zero.
     */
    private int images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImages() {
        return images;
    }

    public void setImages(int images) {
        this.images = images;
    }
}
