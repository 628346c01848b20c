/*
 * Builds the menu screen: three parallel arrays of titles, descriptions and icons are combined
 * into Model objects and shown in the ListView through ListviewAdaptor.
 */
package com.lorrarix.twentytwenty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.util.ArrayList;

public class MainActivity2 extends AppCompatActivity {
ListView listView;
String[] title;
String[] description;
int[] icon;
ArrayList<Model> arrayList = new ArrayList<>();
ListviewAdaptor listviewAdaptor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // getSupportActionBar() returns null when the theme has no action bar, so this call needs
        // a theme that has one.
        getSupportActionBar().setTitle("Calendar App");
        // ListviewAdaptor compares against these exact titles on click, so renaming one here drops
        // its action unless the adapter is changed too.
        title = new String[]{
                "Daily Calendar",
                "2020 Calendar",
                "Holidays Lists",
                "Other Details",
                "Rate on Playstore",
                "Send to Friends"
        };
        description = new String[]{
                "2019-2020 कैलेंडर",
                "2020 का कैलेंडर ",
                "त्योहार देखे",
                "अधिक जानकारी",
                "अपडेट करे Update",
                "दोस्तो को भेजे"
        };
        icon = new int[]{
                R.drawable.cal1,
                R.drawable.cal2,
                R.drawable.holi1,
                R.drawable.vrat1,
                R.drawable.rate1,
                R.drawable.share1
        };
        listView = findViewById(R.id.listview);
        // Index i takes the same slot from all three arrays, so they must stay in step. The loop
        // runs to title.length, so a shorter description or icon array throws.
        for (int i=0; i<title.length; i++){
            Model model = new Model(icon[i], title[i], description[i]);
            arrayList.add(model);
        }
        // The adapter keeps this same list for display and also makes its own copy of it.
        listviewAdaptor = new ListviewAdaptor(this, arrayList);
        listView.setAdapter(listviewAdaptor);
    }
}
