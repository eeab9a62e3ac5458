/*
 * Tests NavActivity, the map screen, and SystemActions.navigateTo through PoiSearch, Inputtips and
 * AmapNaviPage. The tests fill these with places and tips and read the last route requested from
 * them. The intent action sets the screen's mode: a place name searches for that place, while
 * homeset and compset let the user pick a point and save it into PrefsHelper as homeset/homeloc or
 * compset/comploc. navigateTo reads those prefs and the nav preference to choose between an in-app
 * route, opening NavActivity, or a map app intent. Spoken replies are checked through the
 * SpeechSynthesizer log tag.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavActivityTest {

    /**
     * Clears the places, the tips and the last route before each test; these live on classes and a
     * singleton rather than on the test instance, so without this they would carry over between
     * tests.
     */
    @Before
    public void setUp() {
        PoiSearch.clearPlaces();
        Inputtips.clearTips();
        AmapNaviPage.getInstance().clearLastRoute();
    }

    private static PoiItem place(String title, double lat, double lng) {
        // Every place shares the same address fields, and the search test expects them joined with
        // the title into one string.
        return new PoiItem(title, new LatLonPoint(lat, lng), "长安街", "北京市", "北京市", "东城区");
    }

    private static NavActivity open(String action) {
        Intent intent = new Intent(Host.app(), NavActivity.class).setAction(action);
        NavActivity activity = Robolectric.buildActivity(NavActivity.class, intent).setup().get();
        Host.idle(0);
        return activity;
    }

    /**
     * True if any SpeechSynthesizer log message ends with the text; the suffix match ignores
     * whatever prefix the log line carries.
     */
    private static boolean spoke(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            if (item.msg.endsWith(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void searchShowsNumberedMarkersSpeaksTheFirstAndAsksForTheRoute() {
        Host.startMainService();
        PoiSearch.addPlace(place("天安门", 39.90, 116.39));
        PoiSearch.addPlace(place("天安门广场", 39.89, 116.40));
        // Opening with a place name as the action searches for it. The markers follow result
        // order, the first result's address fills the box and is spoken, and a route to that place
        // is requested.
        NavActivity activity = open("天安门");
        List<Marker> markers = activity.mapView.getMap().getMarkers();
        assertEquals(2, markers.size());
        assertEquals("天安门广场", markers.get(1).getTitle());
        assertEquals("北京市北京市长安街天安门", activity.searchText.getText().toString());
        assertTrue(spoke("您要去的地方在：北京市北京市长安街天安门"));
        AmapNaviParams route = AmapNaviPage.getInstance().getLastRoute();
        assertEquals("天安门", route.getEnd().getName());
        // With delta 0, the coordinate must come through exactly.
        assertEquals(39.90, route.getEnd().getCoordinate().latitude, 0);
    }

    @Test
    public void homeIsSetFromATipWhenTheUserConfirms() {
        Inputtips.addTip(new Tip("国贸大厦", "朝阳区", new LatLonPoint(39.91, 116.46)));
        PoiSearch.addPlace(place("国贸大厦", 39.91, 116.46));
        NavActivity activity = open("homeset");
        // Typing fills the dropdown with tips, each shown as its name and district on two lines.
        activity.searchText.setText("国贸");
        Host.idle(0);
        assertEquals("国贸大厦\n朝阳区", activity.searchText.getAdapter().getItem(0));
        // Choosing tip 0 places one marker; confirming then stores its point as "lat,lng" together
        // with its name. Setting home requests no route.
        activity.searchText.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Host.idle(0);
        assertEquals(1, activity.mapView.getMap().getMarkers().size());
        activity.sure.performClick();
        Host.idle(0);
        assertEquals("39.91,116.46", PrefsHelper.getInstance().getString2("homeloc", ""));
        assertEquals("国贸大厦", PrefsHelper.getInstance().getString2("homeset", ""));
        assertNull(AmapNaviPage.getInstance().getLastRoute());
    }

    @Test
    public void companyIsSetFromAMarkersInfoWindowWhoseButtonAsksForTheRoute() {
        PoiSearch.addPlace(place("中关村", 39.98, 116.31));
        NavActivity activity = open("compset");
        activity.searchText.setText("中关村");
        activity.searchButton.performClick();
        Host.idle(0);
        // Clicking the search marker's info window selects the place so that confirm can save it;
        // the window's start_amap_app button then requests a route there.
        View window = activity.getInfoWindow(activity.mapView.getMap().getMarkers().get(0));
        window.performClick();
        activity.sure.performClick();
        Host.idle(0);
        assertEquals("39.98,116.31", PrefsHelper.getInstance().getString2("comploc", ""));
        assertEquals("中关村", PrefsHelper.getInstance().getString2("compset", ""));
        window.findViewById(R.id.start_amap_app).performClick();
        assertEquals("中关村", AmapNaviPage.getInstance().getLastRoute().getEnd().getName());
    }

    @Test
    public void aSearchWithNoMatchSaysSo() {
        NavActivity activity = open("homeset");
        activity.searchText.setText("火星");
        // The keyboard search action also runs a search; with nothing seeded it shows the
        // not-found toast and places no markers.
        activity.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.idle(0);
        assertEquals("没有找到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.mapView.getMap().getMarkers().size());
    }

    @Test
    public void gpsOffPromptsAndItsButtonOpensLocationSettings() {
        LocationManager manager = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off when the screen opens, a prompt dialog is shown.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NavActivity activity = open("homeset");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("为了更好的为您服务，请您打开您的GPS!", shadowOf(dialog).getMessage().toString());
        // The buttons' labels are hidden "" strings, so they don't show; the test presses the one wired to settings.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        // The positive button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void myLocationIsMarkedOnTheMap() {
        LocationManager manager = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        // With GPS on and a last known fix, no prompt appears and one marker is placed at that
        // fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(1);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        NavActivity activity = open("homeset");
        assertNull(ShadowAlertDialog.getLatestDialog());
        List<Marker> markers = activity.mapView.getMap().getMarkers();
        assertEquals(1, markers.size());
        assertEquals(121.47, markers.get(0).getPosition().longitude, 0);
    }

    @Test
    public void homeOnceSetAsksForTheRouteThere() {
        PrefsHelper.getInstance().putString("homeset", "国贸大厦");
        PrefsHelper.getInstance().putString("homeloc", "39.91,116.46");
        // With both home prefs stored, 家 requests an in-app route to the parsed point;
        // "39.91,116.46" gives longitude 116.46.
        SystemActions.navigateTo(Host.app(), "家");
        AmapNaviParams route = AmapNaviPage.getInstance().getLastRoute();
        assertEquals("国贸大厦", route.getEnd().getName());
        assertEquals(116.46, route.getEnd().getCoordinate().longitude, 0);
    }

    @Test
    public void companyNotSetYetOpensTheMapScreenToSetIt() {
        // With no company stored, a toast appears and NavActivity opens in compset mode, with no
        // route requested.
        SystemActions.navigateTo(Host.app(), "公司");
        assertEquals("请设置公司的位置", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(NavActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("compset", intent.getAction());
        assertNull(AmapNaviPage.getInstance().getLastRoute());
    }

    @Test
    public void aStoredHomeWithoutItsPointFallsBackToTheBaiduIntent() {
        PrefsHelper.getInstance().putString("homeset", "国贸大厦");
        // With the name stored but no homeloc, navigateTo falls back to a Baidu map navi URI that
        // uses the raw word 家 as its query.
        SystemActions.navigateTo(Host.app(), "家");
        assertEquals("baidumap://map/navi?query=家&src=andr.baidu.openAPIdemo",
                shadowOf(Host.app()).getNextStartedActivity().getDataString());
        assertNull(AmapNaviPage.getInstance().getLastRoute());
    }

    @Test
    public void anotherPlaceGoesToTheMapThatNavNames() {
        // With no nav preference, other places open NavActivity with the place as the action. With
        // nav set to the Baidu option, a navi URI is started instead, and 我的位置 gets a geocoder URI
        // at the coordinates shown. The Amap option starts a poi URI aimed at that app's package.
        SystemActions.navigateTo(Host.app(), "天安门");
        Intent screen = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(NavActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("天安门", screen.getAction());
        PrefsHelper.getInstance().putString("nav", "百度地图");
        SystemActions.navigateTo(Host.app(), "天安门");
        assertEquals("baidumap://map/navi?query=天安门&src=andr.baidu.openAPIdemo",
                shadowOf(Host.app()).getNextStartedActivity().getDataString());
        SystemActions.navigateTo(Host.app(), "我的位置");
        assertEquals("baidumap://map/geocoder?location=39.605688,116.674804&src=andr.baidu.openAPIdemo",
                shadowOf(Host.app()).getNextStartedActivity().getDataString());
        PrefsHelper.getInstance().putString("nav", "高德地图");
        SystemActions.navigateTo(Host.app(), "天安门");
        Intent amap = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals("androidamap://poi?sourceApplication=softname&keywords=天安门&dev=0", amap.getDataString());
        assertEquals("com.autonavi.minimap", amap.getPackage());
    }

    @Test
    public void noMapAppInstalledStartsNothing() {
        // checkActivities(true) makes starts fail for intents that nothing resolves; with no map
        // app installed, nothing is started and no exception reaches the test.
        shadowOf(Host.app()).checkActivities(true);
        PrefsHelper.getInstance().putString("nav", "高德地图");
        SystemActions.navigateTo(Host.app(), "天安门");
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }
}
