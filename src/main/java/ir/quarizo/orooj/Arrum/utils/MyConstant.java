/*
 * Holds static, non-final values for this module: a database name, a count, a menu title, two
 * store name strings and a preference id, plus a server link copied from Constant.SERVERLINK when
 * this class is initialized.
 */
package ir.quarizo.orooj.Arrum.utils;

import ir.quarizo.orooj.utils.Constant;

public class MyConstant {

    public static String SERVERLINK = Constant.SERVERLINK;

    public static String database_name = "arrum_db";

    public static int countassetsfiledescriptor = 61;

    public static String menu_matn = "پیرامون سوره یوسف";

    public static String other_bazaar = "coders";
    public static String gift_bazaar = "powergram";

    public static int hedayat_id_preference = 2;
}
