/*
 * Shows today's date in three calendars and a list of prayer times for a chosen city, and lets the
 * user change that city. onCreate binds the views in setView, then fills the date line with
 * setTimes and the times with setOfogh. setView must run first because the other two write to the
 * TextView fields it assigns. The city name, latitude and longitude are kept in the "setting"
 * SharedPreferences under setting.KeyShared(10), (11) and (12). selectCity writes them from a
 * Database_city row; setOfogh reads them back, falling back to built-in defaults, and passes the
 * coordinates to PrayTime.
 */
package ir.quarizo.orooj;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Database_city;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Module_city;
import ir.quarizo.orooj.utils.PrayTime;
import ir.quarizo.orooj.utils.Setting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.chrono.IslamicChronology;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class Oghat extends AppCompatActivity {
    Setting setting = new Setting();
    Links lin = new Links();
    Context context = this;

    TextView date_day;
    TextView date_date;
    TextView date_city;
    TextView date_set;
    TextView time_sobh;
    TextView title_sobh;
    TextView time_tolo;
    TextView title_tolo;
    TextView time_zohr;
    TextView title_zohr;
    TextView time_ghorob;
    TextView title_ghorob;
    TextView time_maghreb;
    TextView title_maghreb;
    TextView time_shab;
    TextView title_shab;
    TextView time_asha;
    TextView title_asha;
    /**
     * Holds the city name last read by setOfogh and is used to build the six title labels.
     */
    String CurrentCity = "تهران";
    /**
     * Static, so the last coordinates read are shared by every instance of this activity; setOfogh
     * overwrites them on each call.
     */
    private static Double LAT;
    private static Double LNG;


    /**
     * Field initializers run in declaration order, so context already holds this when the store is
     * built here. Moving this line above the context field would pass null.
     */
    Database_city db = new Database_city(context);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oghat);
        // useable() is called once here, before selectCity can query the store with GetAllData.
        db.useable();

        setView();
        setTimes();
        setOfogh();

    }

    private void setOfogh() {
        // Reads the city from the preferences on each call, so calling this again after selectCity
        // commits a new city refreshes every label and time.
        SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);

        date_city.setText("اوقات شرعی به افق " + prefs.getString(setting.KeyShared(10), "تهران"));
        CurrentCity = prefs.getString(setting.KeyShared(10), "تهران");
        // Coordinates are stored as strings, and Double.valueOf throws NumberFormatException if a
        // stored value is not a number. selectCity writes them with String.valueOf, so a latitude
        // of 35.7 is stored as "35.7" and parsed back to 35.7.
        LAT = Double.valueOf(prefs.getString(setting.KeyShared(11), "35.70290756"));
        LNG = Double.valueOf(prefs.getString(setting.KeyShared(12), "51.34975815"));

        PrayTime prayers = new PrayTime();

        // Indexes 0, 1, 2, 4, 5 and 7 are shown. Index 3 is not displayed.
        String[] o = prayers.main(LAT, LNG);
        time_sobh.setText(o[0]);
        time_tolo.setText(o[1]);
        time_zohr.setText(o[2]);
        time_ghorob.setText(o[4]);
        time_maghreb.setText(o[5]);
        time_shab.setText(o[7]);

        // Each title is a fixed prefix plus CurrentCity, so all six labels follow the selected
        // city.
        title_sobh.setText("اذان صبح به افق " + CurrentCity);
        title_tolo.setText("طلوع آفتاب به افق " + CurrentCity);
        title_zohr.setText("اذان ظهر به افق " + CurrentCity);
        title_ghorob.setText("غروب آفتاب به افق " + CurrentCity);
        title_maghreb.setText("اذان مغرب به افق " + CurrentCity);
        title_shab.setText("نیمه شب شرعی به افق " + CurrentCity);

    }

    private void setTimes() {
        // PersianDate with no arguments takes the current moment. The format "l" yields the
        // weekday name, and "j F Y" yields day, month name and year.
        PersianDate pdate = new PersianDate();
        PersianDateFormat pdformatter = new PersianDateFormat("l");
        PersianDateFormat pdformatter2 = new PersianDateFormat("j F Y");

        // te is [year, month name, day] in the Hijri calendar, and ta is [day, month name, year]
        // in the Gregorian one. The date line prints both in day, month, year order.
        String[] te = getTimeGhamary();
        String[] ta = getTimeAD();

        // The (?!$) lookahead drops leading zeros but keeps a lone zero: "07" becomes "7" and "0"
        // stays "0". On the month name in ta[1] it changes nothing. te is not stripped, so its day
        // keeps any leading zero.
        ta[0] = ta[0].replaceFirst("^0+(?!$)", "");
        ta[1] = ta[1].replaceFirst("^0+(?!$)", "");
        ta[2] = ta[2].replaceFirst("^0+(?!$)", "");

        date_day.setText(pdformatter.format(pdate));
        date_date.setText(pdformatter2.format(pdate) + " | " + te[2] + " " + te[1] + " " + te[0] + " | " + ta[0] + " " + ta[1] + " " + ta[2]);
    }

    private void setView() {
        date_day = (TextView) findViewById(R.id.date_day);
        date_date = (TextView) findViewById(R.id.date_date);
        date_city = (TextView) findViewById(R.id.date_city);
        date_set = (TextView) findViewById(R.id.date_set);
        time_sobh = (TextView) findViewById(R.id.time_sobh);
        title_sobh = (TextView) findViewById(R.id.title_sobh);
        time_tolo = (TextView) findViewById(R.id.time_tolo);
        title_tolo = (TextView) findViewById(R.id.title_tolo);
        time_zohr = (TextView) findViewById(R.id.time_zohr);
        title_zohr = (TextView) findViewById(R.id.title_zohr);
        time_ghorob = (TextView) findViewById(R.id.time_ghorob);
        title_ghorob = (TextView) findViewById(R.id.title_ghorob);
        time_maghreb = (TextView) findViewById(R.id.time_maghreb);
        title_maghreb = (TextView) findViewById(R.id.title_maghreb);
        time_shab = (TextView) findViewById(R.id.time_shab);
        title_shab = (TextView) findViewById(R.id.title_shab);
        // Tapping the city label opens the city picker.
        date_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });

        // Same rule as the ad text elsewhere: market 1 shows it, 2 and 3 hide it while keeping its
        // space, and other values leave the layout default.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibrates via setting.Vibre, then shares through the target for market 1, 2 or 3;
                // any other value does nothing after the vibration.
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.share_googleplay(context);
                if (Constant.market == 2)
                    lin.share_bazaar(context);
                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });

        ImageView donate = (ImageView) findViewById(R.id.imageView);
        donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dispatch as share, but to the gift action for each market.
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });

        ImageView back = (ImageView) findViewById(R.id.ic_menu);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibrates before leaving the screen.
                setting.Vibre(context);
                Oghat.this.onBackPressed();
            }
        });
    }

    private void selectCity() {
        // The dialog is not cancelable, so the back key and outside touches don't close it. In
        // this code, only picking a row dismisses it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_selectcity);
        dialog.setCancelable(false);

        // The list is reloaded from the store every time the dialog opens. The same list backs
        // both the adapter and the click handler, so a clicked position indexes exactly the row
        // that was shown.
        final ArrayList<Module_city> finalData_city = db.GetAllData();
        final ListView listview = (ListView) dialog.findViewById(R.id.listview);
        listview.setAdapter(new myadapter(finalData_city));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferences prefs = context.getSharedPreferences(
                        "setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Keys 10, 11 and 12 must match the ones setOfogh reads. commit writes
                // synchronously before setOfogh rereads the values.
                editor.putString(setting.KeyShared(10), finalData_city.get(position).getName());
                editor.putString(setting.KeyShared(11), String.valueOf(finalData_city.get(position).getLat()));
                editor.putString(setting.KeyShared(12), String.valueOf(finalData_city.get(position).getLng()));
                editor.commit();

                // Runs after the commit so the labels and times reflect the new city; only then is
                // the dialog closed.
                setOfogh();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    //myadapter
    public class myadapter extends BaseAdapter {
        /**
         * The constructor replaces this empty list with the caller's list, so the two share one
         * reference.
         */
        ArrayList<Module_city> list = new ArrayList<>();

        private myadapter(ArrayList<Module_city> finalData_city) {
            list = finalData_city;
        }

        public int getCount() {
            return list.size();
        }

        /**
         * Returns the position itself, not the Module_city. Code that needs the city indexes the
         * list directly, as selectCity's click handler does.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is passed in; a recycled view
            // already carries its holder in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.item_city, null);
                holder.txtTitle = (TextView) convertView.findViewById(R.id.texttitle);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.txtTitle.setText(list.get(position).getName().trim());
            return convertView;
        }

        public class ViewHolder{
            TextView txtTitle;
        }
    }

    // get date
    public String[] getTimeGhamary() {
        // b is [day, month, year], so the DateTime constructor takes b[2], b[1], b[0] to get year,
        // month, day.
        int[] b = getTimeADtemp();
        // The date is built at 10:00 local time and moved back one day. The Hijri date returned is
        // therefore that of yesterday's Gregorian date, converted with Joda's IslamicChronology.
        DateTime dateTime = new DateTime(b[2], b[1], b[0], 10, 0, 0, 0).minusDays(1);
        DateTime islamicDate = dateTime.withChronology(IslamicChronology.getInstance());
        // The text is ISO-8601 in the form yyyy-MM-ddTHH:mm:ss with Islamic-calendar fields.
        // Cutting it at 'T' and splitting on "-" gives [year, month, day].
        String input = String.valueOf(islamicDate);

        // take the date part of the ISO text as is; reparsing it as a Gregorian date shifts days such as 30 Safar
        String s = input.substring(0, input.indexOf('T'));
        String[] t = s.split("-");
        // Integer.valueOf reads "03" as 3, and Monthnameghamary then maps it to a month name.
        t[1] = Monthnameghamary(Integer.valueOf(t[1]));
        return t;
    }

    // get date
    public String[] getTimeAD() {
        Date currentTime = Calendar.getInstance().getTime();
        // Both lines only print the time to standard output and log the formatted date at error
        // level; the result does not depend on them.
        System.out.println("Current time => " + currentTime);

        // Get year,month,day of month
        SimpleDateFormat df = new SimpleDateFormat("dd-M-yyyy");
        String formattedDate = df.format(currentTime);
        Log.e("morteza=>",formattedDate);

        String[] t = formattedDate.split("-");
        // After this, index 1 holds a month name rather than a number.
        t[1] = MonthnameAD(Integer.valueOf(t[1]));
        return t;
    }

    /**
     * Parses the same "dd-M-yyyy" text as getTimeAD but returns numbers as [day, month, year] for
     * building a DateTime.
     */
    public int[] getTimeADtemp() {
        Date currentTime = Calendar.getInstance().getTime();

        // Get year,month,day of month
        SimpleDateFormat df = new SimpleDateFormat("dd-M-yyyy");
        String formattedDate = df.format(currentTime);
        String[] t = formattedDate.split("-");
        int[] t2 = new int[3];

        t[0] = t[0].replaceFirst("^0+(?!$)", "");
        t[1] = t[1].replaceFirst("^0+(?!$)", "");
        t[2] = t[2].replaceFirst("^0+(?!$)", "");
        t2[0] = Integer.valueOf(t[0]);
        t2[1] = Integer.valueOf(t[1]);
        t2[2] = Integer.valueOf(t[2]);
        return t2;
    }

    /**
     * Returns null for any month outside 1 to 12. Both callers pass months from a date format or
     * chronology, which stay in that range.
     */
    private String MonthnameAD(int month){
        switch (month){
            case 1:
                return "ژانویه";
            case 2:
                return "فوریه";
            case 3:
                return "مارس";
            case 4:
                return "آوریل";
            case 5:
                return "مه";
            case 6:
                return "ژوئن";
            case 7:
                return "ژوئیه";
            case 8:
                return "اوت";
            case 9:
                return "سپتامبر";
            case 10:
                return "اکتبر";
            case 11:
                return "نوامبر";
            case 12:
                return "دسامبر";

        }
        return null;
    }

    /**
     * Maps IslamicChronology month numbers 1 to 12 to their names and returns null otherwise.
     */
    private String Monthnameghamary(int month){
        switch (month){
            case 1:
                return "محرم";
            case 2:
                return "صفر";
            case 3:
                return "ربیع‌الاول";
            case 4:
                return "ربیع‌الثانی";
            case 5:
                return "جمادی‌الاول";
            case 6:
                return "جمادی‌الثانی";
            case 7:
                return "رجب";
            case 8:
                return "شعبان";
            case 9:
                return "رمضان";
            case 10:
                return "شوال";
            case 11:
                return "ذیقعده";
            case 12:
                return "ذیحجه";
        }
        return null;
    }
}
