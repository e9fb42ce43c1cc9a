package hk.m4s.lr.repair.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jph.takephoto.app.TakePhotoImpl;
import com.lib.shortvideo.RecordShortVideoActivity;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/** Photos and videos for the field-work screens, through the camera and recorder stand-ins, and their uploads. */
public class FieldDevices {
    private static File file(String content) throws Exception {
        File file = File.createTempFile("field", null);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    /** Takes a photo ("拍照" in the sheet that the button opens) and waits until the screen has uploaded it. */
    public static void takePhoto(BackendServer server, View button, String content) throws Exception {
        int before = server.storage.objects.size();
        TakePhotoImpl.nextImagePath = file(content).getPath();
        button.performClick();
        Popups.click("拍照");
        pictureTaken((Activity) button.getContext());
        Waits.until(() -> server.storage.objects.size() > before && Popups.closed());
    }

    /** The camera or gallery that the screen started hands back its picture (TakePhotoImpl.nextImagePath). */
    public static void pictureTaken(Activity screen) {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, null);
    }

    /** Records a video (the button starts the recorder), hands its result to the screen and waits for the upload. */
    public static void recordVideo(BackendServer server, Activity screen, View button, String content) throws Exception {
        int before = server.storage.objects.size();
        RecordShortVideoActivity.nextVideoPath = file(content).getPath();
        button.performClick();
        ShadowActivity.IntentForResult recording = shadowOf(screen).getNextStartedActivityForResult();
        Activity recorder = Robolectric.buildActivity(RecordShortVideoActivity.class, recording.intent).setup().get();
        shadowOf(screen).receiveResult(recording.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        Waits.until(() -> server.storage.objects.size() > before && Popups.closed());
    }

    /** The uploaded text that an address of the screens (https://host/<object key>) names. */
    public static String stored(BackendServer server, String url) throws Exception {
        return new String(server.storage.objects.get(url.substring(url.indexOf('/', 8) + 1)), "UTF-8");
    }
}
