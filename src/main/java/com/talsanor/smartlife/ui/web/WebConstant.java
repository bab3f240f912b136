/*
 * Shared keys and codes for opening WebBaseActivity. The strings are the intent extra names it
 * reads, and the ints are the web_type values its switch branches on.
 */
package com.talsanor.smartlife.ui.web;

public class WebConstant {
    /**
     * The values must match the literal keys WebBaseActivity reads, because it uses the strings
     * directly and not these constants.
     */
    public static final String TITLE = "web_title";
    public static final String URL = "web_url";
    public static final String TYPE = "web_type";
    public static final String DATA = "web_data";
    /**
     * Every code is distinct. WEB_TYPE_RM38_ERROR, WEB_TYPE_RM38_3_HELP and TYPE_USER_WELFARE have
     * no case in initWebView, so they reach its default branch.
     */
    public static final int TYPE_PRIVACY = 1;
    public static final int WEB_TYPE_RM18_ERROR = 5;
    public static final int WEB_TYPE_RM38_ERROR = 8;
    public static final int TYPE_RM60_HELP = 16;
    public static final int TYPE_RM60_MANUAL = 17;
    static final int TYPE_USER_WELFARE = 9;
    public static final int TYPE_RM66_HELP = 21;
    public static final int TYPE_RM60_GUIDE = 20;
    public static final int TYPE_RM60A_HELP = 22;
    static final int WEB_TYPE_RM18_HELP = 4;
    static final int WEB_TYPE_RM18_DESCRIPTION = 3;
    static final int WEB_TYPE_RM38_HELP = 7;
    static final int WEB_TYPE_RM38_DESCRIPTION = 6;
    static final int WEB_TYPE_RM38_3_HELP = 15;
    static final int WEB_TYPE_RM38_3_DESCRIPTION = 14;
    static final int WEB_TYPE_RM23_HELP = 11;
    static final int WEB_TYPE_RM38A_B_DESCRIPTION = 12;
    static final int WEB_TYPE_RM38A_B_HELP = 13;
    static final int TYPE_EUROPE_SERVICE = 10;
    public static final int TYPE_URL = 99;

    public WebConstant() {
    }
}
