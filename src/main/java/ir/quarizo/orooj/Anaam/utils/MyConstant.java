/*
 * Holds static settings for this module. The server link is copied from the shared Constant when
 * the class loads, and the other fields are fixed names and numbers.
 */
package ir.quarizo.orooj.Anaam.utils;

import ir.quarizo.orooj.utils.Constant;

public class MyConstant {
  public static  String SERVERLINK = Constant.SERVERLINK;
  public static int countassetsfiledescriptor=166;
  public static String database_name="anaam_db";
  public static int hedayat_id_preference=2;
  public static String menu_matn="پیرامون سوره انعام";
  public static String gift_bazaar="powergram";
  public static String other_bazaar="coders";
}
