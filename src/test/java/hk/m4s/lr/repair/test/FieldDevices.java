package hk.m4s.lr.repair.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jph.takephoto.app.TakePhotoImpl;
import com.lib.shortvideo.RecordShortVideoActivity;

import framework.common.zanetwork.core.UploadHelper;

import hk.m4s.lr.repair.test.views.listview.VListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** Photos and videos for the field-work screens, through the camera and recorder stand-ins, and their uploads;
 * a company of a test's own with its items; pulling the screens' lists. */
public class FieldDevices {
    /**
     * A temp file with content as UTF-8, which stored() reads back with the same charset.
     */
    private static File file(String content) throws Exception {
        File file = File.createTempFile("field", null);
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    /** Takes a photo ("拍照" in the sheet that the button opens) and waits until the screen has uploaded it. */
    public static void takePhoto(BackendServer server, View button, String content) throws Exception {
        // Counted before the click, so the wait below needs an object this upload added, not one
        // left by an earlier upload.
        int before = server.storage.objects.size();
        // Set before the click, because the camera hands back this path as its picture.
        TakePhotoImpl.nextImagePath = file(content).getPath();
        button.performClick();
        Popups.click("拍照");
        pictureTaken((Activity) button.getContext());
        // Both conditions: a stored object alone could leave the progress dialog open for the next
        // step.
        Waits.until(() -> server.storage.objects.size() > before && Popups.closed());
    }

    /** The camera or gallery that the screen started hands back its picture (TakePhotoImpl.nextImagePath). */
    public static void pictureTaken(Activity screen) {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, null);
    }

    /** Adds a photo through the grid's first cell and the sheet's item while the storage cannot be reached: the screen
     * tells it, closes the progress and keeps no photo. */
    public static void photoUploadFails(Activity screen, int sheetItem) throws Exception {
        TakePhotoImpl.nextImagePath = file("lost photo").getPath();
        // Nothing listens on port 1 of loopback, so the upload fails. The finally starts the
        // server again, which points the app's settings back at it.
        UploadHelper.endpoint = "http://127.0.0.1:1";
        try {
            GridView photos = (GridView) screen.findViewById(R.id.noScrollgridview);
            photos.performItemClick(null, 0, 0);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sheetItem);
            pictureTaken(screen);
            Waits.until(() -> "上传失败".equals(Screens.lastToast()));
            assertTrue(Popups.closed());
            // Only the grid's first cell is left, so the failed photo was not added.
            assertEquals(1, photos.getAdapter().getCount());
        } finally {
            BackendServer.start();
        }
    }

    /** Records a video (the button starts the recorder), hands its result to the screen and waits for the upload. */
    public static void recordVideo(BackendServer server, Activity screen, View button, String content) throws Exception {
        int before = server.storage.objects.size();
        RecordShortVideoActivity.nextVideoPath = file(content).getPath();
        button.performClick();
        ShadowActivity.IntentForResult recording = shadowOf(screen).getNextStartedActivityForResult();
        // The recorder goes through its whole start, so its result comes from nextVideoPath. Its
        // result code and intent are then handed to the screen.
        Activity recorder = Robolectric.buildActivity(RecordShortVideoActivity.class, recording.intent).setup().get();
        shadowOf(screen).receiveResult(recording.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        Waits.until(() -> server.storage.objects.size() > before && Popups.closed());
    }

    /** The uploaded text that an address of the screens (https://host/<object key>) names. */
    public static String stored(BackendServer server, String url) throws Exception {
        return new String(server.storage.objects.get(url.substring(url.indexOf('/', 8) + 1)), "UTF-8");
    }

    /** Logs in a new staff user of a company of its own: what a test adds for the company is all that its lists hold. */
    public static JsonObject newCompany(BackendServer server) {
        JsonObject user;
        // The id and the added user are made under server.state's lock, as add() does below.
        synchronized (server.state) {
            String id = server.state.newId();
            // The phone is 1390000 followed by the id, so it is unique while the ids are. For
            // example, id 42 gives 139000042.
            user = JsonParser.parseString("{\"userId\":\"" + id + "\",\"phone\":\"1390000" + id + "\",\"ifadmin\":\"3\",\"userName\":\"员工" + id
                    + "\",\"nickName\":\"\",\"companyName\":\"汽修" + id + "\",\"logo\":\"\",\"members_id\":\"\"}").getAsJsonObject();
            server.state.list("users").add(user);
        }
        Screens.loginAs(server, user.get("phone").getAsString());
        return user;
    }

    /** Adds count items of the user's company to a list of the replacement, made from the template (%1$d: 1..count), with new ids. */
    public static List<JsonObject> add(BackendServer server, String list, int count, JsonObject user, String template) {
        List<JsonObject> added = new ArrayList<>();
        synchronized (server.state) {
            for (int i = 1; i <= count; i++) {
                // For example, count 2 and a template with "item %1$d" give "item 1" and "item 2".
                // The id and company set next overwrite any that the template holds.
                JsonObject item = JsonParser.parseString(String.format(template, i)).getAsJsonObject();
                item.addProperty("id", server.state.newId());
                item.addProperty("company", user.get("companyName").getAsString());
                server.state.list(list).add(item);
                added.add(item);
            }
        }
        return added;
    }

    /** Refreshes a list (a tap on its header) or loads more (on its footer), and waits until the screen has stopped it. */
    public static void pull(VListView list, boolean more) {
        // The header is the adapter's first view and the footer its last. While loading, the bar's
        // text starts with 正在, and the wait ends when it no longer does.
        TextView bar = (TextView) list.getAdapter().getView(more ? list.getCount() - 1 : 0, null, list);
        bar.performClick();
        Waits.until(() -> !bar.getText().toString().startsWith("正在"));
    }
}
