/*
 * Serializable holder for a single images string, read and written through its getter and setter.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class ImageModle implements Serializable {
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
