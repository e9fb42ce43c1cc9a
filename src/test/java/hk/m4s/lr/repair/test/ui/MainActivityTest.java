/*
 * Drives the main screen under Robolectric as a logged-in manager. Each footer click must switch
 * the ViewPager to its page and show the matching fragment. The home map must place one marker per
 * agency in the user's city, and each marker's info window must show name, phone, contact and
 * distance. Expected agencies and distances are computed from the backend state and from
 * AMapLocationClient's static city and coordinates, so the test follows whatever data is seeded.
 * Pages are found by the tag the fragment pager adapter gives each fragment.
 */
package hk.m4s.lr.repair.test.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hk.m4s.lr.repair.test.R;
import hk.m4s.lr.repair.test.Screens;
import hk.m4s.lr.repair.test.Waits;
import hk.m4s.lr.repair.test.model.LatModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The main window: the footers switch its pages; home shows the agencies of the own city and the own location. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        Screens.loginAs(server, "13800000002");
        // as LoginActivity opens it
        main = Screens.start(MainActivity.class, new Intent(context, MainActivity.class));
    }

    private Fragment page(int position) {
        // The tag has the form android:switcher:<pager id>:<position>. The lookup returns null for
        // a page that hasn't been created yet.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.base_title)).getText().toString();
    }

    @Test
    public void theFootersSwitchThePages() {
        int[] footers = {R.id.footer2, R.id.footer4, R.id.footer5, R.id.footer1};
        int[] pages = {1, 2, 3, 0};
        Class<?>[] fragments = {NewsFragment.class, CarShopFragment.class, MyFragment.class, HomeFragment.class};
        // Footers are clicked in the order pages 1, 2, 3, 0, so every click moves away from the
        // page before it and the loop ends on home for the title check.
        for (int i = 0; i < footers.length; i++) {
            main.findViewById(footers[i]).performClick();
            assertEquals(pages[i], ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
            assertEquals(fragments[i], page(pages[i]).getClass());
            // isShown needs the fragment's view and every one of its ancestors to be visible.
            assertTrue(page(pages[i]).getView().isShown());
        }
        // Back on home, the header is visible with this title. The shop page (footer4) then hides
        // it as GONE rather than INVISIBLE.
        assertEquals("1778维修企业", title());
        assertTrue(main.findViewById(R.id.base_header).isShown());
        main.findViewById(R.id.footer4).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.base_header).getVisibility());
    }

    @Test
    public void homeShowsTheAgenciesOfTheOwnCityFromTheOwnLocation() {
        MapView map = (MapView) main.findViewById(R.id.map);
        List<String> expected = new ArrayList<>();
        for (JsonElement e : server.state.list("agencies")) {
            JsonObject agency = e.getAsJsonObject();
            // The agency's city is compared with the static city AMapLocationClient exposes.
            // Agencies in other cities are excluded.
            if (agency.get("city").getAsString().equals(AMapLocationClient.city)) {
                expected.add(agency.get("name").getAsString());
            }
        }
        // At least two agencies are required because the marker at index 1 is examined below.
        assertTrue(expected.size() > 1);
        // Markers appear after an asynchronous load, so the test waits for the count to match
        // instead of reading at once.
        Waits.until(() -> map.getMap().getMapScreenMarkers().size() == expected.size());
        List<String> names = new ArrayList<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            names.add(marker.getTitle());
        }
        // The marker order must equal the order of the agencies in the state list.
        assertEquals(expected, names);

        // a marker's window: the agency, its contact and its distance from the own location
        Marker marker = map.getMap().getMapScreenMarkers().get(1);
        // Each marker carries its LatModel as its object, and that model is the source the
        // window's texts are compared with.
        LatModel agency = (LatModel) marker.getObject();
        View window = main.homeFragment.getInfoWindow(marker);
        assertEquals(agency.getName(), ((TextView) window.findViewById(R.id.map_popup_name)).getText().toString());
        assertEquals(agency.getContactPhone(), ((TextView) window.findViewById(R.id.map_popup_phone)).getText().toString());
        assertEquals(agency.getContact(), ((TextView) window.findViewById(R.id.map_popup_dial)).getText().toString());
        // The distance is in metres from the marker to the own location. For example, 2345.6 m
        // becomes 2.3456 km, which formats as 2.35Km.
        float distance = AMapUtils.calculateLineDistance(marker.getPosition(),
                new LatLng(AMapLocationClient.latitude, AMapLocationClient.longitude));
        assertEquals(String.format("%.2f", distance / 1000) + "Km",
                ((TextView) window.findViewById(R.id.map_popup_km)).getText().toString());
    }
}
