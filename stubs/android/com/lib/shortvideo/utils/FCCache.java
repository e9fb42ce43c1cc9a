// Stand-in for the short-video library's FCCache: names the folder where recorded videos go (a "shortvideo"
// folder in the temporary directory).
package com.lib.shortvideo.utils;

import java.io.File;

public class FCCache {
    private static final FCCache INSTANCE = new FCCache();

    public static FCCache getInstance() {
        return INSTANCE;
    }

    public String getVideoCachePath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "shortvideo");
        dir.mkdirs();
        return dir.getPath();
    }
}
