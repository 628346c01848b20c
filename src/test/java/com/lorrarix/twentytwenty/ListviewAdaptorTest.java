/*
 * Drives MainActivity2's menu under Robolectric. click binds and clicks a row while
 * Calendar.getInstance is stubbed to a fixed date, then collects every intent the activity
 * started. The assert helpers check each intent's target class and its "URL1" extra. open then
 * starts that page view for real to confirm its WebView loaded the same address. For asset
 * addresses, open also opens the file, so a missing asset fails the test.
 */
package com.lorrarix.twentytwenty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Each row of MainActivity2's list, clicked on a fixed date, and the page that the started view loads. */
@RunWith(RobolectricTestRunner.class)
public class ListviewAdaptorTest {
    /**
     * Prefix of addresses served from the app's assets; open strips it to get the asset path.
     */
    static final String ASSET = "file:///android_asset/";
    /**
     * Store address, expected both as the data of view intents and as the shared text.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.lorrarix.twentytwenty";

    MainActivity2 activity;

    @Before
    public void setUp() {
        // setupActivity runs the activity through resume, so the list and its adapter are in place
        // before any test clicks.
        activity = Robolectric.setupActivity(MainActivity2.class);
    }

    /** Binds the row with this title on the 15th of the given month (Calendar.JANUARY based) and year, clicks it and returns what it started. */
    List<Intent> click(String title, int year, int month) {
        ListView listView = activity.findViewById(R.id.listview);
        // The static mock lives only inside this block, so the date is fixed only while rows are
        // bound and clicked; CALLS_REAL_METHODS keeps every other Calendar static real.
        try (MockedStatic<Calendar> calendar = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
            // Only the (TimeZone, Locale) overload is stubbed, and each call gets a new calendar
            // at noon on the 15th, so one caller changing its calendar can't shift another's date.
            calendar.when(() -> Calendar.getInstance(any(TimeZone.class), any(Locale.class)))
                    .thenAnswer(invocation -> new GregorianCalendar(year, month, 15, 12, 0));
            // Every row with a matching title is clicked; a title that matches none starts
            // nothing, and the returned list is empty.
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                if (((Model) listView.getAdapter().getItem(i)).getTitle().equals(title)) {
                    // The row is bound and clicked inside the mock's scope, so anything the click
                    // reads from that Calendar overload sees the fixed date.
                    listView.getAdapter().getView(i, null, listView).performClick();
                }
            }
        }
        List<Intent> started = new ArrayList<>();
        // Each call removes one recorded start and returns null once none remain, so a later click
        // call never sees intents from this one.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // For Daily Calendar in 2021 this yields the page intent at index 0 and the store
            // intent at index 1.
            started.add(0, intent); // the newest comes first: keep the order of starting
        }
        return started;
    }

    /** Starts the page view that the intent names and returns the address that its WebView was asked to load. */
    static String open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not monthview or a subclass
        // such as monthviewtwo.
        Class<? extends monthview> view = Class.forName(intent.getComponent().getClassName()).asSubclass(monthview.class);
        // The intent is passed along so getIntent in onCreate sees the same "URL1" extra.
        monthview page = Robolectric.buildActivity(view, intent).setup().get();
        // Confirms that onCreate set a client.
        assertNotNull(page.webView.getWebViewClient());
        String url = shadowOf(page.webView).getLastLoadedUrl();
        if (url.startsWith(ASSET)) {
            // For ASSET + "octwo.html" the path "octwo.html" is opened and closed, which throws if
            // no such asset exists; remote addresses are never fetched.
            page.getAssets().open(url.substring(ASSET.length())).close();
        }
        return url;
    }

    static void assertOpens(Class<?> view, String url, Intent intent) throws Exception {
        // Checks the target class, the extra, and the address actually loaded, all against the
        // same expected values.
        assertEquals(view.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("URL1"));
        assertEquals(url, open(intent));
    }

    static void assertOpensOnly(Class<?> view, String url, List<Intent> started) throws Exception {
        // Exactly one start is required, so an extra intent also fails.
        assertEquals(1, started.size());
        assertOpens(view, url, started.get(0));
    }

    @Test
    public void dailyCalendarOpensTheMonthOfTheYear() throws Exception {
        // The same month in a different year selects a different page: October 2019 gives
        // octne.html, October 2020 octwo.html.
        assertOpensOnly(monthview.class, ASSET + "octne.html", click("Daily Calendar", 2019, Calendar.OCTOBER));
        assertOpensOnly(monthview.class, ASSET + "octwo.html", click("Daily Calendar", 2020, Calendar.OCTOBER));
        assertOpensOnly(monthview.class, ASSET + "marchwo.html", click("Daily Calendar", 2020, Calendar.MARCH));
    }

    @Test
    public void dailyCalendarIn2021And2022AlsoOpensTheStore() throws Exception {
        // Both years give the September page plus a store view started after it.
        for (int year : new int[]{2021, 2022}) {
            List<Intent> started = click("Daily Calendar", year, Calendar.SEPTEMBER);
            assertEquals(2, started.size());
            assertOpens(monthview.class, ASSET + "septwo.html", started.get(0));
            assertEquals(Intent.ACTION_VIEW, started.get(1).getAction());
            assertEquals(STORE, started.get(1).getDataString());
        }
    }

    @Test
    public void holidaysListsOpensTheHolidaysOfTheMonth() throws Exception {
        assertOpensOnly(monthview.class, ASSET + "holinovn.html", click("Holidays Lists", 2019, Calendar.NOVEMBER));
        assertOpensOnly(monthview.class, ASSET + "holiaugt.html", click("Holidays Lists", 2020, Calendar.AUGUST));
    }

    @Test
    public void calendar2020OpensJanuaryInMonthviewtwo() throws Exception {
        // With the clock in October 2019, the page is still the January one, and it opens in
        // monthviewtwo rather than monthview.
        assertOpensOnly(monthviewtwo.class, ASSET + "janwo.html", click("2020 Calendar", 2019, Calendar.OCTOBER));
    }

    @Test
    public void otherDetailsOpensTheRemotePageInMonthviewtwo() throws Exception {
        // The address is remote, so open skips the asset check.
        assertOpensOnly(monthviewtwo.class, "https://calendar-assets.example/otherone.html", click("Other Details", 2020, Calendar.MARCH));
    }

    @Test
    public void rateOnPlaystoreViewsTheStorePage() {
        // No page view is started, so only the action and data are checked.
        List<Intent> started = click("Rate on Playstore", 2020, Calendar.MARCH);
        assertEquals(1, started.size());
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        assertEquals(STORE, started.get(0).getDataString());
    }

    @Test
    public void sendToFriendsSharesTheStoreAddress() {
        List<Intent> started = click("Send to Friends", 2020, Calendar.MARCH);
        assertEquals(1, started.size());
        assertEquals(Intent.ACTION_CHOOSER, started.get(0).getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, which is unpacked here.
        Intent share = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
