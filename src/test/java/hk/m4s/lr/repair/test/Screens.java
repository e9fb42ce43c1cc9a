package hk.m4s.lr.repair.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import framework.common.Constant;
import framework.utils.SharedPreferencesUtils;
import hk.m4s.lr.repair.test.utils.ToastUtil;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Drives the app's screens under Robolectric. */
public class Screens {
    /** Logs the user of the phone in as the login screen does: a token from the replacement and the user in the preferences. */
    public static String loginAs(BackendServer server, String phone) {
        // Every field read below must exist on the user, as it does on newCompany's users. Gson's
        // get() gives null for a missing field, and getAsString then throws.
        JsonObject user = server.state.find("users", "phone", phone);
        String token = server.state.login(user);
        // These are the keys that the screens read after a login. A test that logs in another user
        // overwrites all of them.
        SharedPreferencesUtils.addgetSharedPreferences(Constant.token, token);
        SharedPreferencesUtils.addgetSharedPreferences(Constant.userId, user.get("userId").getAsString());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.ifadmin, user.get("ifadmin").getAsString());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.phoneNum, phone);
        SharedPreferencesUtils.addgetSharedPreferences(Constant.userName, user.get("userName").getAsString());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.nickName, user.get("nickName").getAsString());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.company, user.get("companyName").getAsString());
        SharedPreferencesUtils.addgetSharedPreferences(Constant.face, user.get("logo").getAsString());
        SharedPreferencesUtils.addgetSharedPreferences("members_id", user.get("members_id").getAsString());
        return token;
    }

    /** Starts a screen with the Intent the app sends, through its whole start (create, start, resume, visible);
     * popups left from an earlier test are forgotten first. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return control(screen, intent).get();
    }

    /** The same start, keeping the controller (to pause and resume the screen). */
    public static <T extends Activity> ActivityController<T> control(Class<T> screen, Intent intent) {
        // Done before the build, so that the new screen's first message or request does not
        // dismiss a window from an earlier test.
        Popups.forget();
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The screen that this one started last, or null. */
    public static Intent nextStarted(Activity activity) {
        // Each call takes the next entry from the shadow's queue, so a second call gives the
        // screen started after that one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the last message shown: ToastUtil's popup, else a platform Toast. */
    public static String lastToast() {
        try {
            Field field = ToastUtil.class.getDeclaredField("popupWindow");
            field.setAccessible(true);
            PopupWindow popup = (PopupWindow) field.get(null);
            // A popup that was left over but no longer shows falls through to the platform Toast.
            if (popup != null && popup.isShowing()) {
                return ((TextView) popup.getContentView().findViewById(R.id.toast_dialog_text)).getText().toString();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
