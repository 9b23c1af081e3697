/*
 * Checks whether Android packages are installed by asking PackageManager for their
 * ApplicationInfo, and can show the R.string.software_uninstaned toast when one is missing.
 * checkPackage2 does the silent lookup, and almost every other method calls it with a fixed
 * package name. checkPackage does the same lookup but shows the toast on a miss.
 * isQQClientAvailable tries four names and stops at the first one found. getOtherApp combines
 * these checks into an OtherApp of "1"/"0" flags. The only state is the public static package-name
 * fields, which any caller can reassign.
 */
package vstc.BDRD.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.common.R;

import vstc.BDRD.bean.OtherApp;

public class PackUtils {
    /**
     * These fields are public and not final. getOtherApp reads ALI and ALI2 each time it runs, so
     * reassigning them changes what it checks. isHasFacebook and isHasTwitter use their own
     * literals, not these fields.
     */
    public  static  String ALI = "com.alipay.security.mobile.authenticator";
    public  static  String ALI2 = "com.eg.android.AlipayGphone";
    public  static  String WEIBO = "com.sina.weibo";
    public  static  String FACEBOOK = "com.facebook.katana";
    public  static  String TWITTER = "com.twitter.android";

    /**
     * 检测微信是否已安装
     * @param showTips true:没有安装提醒
     */
    public static boolean isWeixinAvilible(Context context,boolean showTips) {
        // Uses the silent check so that showTips alone decides whether the toast appears.
        // getOtherApp passes false.
        boolean isValid=checkPackage2(context,"com.tencent.mm");
        if (isValid) {
            return true;
        } else {
            if (showTips) {
                ToastUtils.showInThread(context, context.getResources().getString(R.string.software_uninstaned));
            }
            return false;
        }
    }

    /**
     * 检测QQ是否已安装，没有安装时提醒
     */
    public static boolean isQQClientAvailable(Context context) {
        boolean isValid=false;
        // Each later name is tried only while nothing has been found yet, so the first installed
        // package ends the search. The toast is shown once, and only when all four names miss.
        isValid= checkPackage2(context,"com.tencent.mobileqq");
        if(!isValid){
            isValid= checkPackage2(context,"com.tencent.qqlite");
        }
        if(!isValid){
            isValid= checkPackage2(context,"com.tencent.mobileqqi");
        }
        if(!isValid){
            isValid= checkPackage2(context,"com.tencent.minihd.qq");
        }
        if(!isValid) {
            ToastUtils.showInThread(context, context.getResources().getString(R.string.software_uninstaned));
        }
        return isValid;
    }


    /**
     * 检测包名是否已安装，没有安装时提醒
     */
    public static boolean checkPackage(Context context, String packageName) {
        // A null or empty name returns false with no lookup and no toast, unlike a name that is
        // simply not installed.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // The returned info is thrown away. A successful call means installed, and
            // NameNotFoundException means not installed. GET_UNINSTALLED_PACKAGES also lets the
            // lookup match apps that were removed with their data kept.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtils.showInThread(context, context.getResources().getString(R.string.software_uninstaned));
            return false;
        }
    }
    /**
     * 检测包名是否已安装，无提示
     */
    public static boolean checkPackage2(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            // Every lookup is logged with the package name and its outcome.
            LogTools.print(packageName + "--ture");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogTools.print(packageName + "--flase");
            return false;
        }
    }

    /**
     * 检测应用是否有谷歌商城
     */
    public static boolean isGoogle(Context context) {
        // The result is simply that of checkPackage2 for this package name.
        boolean isvavle=checkPackage2(context,"com.android.vending");
        if(isvavle){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 检测应用是否netc
     */
    public static boolean isHasNETC(Context context) {
        boolean isValid=checkPackage2(context,"com.ntec.smarthome");
        if(isValid){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 检测是否安装Facebook
     */
    public static boolean isHasFacebook(Context context) {
        return checkPackage2(context,"com.facebook.katana");
    }
    /**
     * 检测是否安装Twitter
     */
    public static boolean isHasTwitter(Context context) {
       return checkPackage2(context,"com.twitter.android");
    }
    /**
     * 检测是否安装WhatsApp
     */
    public static boolean isHasWhatsApp(Context context) {
        return checkPackage2(context,"com.whatsapp");
    }
	/**
     * 安装了哪些支付包
     */
    public static OtherApp getOtherApp(Activity activity){
        // Flags are strings: "1" when installed, "0" otherwise. The first flag is set if either
        // ALI or ALI2 is installed. googleplay is never changed here, so the third flag is always
        // "0". The Activity is only used as a Context.
        boolean isValid = false;
        String ali="0";
        String wchat="0";
        String googleplay="0";

        if(PackUtils.checkPackage2(activity,ALI) || PackUtils.checkPackage2(activity,ALI2)){
            ali="1";
        }
        //是否安装有微信
        isValid = PackUtils.isWeixinAvilible(activity,false);
        if(isValid){
            wchat="1";
        }
        OtherApp otherApp=new OtherApp(ali,wchat,googleplay);

        return otherApp;
    }
}
