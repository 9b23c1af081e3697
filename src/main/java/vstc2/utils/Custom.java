package vstc2.utils;

/**
 * Values of the app build that the vstc2 layer reads; the splash screen copies them in.
 */
public class Custom {

    /** Version name of the app, sent with the app's requests (VscamApi). */
    public static String Appversion = "";
}
