/*
 * Keeps one shared manager that fetches a shop configuration from a remote service, caches the raw
 * reply in shared preferences and picks a camera id. That id comes either from a camera map set by
 * callers (getUid) or, in getFinalUid, from the listed camera with the earliest stored insert
 * time. getJson returns "" until some getShopUrl call has stored a reply.
 */
package vstc.BDRD.utils;

import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;
import vstc.device.smart.able.RxOnFinishListenner;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

public class OnlineShopManager {

    private static final String SHOP_URL_SP="SHOP_URL_SP";

    /**
     * Holder class: the instance is created when init first touches it, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class ManagerHolder {
        private static OnlineShopManager manager = new OnlineShopManager();
    }
    public Map<String, Object> getMapItem() {
        return mapItem;
    }

    public void setMapItem(Map<String, Object> mapItem) {
        this.mapItem = mapItem;
    }

    private Map<String,Object> mapItem;

    public static OnlineShopManager init(){
        return ManagerHolder.manager;
    }

    public void getShopUrl() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key","ONLINEWEB");
            // The post runs asynchronously, so getShopUrl returns before the reply arrives. Only a
            // 200 response is saved, with the whole body stored unparsed, and failures are
            // dropped.
            VscamApi.L().runPost("https://service.example/config", jsonObject.toString(), new ApiCallBack() {
                @Override
                public void onResponse(int code, String responseStr) {
                    LogTools.print("getShopUrl:"+responseStr);
                    if (code==200){
                        save(responseStr);
                    }
                }

                @Override
                public void onFailure(String e) {
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void save(String s) {
        MySharedPreferenceUtil.putString(BaseApplication.getContext(),
                SHOP_URL_SP, s);
    }

    public String getJson(){
        return  MySharedPreferenceUtil.getString(BaseApplication.getContext(),
                SHOP_URL_SP, "");
    }


    /**
     * Returns "" when no map has been set; a map without a "cameraid" entry yields null.
     */
    public String getUid() {
        String uid_="";
        if (mapItem!=null){
            uid_= (String) mapItem.get("cameraid");
            LogTools.print("getShopUrl uid_:"+uid_);
        }
        return uid_;
    }

  /**
   * Reads each listed camera's insert time from the database, skips cameras whose time is 0, and
   * reports the id with the smallest time. With no such camera the listener is never called; with
   * exactly one it is called directly, without sorting.
   */
  public void getFinalUid(RxOnFinishListenner<String> stringActionCall) {
        List<Pcompare>list=new ArrayList<>();
        for (int i=0;i<LocalCameraData.listItems.size();i++){
            String strdid=(String) LocalCameraData.listItems.get(i).get("cameraid");
            long insertTime = MyDBUtils.getDbUtils(BaseApplication.getContext()).getInsertTime(strdid);
            LogTools.print("strdid="+strdid+"   ,insertTime:"+insertTime);
            if (insertTime!=0){
                list.add(new Pcompare(strdid,insertTime));
            }
        }
        // sorted by insert time, the first entry is used
      if (list.size()>1){
          // compare sorts list in place before calling back, so list.get(0) is then the earliest
          // entry. The string it passes back is not used.
          compare(list, new RxOnFinishListenner<String>() {
              @Override
              public void onFinish(String s) {
                  stringActionCall.onFinish(list.get(0).getUid());
              }
          });
      }else if (list.size()==1){
          stringActionCall.onFinish(list.get(0).getUid());
      }
    }

    private void compare(List<Pcompare> list, RxOnFinishListenner<String> listenner) {
        Collections.sort(list, new Comparator<Pcompare>() {
            @Override
            public int compare(Pcompare pcompare, Pcompare t1) {
                // Uses a three-way comparison instead of subtraction, so the long times need no
                // narrowing to int. Ascending order puts the earliest time first.
                return pcompare.getInserTime() < t1.getInserTime() ? -1 : (pcompare.getInserTime() == t1.getInserTime() ? 0 : 1);
            }
        });
        listenner.onFinish("");
    }

    private static class Pcompare{
        private String uid;
        private long inserTime;

        public Pcompare(String uid,long inserTime) {
            this.uid = uid;
            this.inserTime = inserTime;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public long getInserTime() {
            return inserTime;
        }

        public void setInserTime(long inserTime) {
            this.inserTime = inserTime;
        }
    }
}
