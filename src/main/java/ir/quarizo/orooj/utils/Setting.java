/*
 * Collects helpers that the screens share. It builds the end-side navigation drawer and routes its
 * clicks, stores and reads integer preferences, and applies the asset font. It also opens store
 * and email intents, checks installed apps and network state, converts Latin digits to Persian
 * ones, vibrates, animates views and maps positions to preference keys. The drawer and store
 * actions use Constant.market to choose which Links method runs. Apart from the Links object and
 * the static digit table, nothing is kept between calls.
 */
package ir.quarizo.orooj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Setting_activity;

import java.lang.reflect.Field;

public class Setting {

    /**
     * Indexed by digit value, so persianNumbers[7] is the Persian form of 7.
     */
    private static String[] persianNumbers = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
    Links lin=new Links();

    /**
     * The context must be an Activity whose layout has the right_drawer ListView. Positions 0 to 5
     * of data match the branches in the click listener.
     */
    public void ShowDrawerItem(final Context context, final DrawerLayout drawer ){

        ObjectItem data[] = new ObjectItem[6];
        data[0] = new ObjectItem( R.drawable.settings, "تنظیمات");
        data[1]= new ObjectItem(R.drawable.star, "امتیاز دهی به برنامه");
        data[2]=new ObjectItem(R.drawable.email,"گزارش مشکلات");
        data[3]= new ObjectItem(R.drawable.share_variant,"ارسال برنامه به دوستان");
        data[4]=new ObjectItem(R.drawable.link,"سایر برنامه ها");
        data[5]=new ObjectItem(R.drawable.folder_multiple_image,"هزاران تصویر پس زمینه");

        DrawerAdapter adapter = new DrawerAdapter(context,
                R.layout.drawer_item, data);
        ListView mDrawerList = (ListView)((Activity)context).findViewById(R.id.right_drawer);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {



                //setting
                if (position==0){

                    // Every branch closes the drawer at its end edge before it launches anything.
                    drawer.closeDrawer(Gravity.END);
                    context.startActivity(new Intent(context, Setting_activity.class));
                }
                if (position == 1) {
                    drawer.closeDrawer(Gravity.END);
                    // Uses separate ifs for markets 1, 2 and 3, so with any other Constant.market
                    // value this item only closes the drawer.
                    if (Constant.market==1){
                        lin.rate_googleplay(context);
                    }
                    if (Constant.market==2){
                        lin.rate_bazaar(context);
                    }
                    if (Constant.market==3){
                        lin.rate_myket(context);
                    }

                }

                if (position == 2) {
                    drawer.closeDrawer(Gravity.END);

                    // The mailto URI with the fixed address makes only mail handlers match
                    // ACTION_SENDTO, and the chooser lets the user pick one.
                    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "feedback@app-support.example", null));
                    email.putExtra(Intent.EXTRA_EMAIL, "address");
                    email.putExtra(Intent.EXTRA_SUBJECT, "گزارش خطا از اپلیکیشن عروج");
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    context.startActivity(Intent.createChooser(email, "ارسال ایمیل با..."));

                }

                if (position == 3) {
                    drawer.closeDrawer(Gravity.END);
                    if (Constant.market==1){
                        lin.share_googleplay(context);
                    }
                    if (Constant.market==2){
                        lin.share_bazaar(context);
                    }
                    if (Constant.market==3){
                        lin.share_myket(context);
                    }

                }


