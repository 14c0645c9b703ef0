/*
 * Robolectric tests, run inside GlobalApplication, that pin down the SDK behaviour the app depends
 * on. Each test drives one helper directly and asserts on what it stores, returns or shows.
 * Together they check SpUtils round trips, the comma-prefixed event file, the sorted link string
 * and its SHA-1 hex, StoredData's launch mode, and a fragment's loading view after its view is
 * rebuilt. The two nested classes are minimal inputs for these checks.
 */
package com.ixtetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.fragment.BaseRootMVPFragment;
import com.ixtetix.sdk.global.GlobalApplication;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.Sha1Util;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.StoredData;
import com.ixtetix.sdk.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * SDK rules the app's jobs rest on: stored objects, the event buffer, request signing, the launch mode,
 * a screen's loading/error/empty state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApplication.class)
public class SdkRulesTest {

    /**
     * A plain value object whose fields the test reads back directly after storage.
     */
    public static class Place {
        String zone_id;
        String zone_name;

        Place(String zone_id, String zone_name) {
            this.zone_id = zone_id;
            this.zone_name = zone_name;
        }
    }

    /**
     * Every hook is a no-op and the presenter is null, so only BaseRootMVPFragment's own state
     * switching is under test.
     */
    public static class Screen extends BaseRootMVPFragment {
        @Override protected String getTextTitle() { return ""; }
        @Override protected int getLayoutId() { return R.layout.view_empty; }
        @Override protected void initView() { }
        @Override public BasePresenter initPresenter() { return null; }
        @Override public void reload() { }
        @Override public void showNetworkError() { }
        @Override public void requestFail(String message) { }
    }

    @Test
    public void aRecreatedScreenViewShowsLoadingAgain() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Screen screen = new Screen();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        screen.showLoading();
        // Detaching and then attaching destroys the fragment's view and builds a new one, so the
        // second showLoading must act on the rebuilt view, not one kept from the first.
        activity.getSupportFragmentManager().beginTransaction().detach(screen).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(screen).commitNow();

        screen.showLoading();
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.loading_group).getVisibility());
    }

    @Test
    public void spUtilsStoresObjectsAndListsAndAnswersNullForNonObjects() {
        Context app = RuntimeEnvironment.getApplication();

        SpUtils.putObject("city", new Place("110100", "北京"));
        Place city = SpUtils.getObject("city", Place.class);
        assertEquals("110100", city.zone_id);
        assertEquals("北京", city.zone_name);

        // a missing key, null, and "" stored where an object belongs all read back as null
        assertNull(SpUtils.getObject("never_written", Place.class));
        SpUtils.putObject("auth_city", "");
        assertNull(SpUtils.getObject("auth_city", Place.class));
        SpUtils.putObject("auth_city", null);
        assertNull(SpUtils.getObject("auth_city", Place.class));

        // Lists round-trip in order, and an unwritten key reads back as an empty list, not null.
        SpUtils.setDataList("loanType", Arrays.asList(new Place("1", "a"), new Place("2", "b")));
        List<Place> list = SpUtils.getDataList("loanType", Place.class);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).zone_name);
        assertTrue(SpUtils.getDataList("workType", Place.class).isEmpty());

        // strings and objects share one file: removeAll wipes both
        SpUtils.putString(app, "login", "yes");
        assertEquals("yes", SpUtils.getString(app, "login", "no"));
        SpUtils.removeAll(app);
        assertEquals("no", SpUtils.getString(app, "login", "no"));
        assertNull(SpUtils.getObject("city", Place.class));
    }

    @Test
    public void fileUtilsBuffersEventsAsCommaPrefixedObjects() {
        Context app = RuntimeEnvironment.getApplication();
        // Relies on Robolectric starting each test with fresh app storage, so the file is absent
        // and reads as an empty string.
        assertEquals("", FileUtils.loadDataFromFile(app, "HD_hdyx.txt"));

        // Each save appends one JSON object preceded by a comma, so two saves give ",{...},{...}".
        FileUtils.saveDataToFile(app, Utils.mapToJson("01"));
        FileUtils.saveDataToFile(app, Utils.mapToJson("42"));
        String stored = FileUtils.loadDataFromFile(app, "HD_hdyx.txt");
        assertTrue(stored, stored.startsWith(",{") && stored.contains("},{") && stored.endsWith("}"));

        // what EventAddDevice sends: first character dropped, wrapped in [...]
        JsonArray sent = new JsonParser().parse("[" + stored.substring(1) + "]").getAsJsonArray();
        assertEquals(2, sent.size());
        assertEquals("01", sent.get(0).getAsJsonObject().get("event_code").getAsString());
        assertEquals("42", sent.get(1).getAsJsonObject().get("event_code").getAsString());

        // Deleting returns the file to the empty state seen before any save.
        FileUtils.deleteDataFormFile(app, "HD_hdyx.txt");
        assertEquals("", FileUtils.loadDataFromFile(app, "HD_hdyx.txt"));
    }

    @Test
    public void signatureIsSha1OfSortedLinkString() throws Exception {
        // A HashMap gives no key order, so the sorted output below must come from
        // createLinkStringByGet itself.
        Map<String, String> unordered = new HashMap<>();
        unordered.put("timestamp", "1700000000");
        unordered.put("mobile", "13800000000");
        unordered.put("secret", "YOUR_SECRET");
        unordered.put("noncestr", "abcDEF0123456789");
        String link = Utils.createLinkStringByGet(unordered);
        // Keys ascend alphabetically, mobile < noncestr < secret < timestamp, and are joined as
        // key=value pairs with "&".
        assertEquals("mobile=13800000000&noncestr=abcDEF0123456789&secret=YOUR_SECRET&timestamp=1700000000", link);
        assertEquals(link, Utils.createLinkStringByGet(new TreeMap<>(unordered)));

        // Builds the expected value independently: SHA-1 over the UTF-8 bytes, with each of the 20
        // digest bytes written as two lowercase hex digits, hence 40 characters.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(link.getBytes(StandardCharsets.UTF_8));
        StringBuilder expected = new StringBuilder();
        for (byte b : digest) {
            expected.append(String.format("%02x", b));
        }
        String signature = Sha1Util.getSha1(link);
        assertNotNull(signature);
        assertEquals(expected.toString(), signature);
        assertEquals(40, signature.length());
    }

    @Test
    public void storedDataTellsANewInstallFromALaterStart() {
        // Two fresh instances in one test: the first markOpenApp must record the start somewhere
        // that outlives the object, so that the second instance reports a later start.
        StoredData first = new StoredData();
        first.markOpenApp();
        assertEquals(StoredData.LMODE_NEW_INSTALL, first.getLaunchMode());

        StoredData later = new StoredData();
        later.markOpenApp();
        assertEquals(StoredData.LMODE_AGAIN, later.getLaunchMode());
    }
}
