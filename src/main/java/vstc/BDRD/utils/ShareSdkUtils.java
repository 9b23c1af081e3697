/*
 * Wraps the ShareSDK Platform API to post a ShareBean (title, content, url, picture) to different
 * platforms. Each method builds Platform.ShareParams, gets the Platform by name, attaches the
 * caller's PlatformActionListener and calls share. Results come back only through that listener.
 * The WeChat, Moments and Weibo methods load the picture first and share from inside the loading
 * callback, so they return before anything is sent. getInstances hands out one lazily created
 * shared instance.
 */
package vstc.BDRD.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.itf.ActionCall;
import com.common.util.ImageLoder;

import vstc.BDRD.rx.RxCallBack;

import vstc2.net.okhttp.request_bean.ShareBean;

public class ShareSdkUtils {
    /**
     * ShareSDK platform names, for callers to pass as ShareSDKname. They are public and not final.
     */
    public static String QQ_NAME = QQ.NAME;
    public static String QQ_ZONE = QZone.NAME;
    public static String WECHAT = Wechat.NAME;
    public static String WECHAT_ZONE = WechatMoments.NAME;
    public static String WEIBO = SinaWeibo.NAME;
    public static String FACEBOOK = Facebook.NAME;
    public static String TWITTER = Twitter.NAME;
    /**
     * The field and the implicit constructor are both public, so getInstances is not the only way
     * to get an instance.
     */
    public  static  ShareSdkUtils instances;

    public static ShareSdkUtils getInstances() {
        if (instances == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ShareSdkUtils.class) {
                if (instances == null) {
                    instances=new ShareSdkUtils();
                }
            }
        }