                if (position == 4) {
                    drawer.closeDrawer(Gravity.END);
                    if (Constant.market==1){
                        lin.other_googleplay(context);
                    }
                    if (Constant.market==2){
                        lin.other_bazaar(context);
                    }
                    if (Constant.market==3){
                        lin.other_myket(context);
                    }
                }
                if (position == 5) {
                    drawer.closeDrawer(Gravity.END);
                    if (Constant.market==1){
                        lin.ashura_googleplay(context);
                    }
                    if (Constant.market==2){
                        lin.ashura_bazaar(context);
                    }
                    if (Constant.market==3){
                        lin.ashura_myket(context);
                    }
                }


            }
        });


    }

    /**
     * Sends a plain-text message through the system chooser, with a store link built from this
     * app's package name.
     */
    public  void share(Context context){

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "سلام. این برنامه رو نصب کنید جالبه\n" + "https://cafebazaar.ir/app/" + context.getPackageName() + "/?l=fa");
        context.startActivity(Intent.createChooser(intent, "ارسال با..."));

    }



    /**
     * commit() writes synchronously, and the method returns true without checking the commit
     * result.
     */
    public Boolean WritePreference(Context context, String key, int value, String store) {
        SharedPreferences pre;
        SharedPreferences.Editor edit;
        pre = context.getSharedPreferences(store, Context.MODE_PRIVATE);
        edit = pre.edit();
        edit.putInt(key, value);
        edit.commit();
        return true;
    }

    /**
     * Returns Default when the key is absent from the named store.
     */
    public int ReadPreference(Context context, String key, int Default, String store) {
        SharedPreferences pre = context.getSharedPreferences(store, Context.MODE_APPEND);
        return pre.getInt(key, Default);
    }

    /**
     * var chooses the cast: 1 is TextView, 2 is Button, 3 is EditText and 4 is RadioButton, and
     * any other value does nothing. A var that does not match the view's class throws
     * ClassCastException. The font file is read from assets on every call.
     */
    public void SetFont(Context context, View view,int var) {
        Typeface fontTF = Typeface.createFromAsset(context.getAssets(), "font/sans.ttf");
        if(var==1)
        {
            TextView view1=(TextView) view;
            view1.setTypeface(fontTF);
        }
        if(var==2)
        {
            Button view1=(Button) view;
            view1.setTypeface(fontTF);
        }
        if(var==3)
        {
            EditText view1=(EditText) view;
            view1.setTypeface(fontTF);

        }   if(var==4)
        {
            RadioButton view1=(RadioButton) view;
            view1.setTypeface(fontTF);

        }


    }
    /**
     * Replaces the static Typeface.SERIF field by reflection, so code that reads SERIF afterwards
     * gets the asset font. If the field cannot be found or set, the exception is swallowed and
     * fonts stay as they were.
     */
    public void FontForAll(Context context) {
        try {
            Typeface fontTF = Typeface.createFromAsset(context.getAssets(), "font/sans.ttf");
            Field x = Typeface.class.getDeclaredField("SERIF");
            x.setAccessible(true);
            x.set(null, fontTF);
        } catch (Exception e) {

        }
    }



    public void sharcollection(Context context) {

        // Shows a toast instead of firing the intent when the store app is missing, because
        // setPackage ties the intent to that one package.
        if(!isAppInstalled(context ,"com.farsitel.bazaar")) {

            Toast.makeText(context , "برنامه بازار برروی دستگاه شما نصب نیست" , Toast.LENGTH_SHORT).show();

        }

        else {

            Intent in = new Intent("android.intent.action.VIEW"
                    , Uri.parse("bazaar://collection?slug=by_author&aid=sampledev"));

            in.setPackage("com.farsitel.bazaar");

            context.startActivity(in);

        }

    }
    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception becomes false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {

        try {

            PackageManager manager = context.getPackageManager();

            manager.getApplicationInfo(packageName, 0);

        }

        catch (PackageManager.NameNotFoundException e) {

            return false;

        }

        return true;

    }
    /**
     * Returns true whenever getActiveNetworkInfo gives a non-null NetworkInfo, without looking at
     * its connection state.
     */
    public boolean Connected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null)
            connected = true;

        return connected;
    }
    /**
     * Replaces each ASCII digit with its Persian form from the table and a char with code 1643
     * with "،", and passes other characters through. For example, "12:30" becomes "۱۲:۳۰". An
     * empty string returns early, and a null value throws NullPointerException.
     */
    public static String PersianNumber(String value) {
        if (value.isEmpty()) return "";

        String newValue = "";
        char[] charArray = value.toCharArray();
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = charArray[i];
            if ('0' <= c && c <= '9') {
                int number = Integer.parseInt(String.valueOf(c));
                newValue += persianNumbers[number];
            } else if (c == 1643) {
                newValue += "،";
            } else {
                newValue += c;

            }
        }
        return newValue;
    }
    public void Vibre(Context context) {
        Vibrator myVib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        SharedPreferences pre = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Vibration stays off unless the int "vibre" in the "setting" store is 1, because the
        // default is 0. The 60 passed below is milliseconds.
        boolean enable=pre.getInt("vibre",0)==1;
        if(enable) {
            myVib.vibrate(60);
        }
    }
    /**
     * Plays the given YoYo effect once over 700 ms, since repeat(0) adds no extra runs.
     */
    public  void animation(View view, Techniques techniques){

        YoYo.with(techniques)
                .duration(700)
                .repeat(0)
                .playOn(view);

    }
    /**
     * Maps list positions to preference key names. Positions 0 to 6 and 10 to 12 are defined, and
     * any other position, such as 7, returns null.
     */
    public String KeyShared(int position){
        String data=null;
        switch (position){
            case 0:{
                data= "madah";
                break;
            }
            case 1:{
                data= "Downloaded";
                break;
            }
            case 2:{
                data= "CounterLaan";
                break;
            }
            case 3:{
                data= "CounterSalam";
                break;
            }
            case 4:{
                data= "Laansalam";
                break;
            }
            case 5:{
                data= "Typelaansalam";
                break;
            }
            case 6:{
                data= "COLOR";
                break;
            }
            case 10:{
                data= "cityofogh";
                break;
            }
            case 11:{
                data= "LAT";
                break;
            }
            case 12:{
                data= "LNG";
                break;
            }

        }
        return data;
    }


}
