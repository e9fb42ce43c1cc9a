// Stand-in for the TakePhoto library's TImage: one picked image file.
package com.jph.takephoto.model;

public class TImage {
    private final String path;

    public TImage(String path) {
        this.path = path;
    }

    /** The stand-in does not compress: this is the picked file itself. */
    public String getCompressPath() {
        return path;
    }
}
