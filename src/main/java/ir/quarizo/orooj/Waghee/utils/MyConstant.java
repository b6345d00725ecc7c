/*
 * Holds static values for this section: a server address copied from the shared Constant when the
 * class loads, a menu title, a count, a preference id, a database name and two store identifiers.
 */
package ir.quarizo.orooj.Waghee.utils;

import ir.quarizo.orooj.utils.Constant;

public class MyConstant {
    public static String SERVERLINK = Constant.SERVERLINK;

    public static String menu_matn= "پیرامون سوره واقعه";
    public static int countassetsfiledescriptor= 97;
    public static int hedayat_id_preference= 5;
    //database

    public static String database_name= "waghee_db";


    public static String other_bazaar = "coders";
    public static String gift_bazaar = "powergram";
}
