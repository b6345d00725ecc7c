/*
 * Static, publicly mutable settings for the Yasin section, including a database name and a server
 * link read from Constant once, when this class first loads.
 */
package ir.quarizo.orooj.Yasin.utils;

import ir.quarizo.orooj.utils.Constant;

public class MyConstant {

    static public String other_bazaar = "sampledeveloper";
    static public String gift_bazaar = "sampleapp";
    static public String menu_matn = "پیرامون سوره یاسین";
    static public String database_name = "yaseen_db";
    static public int countassetsfiledescriptor = 84;
    static public int hedayat_id_preference = 3;
    static public String SERVERLINK = Constant.SERVERLINK;
}
