/*
 * Sets up MainActivity2 under Robolectric and checks its action bar title. It also checks that the
 * list binds six rows whose icon, title and description views match the expected arrays index by
 * index.
 */
package com.lorrarix.twentytwenty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Test
    public void showsTitleAndSixRowsOfTheMenu() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        assertEquals("Calendar App", activity.getSupportActionBar().getTitle());

        ListView listView = activity.findViewById(R.id.listview);
        // The three arrays are parallel: index i holds row i's expected icon, title and
        // description, in list order.
        int[] icons = {R.drawable.cal1, R.drawable.cal2, R.drawable.holi1, R.drawable.vrat1, R.drawable.rate1, R.drawable.share1};
        String[] titles = {"Daily Calendar", "2020 Calendar", "Holidays Lists", "Other Details", "Rate on Playstore", "Send to Friends"};
        // The second description ends with a space, and the comparison is exact, so trimming the
        // row text would fail it.
        String[] descriptions = {"2019-2020 कैलेंडर", "2020 का कैलेंडर ", "त्योहार देखे", "अधिक जानकारी", "अपडेट करे Update", "दोस्तो को भेजे"};
        assertEquals(6, listView.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            // Robolectric records which resource a drawable was created from, so the icon is
            // compared by resource id.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(descriptions[i], ((TextView) row.findViewById(R.id.description)).getText().toString());
        }
    }
}
