/*
 * Reads a frame from a video at a local path or URL and scales it to the requested size. It gives
 * null when no frame can be read.
 */
package hk.m4s.lr.repair.test.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class FileUtils {

    /**
     * 取视频（网络地址或本地文件）的第一帧作缩略图，取不到时返回 null
     */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any address starting with "http", so "https" too, goes through the header-map
            // overload used for network sources. A null url throws inside the try and so also ends
            // as null.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (bitmap != null) {
            // Scales to exactly width by height without keeping the aspect ratio.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }
}
