/*
 * Robolectric tests of CaptureActivity against a local BackendServer, logged in before each test.
 * scan starts the scanner with a type extra and a preset scan text. A type 1 scan should open the
 * result dialog showing the text and finish the scanner. A null result should open the error
 * screen. A type 3 scan of a tool code, once confirmed, should add one use record for user id "2"
 * and lower the tool's stock from 2 to 1.
 */
package framework.common.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.Popups;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.ui.anount.QcanErroActivity;
import hk.m4s.lr.repair.test.utils.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Scanning from home (HomeFragment starts the scanner with the type extra). */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000003");
    }

    /**
     * The scanned text is passed in the intent under EXTRA_SCAN_RESULT, alongside the type.
     */
    private CaptureActivity scan(String type, String scanned) {
        return Screens.start(CaptureActivity.class, new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
                .putExtra("type", type).putExtra(CaptureActivity.EXTRA_SCAN_RESULT, scanned));
    }

    @Test
    public void scannedTextIsShownInTheResultDialog() {
        CaptureActivity scanner = scan("1", "http://example.org/device?id=SB-0001");
        Intent shown = Screens.nextStarted(scanner);
        assertEquals(CustomDialog.class.getName(), shown.getComponent().getClassName());
        assertTrue(scanner.isFinishing());
        CustomDialog dialog = Screens.start(CustomDialog.class, shown);
        assertEquals("http://example.org/device?id=SB-0001", ((TextView) dialog.findViewById(R.id.dialog_result)).getText().toString());
    }

    @Test
    public void aFailedScanOpensTheErrorScreen() {
        CaptureActivity scanner = Screens.start(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("type", "1"));
        // A null result is handed to handleResult directly to reach the failure path.
        scanner.handleResult(null);
        assertEquals(QcanErroActivity.class.getName(), Screens.nextStarted(scanner).getComponent().getClassName());
    }

    @Test
    public void scannedToolIsBorrowed() {
        JsonObject tool = new JsonObject();
        // Locking server.state keeps the new id and the list insertion together. The code is
        // "GJ-T" followed by that id.
        synchronized (server.state) {
            tool.addProperty("id", server.state.newId());
            tool.addProperty("code", "GJ-T" + tool.get("id").getAsString());
            tool.addProperty("company", "深圳汽修中心");
            tool.addProperty("name", "轮胎气压表");
            tool.addProperty("stock", 2);
            server.state.list("tools").add(tool);
        }
        CaptureActivity scanner = scan("3", tool.get("code").getAsString());
        // The borrow goes ahead only after the confirmation dialog is accepted.
        Popups.click("确定");
        Waits.until(scanner::isFinishing);

        int uses = 0;
        for (JsonElement use : server.state.list("toolUses")) {
            JsonObject u = use.getAsJsonObject();
            // Counts records for this tool and user id "2". Exactly one is expected.
            if (u.get("toolId").getAsString().equals(tool.get("id").getAsString()) && u.get("userId").getAsString().equals("2")) {
                uses++;
            }
        }
        assertEquals(1, uses);
        // Reads the same JsonObject held in the server state, so the server must update it in
        // place for stock to fall from 2 to 1.
        assertEquals(1, tool.get("stock").getAsInt());
    }
}
