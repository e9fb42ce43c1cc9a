/*
 * Each test logs in, opens the after-sales request screen, and takes photos through a stubbed
 * camera that returns a prepared file. The first test checks that each upload lands in the storage
 * and shows in the current page's grid, and that the exchange page starts with its own empty grid.
 * The others check that a failed upload on each of the three pages shows a toast and adds nothing,
 * and that a fourth photo is refused.
 */
package hk.m4s.lr.repair.test.ui.goods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.GridView;

import com.jph.takephoto.app.TakePhotoImpl;

import framework.common.Constant;
import framework.common.zanetwork.core.UploadHelper;
import hk.m4s.lr.repair.test.FieldDevices;
import hk.m4s.lr.repair.test.Popups;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.ImageModle;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** After-sales request (ApplySaleActivity and its refund / exchange pages): photos go to the storage and show in the grid. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {
    private BackendServer server;
    /**
     * The screen is shared with takePhoto and shown, which both read its grid.
     */
    private ApplySaleActivity screen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
        // OrderDetailActivity's "申请售后"
        screen = Screens.start(ApplySaleActivity.class, new Intent(RuntimeEnvironment.getApplication(), ApplySaleActivity.class));
    }

    /** Taps the grid's add cell and takes a photo with the given content; returns its bytes once the grid shows it. */
    private byte[] takePhoto(String content) throws Exception {
        // The grid's last cell is the add cell, so the click goes to count minus 1. Item 0 of the
        // dialog that follows is the option that takes a picture. The helper then waits until the
        // grid has grown by one.
        File photo = File.createTempFile("after-sale", ".jpg");
        byte[] bytes = content.getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        TakePhotoImpl.nextImagePath = photo.getPath();
        GridView grid = (GridView) screen.findViewById(R.id.noScrollgridview);
        final int before = grid.getAdapter().getCount();
        grid.performItemClick(null, before - 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        FieldDevices.pictureTaken(screen);
        Waits.until(() -> ((GridView) screen.findViewById(R.id.noScrollgridview)).getAdapter().getCount() == before + 1);
        return bytes;
    }

    private ImageModle shown(int position) {
        return (ImageModle) ((GridView) screen.findViewById(R.id.noScrollgridview)).getAdapter().getItem(position + 1);
    }

    @Test
    public void photosReachTheStorageOnTheShownPage() throws Exception {
        byte[] refund = takePhoto("refund photo");
        // The storage keeps each upload under Constant.uploadObject, so each check compares
        // against the most recent upload.
        assertArrayEquals(refund, server.storage.objects.get(Constant.uploadObject));
        assertTrue(shown(0).getImages().endsWith(Constant.uploadObject));

        // the exchange page gets its own photos
        screen.findViewById(R.id.chageGoods).performClick();
        GridView grid = (GridView) screen.findViewById(R.id.noScrollgridview);
        // On the exchange page the grid holds only the add cell, so its count is 1.
        assertEquals(1, grid.getAdapter().getCount());
        byte[] exchange = takePhoto("exchange photo");
        assertArrayEquals(exchange, server.storage.objects.get(Constant.uploadObject));
        // The count of 2 is the one photo plus the add cell.
        assertEquals(2, ((GridView) screen.findViewById(R.id.noScrollgridview)).getAdapter().getCount());
    }

    @Test
    public void failedUploadFreesEachPage() throws Exception {
        // the storage cannot be reached (the next BackendServer.start() points the app at it again)
        ServerSocket gone = new ServerSocket(0);
        // The port came from a ServerSocket that is closed on the next line, so nothing listens
        // there and the connection is refused.
        UploadHelper.endpoint = "http://127.0.0.1:" + gone.getLocalPort();
        gone.close();
        File photo = File.createTempFile("after-sale", ".jpg");
        Files.write(photo.toPath(), "lost photo".getBytes("UTF-8"));
        TakePhotoImpl.nextImagePath = photo.getPath();
        for (int page : new int[]{R.id.backMoney, R.id.backMoneyGoods, R.id.chageGoods}) {
            screen.findViewById(page).performClick();
            GridView grid = (GridView) screen.findViewById(R.id.noScrollgridview);
            // With no photos yet, position 0 is the add cell.
            grid.performItemClick(null, 0, 0);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            FieldDevices.pictureTaken(screen);
            // A progress dialog is expected to appear first and then close, which shows the
            // failure also dismisses it.
            Waits.until(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            Waits.until(Popups::closed);
            assertEquals("上传失败", Screens.lastToast());
            // The failed photo is not added, so the grid still holds only the add cell.
            assertEquals(1, ((GridView) screen.findViewById(R.id.noScrollgridview)).getAdapter().getCount());
        }
    }

    @Test
    public void noMoreThanThreePhotos() throws Exception {
        screen.findViewById(R.id.backMoneyGoods).performClick();
        for (int i = 0; i < 3; i++) {
            takePhoto("photo " + i);
        }
        GridView grid = (GridView) screen.findViewById(R.id.noScrollgridview);
        // After three photos the grid holds four cells, and position 3 is the add cell, which is
        // now refused.
        grid.performItemClick(null, 3, 0);
        assertEquals("最大允许3张", Screens.lastToast());
    }
}
