/*
 * Starts a photo capture or a gallery pick through the given TakePhoto instance, chosen by the
 * tapped option's position; other positions do nothing.
 */
package framework.common.takephoto;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * 拍照/选图：position 0 拍照，1 从相册中选择
 */
public class CustomHelper {

    public static void onClick(TakePhoto takePhoto, int position) {
        switch (position) {
            case 0:
                // Each shot gets its own timestamp-named JPEG under temp on external storage, and
                // the folder is created first if missing.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                takePhoto.onPickFromCapture(Uri.fromFile(file));
                break;
            case 1:
                takePhoto.onPickFromGallery();
                break;
            default:
                break;
        }
    }
}
