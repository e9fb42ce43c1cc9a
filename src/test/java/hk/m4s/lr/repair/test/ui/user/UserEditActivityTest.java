/*
 * Tests the profile edit screen against a backend and its object storage. setUp logs a user in,
 * fetches the profile through the user-info service and passes it in as the screen's extra. One
 * test picks an avatar through the photo dialog and checks the uploaded bytes and the saved
 * fields. Another confirms the login password in a dialog to reach the phone change and takes its
 * result back. The remaining tests cover a wrong password and an unreachable storage.
 * clickDialogButton and find search the latest dialog's views for a button by its text.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jph.takephoto.app.TakePhotoImpl;

import framework.common.Constant;
import framework.common.zanetwork.core.UploadHelper;
import hk.m4s.lr.repair.test.Answer;
import hk.m4s.lr.repair.test.FieldDevices;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.UserinfoModel;
import hk.m4s.lr.repair.test.service.user.MyService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Edit the profile and the avatar; the password check before the phone change. */
@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private JsonObject user;
    private String phone;
    private UserEditActivity screen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        phone = NewUser.like(server, "13800000002");
        user = server.state.find("users", "phone", phone);
        String token = Screens.loginAs(server, phone);
        // as MyFragment opens it, with the user it read
        Answer<UserinfoModel> info = new Answer<>();
        MyService.userInfo(context, Answer.params(token, "{}"), info);
        // await blocks until the profile arrives; its data goes in as the userinfo extra the
        // screen reads.
        screen = Screens.start(UserEditActivity.class, new Intent(context, UserEditActivity.class).putExtra("userinfo", info.await().data));
    }

    @Test
    public void nameNicknameAndAvatarAreSaved() throws Exception {
        assertEquals(user.get("userId").getAsString(), ((TextView) screen.findViewById(R.id.userids)).getText().toString());
        File image = new File(context.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8x8 PNG is enough to compare bytes after the upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked image is taken from this path, which is why its bytes must match the stored
        // object below.
        TakePhotoImpl.nextImagePath = image.getPath();
        // A copy of the storage keys taken before the pick, so the wait below passes only for an
        // upload made by this test.
        Set<String> before = new HashSet<>(server.storage.objects.keySet());
        screen.findViewById(R.id.click_head).performClick();
        clickDialogButton("从相册中选择");
        FieldDevices.pictureTaken(screen);
        // The upload is asynchronous; its key must have been absent before and be present now.
        Waits.until(() -> !before.contains(Constant.uploadObject) && server.storage.objects.containsKey(Constant.uploadObject));
        String key = Constant.uploadObject;
        assertArrayEquals(Files.readAllBytes(image.toPath()), server.storage.objects.get(key));

        ((EditText) screen.findViewById(R.id.user_name)).setText("赵六");
        ((EditText) screen.findViewById(R.id.user_nick)).setText("小六");
        screen.findViewById(R.id.home_send_order).performClick();
        Waits.until(() -> screen.isFinishing());

        assertEquals("操作成功", Screens.lastToast());
        assertEquals("赵六", user.get("userName").getAsString());
        assertEquals("小六", user.get("nickName").getAsString());
        // The saved logo is the storage address followed by the uploaded key.
        assertEquals("https://leftright.oss-cn-beijing.aliyuncs.com/" + key, user.get("logo").getAsString());
    }

    @Test
    public void loginPasswordOpensThePhoneChange() {
        screen.findViewById(R.id.click_phone).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("123456");
        clickDialogButton("确定");
        // The password is checked asynchronously before the phone change is started for a result.
        Waits.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SetPhoneActivity.class.getName(), next.intent.getComponent().getClassName());
        // The current phone is passed in the name extra.
        assertEquals(phone, next.intent.getStringExtra("name"));

        // the phone change answers with the new phone
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("edit", "13700000099"));
        // The returned number shows on the screen at once.
        assertEquals("13700000099", ((TextView) screen.findViewById(R.id.user_phone)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        screen.findViewById(R.id.click_phone).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("654321");
        clickDialogButton("确定");
        // A wrong password is reported by toast and starts nothing.
        Waits.until(() -> "密码错误".equals(Screens.lastToast()));
        assertNull(Screens.nextStarted(screen));
        assertFalse(screen.isFinishing());
    }

    private static void clickDialogButton(String text) {
        // The search starts from the dialog window's decor view, so buttons nested inside any
        // layout are found.
        Button button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        button.performClick();
    }

    private static Button find(View view, String text) {
        // Depth-first: a matching button is returned at once, otherwise each child is searched in
        // order and the first hit wins. The result is null when nothing matches.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void failedAvatarUploadIsToldAndTheOldLogoKept() throws Exception {
        String logo = user.get("logo").getAsString();
        TakePhotoImpl.nextImagePath = File.createTempFile("avatar", ".png").getPath();
        UploadHelper.endpoint = "http://127.0.0.1:1";   // the storage cannot be reached
        try {
            screen.findViewById(R.id.click_head).performClick();
            clickDialogButton("从相册中选择");
            FieldDevices.pictureTaken(screen);
            Waits.until(() -> "上传失败".equals(Screens.lastToast()));
        } finally {
            // This call is in the finally block, so it runs even when the wait fails.
            BackendServer.start();
        }
        // Saving after the failed upload must keep the logo the user already had.
        screen.findViewById(R.id.home_send_order).performClick();
        Waits.until(() -> screen.isFinishing());
        assertEquals(logo, user.get("logo").getAsString());
    }
}
