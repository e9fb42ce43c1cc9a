// Stand-in for the TakePhoto library's TakePhotoImpl: there is no camera and no gallery. A pick starts the camera or
// gallery Intent for a result; when the page hands that result on (onActivityResult), an OK result gives the image
// file that the run names in nextImagePath (camera and gallery alike; the capture Uri is neither sent nor written), or takeFail
// when no such file is named; any other result is takeCancel.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_CAPTURE = 2001;
    private static final int PICK_FROM_GALLERY = 2002;

    /** The image file that the next pick hands back. */
    public static String nextImagePath;

    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_CAPTURE && requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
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
