/*
 * Tests the evaluation screen, which is reached as the user would reach it: from the evaluation
 * centre's list of orders, through the 评价 button of the second item of the first order. Every test
 * logs in as a seed user on a fresh server. The photo test writes known bytes to a temporary file,
 * passes its path to TakePhotoImpl, and takes a picture through the add cell. It then checks that
 * the server's storage holds exactly those bytes under Constant.uploadObject and that the grid
 * shows that object's URL.
 */
package hk.m4s.lr.repair.test.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.jph.takephoto.app.TakePhotoImpl;

import framework.common.Constant;
import hk.m4s.lr.repair.test.FieldDevices;
import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.ImageModle;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** Evaluating a bought item: the evaluation centre (MyoderEnValueActivity) opens OrderEnActivity. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000001");
    }

    /** The evaluation centre (MyFragment opens it without extras) lists its orders; an item's 评价 opens OrderEnActivity. */
    private OrderEnActivity fromEvaluationCentre() {
        // The centre is started without extras, and the intent it starts is launched as it is, so
        // OrderEnActivity gets the ids that the centre's adapter puts in.
        MyoderEnValueActivity centre = Screens.start(MyoderEnValueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyoderEnValueActivity.class));
        ListView orders = (ListView) centre.findViewById(R.id.vlist);
        // Header and footer views are subtracted because the adapter's count includes them, which
        // leaves two data rows.
        assertEquals(2, orders.getAdapter().getCount() - orders.getHeaderViewsCount() - orders.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first order. Its nested itemList is the list of
        // that order's goods.
        ListView items = (ListView) orders.getAdapter().getView(orders.getHeaderViewsCount(), null, orders).findViewById(R.id.itemList);
        assertEquals(2, items.getAdapter().getCount());
        items.getAdapter().getView(1, null, items).findViewById(R.id.enBtn).performClick();
        Intent started = Screens.nextStarted(centre);
        assertEquals(OrderEnActivity.class.getName(), started.getComponent().getClassName());
        return Screens.start(OrderEnActivity.class, started);
    }

    @Test
    public void photoOfTheEvaluationIsUploadedAndShown() throws Exception {
        OrderEnActivity screen = fromEvaluationCentre();
        File photo = File.createTempFile("evaluation", ".jpg");
        byte[] bytes = "photo of the tyre".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);
        // The static path is set before the click, so the picture step picks up this file.
        TakePhotoImpl.nextImagePath = photo.getPath();

        GridView photos = (GridView) screen.findViewById(R.id.noScrollgridview);
        // Position 0 is the add cell. Passing a null view is enough to fire the grid's item
        // listener.
        photos.performItemClick(null, 0, 0);     // the add cell
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);  // 拍照
        FieldDevices.pictureTaken(screen);
        // Two cells means the add cell plus the one uploaded photo.
        Waits.until(() -> photos.getAdapter().getCount() == 2);

        assertArrayEquals(bytes, server.storage.objects.get(Constant.uploadObject));
        assertEquals("https://images.example/" + Constant.uploadObject,
                ((ImageModle) photos.getAdapter().getItem(1)).getImages());
    }

    @Test
    public void emptyEvaluationIsRefused() {
        OrderEnActivity screen = fromEvaluationCentre();
        screen.findViewById(R.id.home_send_order).performClick();
        // Sending with no evaluation text shows this toast, and the test checks nothing else.
        assertEquals("请填写评价内容", Screens.lastToast());
    }

    @Test
    public void failedPhotoUploadIsTold() throws Exception {
        OrderEnActivity screen = fromEvaluationCentre();
        // The checks of this case are all made inside FieldDevices.photoUploadFails. The test
        // itself asserts nothing.
        FieldDevices.photoUploadFails(screen, 0);
    }
}
