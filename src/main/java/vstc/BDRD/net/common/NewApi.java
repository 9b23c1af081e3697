/*
 * Sends two device-part requests to a JSON HTTP API with Apache HttpClient. Each method builds a
 * JSON body, adds the auth key held in LoginData, and posts it to a path under NewURL2 after
 * ServerHost.rewrite. It returns the raw response text on HTTP 200, or null otherwise. Calls block
 * until the server answers; on the Android main thread the request throws
 * NetworkOnMainThreadException, which the catch turns into null.
 */
package vstc.BDRD.net.common;

import com.common.data.LoginData;
import com.common.http.ServerHost;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.ErrResultAllInterface;

public class NewApi {
    public static final String NewURL2 = "http://api.vendor.example/2";
    /**
     * Codes to compare against values parsed from responses; the methods here return raw text and
     * parse nothing.
     */
    public static final int NEW_WEB_RET_CODE_SUCESS = 1;
    public static final int NEW_WEB_ERROR_CODE_SUCESS = 0;//网络连接: 0
    public static final int NEW_WEB_ERROR_CODE_NOTEXIST_ACCOUNT = 4044;//账号不存在
    public static final int NEW_WEB_ERROR_CODE_WRONGPWD = 4142; //密码错误
    public static final int NEW_WEB_ERROR_CODE_LOGINONTHER = 4052; //异地登录


    /**
     * Static and shared by the whole process; each call to the setter replaces the earlier value.
     */
    public static ErrResultAllInterface errResultAllInterface;

    public static void setErrResultAllInterface(ErrResultAllInterface errResultAllInterface) {
        NewApi.errResultAllInterface = errResultAllInterface;
    }


    /**
     * A new client per call keeps requests independent. Null means a non-200 status or any
     * exception, whether from JSON or I/O, so callers cannot tell these apart. The body is the six
     * arguments plus authkey, sent as UTF-8.
     */
    public static String partAdd2New(String name, String type, String mum, String libid, String mac, String uid) {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(ServerHost.rewrite(NewURL2 + "/device/parts/add"));
            JSONObject obj = new JSONObject();
            obj.put("name", name);
            obj.put("type", type);
            obj.put("mum", mum);
            obj.put("libid", libid);
            obj.put("mac", mac);
            obj.put("uid", uid);
            obj.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
            StringEntity se = new StringEntity(obj.toString(), "UTF-8");
            httpPost.setEntity(se);
            HttpResponse httpResponse = client.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                LogTools.api("part add" + result);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return, so each call releases its
            // connections.
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Same pattern as partAdd2New, with only uid and authkey in the body; uid is logged before
     * sending.
     */
    public static String partShow2New(String uid) {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost(ServerHost.rewrite(NewURL2 + "/device/parts/show"));
            JSONObject obj = new JSONObject();
            obj.put("uid", uid);
            obj.put("authkey", LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
            LogTools.api("part show" + uid);
            StringEntity se = new StringEntity(obj.toString(), "UTF-8");
            httpPost.setEntity(se);
            HttpResponse httpResponse = client.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                LogTools.api("part show" + result);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return null;
    }
}
