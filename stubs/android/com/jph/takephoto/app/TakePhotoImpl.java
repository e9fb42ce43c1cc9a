// Stand-in for the TakePhoto library's TakePhotoImpl: there is no camera and no gallery. Either pick hands back, at
// once, the image file that the run names in nextImagePath (camera and gallery alike; the capture Uri is not
// written), or ends in takeFail when no such file is named.
package com.jph.takephoto.app;

import android.app.Activity;
import android.net.Uri;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    /** The image file that the next pick hands back. */
    public static String nextImagePath;

    private final TakeResultListener listener;

    /** The activity is not needed without a camera or gallery. */
    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        deliver();
    }

    @Override
    public void onPickFromGallery() {
        deliver();
    }

    private void deliver() {
        ArrayList<TImage> images = new ArrayList<TImage>();
        String path = nextImagePath;
        if (path == null || !new File(path).isFile()) {
            listener.takeFail(new TResult(images), "no image: " + path);
            return;
        }
        images.add(new TImage(path));
        listener.takeSuccess(new TResult(images));
    }
}
