/*
 * Backs the menu ListView: each row shows a Model's icon, title and description, and a click on a
 * row launches something chosen from the row's title and, for two titles, from the current date.
 * getView inflates a row or reuses one through the ViewHolder stored as the view's tag. It then
 * attaches a fresh click listener that captures the row position and a date string formatted at
 * bind time. A click opens monthview or monthviewtwo with a page in the URL1 extra, opens the
 * store page, or starts a share chooser. Titles are matched by exact string, so they must equal
 * the ones MainActivity2 builds.
 */
package com.lorrarix.twentytwenty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps the caller's list by reference in modelList, so every count, item and row it reports comes
 * from that list as it is at the time of the call.
 */
public class ListviewAdaptor extends BaseAdapter{
    /**
     * Used both to obtain the inflater and to start every activity launched from a row click.
     */
    Context context;
    List<Model> modelList;
    /**
     * A copy taken once in the constructor; getCount, getItem and getView all read modelList
     * instead, so later changes to the caller's list are not reflected in this copy.
     */
    ArrayList<Model> arrayList;
    LayoutInflater layoutInflater;
    public ListviewAdaptor(Context context, List<Model> modelList){
        this.context=context;
        this.modelList = modelList;
        layoutInflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<>();
        // addAll copies the element references, so arrayList keeps the original order and size
        // even if modelList changes later.
        this.arrayList.addAll(modelList);
    }

