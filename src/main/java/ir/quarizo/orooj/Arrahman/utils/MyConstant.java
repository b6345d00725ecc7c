/*
 * Static, mutable settings shared by the Arrahman module: a server link, a menu title, a database
 * name and two numbers.
 */
package ir.quarizo.orooj.Arrahman.utils;

import ir.quarizo.orooj.utils.Constant;

public class MyConstant {
    public static String other_bazaar ="coders";
    public static String gift_bazaar ="powergram";
    /**
     * Copied once when the class initializes, so later changes to Constant.SERVERLINK are not seen
     * here.
     */
    public static String SERVERLINK = Constant.SERVERLINK;

    public static String menu_matn = "پیرامون سوره الرحمان";

    public static String database_name = "arrahman_db";

    public static int countassetsfiledescriptor = 79;
    public static int hedayat_id_preference = 4;

}
