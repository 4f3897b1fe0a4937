/*
 * Drives the job map screen through the test host. Each test opens ZuoyeMapActivity and reads the
 * markers back from the AMap inside its map view. Every marker carries its ZuoyeInfo as its
 * object, so jobs() reduces the screen to a sorted set of job ids that a wait can compare with the
 * jobs of the tab and subtype shown. The other tests check that a marker's info window opens the
 * record, that the my-location button locates once and stops after leaving, and that back closes
 * the screen.
 */
package com.lorbelor.osmp.page.zuoye.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Spinner;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lorbelor.osmp.AppTestCase;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.page.zuoye.record.RecordDetailActivity;

import org.junit.Test;

import java.util.Set;
import java.util.TreeSet;

public class ZuoyeMapActivityTest extends AppTestCase {

    private Activity open() {
        return host.start(intent(ZuoyeMapActivity.class), -1);
    }

    private static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /** The ids of the jobs that have a marker. */
    private static Set<Integer> jobs(Activity a) {
        // A TreeSet drops duplicates, so equals against Set.of compares only which ids are
        // present, whatever order the markers come back in.
        Set<Integer> ids = new TreeSet<>();
        for (Marker m : map(a).getMapScreenMarkers())
            ids.add(((ZuoyeInfo) m.getObject()).zyid);
        return ids;
    }

    @Test
    public void markersFollowTabAndSubtype() {
        Activity a = open();
        // 停电 (2, 5, 6): job 11 has no coordinates
        host.waitFor(() -> jobs(a).equals(Set.of(3, 7, 16, 21, 26)));
        for (Marker m : map(a).getMapScreenMarkers()) {
            ZuoyeInfo zy = (ZuoyeInfo) m.getObject();
            assertEquals(zy.name, m.getOptions().getTitle());
            assertEquals(zy.createTime, m.getOptions().getSnippet());
            // Only the latitude is compared, parsed from the job's string field; the delta of 0
            // asks for an exact match.
            assertEquals(Double.parseDouble(zy.lati), m.getOptions().getPosition().latitude, 0);
            // The icon must be decoded from the drawable the job itself picks in genWorkIconResId;
            // Robolectric's bitmap shadow records the resource a bitmap was made from.
            assertEquals(zy.genWorkIconResId(), shadowOf(m.getOptions().getIcon().getBitmap()).getCreatedFromResId());
        }
        // 复电 (4, 9, 10): jobs 4 and 24 have none, job 18 has zeros
        click(a.findViewById(R.id.tab3));
        host.waitFor(() -> jobs(a).equals(Set.of(9, 14)));
        // 现场 (3, 7, 8): 17 jobs, job 6 has zeros; then its subtype 配网作业 (7)
        click(a.findViewById(R.id.tab2));
        // Of the 17 现场 jobs only the one at zeros is missing, so 16 markers and no job 6 show that
        // a zero pair is dropped like missing coordinates.
        host.waitFor(() -> jobs(a).size() == 16 && !jobs(a).contains(6));
        ((Spinner) a.findViewById(R.id.sp_type)).setSelection(1);
        host.waitFor(() -> jobs(a).equals(Set.of(1, 5, 10, 13, 17, 22, 25, 28)));
    }

    @Test
    public void infoWindowOpensTheRecord() {
        Activity a = open();
        host.waitFor(() -> jobs(a).contains(7));
        Marker m = map(a).getMapScreenMarkers().stream()
                .filter(x -> ((ZuoyeInfo) x.getObject()).zyid == 7).findFirst().get();
        // The marker is tapped first so that its info window is open before the window itself is
        // tapped.
        map(a).tapMarker(m);
        map(a).tapInfoWindow(m);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("zyid", 0));
    }

    @Test
    public void locationButtonLocatesOnceAndLeavingStops() {
        ZuoyeMapActivity a = (ZuoyeMapActivity) open();
        AMap map = map(a);
        map.tapMyLocationButton();
        // With no fix available, the first locate request fails and the activity toasts the
        // failure.
        host.waitFor(() -> "定位失败!".equals(toast()));
        click(a.findViewById(R.id.btn_back));
        // One step lets the work queued by the back click run before the late fix is sent.
        host.step();
        // deactivated: a late fix no longer reaches the map
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.4);
        // The fix is passed straight to the activity's listener, as the location client would
        // deliver it; a null getMyLocation shows that the map no longer takes it.
        a.onLocationChanged(new AMapLocation(fix));
        assertNull(map.getMyLocation());

        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // Setting a last known GPS location before a second map opens gives that map's locate
        // request something to find, and the 30.5 latitude then shows on it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Activity b = open();
        map(b).tapMyLocationButton();
        host.waitFor(() -> map(b).getMyLocation() != null);
        assertEquals(30.5, map(b).getMyLocation().getLatitude(), 0);
    }

    @Test
    public void backClosesTheMap() {
        Activity a = open();
        click(a.findViewById(R.id.btn_back));
        // isFinishing is read straight after the click with no wait, so back must call finish
        // synchronously.
        assertTrue(a.isFinishing());
    }
}