    @Override
    public int getCount() {
        // The row count comes from modelList, so positions passed to getItem and getView run from
        // 0 to size minus 1.
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if its place in the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // convertView is null when the ListView has no recycled row to offer; only then is a row
        // inflated and its three child views looked up and cached in a new ViewHolder.
        if (convertView == null){
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the ListView.
            convertView = layoutInflater.inflate(R.layout.list_row,null);
            viewHolder.icon= convertView.findViewById(R.id.icon);
            viewHolder.title= convertView.findViewById(R.id.title);
            viewHolder.description= convertView.findViewById(R.id.description);
            // Storing the holder as the tag lets the else branch skip findViewById on recycled
            // rows.
            convertView.setTag(viewHolder);
        }else {
             viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three views are rebound on every call, because a recycled row still shows the data
        // of the row it last displayed.
        viewHolder.icon.setImageResource(modelList.get(position).getIcon());
        viewHolder.title.setText(modelList.get(position).getTitle());
        viewHolder.description.setText(modelList.get(position).getDescription());
        // The calendar is in GMT, but dateFormat below formats in the device's zone, so the date is
        // the local one.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        // English month abbreviations are matched below, so format with an English locale
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        // Formatted once per bind, so the listener below uses the date from when the row was
        // bound, not from when it is clicked. For 15 October 2019 the pattern gives "15/Oct/2019".
        final String currentDate = dateFormat.format(calendar.getTime());
        // Each bind sets a new listener that replaces the previous one, so a recycled row always
        // acts for the position it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks in this group are separate ifs, not else-ifs, so every branch whose
                // condition holds starts its own activity, in the order written. The date tests
                // are substring matches on the formatted string: "15/Oct/2019" contains "Oct" and
                // "2019", so only the first branch of this group matches it.
                if (modelList.get(position).getTitle().equals("Daily Calendar")) {
                    if(currentDate != null && currentDate.contains("Oct") && currentDate.contains("2019")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/octne.html");
                        context.startActivity(intent);
                    }
                    // October to December are told apart by year, with 2019 and 2020 each mapped
                    // to its own page.
                    if(currentDate != null && currentDate.contains("Oct") && currentDate.contains("2020")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/octwo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Nov") && currentDate.contains("2019")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/novne.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Nov") && currentDate.contains("2020")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/novwo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Dec") && currentDate.contains("2019")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/decne.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Dec") && currentDate.contains("2020")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/decwo.html");
                        context.startActivity(intent);
                    }
                    // From January to September no year is tested, so the same page opens for that
                    // month in any year; for example "05/Jan/2020" opens this page.
                    if(currentDate != null && currentDate.contains("Jan")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/janwo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Feb")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/febwo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Mar")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/marchwo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Apr")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/aprilwo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("May")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/maywo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Jun")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/junewo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Jul")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/julywo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Aug")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/augwo.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Sep")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/septwo.html");
                        context.startActivity(intent);
                    }
                    // This tests only the year, whatever the month, so on a 2021 date it runs in
                    // addition to the month branch above that also matches.
                    if(currentDate != null && currentDate.contains("2021")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lorrarix.twentytwenty"));
                        // If the store page cannot be started, the market link is started instead.
                        try {context.startActivity(intent);}
                        catch (Exception e) {intent.setData(Uri.parse("market://details?id=com.lorrarix.twentytwenty")); context.startActivity(intent);}
                    }
                    // The same store redirect as the 2021 branch, applied to dates in 2022.
                    if(currentDate != null && currentDate.contains("2022")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lorrarix.twentytwenty"));
                        try {context.startActivity(intent);}
                        catch (Exception e) {intent.setData(Uri.parse("market://details?id=com.lorrarix.twentytwenty")); context.startActivity(intent);}
                    }
                }
                // Not date-dependent: this row always opens monthviewtwo on the January page.
                if (modelList.get(position).getTitle().equals("2020 Calendar")){
                    Intent intent = new Intent (context, monthviewtwo.class);
                    intent.putExtra("URL1","file:///android_asset/janwo.html");
                    context.startActivity(intent);
                }
                // Follows the same date rules as the Daily Calendar group, but with the holiday
                // pages. October to December pick a 2019 or 2020 page, the other months ignore the
                // year, and dates in 2021 or 2022 go to the store page.
                if (modelList.get(position).getTitle().equals("Holidays Lists")){
                    if(currentDate != null && currentDate.contains("Oct") && currentDate.contains("2019")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holioctn.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Oct") && currentDate.contains("2020")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holioctt.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Nov") && currentDate.contains("2019")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holinovn.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Nov") && currentDate.contains("2020")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holinovt.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Dec") && currentDate.contains("2019")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holidecn.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Dec") && currentDate.contains("2020")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holidect.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Jan")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holijant.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Feb")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holifebt.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Mar")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holimarcht.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Apr")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holiaprilt.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("May")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holimayt.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Jun")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holijunet.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Jul")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holijulyt.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Aug")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holiaugt.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("Sep")){
                        Intent intent = new Intent (context, monthview.class);
                        intent.putExtra("URL1","file:///android_asset/holiseptt.html");
                        context.startActivity(intent);
                    }
                    if(currentDate != null && currentDate.contains("2021")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lorrarix.twentytwenty"));
                        try {context.startActivity(intent);}
                        catch (Exception e) {intent.setData(Uri.parse("market://details?id=com.lorrarix.twentytwenty")); context.startActivity(intent);}
                    }
                    if(currentDate != null && currentDate.contains("2022")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lorrarix.twentytwenty"));
                        try {context.startActivity(intent);}
                        catch (Exception e) {intent.setData(Uri.parse("market://details?id=com.lorrarix.twentytwenty")); context.startActivity(intent);}
                    }
                }
                // Opens monthviewtwo with an https page rather than a file under android_asset.
                if(modelList.get(position).getTitle().equals("Other Details")){
                    Intent intent = new Intent (context, monthviewtwo.class);
                    intent.putExtra("URL1","https://calendar-assets.example/otherone.html");
                    context.startActivity(intent);
                }
                if(modelList.get(position).getTitle().equals("Send to Friends")){
                    // The share carries only the store link as EXTRA_TEXT and the subject as
                    // EXTRA_SUBJECT. Wrapping it in a chooser makes the system ask which app to
                    // share with on every click.
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "https://play.google.com/store/apps/details?id=com.lorrarix.twentytwenty";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Naya 2020 Calendar");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
                // Uses the same https-then-market fallback as the date branches, but does so on
                // every date.
                if(modelList.get(position).getTitle().equals("Rate on Playstore")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lorrarix.twentytwenty"));
                    try {context.startActivity(intent);}catch (Exception e) {intent.setData(Uri.parse("market://details?id=com.lorrarix.twentytwenty")); context.startActivity(intent);}
                }
            }
        });
        // Either the new inflation or the recycled view, now bound to this position and carrying
        // its listener.
        return convertView;
    }
    /**
     * Caches a row's child views so that recycled rows are rebound without new lookups. As a
     * non-static inner class, each holder also holds a reference to its adapter.
     */
    public class ViewHolder{
        ImageView icon;
        TextView title,description;
    }
}
