package vstc.BDRD.data;

/**
 * The newest app version the update server announced, as the home screen last read it.
 */
public class UpDataInfo {
    public static String version;
    public static String date;
    public static String type;
    public static String download;
    public static String hash;
    public static String contentCn;
    public static String content;
    public static int versionCode;

    public static synchronized void AddDate(String version, String date, String type, String download,
                                            String hash, String contentCn, String content, int versionCode) {
        UpDataInfo.version = version;
        UpDataInfo.date = date;
        UpDataInfo.type = type;
        UpDataInfo.download = download;
        UpDataInfo.hash = hash;
        UpDataInfo.contentCn = contentCn;
        UpDataInfo.content = content;
        UpDataInfo.versionCode = versionCode;
    }
}