        return instances;
    }

	// cn.sharesdk.tencent.qzone.QZone cn.sharesdk.tencent.qq.QQ  cn.sharesdk.wechat.friends.Wechat cn.sharesdk.wechat.moments.WechatMoments cn.sharesdk.sina.weibo.SinaWeibo
    public void shareQQ(ShareBean bean, String ShareSDKname, PlatformActionListener listener) {
		// A webpage share for whichever platform ShareSDKname names. Both the title link and the
		// url are bean.getUrl(). The picture is passed as a URL for the SDK to fetch.
		LogTools.print(bean.toString());
        Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(bean.getTitle());
        sp.setText(bean.getContent());
        sp.setTitleUrl(bean.getUrl()); // 标题的超链接
        sp.setImageUrl(bean.getPic());
        sp.setUrl(bean.getUrl());
		//	type: 名为Type的int类型的参数，用于指定要分享的类型。类型说明请参考{@link cn.sharesdk.framework.Platform.ShareParams}。
        // 当需要分享多种形式时，请将此处填入Platform.SHARE_WEBPAGE。
		// 如果你想要分享纯文本形式的内容，请将此处填入Platform.SHARE_TEXT。
		// 如果你想要分享纯图片形式的内容，请将此处填入Platform.SHARE_IMAGE。
		// 如果你想要分享纯文件形式的内容，请将此处填入Platform.SHARE_FILE
		// 如果你想要发布app，请将此处填入Platform.SHARE_APPS
		// 如果你想要发布音乐，请将此处填入Platform.SHARE_MUSIC
		// 如果你想要发布视频，请将此处填入Platform.SHARE_VIDEO
		sp.setShareType(Platform.SHARE_WEBPAGE);
        // The variable is called qzone but holds the platform that ShareSDKname selects.
        Platform qzone = ShareSDK.getPlatform(ShareSDKname);
        qzone.setPlatformActionListener(listener);
        qzone.share(sp);
    }

    /**
     * Unlike shareQQ, the picture is sent as bitmap data rather than a URL, and the share type is
     * the raw value 4.
     */
    public void WechatShare(Context context, ShareBean bean, PlatformActionListener listener) {
        final Platform qzone = ShareSDK.getPlatform(Wechat.NAME);
        // shareParams is an instance field that each WeChat call replaces and the image callback
        // writes to. The share is sent from the callback, once the picture is loaded (or failed).
        shareParams = new Platform.ShareParams();
        shareParams.setText(bean.getContent());
        shareParams.setTitle(bean.getTitle());
        shareParams.setUrl(bean.getUrl());
        shareParams.setShareType(4);
        qzone.setPlatformActionListener(listener);
        // The listener is attached before the image load starts, so it is in place when the
        // delayed share runs.
        ImageLoder.getLoder().getBitmap(context, bean.getPic(), new ActionCall<Bitmap>() {
            @Override
            public void call(Bitmap data) {
                // Reads the shareParams field as it is when the image arrives. WechatMomentsShare
                // also replaces this field.
                shareParams.setImageData(data);
                qzone.share(shareParams);
            }

        });

    }

    /**
     * Same flow as WechatShare on the WechatMoments platform, writing the same shareParams field.
     */
    public void  WechatMomentsShare(Context context, ShareBean bitmap, String name, PlatformActionListener listener) {
        final Platform qzone = ShareSDK.getPlatform(WechatMoments.NAME);
        shareParams = new Platform.ShareParams();
        shareParams.setText(bitmap.getContent());
        shareParams.setTitle(bitmap.getTitle());
        shareParams.setUrl(bitmap.getUrl());
        shareParams.setShareType(4);
        qzone.setPlatformActionListener(listener);
        ImageLoder.getLoder().getBitmap(context, bitmap.getPic(), new ActionCall<Bitmap>() {
            @Override
            public void call(Bitmap data) {
                shareParams.setImageData(data);
                qzone.share(shareParams);
            }

        });
    }

    /**
     * Sends only the URL, with share type 4, and shares at once with no image load. The local
     * shareParams hides the field, so this method does not touch the WeChat state.
     */
    public void facebookShare(ShareBean bean, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(Facebook.NAME);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setUrl(bean.getUrl());
        shareParams.setShareType(4);

        platform.setPlatformActionListener(listener);
        platform.share(shareParams);
    }


    /**
     * Differs from shareQQ only in its text. Example: url u, title t and content c give "u\nt\nc".
     */
    public void shareTwitter(ShareBean bean, String ShareSDKname, PlatformActionListener listener) {
        LogTools.print(bean.toString());
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(bean.getTitle());
        sp.setText(bean.getUrl()+"\n"+bean.getTitle()+"\n"+bean.getContent()); //这里分享的文本里面有三部分（URL\TITLE\CONTENT）
        sp.setTitleUrl(bean.getUrl()); // 标题的超链接
        sp.setImageUrl(bean.getPic());
        sp.setUrl(bean.getUrl());

        //  type: 名为Type的int类型的参数，用于指定要分享的类型。类型说明请参考{@link cn.sharesdk.framework.Platform.ShareParams}。
        // 当需要分享多种形式时，请将此处填入Platform.SHARE_WEBPAGE。
        // 如果你想要分享纯文本形式的内容，请将此处填入Platform.SHARE_TEXT。
        // 如果你想要分享纯图片形式的内容，请将此处填入Platform.SHARE_IMAGE。
        // 如果你想要分享纯文件形式的内容，请将此处填入Platform.SHARE_FILE
        // 如果你想要发布app，请将此处填入Platform.SHARE_APPS
        // 如果你想要发布音乐，请将此处填入Platform.SHARE_MUSIC
        // 如果你想要发布视频，请将此处填入Platform.SHARE_VIDEO
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform qzone = ShareSDK.getPlatform(ShareSDKname);
        qzone.setPlatformActionListener(listener);
        qzone.share(sp);
    }

    /**
     * ImageUtils saves the picture from its URL to a local file, and the path is then shared as an
     * image. onFailed is empty and the listener is attached only on success, so a failed save
     * means no share and no callback.
     */
    public void shareWeibo(final ShareBean shareBean, final PlatformActionListener callBack) {
        final Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        final Platform.ShareParams shareParams = new Platform.ShareParams();
        ImageUtils.getInstance().saveImageFromUrl(shareBean.getPic(), new RxCallBack<String>() {

            @Override
            public void onSuccess(final String s) {
                LogTools.debug("msg","shareWeibo onSuccess s="+s);
                // Posting to the main Looper makes the share run on the main thread, whatever
                // thread onSuccess arrives on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LogTools.debug("msg","shareWeibo onSuccess run share start");
                        shareParams.setShareType(Platform.SHARE_IMAGE);
                        shareParams.setText(shareBean.getUrl()+"\n"+shareBean.getTitle()+"\n"+shareBean.getContent());
                        shareParams.setImagePath(s);
                        platform.setPlatformActionListener(callBack);// 执行图文分享
                        platform.share(shareParams);
                        LogTools.debug("msg","shareWeibo onSuccess run share stop");
                    }
                });

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void autoLogin() {
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        qzone.showUser(null);
    }
    private Platform.ShareParams sp;
    /**
     * Public and mutable; the two WeChat methods replace it and their image callbacks read it.
     */
    public Platform.ShareParams shareParams;
}
