/*
 * Each test scans a device code by starting CaptureActivity with the result already in its intent,
 * confirms the prompt, and follows the started intent to the one-key repair screen. The first test
 * attaches a photo and a video, enters a fault and submits. It then finds the task on the server
 * by its description and checks its fields and the stored media. The other tests check that a
 * repair without a fault description is refused, and that failed photo and video uploads leave
 * their views hidden and show a toast.
 */
package hk.m4s.lr.repair.test.ui.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jph.takephoto.app.TakePhotoImpl;
import com.lib.shortvideo.RecordShortVideoActivity;

import framework.common.zanetwork.core.UploadHelper;
import framework.common.zbar.CaptureActivity;

import hk.m4s.lr.repair.test.FieldDevices;
import hk.m4s.lr.repair.test.Popups;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/** One-key repair of a scanned device, with a photo and a video. */
@RunWith(RobolectricTestRunner.class)
public class QcanRepaireActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000003");
    }

    private QcanRepaireActivity scanDevice(String code) {
        // Type "2" and the given scan result go in as extras, so no camera is involved.
        CaptureActivity scanner = Screens.start(CaptureActivity.class, new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("type", "2").putExtra(CaptureActivity.EXTRA_SCAN_RESULT, code));
        Popups.click("确定");
        Waits.until(scanner::isFinishing);
        // The scanner's next intent is expected to target the repair screen, which the test starts
        // itself.
        Intent next = Screens.nextStarted(scanner);
        assertEquals(QcanRepaireActivity.class.getName(), next.getComponent().getClassName());
        return Screens.start(QcanRepaireActivity.class, next);
    }

    @Test
    public void repairWithPhotoAndVideoBecomesAnOpenRepairTask() throws Exception {
        QcanRepaireActivity screen = scanDevice("SB-0002");
        assertEquals("轮胎拆装机", ((TextView) screen.findViewById(R.id.bill_qcan_name)).getText().toString());
        assertEquals("百斯巴特", ((TextView) screen.findViewById(R.id.qcan_brand)).getText().toString());

        FieldDevices.takePhoto(server, screen.findViewById(R.id.show_photo), "photo of the fault");
        FieldDevices.recordVideo(server, screen, screen.findViewById(R.id.complain_click_area), "video of the fault");
        ((EditText) screen.findViewById(R.id.q_info)).setText("夹胎臂不动作");
        screen.findViewById(R.id.billing_sure).performClick();
        Waits.until(screen::isFinishing);

        // If two tasks share the description the last one found wins, and if none matches, task
        // stays null and the next line throws.
        JsonObject task = null;
        for (JsonElement e : server.state.list("tasks")) {
            if (e.getAsJsonObject().get("description").getAsString().equals("夹胎臂不动作")) {
                task = e.getAsJsonObject();
            }
        }
        // The scanned SB-0002 task is expected to carry device "2", type "3" and state "-1".
        assertEquals("2", task.get("deviceId").getAsString());
        assertEquals("3", task.get("type").getAsString());
        assertEquals("-1", task.get("state").getAsString());
        // The URL of the first image and the video key are both resolved back to the content that
        // was uploaded.
        assertEquals("photo of the fault", FieldDevices.stored(server, task.getAsJsonArray("imgs").get(0).getAsJsonObject().get("imgUrl").getAsString()));
        assertEquals("video of the fault", FieldDevices.stored(server, task.get("video").getAsString()));
    }

    @Test
    public void repairWithoutFaultIsNotSent() {
        QcanRepaireActivity screen = scanDevice("SB-0001");
        // With no fault text entered, submitting only shows a toast and leaves the screen open.
        screen.findViewById(R.id.billing_sure).performClick();
        assertEquals("请填写故障现象", Screens.lastToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void failedUploadsAreTakenBackAndTold() throws Exception {
        QcanRepaireActivity screen = scanDevice("SB-0002");
        UploadHelper.endpoint = "http://127.0.0.1:1"; // the storage cannot be reached
        // One temporary file holding "photo" serves as both the picture and the video.
        String file = Files.write(File.createTempFile("field", null).toPath(), "photo".getBytes()).toString();
        // This static tells the photo library which file the next picture returns.
        TakePhotoImpl.nextImagePath = file;
        screen.findViewById(R.id.show_photo).performClick();
        Popups.click("拍照");
        FieldDevices.pictureTaken(screen);
        Waits.until(() -> "图片上传失败".equals(Screens.lastToast()));
        // After the failed upload the first image slot stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.img1).getVisibility());

        // The recorder is driven by hand here: its launch intent is taken from the screen, the
        // recorder is built and set up with it, and its result code and intent are delivered back
        // to the screen.
        RecordShortVideoActivity.nextVideoPath = file;
        screen.findViewById(R.id.complain_click_area).performClick();
        ShadowActivity.IntentForResult recording = shadowOf(screen).getNextStartedActivityForResult();
        Activity recorder = Robolectric.buildActivity(RecordShortVideoActivity.class, recording.intent).setup().get();
        shadowOf(screen).receiveResult(recording.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        Waits.until(() -> "视频上传失败".equals(Screens.lastToast()));
        // After the failed video upload the video's status view stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.complain_status_btn).getVisibility());
    }
}
