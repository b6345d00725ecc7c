/*
 * Saves and loads app settings through Android SharedPreferences, plus two small helpers that
 * store nothing. Strings and Base64-encoded PNG images share the private file "setting", while int
 * colors go to the separate file "color", so the same key can hold a color and a string without
 * clashing. Every write builds a fresh editor and calls commit, which blocks until the value is
 * written. KeyShared turns a numeric state into one of the stored key names, and Connected and
 * PersianNumber stand alone.
 */
package ir.quarizo.orooj.liveall.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import ir.quarizo.orooj.utils.Links;

import java.io.ByteArrayOutputStream;

public class Setting {
    Links lin=new Links(); // objet az class link ha
//*************************************** set Preference(Key Name,Value Name)*********************************************/
    public Boolean WritePreference(Context context,String Key_Name,String value){
        SharedPreferences sharedpreferences=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedpreferences.edit();
        editor.putString(Key_Name,value);
        // commit writes synchronously, and its success flag is dropped, so the method reports true
        // even when commit fails.
        editor.commit();
        return true;
    }
    //************************* save Image to SharedPreferences as Base64 *****************************************/
    public Boolean WritePreferenceBitmap(Context context,String file_name,Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument of 100, so the bitmap read back has the
        // same pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
//----------------------- convert and caste to String  ---------------------------/
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
//--------------- set saved key and value ---------------------------/
        SharedPreferences sharedpreferences=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedpreferences.edit();
        // This uses the same "setting" file as plain strings, so ReadPreference on this key
        // returns the Base64 text, and a later WritePreference with the key replaces the image.
        editor.putString(file_name,encoded);
        editor.commit();
        return true;
    }
//************************************* method Read Bitmap Value from shraredpreferences*********************************************/
    public Bitmap ReadPreferenceBitmap(Context context,String file_name){
        SharedPreferences sharedpreferences=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        // A missing key falls back to an empty string, which the check below turns into a null
        // result instead of a decode.
        String Image=sharedpreferences.getString(file_name,"");
        String encoded=Image;
        Bitmap decodedByte;
        if (!encoded.equalsIgnoreCase("")){
            // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
            // returns null when the bytes are not a decodable image.
            byte[] decodedString = Base64.decode(Image, Base64.DEFAULT);
            decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        else decodedByte=null;
        return decodedByte;
    }
    //******************************************* Read String Value ***********************************************************/
    public String ReadPreference(Context context,String file_name,String def){
        SharedPreferences sharedpreferences=context.getSharedPreferences("setting",Context.MODE_PRIVATE);
        // def comes back only when the key is absent; ints saved by WriteColor live in the "color"
        // file and are not seen here.
        return sharedpreferences.getString(file_name,def); //return data saved
    }
    //************************************** set preferense Color Private*******************************************************************/
    public Boolean WriteColor(Context context,String file_name,int color_def){
        SharedPreferences sharedpreferences=context.getSharedPreferences("color",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedpreferences.edit();
        // ReadColor with the same key returns this int; its fallback argument is used only for
        // keys never written.
        editor.putInt(file_name,color_def);
        editor.commit();
        return true;

    }
    //************************************ get preferense Color Private *******************************************************************/
    public int ReadColor(Context context,String file_name,int color_typet){
        SharedPreferences sharedpreferences=context.getSharedPreferences("color",Context.MODE_PRIVATE);
        return sharedpreferences.getInt(file_name,color_typet); //return data saved
    }
    //********************************************* check network connection ******************************************************/
    public boolean Connected(Context context){
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network; any non-null info
        // counts as connected, without asking whether it is actually connected.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null ? true : false); // return true or false result
    }
    //**************************************** number to persia or zaban zaban farsi ******************************************************/
    private static  String[] persianNumbers = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
    /**
     * Builds a copy of en, one character at a time, with each ASCII digit replaced by the Persian
     * digit at the same index of persianNumbers.
     */
    public static String PersianNumber(String en){
        // A null argument throws NullPointerException here, and an empty one returns an empty
        // string.
        if (en.isEmpty()) return "";
        String number="";
        int length=en.length();
        for (int i=0;i<length;i++){
            char ch=en.charAt(i);
            // Only '0' to '9' are mapped, and other characters are copied unchanged, so "12.5"
            // becomes "۱۲.۵" with the period kept.
            if ('0'<=ch && ch<='9')
            {
                // A single digit character parses to 0 through 9, which is always a valid index
                // into the ten-entry array.
                int num=Integer.parseInt(String.valueOf(ch));
                number=number+persianNumbers[num];
            }
            else if (ch=='٫') number=number+"\u060c";
            else  number=number+ch;
        }
        return number;
    }


    //********************************************* method dor for get Key and value Name in SharedPreferences ******************************************************/
    public String KeyShared(int StateKey){
        // Any StateKey outside 0 to 18, negatives included, matches no case and returns null.
        String key = null;
        switch (StateKey){
            // Each number selects one fixed key name, for example 11 gives "color_text" and 5
            // gives "imageprofile".
            case 18:
                 key="textshadow";
                break;
            case 17:
                 key="textstroke";
                break;
            case 16:
                key="colorgradiant2";
                 break;
            case 15:
                 key="pattern";
                break;
            case 14:
                 key="show_textsize";
                 break;
            case 13:
                 key="color_other";
                 break;
            case 12:
                 key="colorgradiant1";
                 break;
            case 11:
                 key="color_text";
                 break;
            case 10:
                key="color_background";
                 break;
            case 9:
                 key="color2";
                 break;
            case 8:
                 key="color1";
                 break;
            case 7:
                 key="showtamas";
                 break;
            case 6:
                 key="ghavanin";
                 break;
            case 5:
                 key="imageprofile";
                 break;
            case 4:
                 key="dastrasy";
                 break;
            case 3:
                 key="username";
                 break;
            case 2:
                 key="idshop";
                 break;
            case 1:
                 key="mobile";
                 break;
            case 0:
                 key="usercode";
                 break;

        }
        return key;
    }
}
