/*
 * Static settings for this section: server link, counts, ids, menu title, store names and database
 * name.
 */
package ir.quarizo.orooj.Ankabut.utils;

import ir.quarizo.orooj.utils.Constant;

public class MyConstant {

    /**
     * Copied once when the class loads, so later changes to Constant.SERVERLINK don't reach it.
     */
    public static String SERVERLINK = Constant.SERVERLINK;

    public static int countassetsfiledescriptor = 70;
    public static int hedayat_id_preference = 3;

    public static String menu_matn = "پیرامون سوره عنکبوت";

    public static String other_bazaar= "coders";
    public static String gift_bazaar = "powergram";

    public static String database_name = "ankabut_db";
}
