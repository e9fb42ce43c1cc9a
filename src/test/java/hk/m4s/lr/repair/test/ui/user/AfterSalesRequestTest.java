/*
 * Tests the after-sales request screen for a paid order. setUp logs in and starts the screen with
 * a parsed order model, its id and type 1. Each test then drives that screen: switching the
 * request kind recolours the two kind buttons, and picking a photo from the gallery uploads it to
 * the backend's storage and adds it to the grid. A missing reason blocks sending, and a failed
 * upload is checked through FieldDevices.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhotoImpl;

import framework.common.Constant;
import hk.m4s.lr.repair.test.FieldDevices;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.ImageModle;
import hk.m4s.lr.repair.test.model.MyOrderModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** An after-sales request (TuiMoneyActivity) for a paid order, opened as MyOderAdapter does ("model", orderId, type 1). */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesRequestTest {
    private BackendServer server;
    /**
     * Started afresh in setUp for each test.
     */
    private TuiMoneyActivity screen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
        MyOrderModel.ListBean order = new Gson().fromJson("{\"order_id\":\"3c1038e132f74f419f6120496ab1b1dd\","
                + "\"order_number\":\"1712211410573971321\",\"status\":2,\"actual_money\":\"7800\"}", MyOrderModel.ListBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuiMoneyActivity.class);
        intent.putExtra("model", order);
        intent.putExtra("orderId", order.getOrder_id());
        intent.putExtra("type", "1");
        screen = Screens.start(TuiMoneyActivity.class, intent);
    }

    private int color(int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void requestKindAndPhotoUpload() throws Exception {
        assertEquals(Color.WHITE, color(R.id.backMoneyBtn));      // type 1: refund
        screen.findViewById(R.id.takeGoodsBtn).performClick();    // exchange instead
        assertEquals(Color.WHITE, color(R.id.takeGoodsBtn));
        // The selected kind is drawn white and the other #777777, so switching to exchange turns
        // the refund button grey.
        assertEquals(Color.parseColor("#777777"), color(R.id.backMoneyBtn));

        // A temp file with known bytes lets the test compare, byte for byte, what reached storage.
        File photo = File.createTempFile("damage", ".jpg");
        byte[] bytes = "photo of the damage".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        // The path is set before the picker is opened, so the picture taken below refers to this
        // file.
        TakePhotoImpl.nextImagePath = photo.getPath();
        GridView photos = (GridView) screen.findViewById(R.id.noScrollgridview);
        photos.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);  // 从图库选择
        FieldDevices.pictureTaken(screen);
        // The grid holds one cell before the pick and two after, so the picked photo adds exactly
        // one.
        Waits.until(() -> photos.getAdapter().getCount() == 2);

        // The upload must store exactly the file's bytes under Constant.uploadObject, and the new
        // grid item must hold the URL for that object name.
        assertArrayEquals(bytes, server.storage.objects.get(Constant.uploadObject));
        assertEquals("https://uploads.example/" + Constant.uploadObject,
                ((ImageModle) photos.getAdapter().getItem(1)).getImages());
    }

    @Test
    public void requestWithoutAReasonIsRefused() {
        // The reason panel opens, and confirming with no reason chosen just closes it.
        screen.findViewById(R.id.click_repair).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show_layout).getVisibility());
        screen.findViewById(R.id.btn_sure).performClick();       // no reason chosen
        assertEquals(View.GONE, screen.findViewById(R.id.show_layout).getVisibility());

        screen.findViewById(R.id.home_send_order).performClick();
        // With no reason set, sending shows the prompt instead of submitting.
        assertEquals("请选择退款原因", Screens.lastToast());
    }

    @Test
    public void failedPhotoUploadIsTold() throws Exception {
        // The steps and checks for the failing upload are all in FieldDevices.photoUploadFails,
        // which gets this screen and 1.
        FieldDevices.photoUploadFails(screen, 1);
    }
}
