/*
 * Holds app-wide settings as static fields: server and slider URLs, text file names, live stream
 * addresses, an Android package name, database and store identifiers, and the store selector that
 * Setting reads on each drawer click.
 */
package ir.quarizo.orooj.utils;

public class Constant {


    /**
     * These static fields are not final, so code can reassign them at runtime and every reader
     * then sees the new value.
     */
    public static String LINKSLIDER = "http://app-server.example/Orooj/tablighat_orooj/get_data.php";
    public static String SERVERLINK = "http://app-server.example/Orooj/";

    public static String sub1 = "sub_kabir.txt";
    public static String sub2 = "mirdamad_sub.txt";

    public static String sub3 = "ghahar_sub.txt";
    public static String sub4 = "farahmand.txt";

    /**
     * The long stream addresses are split with + only for line length, and the pieces join at
     * compile time into one constant.
     */
    public static final String LINK1 = "https://wpc.55d6d.deltacdn.net/3055D6D/teb002/55D6D-channel7" +
            "/1.m3u8?v=2769304959";
    public static final String LINK2= "https://wpc.55d6d.deltacdn.net/3055D6D/teb002/55D6D-channel8" +
            "/1.m3u8?v=92059363";
    public static final String LINK3= "https://stream.alkafeel.net/live/alkafeel/rAa5PGot5/chunklist_w1283713766.m3u8";
public static final String LINK4_1=    "http://203.0.113.10/hls/rozeh_2.m3u8";
    public static final String LINK4_2= "http://203.0.113.10/hls/enghelab_2.m3u8";
    public static final String LINK4_3= "http://203.0.113.10/hls/azadi_2.m3u8";
    public static final String LINK4_4= "http://203.0.113.10/hls/jame_2.m3u8";
    public static final String LINK4_5= "http://203.0.113.10/hls/jomhori_2.m3u8";
    public static final String LINK4_6= "http://203.0.113.10/hls/tv_2.m3u8";
public   static  final String  LINK5="rtmp://live.jamkaran.ir:1935/live/cam";
    public   static  final String  LINK6="https://stream.alkafeel.net/live/alkafeel/rAa5PGot4/manifest.m3u8";
    public static final String packageMXPlayer = "com.mxtech.videoplayer.ad";


    public static String database_name ="joshan_db";

    public static String other_bazaar = "sampledev";



    public static  String gift_bazaar ="sampledev-official";
    public static String menu_matn ="فضیلت دعای جوشن کبیر";


    /**
     * Setting checks this with separate ifs for 1, 2 and 3. With any other value, drawer items 1,
     * 3, 4 and 5 only close the drawer.
     */
    public static int market =2;///بازار 1گوگل 2کافه 3مایکت



}
