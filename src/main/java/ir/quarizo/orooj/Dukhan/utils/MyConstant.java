package ir.quarizo.orooj.Dukhan.utils;

import ir.quarizo.orooj.utils.Constant;

public class MyConstant {
    /**
     * Copied once when this class loads; later changes to Constant.SERVERLINK are not seen here.
     */
    public static String SERVERLINK = Constant.SERVERLINK;

    public static String database_name = "dukhan_db";

    public static int countassetsfiledescriptor = 60;
    public static int hedayat_id_preference = 3;
}
