package vstc.BDRD.widgets.recordsliderview.common;

/**
 * The screen size in pixels, as the home screen measured it.
 */
public class Constants {
    public static int SCREENWIDTH;
    public static int SCREENHIGHT;
}
